// Stand-in for the game's LocalizedStrings: the UI strings by key.
package com.megacrit.cardcrawl.localization;

import java.util.HashMap;
import java.util.Map;

public class LocalizedStrings {
    public final Map<String, UIStrings> ui = new HashMap<>();

    public UIStrings getUIString(String key) {
        return ui.get(key);
    }
}
