// Stand-in for the spine runtime the game bundles: a bone of a skeleton and its position.
package com.esotericsoftware.spine;

public class Bone {
    private final float x;
    private final float y;

    Bone(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
