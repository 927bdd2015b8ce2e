// Stand-in for the game's Settings: the screen scale and size and the cream text colour.
package com.megacrit.cardcrawl.core;

import com.badlogic.gdx.graphics.Color;

public class Settings {
    /**
     * Both are fixed here; the game sets them from the display size.
     */
    public static float scale = 1.0F;
    public static int HEIGHT = 1080;
    public static final Color CREAM_COLOR = new Color(1.0F, 0.96F, 0.88F, 1.0F);
}
