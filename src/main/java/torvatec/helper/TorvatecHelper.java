/*
 * Loads the mod's UI strings file into the game's strings through BaseMod.
 */
package torvatec.helper;

import basemod.BaseMod;

import com.megacrit.cardcrawl.localization.UIStrings;

public class TorvatecHelper
{
    public static void addStrings() {
        BaseMod.loadCustomStringsFile(UIStrings.class, "torvatec/localization/UIStrings.json");
    }
}
