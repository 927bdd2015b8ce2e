// Stand-in for BaseMod: its subscribers, the two hooks the game publishes, UI strings files and mod badges.
package basemod;

import basemod.interfaces.EditStringsSubscriber;
import basemod.interfaces.PostInitializeSubscriber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.localization.UIStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseMod {
    private static final List<Object> subscribers = new ArrayList<>();
    public static final List<ModBadge> modBadges = new ArrayList<>();

    public static void subscribe(Object subscriber) {
        subscribers.add(subscriber);
    }

    public static void publishEditStrings() {
        for (Object s : subscribers) {
            if (s instanceof EditStringsSubscriber) {
                ((EditStringsSubscriber) s).receiveEditStrings();
            }
        }
    }

    public static void publishPostInitialize() {
        for (Object s : subscribers) {
            if (s instanceof PostInitializeSubscriber) {
                ((PostInitializeSubscriber) s).receivePostInitialize();
            }
        }
    }

    /** Reads a JSON file of UI strings (key to {"TEXT": [...]}) into the game's strings. */
    public static void loadCustomStringsFile(Class<?> stringType, String filepath) {
        // stringType is ignored and the file is always read as UI strings; BaseMod instead picks
        // the strings table by that type.
        Map<String, UIStrings> strings = new Gson().fromJson(Gdx.files.internal(filepath).readString("UTF-8"),
                new TypeToken<Map<String, UIStrings>>() {}.getType());
        CardCrawlGame.languagePack.ui.putAll(strings);
    }

    public static void registerModBadge(Texture texture, String name, String author, String description, ModPanel panel) {
        modBadges.add(new ModBadge(texture, name, author, description, panel));
    }
}
