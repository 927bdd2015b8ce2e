// Stand-in for the spine runtime the game bundles: a skeleton's bones, skins and animations, read by SkeletonJson.
package com.esotericsoftware.spine;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SkeletonData {
    final Map<String, float[]> bones = new LinkedHashMap<>();
    final Set<String> skins = new HashSet<>();
    final Set<String> animations = new HashSet<>();

    String animation(String name) {
        if (!animations.contains(name)) {
            throw new IllegalArgumentException("Animation not found: " + name);
        }
        return name;
    }
}
