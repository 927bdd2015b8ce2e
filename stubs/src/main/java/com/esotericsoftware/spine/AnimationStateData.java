// Stand-in for the spine runtime the game bundles: the mix times between a skeleton's animations.
package com.esotericsoftware.spine;

import java.util.HashMap;
import java.util.Map;

public class AnimationStateData {
    final SkeletonData skeletonData;
    private final Map<String, Float> mixes = new HashMap<>();
    private float defaultMix;

    public AnimationStateData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }

    public void setMix(String fromName, String toName, float duration) {
        mixes.put(skeletonData.animation(fromName) + "->" + skeletonData.animation(toName), duration);
    }

    public void setDefaultMix(float defaultMix) {
        this.defaultMix = defaultMix;
    }

    /**
     * Takes animation names here; spine's getMix takes Animation objects.
     */
    public float getMix(String fromName, String toName) {
        return mixes.getOrDefault(fromName + "->" + toName, defaultMix);
    }
}
