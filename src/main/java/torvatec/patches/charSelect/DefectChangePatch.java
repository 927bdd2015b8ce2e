/*
 * Swaps the Defect's corpse image and idle animation for an alternate set when that variant has
 * been picked on the select screen. Postfixes on the select screen's update and render find the
 * option for the chosen class. While that class is the Defect and its option is selected, they
 * forward each frame to a shared part object; in every other case, update calls disable instead. A
 * postfix on the Defect constructor then reads the part's selected value to decide which assets
 * the new Defect gets.
 */
package torvatec.patches.charSelect;

import basemod.helpers.SuperclassFinder;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.evacipated.cardcrawl.modthespire.lib.SpirePostfixPatch;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.characters.Defect;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.helpers.ImageMaster;
import com.megacrit.cardcrawl.screens.charSelect.CharacterOption;
import com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen;

import torvatec.charSelect.DefectChangePart;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DefectChangePatch {
    /**
     * Static and shared by all three patches, so the value selected holds when a Defect is
     * constructed decides its assets.
     */
    public static DefectChangePart defectPart = new DefectChangePart();

    @SpirePatch(cls = "com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen", method = "update")
    public static class update {
        @SpirePostfixPatch
        public static void postfix(CharacterSelectScreen __instance) {
            if (CardCrawlGame.chosenCharacter == AbstractPlayer.PlayerClass.DEFECT) {
                for (CharacterOption o : __instance.options) {
                    if (o.c.chosenClass == CardCrawlGame.chosenCharacter) {
                        if (o.selected) {
                            defectPart.update(o);
                        }
                        else {
                            defectPart.disable();
                        }
                        // Only the first option of the chosen class is handled; if none matches,
                        // neither update nor disable runs this frame.
                        break;
                    }
                }
            }
            else {
                defectPart.disable();
            }
        }
    }

    @SpirePatch(cls = "com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen", method = "render")
    public static class render {
        @SpirePostfixPatch
        public static void postfix(CharacterSelectScreen __instance, SpriteBatch sb) {
            if (CardCrawlGame.chosenCharacter == AbstractPlayer.PlayerClass.DEFECT) {
                for (CharacterOption o : __instance.options) {
                    if (o.c.chosenClass == CardCrawlGame.chosenCharacter) {
                        if (o.selected) {
                            // Runs after the stock render returns, so the part draws over the
                            // screen.
                            defectPart.render(sb);
                        }
                        break;
                    }
                }
            }
        }
    }

    @SpirePatch(cls = "com.megacrit.cardcrawl.characters.Defect", method = SpirePatch.CONSTRUCTOR)
    public static class changeAnim {
        @SpirePostfixPatch
        public static void postfix(Defect __instance, String playerName) throws Exception {
            // There is no default branch, so any value other than 1 keeps the stock Defect.
            switch (defectPart.selected) {

                case 1:
                    __instance.corpseImg = ImageMaster.loadImage("images/characters/defect-2/corpse.png");
                    // The loader is looked up by reflection through the superclasses and opened
                    // with setAccessible; any failure to look it up or invoke it propagates out of
                    // the constructor.
                    Method loadAnimation = SuperclassFinder.getSuperClassMethod(__instance.getClass(), "loadAnimation",
                            String.class, String.class, float.class);
                    loadAnimation.setAccessible(true);
                    loadAnimation.invoke(__instance, "images/characters/defect-2/idle/skeleton.atlas",
                            "images/characters/defect-2/idle/skeleton.json", 1.0F);
                    // Started after the reload so the looping Idle on track 0 uses the new
                    // skeleton; a time scale of 0.6 plays it at 60% speed.
                    AnimationState.TrackEntry e = __instance.state.setAnimation(0, "Idle", true);
                    Field stateData = SuperclassFinder.getSuperclassField(__instance.getClass(), "stateData");
                    stateData.setAccessible(true);
                    AnimationStateData data = (AnimationStateData)stateData.get(__instance);
                    // Blends 0.1 seconds from Hit back to Idle, set on the state data that is
                    // present after the reload.
                    data.setMix("Hit", "Idle", 0.1F);
                    e.setTimeScale(0.6F);
                    break;
            }
        }
    }
}
