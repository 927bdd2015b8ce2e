// Stand-in for the game's player character: health, images and the spine skeleton it is drawn with.
package com.megacrit.cardcrawl.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.megacrit.cardcrawl.cards.DamageInfo;
import com.megacrit.cardcrawl.core.CardCrawlGame;
import com.megacrit.cardcrawl.core.Settings;

public abstract class AbstractPlayer {
    public enum PlayerClass {
        IRONCLAD, DEFECT, WATCHER
    }

    public String name;
    public PlayerClass chosenClass;
    public int currentHealth;
    public int maxHealth;
    public Texture shoulderImg;
    public Texture shoulder2Img;
    public Texture corpseImg;
    public AnimationState state;
    protected TextureAtlas atlas;
    protected Skeleton skeleton;
    protected AnimationStateData stateData;

    public AbstractPlayer(String name, PlayerClass setClass, int maxHealth) {
        this.name = name;
        chosenClass = setClass;
        this.maxHealth = currentHealth = maxHealth;
    }

    protected void loadAnimation(String atlasUrl, String skeletonUrl, float scale) {
        atlas = new TextureAtlas(Gdx.files.internal(atlasUrl));
        SkeletonJson json = new SkeletonJson(atlas);
        json.setScale(Settings.scale / scale);
        SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal(skeletonUrl));
        skeleton = new Skeleton(skeletonData);
        skeleton.setColor(Color.WHITE);
        stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
    }

    public void damage(DamageInfo info) {
        // Health only drops by output, never below zero. The game's damage also counts block,
        // powers and relics, and can kill the player.
        currentHealth = Math.max(0, currentHealth - info.output);
    }

    public void heal(int healAmount) {
        currentHealth = Math.min(maxHealth, currentHealth + healAmount);
    }

    public void doCharSelectScreenSelectEffect() {
        CardCrawlGame.sound.playA("SELECT_" + chosenClass, 0.0F);
    }
}
