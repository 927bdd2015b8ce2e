// Stand-in for ModTheSpire's @SpirePostfixPatch: the method runs after the patched method's body.
package com.evacipated.cardcrawl.modthespire.lib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SpirePostfixPatch {
}
