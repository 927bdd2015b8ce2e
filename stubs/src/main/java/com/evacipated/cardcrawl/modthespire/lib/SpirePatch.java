// Stand-in for ModTheSpire's @SpirePatch: names the game class (clz or cls) and the method to patch.
package com.evacipated.cardcrawl.modthespire.lib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lacks ModTheSpire's paramtypez, so every overload of method is patched.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SpirePatch {
    String CONSTRUCTOR = "<ctor>";

    Class<?> clz() default void.class;

    String cls() default "";

    String method();
}
