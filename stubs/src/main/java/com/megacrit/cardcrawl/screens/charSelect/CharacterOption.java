// Stand-in for the game's CharacterOption: one character on the select screen, and whether it is selected.
package com.megacrit.cardcrawl.screens.charSelect;

import com.megacrit.cardcrawl.characters.AbstractPlayer;

public class CharacterOption {
    public final AbstractPlayer c;
    public boolean selected;

    public CharacterOption(AbstractPlayer c) {
        this.c = c;
    }
}
