// Stand-in for the game's UIStrings: one entry of the UI strings.
package com.megacrit.cardcrawl.localization;

public class UIStrings {
    public String[] TEXT;
}
