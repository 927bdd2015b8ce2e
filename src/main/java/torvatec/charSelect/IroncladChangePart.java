/*
 * Handles a pair of arrow hitboxes on the character select screen, with the current skin's label
 * between them. Each frame, update() polls both hitboxes and moves selected and the shared
 * TorvatecUtil.ironcladSelected by one per click. changeSelected() then wraps both into 0..max-1,
 * swaps the background portrait and plays the character's select effect. disable() flags the
 * portrait for a one-time reload on the next update. render() draws both arrows, a hover highlight
 * and TEXT[selected].
 */
package torvatec.charSelect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.core.Settings;
import com.megacrit.cardcrawl.helpers.FontHelper;
import com.megacrit.cardcrawl.helpers.Hitbox;
import com.megacrit.cardcrawl.helpers.ImageMaster;
import com.megacrit.cardcrawl.helpers.input.InputHelper;
import com.megacrit.cardcrawl.localization.UIStrings;
import com.megacrit.cardcrawl.screens.charSelect.CharacterOption;

import torvatec.utils.TorvatecUtil;

/**
 * Arrow selector that cycles Ironclad skins on the character select screen. Every change to
 * selected applies the same delta to TorvatecUtil.ironcladSelected.
 */
public class IroncladChangePart
{
    /**
     * Read during class initialization, so these strings must already be registered. TEXT needs an
     * entry for each index from 0 to max-1, because render indexes it by selected.
     */
    private static final UIStrings uiStrings = CardCrawlGame.languagePack.getUIString("IroncladChangePart_Torvatec");
    public static final String[] TEXT = uiStrings.TEXT;
    /**
     * Anchor point for the widget: the left arrow sits 272 scaled units above it, the right arrow
     * 250 units to the right of that, and the label between them.
     */
    private float infoX = 200.0F * Settings.scale;
    private float infoY = Settings.HEIGHT / 2.0F;
    private Hitbox lastBox;
    private Hitbox nextBox;

    /**
     * Starts at 1, so the case-1 portrait is the first one loaded. It must stay within 0..max-1 so
     * that TEXT[selected] is valid.
     */
    public int selected = 1;
    /**
     * Count of skins used for wrapping; both switches handle only 0 and 1, so a larger max needs
     * new cases there and in TEXT.
     */
    public int max = 2;
    /**
     * True at construction, so the first update() also loads the portrait for the starting
     * selection.
     */
    private boolean changeImg = true;

    public IroncladChangePart() {
        this.lastBox = new Hitbox(80.0F * Settings.scale, 80.0F * Settings.scale);
        this.lastBox.move(this.infoX, this.infoY + 272.0F * Settings.scale);

        this.nextBox = new Hitbox(80.0F * Settings.scale, 80.0F * Settings.scale);
        this.nextBox.move(this.infoX + 250.0F * Settings.scale, this.infoY + 272.0F * Settings.scale);
    }

    public void update(CharacterOption option) {
        updateButton(this.lastBox);
        updateButton(this.nextBox);

        // Resetting clicked makes each click move the selection by exactly one step instead of
        // repeating on later frames.
        if (this.lastBox.clicked) {
            this.lastBox.clicked = false;
            TorvatecUtil.ironcladSelected--;
            this.selected--;
            changeSelected(option);
        }

        if (this.nextBox.clicked) {
            this.nextBox.clicked = false;
            TorvatecUtil.ironcladSelected++;
            this.selected++;
            changeSelected(option);
        }

        // Restore the portrait of the current skin once after the option is re-enabled
        if (this.changeImg) {
            // Only case 1 has a portrait here; with selected at 0 the flag is just cleared and the
            // current background is left as it is.
            switch (this.selected) {
                case 1:
                    CardCrawlGame.mainMenuScreen.charSelectScreen.bgCharImg = ImageMaster.loadImage("images/ui/charSelect/ironcladPortrait-2.jpg");
                    break;
            }
            this.changeImg = false;
        }
    }

    private void updateButton(Hitbox button) {
        button.update();
        if (button.justHovered) {
            CardCrawlGame.sound.playA("UI_HOVER", -0.3F);
        }

        // Setting clickStarted is what leads the hitbox to report clicked, which update() then
        // consumes.
        if (InputHelper.justClickedLeft && button.hovered) {
            CardCrawlGame.sound.playA("UI_CLICK_1", -0.4F);
            button.clickStarted = true;
        }
    }

    private void changeSelected(CharacterOption option) {
        // Wrap the selection around both ends
        if (this.selected < 0) {
            // Example with max 2: pressing left at 0 gives -1, then -1 + 2 = 1; pressing right at
            // 1 gives 2, which the next check turns into 2 - 2 = 0. One click moves at most one
            // step, so a single add or subtract is enough.
            TorvatecUtil.ironcladSelected += max;
            this.selected += max;
        }
        if (this.selected >= max) {
            TorvatecUtil.ironcladSelected -= max;
            this.selected -= max;
        }

        // Runs after wrapping, so selected is 0 or 1 here when max is 2.
        switch (this.selected) {
            case 0:
                CardCrawlGame.mainMenuScreen.charSelectScreen.bgCharImg = ImageMaster.loadImage("images/ui/charSelect/ironcladPortrait.jpg");
                break;
            case 1:
                CardCrawlGame.mainMenuScreen.charSelectScreen.bgCharImg = ImageMaster.loadImage("images/ui/charSelect/ironcladPortrait-2.jpg");
                break;
        }
        option.c.doCharSelectScreenSelectEffect();
    }

    /**
     * Sets changeImg so the next update() reloads the portrait for the current selection.
     */
    public void disable() {
        this.changeImg = true;
    }

    public void render(SpriteBatch sb) {
        // The right arrow below uses the same call with flipX true, so the one texture points both
        // ways.
        sb.draw(ImageMaster.POPUP_ARROW, this.lastBox.cX - 40.0F, this.lastBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, false, false);
        if (this.lastBox.hovered) {
            // Additive blending, so the half-alpha copy brightens the arrow; normal alpha blending
            // is restored after it.
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            sb.setColor(new Color(1.0F, 1.0F, 1.0F, 0.5F));
            sb.draw(ImageMaster.POPUP_ARROW, this.lastBox.cX - 40.0F, this.lastBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, false, false);
            sb.setColor(Color.WHITE);
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        // TEXT is indexed by selected, which changeSelected keeps within range before any render.
        FontHelper.renderSmartText(sb, FontHelper.buttonLabelFont, TEXT[this.selected], this.infoX + 50.0F * Settings.scale, this.infoY + 280.0F * Settings.scale, 10000.0F, 40.0F * Settings.scale, Settings.CREAM_COLOR, 1.0F);
        sb.draw(ImageMaster.POPUP_ARROW, this.nextBox.cX - 40.0F, this.nextBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, true, false);
        // Same additive highlight as the left arrow, then normal blending is restored.
        if (this.nextBox.hovered) {
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            sb.setColor(new Color(1.0F, 1.0F, 1.0F, 0.5F));
            sb.draw(ImageMaster.POPUP_ARROW, this.nextBox.cX - 40.0F, this.nextBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, true, false);
            sb.setColor(Color.WHITE);
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }
}
