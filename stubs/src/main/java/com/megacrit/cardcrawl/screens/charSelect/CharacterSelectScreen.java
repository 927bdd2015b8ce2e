// Stand-in for the game's character select screen: the selected option becomes the chosen character
// and shows its portrait.
package com.megacrit.cardcrawl.screens.charSelect;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.megacrit.cardcrawl.characters.Defect;
import com.megacrit.cardcrawl.characters.Ironclad;
import com.megacrit.cardcrawl.characters.Watcher;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.helpers.ImageMaster;

import java.util.ArrayList;
import java.util.Locale;

public class CharacterSelectScreen {
    public ArrayList<CharacterOption> options = new ArrayList<>();
    public Texture bgCharImg;

    public CharacterSelectScreen() {
        options.add(new CharacterOption(new Ironclad("Ironclad")));
        options.add(new CharacterOption(new Defect("Defect")));
        options.add(new CharacterOption(new Watcher("Watcher")));
    }

    /**
     * Reacts only to selected flags set from outside. The game's screen also updates each option's
     * hitbox, its buttons and the input itself.
     */
    public void update() {
        for (CharacterOption o : options) {
            if (o.selected && CardCrawlGame.chosenCharacter != o.c.chosenClass) {
                CardCrawlGame.chosenCharacter = o.c.chosenClass;
                bgCharImg = ImageMaster.loadImage("images/ui/charSelect/" + o.c.chosenClass.name().toLowerCase(Locale.ROOT) + "Portrait.jpg");
            }
        }
    }

    public void render(SpriteBatch sb) {
        if (bgCharImg != null) {
            sb.draw(bgCharImg, 0.0F, 0.0F);
        }
    }
}
