/*
 * Rebuilds the Watcher's body and eye animations from an alternate asset set when that variant was
 * chosen on the select screen. The select screen's update and render postfixes forward each frame
 * to a shared part object only while the Watcher is chosen and its option is selected; otherwise
 * update calls disable. For a selected value of 1, the constructor postfix reloads the body
 * skeleton and rebuilds the separate eye skeleton with its own atlas, state data and state. It
 * then restarts both tracks and re-binds the eye to a bone in the new body skeleton.
 */
package torvatec.patches.charSelect;

import basemod.helpers.SuperclassFinder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.evacipated.cardcrawl.modthespire.lib.SpirePostfixPatch;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.characters.Watcher;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.core.Settings;
import com.megacrit.cardcrawl.screens.charSelect.CharacterOption;
import com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen;

import torvatec.charSelect.WatcherChangePart;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WatcherChangePatch {
    /**
     * Static and read by the constructor patch, so its selected value must be settled before a
     * Watcher is built.
     */
    public static WatcherChangePart watcherPart = new WatcherChangePart();

    @SpirePatch(cls = "com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen", method = "update")
    public static class update {
        @SpirePostfixPatch
        public static void postfix(CharacterSelectScreen __instance) {
            // When any other class is chosen, disable is called every frame.
            if (CardCrawlGame.chosenCharacter == AbstractPlayer.PlayerClass.WATCHER) {
                for (CharacterOption o : __instance.options) {
                    if (o.c.chosenClass == CardCrawlGame.chosenCharacter) {
                        if (o.selected) {
                            watcherPart.update(o);
                        }
                        else {
                            watcherPart.disable();
                        }
                        // Only the first option for the chosen class is handled; with no match,
                        // nothing is called.
                        break;
                    }
                }
            }
            else {
                watcherPart.disable();
            }
        }
    }

    @SpirePatch(cls = "com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen", method = "render")
    public static class render {
        @SpirePostfixPatch
        public static void postfix(CharacterSelectScreen __instance, SpriteBatch sb) {
            if (CardCrawlGame.chosenCharacter == AbstractPlayer.PlayerClass.WATCHER) {
                for (CharacterOption o : __instance.options) {
                    if (o.c.chosenClass == CardCrawlGame.chosenCharacter) {
                        if (o.selected) {
                            // Drawn after the stock render, on top of it, and only while the
                            // option is selected.
                            watcherPart.render(sb);
                        }
                        break;
                    }
                }
            }
        }
    }

    @SpirePatch(cls = "com.megacrit.cardcrawl.characters.Watcher", method = SpirePatch.CONSTRUCTOR)
    public static class changeAnim {
        @SpirePostfixPatch
        public static void postfix(Watcher __instance, String playerName) throws Exception {
            // Any value other than 1 falls through with no change to the constructed Watcher.
            switch (watcherPart.selected) {

                case 1:
                    // Reloads the body skeleton through a superclass method reached by reflection;
                    // any failure to look it up or invoke it propagates out of the constructor.
                    Method loadAnimation =  SuperclassFinder.getSuperClassMethod(__instance.getClass(), "loadAnimation",
                            String.class, String.class, float.class);
                    loadAnimation.setAccessible(true);
                    loadAnimation.invoke(__instance, "images/characters/watcher-2/idle/skeleton.atlas",
                            "images/characters/watcher-2/idle/skeleton.json", 1.0F);

                    // The eye fields belong to a superclass and are not visible here, so each one
                    // is fetched by reflection and made accessible before use.
                    Field eyeAtlas = SuperclassFinder.getSuperclassField(__instance.getClass(), "eyeAtlas");
                    Field eyeSkeleton = SuperclassFinder.getSuperclassField(__instance.getClass(), "eyeSkeleton");
                    Field eyeStateData = SuperclassFinder.getSuperclassField(__instance.getClass(), "eyeStateData");

                    eyeAtlas.setAccessible(true);
                    eyeSkeleton.setAccessible(true);
                    eyeStateData.setAccessible(true);

                    // The stock eye atlas is released before it is replaced. The new one must be
                    // stored before the JSON is read, because its regions are resolved against it.
                    ((TextureAtlas)eyeAtlas.get(__instance)).dispose();
                    eyeAtlas.set(__instance, new TextureAtlas(Gdx.files.internal("images/characters/watcher-2/eye_anim/skeleton.atlas")));
                    TextureAtlas atlas = (TextureAtlas)eyeAtlas.get(__instance);
                    SkeletonJson json = new SkeletonJson(atlas);
                    // Builds the eye skeleton data at the current screen scale factor.
                    json.setScale(Settings.scale / 1.0F);
                    SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("images/characters/watcher-2/eye_anim/skeleton.json"));
                    eyeSkeleton.set(__instance, new Skeleton(skeletonData));
                    Skeleton skeleton = (Skeleton)eyeSkeleton.get(__instance);
                    // White leaves the eye skeleton untinted.
                    skeleton.setColor(Color.WHITE);
                    eyeStateData.set(__instance, new AnimationStateData(skeletonData));
                    AnimationStateData data = (AnimationStateData)eyeStateData.get(__instance);
                    // The eye state is built from the new data. A default mix of 0.2 seconds then
                    // covers eye animation pairs that have no specific mix, and the eyes start by
                    // looping None on track 0.
                    __instance.eyeState = new AnimationState(data);
                    data.setDefaultMix(0.2F);
                    __instance.eyeState.setAnimation(0, "None", true);

                    // Body Idle starts only after the reload; the Hit-to-Idle mix is 0.1 seconds,
                    // and a time scale of 0.7 plays Idle at 70% speed.
                    AnimationState.TrackEntry e = __instance.state.setAnimation(0, "Idle", true);
                    Field stateData = SuperclassFinder.getSuperclassField(__instance.getClass(), "stateData");
                    stateData.setAccessible(true);
                    AnimationStateData bodyStateData = (AnimationStateData)stateData.get(__instance);
                    bodyStateData.setMix("Hit", "Idle", 0.1F);
                    e.setTimeScale(0.7F);

                    Field eyeBone = SuperclassFinder.getSuperclassField(__instance.getClass(), "eyeBone");
                    Field skeletonField = SuperclassFinder.getSuperclassField(__instance.getClass(), "skeleton");
                    eyeBone.setAccessible(true);
                    skeletonField.setAccessible(true);
                    Skeleton bodySkeleton = (Skeleton)skeletonField.get(__instance);
                    // The eye bone is looked up again in the reloaded body skeleton so the eye
                    // follows the new skeleton; findBone yields null if no bone named eye_anchor
                    // exists.
                    eyeBone.set(__instance, bodySkeleton.findBone("eye_anchor"));

                    break;
            }
        }
    }
}
