// Stand-in for the game's main menu: its character select screen and its option panel's effects.
package com.megacrit.cardcrawl.screens.mainMenu;

import com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen;

import java.util.ArrayList;

public class MainMenuScreen {
    public final CharacterSelectScreen charSelectScreen = new CharacterSelectScreen();
    public final OptionPanel optionPanel = new OptionPanel();

    public static class OptionPanel {
        public final ArrayList<Object> effects = new ArrayList<>();
    }
}
