/*
 * Applies the same health-based skin swapping to the Ironclad, keyed on
 * TorvatecUtil.ironcladSelected, which the character select arrows change. The constructor patch
 * rewrites the loadAnimation call so that its scale argument is 1.0 while the first two arguments
 * pass through. The damage postfix switches to the "damaged" skin at or below half health while
 * activeH is on. The heal postfix, limited to Ironclad instances, switches back to "default" above
 * half.
 */
package torvatec.patches;

import basemod.helpers.SuperclassFinder;

import com.esotericsoftware.spine.Skeleton;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.evacipated.cardcrawl.modthespire.lib.SpirePostfixPatch;
import com.megacrit.cardcrawl.cards.DamageInfo;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.characters.Ironclad;

import torvatec.TorvatecMod;
import torvatec.utils.TorvatecUtil;

import java.lang.reflect.Field;

import javassist.CannotCompileException;
import javassist.expr.ExprEditor;
import javassist.expr.MethodCall;

public class IroncladPatch
{
    @SpirePatch(clz = Ironclad.class, method = SpirePatch.CONSTRUCTOR)
    public static class Resize {
        public static ExprEditor Instrument() {
            return new ExprEditor() {
                @Override
                public void edit(MethodCall m) throws CannotCompileException {
                    // Load the animation at a scale of 1.0
                    if (m.getClassName().equals(Ironclad.class.getName()) && m.getMethodName().equals("loadAnimation")) {
                        // $1 and $2 keep the call's original first two arguments; whatever was
                        // passed as the third is replaced.
                        m.replace("{$proceed($1, $2, 1.0f);}");
                    }
                }
            };
        }
    }

    @SpirePatch(clz = Ironclad.class, method = "damage")
    public static class damage {
        @SpirePostfixPatch
        public static void postfix(Ironclad _inst, DamageInfo info) throws Exception {
            if (!TorvatecMod.activeH) {
                return;
            }

            // Checked after damage is applied. Example: with max 80, current 40 gives 80 <= 80 and
            // swaps to damaged, while current 41 gives 82 and keeps the skin.
            switch (TorvatecUtil.ironcladSelected) {
                case 1:
                    // Switch to the damaged skin at half health or below
                    if (_inst.currentHealth * 2 <= _inst.maxHealth) {
                        // skeleton is inherited, so it is looked up through the superclasses and
                        // made accessible before it is read.
                        Field skeletonField = SuperclassFinder.getSuperclassField(_inst.getClass(), "skeleton");
                        skeletonField.setAccessible(true);
                        Skeleton skeleton = (Skeleton) skeletonField.get(_inst);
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
            // This postfix sees every player, so characters other than the Ironclad return here
            // untouched.
            if (!(_inst instanceof Ironclad)) {
                return;
            }
            // Above half only: with max 80, current 41 gives 82 > 80 and restores default, while
            // current 40 leaves the damaged skin.
            switch (TorvatecUtil.ironcladSelected) {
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
