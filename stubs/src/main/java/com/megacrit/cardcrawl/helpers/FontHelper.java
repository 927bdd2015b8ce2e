// Stand-in for the game's FontHelper: the fonts the mod uses, and text drawn with a font.
package com.megacrit.cardcrawl.helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class FontHelper {
    public static BitmapFont charDescFont;
    public static BitmapFont buttonLabelFont;

    public static void initialize() {
        charDescFont = new BitmapFont();
        buttonLabelFont = new BitmapFont();
    }

    public static void renderSmartText(SpriteBatch sb, BitmapFont font, String msg, float x, float y, float lineWidth,
                                       float lineSpacing, Color baseColor, float scale) {
        font.setColor(baseColor);
        font.getData().setScale(scale);
        // lineSpacing is ignored and msg is drawn as plain wrapped text, unlike the game, which
        // reads smart-text markup.
        font.draw(sb, msg, x, y, lineWidth, Align.left, true);
    }
}
