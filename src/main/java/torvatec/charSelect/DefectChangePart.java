/*
 * Shows two arrows and a label on the character select screen that step through Defect skins and
 * swap the screen's background portrait to match. update polls both hitboxes and moves selected
 * and TorvatecUtil.defectSelected by the same step. changeSelected then wraps both into 0 to max -
 * 1 and loads the portrait. disable arms a one-time reload of the skin 1 portrait on the next
 * update, and render draws the arrows and TEXT[selected].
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
 * Arrow selector that cycles Defect skins on the character select screen. Every change to
 * selected applies the same delta to TorvatecUtil.defectSelected.
 */
public class DefectChangePart
{
    /**
     * Looked up once by the static initialiser, so the language pack must already hold this key
     * when the class is first used.
     */
    private static final UIStrings uiStrings = CardCrawlGame.languagePack.getUIString("DefectChangePart_Torvatec");
    public static final String[] TEXT = uiStrings.TEXT;
    private float infoX = 200.0F * Settings.scale;
    private float infoY = Settings.HEIGHT / 2.0F;
    private Hitbox lastBox;
    private Hitbox nextBox;

    /**
     * Kept in 0 to max - 1 by changeSelected; render indexes TEXT with it, so TEXT needs max
     * entries.
     */
    public int selected = 1;
    public int max = 2;
    /**
     * Set on creation and by disable; the next update reapplies the skin 1 portrait once and
     * clears it.
     */
    private boolean changeImg = true;

    public DefectChangePart() {
        this.lastBox = new Hitbox(80.0F * Settings.scale, 80.0F * Settings.scale);
        this.lastBox.move(this.infoX, this.infoY + 272.0F * Settings.scale);

        this.nextBox = new Hitbox(80.0F * Settings.scale, 80.0F * Settings.scale);
        this.nextBox.move(this.infoX + 250.0F * Settings.scale, this.infoY + 272.0F * Settings.scale);
    }

    /**
     * Each click steps selected and the global counter together before changeSelected wraps both
     * by the same amount, so they stay equal only if they started equal.
     */
    public void update(CharacterOption option) {
        updateButton(this.lastBox);
        updateButton(this.nextBox);

        if (this.lastBox.clicked) {
            // Reset at once so one click steps only once.
            this.lastBox.clicked = false;
            TorvatecUtil.defectSelected--;
            this.selected--;
            changeSelected(option);
        }

        if (this.nextBox.clicked) {
            this.nextBox.clicked = false;
            TorvatecUtil.defectSelected++;
            this.selected++;
            changeSelected(option);
        }

        // Only skin 1 has a case; at skin 0 the screen keeps whatever portrait it already has.
        if (this.changeImg) {
            switch (this.selected) {
                case 1:
                    CardCrawlGame.mainMenuScreen.charSelectScreen.bgCharImg = ImageMaster.loadImage("images/ui/charSelect/defectPortrait-2.jpg");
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

        if (InputHelper.justClickedLeft && button.hovered) {
            CardCrawlGame.sound.playA("UI_CLICK_1", -0.4F);
            button.clickStarted = true;
        }
    }

    /**
     * One add or subtract of max is enough because update moves selected by one from a value in
     * range. With max 2: next from 1 gives 2, wrapped to 0; last from 0 gives -1, wrapped to 1.
     */
    private void changeSelected(CharacterOption option) {
        if (this.selected < 0) {
            TorvatecUtil.defectSelected += max;
            this.selected += max;
        }
        if (this.selected >= max) {
            TorvatecUtil.defectSelected -= max;
            this.selected -= max;
        }

        switch (this.selected) {
            case 0:
                CardCrawlGame.mainMenuScreen.charSelectScreen.bgCharImg = ImageMaster.loadImage("images/ui/charSelect/defectPortrait.jpg");
                break;
            case 1:
                CardCrawlGame.mainMenuScreen.charSelectScreen.bgCharImg = ImageMaster.loadImage("images/ui/charSelect/defectPortrait-2.jpg");
                break;
        }
        option.c.doCharSelectScreenSelectEffect();
    }

    public void disable() {
        this.changeImg = true;
    }

    public void render(SpriteBatch sb) {
        // Hovering draws the arrow again with additive blending at half alpha to brighten it, then
        // restores white and the normal blend so later draws are not tinted.
        sb.draw(ImageMaster.POPUP_ARROW, this.lastBox.cX - 40.0F, this.lastBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, false, false);
        if (this.lastBox.hovered) {
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            sb.setColor(new Color(1.0F, 1.0F, 1.0F, 0.5F));
            sb.draw(ImageMaster.POPUP_ARROW, this.lastBox.cX - 40.0F, this.lastBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, false, false);
            sb.setColor(Color.WHITE);
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        FontHelper.renderSmartText(sb, FontHelper.buttonLabelFont, TEXT[this.selected], this.infoX + 50.0F * Settings.scale, this.infoY + 280.0F * Settings.scale, 10000.0F, 40.0F * Settings.scale, Settings.CREAM_COLOR, 1.0F);
        // The same arrow, flipped on x to point the other way.
        sb.draw(ImageMaster.POPUP_ARROW, this.nextBox.cX - 40.0F, this.nextBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, true, false);
        if (this.nextBox.hovered) {
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            sb.setColor(new Color(1.0F, 1.0F, 1.0F, 0.5F));
            sb.draw(ImageMaster.POPUP_ARROW, this.nextBox.cX - 40.0F, this.nextBox.cY - 40.0F, 20.0F, 20.0F, 80.0F, 80.0F, Settings.scale, Settings.scale, 0.0F, 0, 0, 256, 256, true, false);
            sb.setColor(Color.WHITE);
            sb.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }
}
