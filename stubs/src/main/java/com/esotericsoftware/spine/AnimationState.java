// Stand-in for the spine runtime the game bundles: the animation playing on each track, with its time
// and time scale (TrackEntry.setTime is the member the game calls and no served runtime has).
package com.esotericsoftware.spine;

import java.util.HashMap;
import java.util.Map;

public class AnimationState {
    private final AnimationStateData data;
    private final Map<Integer, TrackEntry> tracks = new HashMap<>();

    public AnimationState(AnimationStateData data) {
        this.data = data;
    }

    /**
     * loop is ignored and no update advances time, unlike spine.
     */
    public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        TrackEntry entry = new TrackEntry(data.skeletonData.animation(animationName));
        tracks.put(trackIndex, entry);
        return entry;
    }

    public TrackEntry getCurrent(int trackIndex) {
        return tracks.get(trackIndex);
    }

    public static class TrackEntry {
        private final String animation;
        private float time;
        private float timeScale = 1.0F;

        TrackEntry(String animation) {
            this.animation = animation;
        }

        public float getTime() {
            return time;
        }

        public void setTime(float time) {
            this.time = time;
        }

        public float getTimeScale() {
            return timeScale;
        }

        public void setTimeScale(float timeScale) {
            this.timeScale = timeScale;
        }

        @Override
        public String toString() {
            return animation;
        }
    }
}
