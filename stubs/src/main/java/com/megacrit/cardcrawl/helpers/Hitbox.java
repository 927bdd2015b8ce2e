// Stand-in for the game's Hitbox: a box that follows the mouse and reports a click released over it.
package com.megacrit.cardcrawl.helpers;

import com.megacrit.cardcrawl.helpers.input.InputHelper;

public class Hitbox {
    public float width;
    public float height;
    public float cX;
    public float cY;
    public boolean hovered;
    public boolean justHovered;
    public boolean clickStarted;
    public boolean clicked;

    public Hitbox(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void move(float cX, float cY) {
        this.cX = cX;
        this.cY = cY;
    }

    public void update() {
        boolean wasHovered = hovered;
        hovered = Math.abs(InputHelper.mX - cX) <= width / 2.0F && Math.abs(InputHelper.mY - cY) <= height / 2.0F;
        justHovered = hovered && !wasHovered;
        if (clickStarted && InputHelper.justReleasedClickLeft) {
            clickStarted = false;
            // A release off the box clears clicked here. The game's Hitbox only ever sets it true.
            clicked = hovered;
        }
    }
}
