// Stand-in for BaseMod's mod badge: what registerModBadge keeps; its panel is what a click on it opens.
package basemod;

import com.badlogic.gdx.graphics.Texture;

public class ModBadge {
    public final Texture texture;
    public final String name;
    public final String author;
    public final String description;
    public final ModPanel panel;

    public ModBadge(Texture texture, String name, String author, String description, ModPanel panel) {
        this.texture = texture;
        this.name = name;
        this.author = author;
        this.description = description;
        this.panel = panel;
    }
}
