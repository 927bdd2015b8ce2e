package torvatec.patches;

import com.esotericsoftware.spine.AnimationState;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.megacrit.cardcrawl.characters.Watcher;

import torvatec.utils.TorvatecUtil;

import javassist.CannotCompileException;
import javassist.expr.ExprEditor;
import javassist.expr.MethodCall;

public class WatcherPatch
{
    @SpirePatch(clz = Watcher.class, method = "damage")
    public static class damage {
        public static ExprEditor Instrument() {
            return new ExprEditor() {
                @Override
                public void edit(MethodCall m) throws CannotCompileException {
                    // watcherSelected is read by the inserted code on each damage call, so a skin
                    // change on the select screen takes effect in later fights.
                    // With skin 1, start the hit animation from its beginning
                    if (m.getClassName().equals(AnimationState.TrackEntry.class.getName()) && m.getMethodName().equals("setTime")) {
                        m.replace("{if (" + TorvatecUtil.class.getName() + ".watcherSelected == 1) {$proceed(0.0f);} else {$proceed($$);}}");
                    }
                }
            };
        }
    }
}
