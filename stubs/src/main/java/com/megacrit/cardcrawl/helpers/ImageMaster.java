// Stand-in for the game's ImageMaster: loads images as textures.
package com.megacrit.cardcrawl.helpers;

import com.badlogic.gdx.graphics.Texture;

public class ImageMaster {
    public static Texture POPUP_ARROW;

    public static void initialize() {
        POPUP_ARROW = loadImage("images/ui/popupArrow.png");
    }

    public static Texture loadImage(String imgUrl) {
        return new Texture(imgUrl);
    }
}
