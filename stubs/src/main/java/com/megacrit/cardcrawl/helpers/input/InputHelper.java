// Stand-in for the game's InputHelper: the mouse position and this frame's left press and release.
package com.megacrit.cardcrawl.helpers.input;

public class InputHelper {
    public static int mX;
    public static int mY;
    public static boolean justClickedLeft;
    public static boolean justReleasedClickLeft;
}
