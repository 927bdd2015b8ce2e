// Stand-in for the spine runtime the game bundles: a skeleton made from its data, with a skin and a colour.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class Skeleton {
    private final SkeletonData data;
    private final Map<String, Bone> bones = new HashMap<>();
    private final Color color = new Color(Color.WHITE);
    private Skin skin;

    public Skeleton(SkeletonData data) {
        this.data = data;
        data.bones.forEach((name, xy) -> bones.put(name, new Bone(xy[0], xy[1])));
    }

    public void setSkin(String skinName) {
        if (!data.skins.contains(skinName)) {
            throw new IllegalArgumentException("Skin not found: " + skinName);
        }
        skin = new Skin(skinName);
    }

    public Skin getSkin() {
        return skin;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public Bone findBone(String boneName) {
        return bones.get(boneName);
    }
}
