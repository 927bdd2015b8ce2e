/*
 * Gives the Ironclad an alternate shoulder, corpse and idle-animation set when that variant has
 * been chosen on the select screen. The update and render postfixes on the select screen act only
 * while the Ironclad is the chosen class and its option is selected, passing each frame to a
 * shared part object. In every other case it reaches, the update postfix calls disable. The
 * constructor postfix runs after the stock Ironclad has loaded its own assets and, when the part's
 * selected value is 1, overwrites them.
 */
package torvatec.patches.charSelect;

import basemod.helpers.SuperclassFinder;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.evacipated.cardcrawl.modthespire.lib.SpirePostfixPatch;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.characters.Ironclad;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.helpers.ImageMaster;
import com.megacrit.cardcrawl.screens.charSelect.CharacterOption;
import com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen;

import torvatec.charSelect.IroncladChangePart;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class IroncladChangePatch {
    /**
     * Holds state across frames and into construction: the value set on the select screen is what
     * changeAnim reads later.
     */
    public static IroncladChangePart ironcladPart = new IroncladChangePart();

    @SpirePatch(cls = "com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen", method = "update")
    public static class update {
        @SpirePostfixPatch
        public static void postfix(CharacterSelectScreen __instance) {
            // Checked every frame, so switching to another class disables the part and it does not
            // carry over.
            if (CardCrawlGame.chosenCharacter == AbstractPlayer.PlayerClass.IRONCLAD) {
                for (CharacterOption o : __instance.options) {
                    if (o.c.chosenClass == CardCrawlGame.chosenCharacter) {
                        if (o.selected) {
                            ironcladPart.update(o);
                        }
                        else {
                            ironcladPart.disable();
                        }
                        // Stops at the first matching option, so a later duplicate is never
                        // reached.
                        break;
                    }
                }
            }
            else {
                ironcladPart.disable();
            }
        }
    }

    @SpirePatch(cls = "com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen", method = "render")
    public static class render {
        @SpirePostfixPatch
        public static void postfix(CharacterSelectScreen __instance, SpriteBatch sb) {
            if (CardCrawlGame.chosenCharacter == AbstractPlayer.PlayerClass.IRONCLAD) {
                for (CharacterOption o : __instance.options) {
                    if (o.c.chosenClass == CardCrawlGame.chosenCharacter) {
                        if (o.selected) {
                            // Only a selected option draws; unlike update, there is no disable
                            // call here.
                            ironcladPart.render(sb);
                        }
                        break;
                    }
                }
            }
        }
    }

    @SpirePatch(cls = "com.megacrit.cardcrawl.characters.Ironclad", method = SpirePatch.CONSTRUCTOR)
    public static class changeAnim {
        @SpirePostfixPatch
        public static void postfix(Ironclad __instance, String playerName) throws Exception {
            // With no default case, values other than 1 leave the constructor's assets untouched.
            switch (ironcladPart.selected) {

                case 1:
                    // These replace fields the stock constructor has already filled, which is why
                    // they are set in a postfix; anything set earlier would be overwritten.
                    __instance.shoulderImg = ImageMaster.loadImage("images/characters/ironclad-2/shoulder.png");
                    __instance.shoulder2Img = ImageMaster.loadImage("images/characters/ironclad-2/shoulder2.png");
                    __instance.corpseImg = ImageMaster.loadImage("images/characters/ironclad-2/corpse.png");

                    Method loadAnimation = SuperclassFinder.getSuperClassMethod(__instance.getClass(), "loadAnimation",
                            String.class, String.class, float.class);
                    loadAnimation.setAccessible(true);
                    loadAnimation.invoke(__instance, "images/characters/ironclad-2/idle/skeleton.atlas",
                            "images/characters/ironclad-2/idle/skeleton.json", 1.0F);
                    // Done after loadAnimation so Idle loops on track 0 of the reloaded skeleton,
                    // slowed to 60% speed by the 0.6 time scale.
                    AnimationState.TrackEntry e = __instance.state.setAnimation(0, "Idle", true);
                    Field stateData = SuperclassFinder.getSuperclassField(__instance.getClass(), "stateData");
                    stateData.setAccessible(true);
                    // stateData is not visible here and is read by reflection; setting the 0.1
                    // second Hit-to-Idle mix on it makes hits blend back into Idle.
                    AnimationStateData data = (AnimationStateData)stateData.get(__instance);
                    data.setMix("Hit", "Idle", 0.1F);
                    e.setTimeScale(0.6F);
                    break;
            }
        }
    }
}
