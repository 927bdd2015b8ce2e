// Stand-in for the game's Watcher: its stock skeleton, loaded at the game's own scale, its eye fields with the stock eye atlas, and its hit animation.
package com.megacrit.cardcrawl.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.megacrit.cardcrawl.cards.DamageInfo;

public class Watcher extends AbstractPlayer {
    public AnimationState eyeState;
    private TextureAtlas eyeAtlas;
    private Skeleton eyeSkeleton;
    private AnimationStateData eyeStateData;
    private Bone eyeBone;

    public Watcher(String playerName) {
        super(playerName, PlayerClass.WATCHER, 72);
        loadAnimation("images/characters/watcher/idle/skeleton.atlas", "images/characters/watcher/idle/skeleton.json", 2.0F);
        state.setAnimation(0, "Idle", true);
        // Only the eye atlas loads here; the eye skeleton and its state stay null, unlike the
        // game's Watcher.
        eyeAtlas = new TextureAtlas(Gdx.files.internal("images/characters/watcher/eye_anim/skeleton.atlas"));
    }

    @Override
    public void damage(DamageInfo info) {
        AnimationState.TrackEntry e = state.setAnimation(0, "Hit", false);
        e.setTime(0.9F);
        super.damage(info);
    }
}
