// Stand-in for the game's sound player: there is no audio device here, so a sound plays silently.
package com.megacrit.cardcrawl.audio;

public class SoundMaster {
    public long playA(String key, float pitchAdjust) {
        return 0L;
    }
}
