// Stand-in for the spine runtime the game bundles: a skeleton's skin, by name.
package com.esotericsoftware.spine;

/**
 * Holds only a name; spine's Skin also holds attachments.
 */
public class Skin {
    private final String name;

    Skin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
