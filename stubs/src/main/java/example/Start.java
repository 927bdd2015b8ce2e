// The start: plays the host's part for the mod (run with the loader stand-in as its agent on the mod's jar),
// as a player would, and prints what the mod computed at each step.
package example;

import basemod.BaseMod;
import basemod.ModBadge;
import basemod.ModLabeledToggleButton;
import basemod.helpers.SuperclassFinder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Skin;
import com.evacipated.cardcrawl.modthespire.lib.SpireConfig;
import com.megacrit.cardcrawl.cards.DamageInfo;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.core.Settings;
import com.megacrit.cardcrawl.helpers.input.InputHelper;
import com.megacrit.cardcrawl.screens.charSelect.CharacterOption;
import com.megacrit.cardcrawl.screens.charSelect.CharacterSelectScreen;

public class Start {
    private static SpriteBatch sb;

    public static void main(String[] args) throws Exception {
        CardCrawlGame.start();
        sb = new SpriteBatch();
        ModBadge badge = BaseMod.modBadges.get(0);
        System.out.println("badge: " + badge.name + " by " + badge.author + ", " + path(badge.texture));
        ModLabeledToggleButton toggle = (ModLabeledToggleButton) badge.panel.elements.get(0);
        System.out.println("activeH before the click: " + mod("torvatec.TorvatecMod", "activeH"));
        toggle.toggle.click();
        System.out.println("clicked \"" + toggle.text + "\": activeH " + mod("torvatec.TorvatecMod", "activeH")
                + ", saved " + new SpireConfig("Torvatec", "Common").getBool("activeH"));

        CharacterSelectScreen screen = CardCrawlGame.mainMenuScreen.charSelectScreen;
        for (CharacterOption option : screen.options) {
            for (CharacterOption o : screen.options) {
                o.selected = o == option;
            }
            frame(screen);
            String name = option.c.getClass().getSimpleName();
            String[] text = CardCrawlGame.languagePack.getUIString(name + "ChangePart_Torvatec").TEXT;
            for (float arrowX : new float[] {450.0F, 200.0F}) { // the next arrow, then the last one
                click(screen, (int) (arrowX * Settings.scale), (int) (Settings.HEIGHT / 2.0F + 272.0F * Settings.scale));
                int selected = (Integer) mod("torvatec.utils.TorvatecUtil", name.toLowerCase() + "Selected");
                System.out.println(name + ": skin " + selected + " \"" + text[selected] + "\", portrait " + path(screen.bgCharImg));
            }

            AbstractPlayer p = option.c.getClass().getConstructor(String.class).newInstance("player");
            Skeleton skeleton = field(p, "skeleton");
            TextureAtlas atlas = field(p, "atlas");
            System.out.println(name + " built: skeleton " + path(atlas.getTextures().first())
                    + ", corpse " + path(p.corpseImg) + ", shoulders " + path(p.shoulderImg) + " " + path(p.shoulder2Img)
                    + ", idle time scale " + p.state.getCurrent(0).getTimeScale()
                    + ", load scale " + 100.0F * Settings.scale / skeleton.findBone("root").getX()); // root bones stand at x 100
            p.damage(new DamageInfo(null, p.currentHealth - p.maxHealth / 2));
            System.out.println(name + " at " + p.currentHealth + "/" + p.maxHealth + ": skin " + skin(skeleton)
                    + ", \"" + p.state.getCurrent(0) + "\" entry at time " + p.state.getCurrent(0).getTime());
            p.heal(p.maxHealth);
            System.out.println(name + " healed to " + p.currentHealth + "/" + p.maxHealth + ": skin " + skin(skeleton));
        }
        Gdx.app.exit();
    }

    private static void frame(CharacterSelectScreen screen) {
        screen.update();
        sb.begin();
        screen.render(sb);
        sb.end();
    }

    /** A left press over (x, y) in one frame and its release in the next. */
    private static void click(CharacterSelectScreen screen, int x, int y) {
        // The press and release are written straight into InputHelper's statics instead of coming
        // from the mouse as they do in the game.
        InputHelper.mX = x;
        InputHelper.mY = y;
        InputHelper.justClickedLeft = true;
        frame(screen);
        InputHelper.justClickedLeft = false;
        InputHelper.justReleasedClickLeft = true;
        frame(screen);
        InputHelper.justReleasedClickLeft = false;
    }

    private static Object mod(String className, String fieldName) throws Exception {
        return Class.forName(className).getField(fieldName).get(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String fieldName) throws Exception {
        java.lang.reflect.Field f = SuperclassFinder.getSuperclassField(o.getClass(), fieldName);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static String skin(Skeleton skeleton) {
        Skin skin = skeleton.getSkin();
        return skin == null ? "none set" : skin.getName();
    }

    private static String path(Texture texture) {
        return texture == null ? "stock" : ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }
}
