// Stand-in for the game's Ironclad: its stock skeleton, loaded at the game's own scale, and its hit animation.
package com.megacrit.cardcrawl.characters;

import com.esotericsoftware.spine.AnimationState;
import com.megacrit.cardcrawl.cards.DamageInfo;

public class Ironclad extends AbstractPlayer {
    public Ironclad(String playerName) {
        super(playerName, PlayerClass.IRONCLAD, 80);
        loadAnimation("images/characters/ironclad/idle/skeleton.atlas", "images/characters/ironclad/idle/skeleton.json", 2.0F);
        state.setAnimation(0, "Idle", true);
    }

    @Override
    public void damage(DamageInfo info) {
        AnimationState.TrackEntry e = state.setAnimation(0, "Hit", false);
        e.setTime(0.9F);
        super.damage(info);
    }
}
