/*
 * Bootstraps the mod and its single setting. initialize() subscribes a new instance to BaseMod
 * events and loads activeH from the "Torvatec"/"Common" config, falling back to false.
 * receiveEditStrings registers the localized strings that CreatePanel later reads, and
 * receivePostInitialize builds a settings panel whose toggle writes activeH both to the static
 * field and to the config file. The change persists across launches and is seen at once by code
 * that reads the field.
 */
package torvatec;

import basemod.BaseMod;
import basemod.ModLabeledToggleButton;
import basemod.ModPanel;
import basemod.interfaces.EditStringsSubscriber;
import basemod.interfaces.PostInitializeSubscriber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.evacipated.cardcrawl.modthespire.lib.SpireConfig;
import com.evacipated.cardcrawl.modthespire.lib.SpireInitializer;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.core.Settings;
import com.megacrit.cardcrawl.helpers.FontHelper;

import torvatec.helper.TorvatecHelper;

import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SpireInitializer
public class TorvatecMod implements
        PostInitializeSubscriber,
        EditStringsSubscriber
{
    private static final String MODNAME = "Torvatec";
    private static final String AUTHOR = "modder_one, modder_two";
    private static final String DESCRIPTION = "";

    public static final Logger logger = LogManager.getLogger(TorvatecMod.class.getName());

    /**
     * Global switch for the health-based skin swaps; the damage postfixes return at once while it
     * is false.
     */
    public static boolean activeH;

    public static void initialize() {
        // Constructing the instance is what registers it with BaseMod; no reference to it is kept.
        new TorvatecMod();
        try {
            Properties defaultSetting = new Properties();
            defaultSetting.setProperty("activeH", "false");
            // With no stored activeH entry, the default "false" supplied above is what getBool
            // returns.
            SpireConfig config = new SpireConfig("Torvatec", "Common", defaultSetting);
            activeH = config.getBool("activeH");
        } catch (IOException e) {
            // If the config cannot be read, activeH keeps its Java default of false.
            e.printStackTrace();
        }
    }

    public TorvatecMod() {
        BaseMod.subscribe(this);
    }

    @Override
    public void receivePostInitialize() {
        try {
            CreatePanel();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void CreatePanel() throws IOException {
        // Index 0 must exist in the "Main_Torvatec" strings added through receiveEditStrings.
        final String[] TEXT = CardCrawlGame.languagePack.getUIString("Main_Torvatec").TEXT;
        // Opens the same "Torvatec"/"Common" config as initialize(), so toggles are saved
        // where startup reads them.
        final SpireConfig spireConfig = new SpireConfig("Torvatec", "Common");
        final ModPanel settingsPanel = new ModPanel();

        // The toggle starts from the value loaded at startup, so the panel shows the current
        // setting.
        final ModLabeledToggleButton activeH = new ModLabeledToggleButton(
                TEXT[0],
                400.0f, 700.0f,
                Settings.CREAM_COLOR,
                FontHelper.charDescFont,
                TorvatecMod.activeH,
                settingsPanel,
                (label) -> {},
                (button) -> {
                    TorvatecMod.activeH = button.enabled;
                    spireConfig.setBool("activeH", TorvatecMod.activeH);
                    CardCrawlGame.mainMenuScreen.optionPanel.effects.clear();
                    try {
                        // The config is written on every click; if saving fails, the new value
                        // still holds in memory for this session.
                        spireConfig.save();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
        );
        settingsPanel.addUIElement(activeH);

        // The image is read from the mod's internal assets, so this path must exist in the
        // packaged files.
        Texture badgeTexture = new Texture(Gdx.files.internal("torvatec/images/torvatec.png"));
        // Passing settingsPanel here is what attaches the toggle to the mod's badge.
        BaseMod.registerModBadge(badgeTexture, MODNAME, AUTHOR, DESCRIPTION, settingsPanel);
    }

    @Override
    public void receiveEditStrings() {
        TorvatecHelper.addStrings();
    }
}
