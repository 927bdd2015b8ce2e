/*
 * Ties the Defect's Spine model to the skin index in TorvatecUtil.defectSelected. One patch
 * rewrites Defect.damage so that, with skin 1, the hit animation's setTime call receives 0. A
 * postfix on the same method switches the skeleton to the "damaged" skin once health is at or
 * below half, but only while activeH is on. A postfix on AbstractPlayer.heal switches a Defect
 * back to "default" once health is above half. Both postfixes reach the skeleton field by
 * reflection.
 */
package torvatec.patches;

import basemod.helpers.SuperclassFinder;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.evacipated.cardcrawl.modthespire.lib.SpirePostfixPatch;
import com.megacrit.cardcrawl.cards.DamageInfo;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.characters.Defect;

import torvatec.TorvatecMod;
import torvatec.utils.TorvatecUtil;

import java.lang.reflect.Field;

import javassist.CannotCompileException;
import javassist.expr.ExprEditor;
import javassist.expr.MethodCall;

public class DefectPatch
{
    @SpirePatch(clz = Defect.class, method = "damage")
    public static class damage {
        /**
         * edit() runs once, when the method is instrumented at load. defectSelected is read by the
         * inserted code on each damage call.
         */
        public static ExprEditor Instrument() {
            return new ExprEditor() {
                @Override
                public void edit(MethodCall m) throws CannotCompileException {
                    // With skin 1, start the hit animation from its beginning
                    if (m.getClassName().equals(AnimationState.TrackEntry.class.getName()) && m.getMethodName().equals("setTime")) {
                        // $proceed keeps the original call and, with skin 1, forces only its
                        // argument to 0.
                        m.replace("{if (" + TorvatecUtil.class.getName() + ".defectSelected == 1) {$proceed(0.0f);} else {$proceed($$);}}");
                    }
                }
            };
        }
    }

    @SpirePatch(clz = Defect.class, method = "damage")
    public static class damage2 {
        @SpirePostfixPatch
        public static void postfix(Defect _inst, DamageInfo info) throws Exception {
            if (!TorvatecMod.activeH) {
                return;
            }

            // The postfix runs after damage is applied, so currentHealth already includes this
            // hit. Example: with max 75, current 37 gives 74 <= 75 and the damaged skin applies,
            // while current 38 gives 76 and leaves the skin unchanged.
            switch (TorvatecUtil.defectSelected) {
                case 1:
                    // Switch to the damaged skin at half health or below
                    if (_inst.currentHealth * 2 <= _inst.maxHealth) {
                        // skeleton is declared on a superclass of Defect, so it is found by
                        // walking the class hierarchy and made accessible before reading.
                        Field skeletonField = SuperclassFinder.getSuperclassField(_inst.getClass(), "skeleton");
                        skeletonField.setAccessible(true);
                        Skeleton skeleton = (Skeleton) skeletonField.get(_inst);
                        // Spine's setSkin(String) only accepts a skin name that exists in the
                        // loaded skeleton data.
                        skeleton.setSkin("damaged");
                    }
                    break;
            }
        }
    }

    @SpirePatch(clz = AbstractPlayer.class, method = "heal")
    public static class heal {
        @SpirePostfixPatch
        public static void postfix(AbstractPlayer _inst, int healAmount) throws Exception {
            // heal is declared on AbstractPlayer, so this postfix runs for every character and
            // returns for any that is not a Defect.
            if (!(_inst instanceof Defect)) {
                return;
            }
            // The threshold is strictly above half: with max 75, current 38 gives 76 > 75 and
            // restores default, while with max 80, current 40 gives 80, which is not above 80, so
            // the damaged skin stays.
            switch (TorvatecUtil.defectSelected) {
                case 1:
                    // Restore the default skin above half health
                    if (_inst.currentHealth * 2 > _inst.maxHealth) {
                        Field skeletonField = SuperclassFinder.getSuperclassField(_inst.getClass(), "skeleton");
                        skeletonField.setAccessible(true);
                        Skeleton skeleton = (Skeleton) skeletonField.get(_inst);
                        skeleton.setSkin("default");
                    }
                    break;
            }
        }
    }

}
