/*
 * Drives the patched game through JUnit. It starts the game once, then checks how activeH is read
 * from the config, the mod's UI strings, the settings toggle, the skin arrows on the character
 * select screen, the assets each skin loads and the damaged look at half health. The skin parts
 * and TorvatecUtil counters are static state shared by all tests, so skinOne puts each back to
 * skin 1 first. Screen tests run the game by hand: select picks an option, frame runs one update
 * and render, and click fakes a press and release through InputHelper's static fields.
 */
package torvatec;

import basemod.BaseMod;
import basemod.ModBadge;
import basemod.ModLabeledToggleButton;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.evacipated.cardcrawl.modthespire.lib.SpireConfig;
import com.megacrit.cardcrawl.cards.DamageInfo;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.characters.Defect;
import com.megacrit.cardcrawl.characters.Ironclad;
import com.megacrit.cardcrawl.characters.Watcher;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.helpers.input.InputHelper;
import com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import torvatec.patches.charSelect.DefectChangePatch;
import torvatec.patches.charSelect.IroncladChangePatch;
import torvatec.patches.charSelect.WatcherChangePatch;
import torvatec.utils.TorvatecUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.function.IntSupplier;

import static org.junit.jupiter.api.Assertions.*;

/** Runs with the loader stand-in as its agent (pom.xml), so the mod is patched in as the host loads it. */
class TorvatecTest {
    /**
     * Index i names the character whose option sits at index i on the screen.
     */
    private static final String[] NAMES = {"ironclad", "defect", "watcher"};
    private static SpriteBatch sb;

    @BeforeAll
    static void startTheGame() {
        CardCrawlGame.start();
        sb = new SpriteBatch();
    }

    @BeforeEach
    void skinOne() {
        // Chained assignments give each part and its counter the same value, which their lockstep
        // stepping needs.
        IroncladChangePatch.ironcladPart.selected = TorvatecUtil.ironcladSelected = 1;
        DefectChangePatch.defectPart.selected = TorvatecUtil.defectSelected = 1;
        WatcherChangePatch.watcherPart.selected = TorvatecUtil.watcherSelected = 1;
    }

    /**
     * Three cases: key set to true, file present without the key, and no file at all. The last
     * sets activeH to true first, so the false must come from initialize.
     */
    @Test
    void initializeReadsActiveHFromTheConfig() throws Exception {
        SpireConfig config = new SpireConfig("Torvatec", "Common");
        config.setBool("activeH", true);
        config.save();
        TorvatecMod.initialize();
        assertTrue(TorvatecMod.activeH);

        File file = new File(System.getProperty("spireconfig.dir"), "Torvatec/Common.properties");
        Files.write(file.toPath(), "other=true\n".getBytes());
        TorvatecMod.initialize();
        assertFalse(TorvatecMod.activeH, "key missing");

        assertTrue(file.delete());
        TorvatecMod.activeH = true;
        TorvatecMod.initialize();
        assertFalse(TorvatecMod.activeH, "file missing");
    }

    @Test
    void editStringsLoadsTheModsStrings() {
        // Each part renders TEXT[selected] for selected in 0 to max - 1, so its strings must have
        // exactly max entries.
        assertEquals(1, text("Main_Torvatec").length);
        assertEquals(IroncladChangePatch.ironcladPart.max, text("IroncladChangePart_Torvatec").length);
        assertEquals(DefectChangePatch.defectPart.max, text("DefectChangePart_Torvatec").length);
        assertEquals(WatcherChangePatch.watcherPart.max, text("WatcherChangePart_Torvatec").length);
    }

    @Test
    void toggleClickSetsAndSavesActiveH() throws Exception {
        ModBadge badge = BaseMod.modBadges.get(0);
        assertEquals("Torvatec", badge.name);
        assertEquals("modder_one, modder_two", badge.author);
        assertEquals("torvatec/images/torvatec.png", path(badge.texture));
        ModLabeledToggleButton toggle = (ModLabeledToggleButton) badge.panel.elements.get(0);
        assertEquals(text("Main_Torvatec")[0], toggle.text);

        // Two clicks cover both directions. After each, the dummy effect must be gone and the new
        // state must be in TorvatecMod.activeH and saved to the config.
        for (int click = 0; click < 2; click++) {
            CardCrawlGame.mainMenuScreen.optionPanel.effects.add("effect");
            boolean before = toggle.toggle.enabled;
            toggle.toggle.click();
            assertEquals(!before, TorvatecMod.activeH);
            assertEquals(!before, new SpireConfig("Torvatec", "Common").getBool("activeH"));
            assertTrue(CardCrawlGame.mainMenuScreen.optionPanel.effects.isEmpty());
        }
    }

    @Test
    void arrowsStepTheSkinOfTheSelectedCharacter() {
        CharacterSelectScreen screen = CardCrawlGame.mainMenuScreen.charSelectScreen;
        IntSupplier[][] state = {
                {() -> IroncladChangePatch.ironcladPart.selected, () -> TorvatecUtil.ironcladSelected},
                {() -> DefectChangePatch.defectPart.selected, () -> TorvatecUtil.defectSelected},
                {() -> WatcherChangePatch.watcherPart.selected, () -> TorvatecUtil.watcherSelected}};
        for (int i = 0; i < 3; i++) {
            CardCrawlGame.chosenCharacter = null;
            select(screen, -1); // every part disabled
            // Reset after the deselect frame so the steps below start from skin 1.
            skinOne();
            select(screen, i); // the screen shows the stock portrait; the part puts back the one of skin 1
            assertEquals("images/ui/charSelect/" + NAMES[i] + "Portrait-2.jpg", path(screen.bgCharImg));
            // next wraps 1 to 0, last wraps 0 to 1, then one plain step each way; render runs with both skins
            for (int[] step : new int[][] {{450, 0}, {200, 1}, {200, 0}, {450, 1}}) {
                // x 450 is the next arrow and 200 the last one, both at y 812. These are the
                // hitbox centres when Settings.scale is 1 and Settings.HEIGHT is 1080 (540 + 272).
                click(screen, step[0]);
                assertEquals(step[1], state[i][0].getAsInt(), NAMES[i]);
                assertEquals(step[1], state[i][1].getAsInt(), NAMES[i]);
                assertEquals("images/ui/charSelect/" + NAMES[i] + (step[1] == 1 ? "Portrait-2.jpg" : "Portrait.jpg"), path(screen.bgCharImg));
            }

            // Clicks with no option selected, then with another character's option selected, must
            // leave this character's part and counter at 1.
            select(screen, -1);
            click(screen, 450);
            select(screen, (i + 1) % 3);
            click(screen, 450);
            assertEquals(1, state[i][0].getAsInt(), NAMES[i] + " stepped while not selected");
            assertEquals(1, state[i][1].getAsInt(), NAMES[i] + " stepped while not selected");
        }
    }

    @Test
    void skinOneLoadsTheModsSkeletonsAndImages() throws Exception {
        Ironclad ironclad = new Ironclad("p");
        // skinOne left selected at 1, so each constructor loads the second folder. The idle time
        // scale is 0.6 for Ironclad and Defect and 0.7 for Watcher.
        assertSkinOne(ironclad, "ironclad-2", 0.6F);
        assertEquals("images/characters/ironclad-2/shoulder.png", path(ironclad.shoulderImg));
        assertEquals("images/characters/ironclad-2/shoulder2.png", path(ironclad.shoulder2Img));
        assertEquals("images/characters/ironclad-2/corpse.png", path(ironclad.corpseImg));

        Defect defect = new Defect("p");
        assertSkinOne(defect, "defect-2", 0.6F);
        assertEquals("images/characters/defect-2/corpse.png", path(defect.corpseImg));

        Watcher watcher = new Watcher("p");
        assertSkinOne(watcher, "watcher-2", 0.7F);
        // Watcher's eye parts are read through private fields: the eye atlas from the second
        // folder, an eye track at None, and eyeBone equal to the skeleton's eye_anchor bone.
        TextureAtlas eyeAtlas = TorvatecUtil.getField(watcher, "eyeAtlas");
        assertEquals("images/characters/watcher-2/eye_anim/skeleton.png", path(eyeAtlas.getTextures().first()));
        assertEquals("None", watcher.eyeState.getCurrent(0).toString());
        Skeleton skeleton = TorvatecUtil.getField(watcher, "skeleton");
        assertNotNull(TorvatecUtil.getField(watcher, "eyeBone"));
        assertSame(skeleton.findBone("eye_anchor"), TorvatecUtil.getField(watcher, "eyeBone"));
    }

    @Test
    void skinZeroKeepsTheStockCharacterAndIroncladLoadsAtScaleOne() throws Exception {
        // Only the parts' selected fields are zeroed; the TorvatecUtil counters stay at 1 from
        // skinOne.
        IroncladChangePatch.ironcladPart.selected = DefectChangePatch.defectPart.selected = WatcherChangePatch.watcherPart.selected = 0;
        AbstractPlayer[] players = {new Ironclad("p"), new Defect("p"), new Watcher("p")};
        for (int i = 0; i < 3; i++) {
            assertEquals("images/characters/" + NAMES[i] + "/idle/skeleton.png", skeletonImage(players[i]));
            assertNull(players[i].corpseImg);
            assertEquals(1.0F, players[i].state.getCurrent(0).getTimeScale());
        }
        assertNull(TorvatecUtil.getField(players[2], "eyeBone"));
        Skeleton skeleton = TorvatecUtil.getField(players[0], "skeleton");
        assertEquals(100.0F, skeleton.findBone("root").getX(), "the stock Ironclad's bones at scale 1.0");
    }

    @Test
    void damagedLookAtHalfHealthWithActiveH() throws Exception {
        for (AbstractPlayer p : new AbstractPlayer[] {new Ironclad("p"), new Defect("p")}) {
            Skeleton skeleton = TorvatecUtil.getField(p, "skeleton");
            p.currentHealth = p.maxHealth = 80; // even, so that exactly half can be reached
            TorvatecMod.activeH = true;
            // Worked steps: 80 - 39 = 41 is above half, and 1 more gives 40 with activeH off. A 0
            // hit rechecks at 40 with it on; heal 0 stays at 40 and heal 1 reaches 41.
            p.damage(new DamageInfo(null, 39));
            assertNull(skeleton.getSkin(), "above half");
            TorvatecMod.activeH = false;
            p.damage(new DamageInfo(null, 1));
            assertNull(skeleton.getSkin(), "activeH off");
            TorvatecMod.activeH = true;
            p.damage(new DamageInfo(null, 0));
            assertEquals("damaged", skeleton.getSkin().getName(), "at half");
            p.heal(0);
            assertEquals("damaged", skeleton.getSkin().getName(), "healed to half");
            p.heal(1);
            assertEquals("default", skeleton.getSkin().getName(), "healed above half");
        }

        // Watcher gets no skin even after dropping below half, with activeH still true from the
        // loop.
        Watcher watcher = new Watcher("p");
        watcher.damage(new DamageInfo(null, 60));
        watcher.heal(60);
        assertNull(((Skeleton) TorvatecUtil.getField(watcher, "skeleton")).getSkin());
    }

    @Test
    void hitAnimationOfDefectAndWatcherStartsAtTimeZero() {
        for (AbstractPlayer p : new AbstractPlayer[] {new Defect("p"), new Watcher("p")}) {
            // A 1 point hit must restart Hit from time 0 on track 0.
            p.damage(new DamageInfo(null, 1));
            assertEquals("Hit", p.state.getCurrent(0).toString());
            assertEquals(0.0F, p.state.getCurrent(0).getTime());
        }
    }

    /**
     * Shared checks for skin 1: the idle skeleton image from the given folder, Idle on track 0 at
     * the given time scale, and a 0.1 mix from Hit to Idle in the private stateData.
     */
    private static void assertSkinOne(AbstractPlayer p, String folder, float idleTimeScale) throws Exception {
        assertEquals("images/characters/" + folder + "/idle/skeleton.png", skeletonImage(p));
        assertEquals("Idle", p.state.getCurrent(0).toString());
        assertEquals(idleTimeScale, p.state.getCurrent(0).getTimeScale());
        assertEquals(0.1F, ((AnimationStateData) TorvatecUtil.getField(p, "stateData")).getMix("Hit", "Idle"));
    }

    private static String[] text(String key) {
        return CardCrawlGame.languagePack.getUIString(key).TEXT;
    }

    /**
     * Reads the private atlas field and returns the file path of its first texture.
     */
    private static String skeletonImage(AbstractPlayer p) throws Exception {
        return path(((TextureAtlas) TorvatecUtil.getField(p, "atlas")).getTextures().first());
    }

    /**
     * Works only for textures loaded from a file, as the cast to FileTextureData requires.
     */
    private static String path(Texture texture) {
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    /** Selects the option at index (none for -1) and runs a frame. */
    private static void select(CharacterSelectScreen screen, int index) {
        for (int i = 0; i < 3; i++) {
            screen.options.get(i).selected = i == index;
        }
        frame(screen);
    }

    /**
     * One game frame: update, then render between the batch's begin and end.
     */
    private static void frame(CharacterSelectScreen screen) {
        screen.update();
        sb.begin();
        screen.render(sb);
        sb.end();
    }

    /** Presses in one frame and releases in the next, over the arrow at x. */
    private static void click(CharacterSelectScreen screen, int x) {
        InputHelper.mX = x;
        InputHelper.mY = 812;
        // The press frame lets updateButton set clickStarted, and the release frame lets the
        // hitbox report clicked. Both flags are cleared afterwards so later frames see no input.
        InputHelper.justClickedLeft = true;
        frame(screen);
        InputHelper.justClickedLeft = false;
        InputHelper.justReleasedClickLeft = true;
        frame(screen);
        InputHelper.justReleasedClickLeft = false;
    }
}
