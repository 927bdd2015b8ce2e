// Stand-in for the game's DamageInfo: who deals it and how much.
package com.megacrit.cardcrawl.cards;

import com.megacrit.cardcrawl.characters.AbstractPlayer;

public class DamageInfo {
    public AbstractPlayer owner;
    public int output;

    public DamageInfo(AbstractPlayer damageSource, int base) {
        owner = damageSource;
        output = base;
    }
}
