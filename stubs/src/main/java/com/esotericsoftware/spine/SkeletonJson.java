// Stand-in for the spine runtime the game bundles: reads bone names and positions (scaled), skin names
// and animation names from a skeleton JSON file.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class SkeletonJson {
    private float scale = 1.0F;

    /**
     * The atlas is ignored here; spine's SkeletonJson resolves attachments through it.
     */
    public SkeletonJson(TextureAtlas atlas) {
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public SkeletonData readSkeletonData(FileHandle file) {
        JsonValue root = new JsonReader().parse(file);
        SkeletonData data = new SkeletonData();
        for (JsonValue bone = root.getChild("bones"); bone != null; bone = bone.next) {
            data.bones.put(bone.getString("name"), new float[] {bone.getFloat("x", 0) * scale, bone.getFloat("y", 0) * scale});
        }
        for (JsonValue skin = root.getChild("skins"); skin != null; skin = skin.next) {
            data.skins.add(skin.name);
        }
        for (JsonValue animation = root.getChild("animations"); animation != null; animation = animation.next) {
            data.animations.add(animation.name);
        }
        return data;
    }
}
