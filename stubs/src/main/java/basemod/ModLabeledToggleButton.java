// Stand-in for BaseMod's labelled toggle: a label and a toggle button that a click flips.
package basemod;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.function.Consumer;

public class ModLabeledToggleButton {
    public final String text;
    public final ModToggleButton toggle;

    public ModLabeledToggleButton(String labelText, float xPos, float yPos, Color color, BitmapFont font, boolean enabled,
                                  ModPanel p, Consumer<Object> labelUpdate, Consumer<ModToggleButton> c) {
        // Ignores position, colour, font, panel and label callback, which BaseMod uses to draw the
        // label.
        text = labelText;
        toggle = new ModToggleButton(enabled, c);
    }

    public static class ModToggleButton {
        public boolean enabled;
        private final Consumer<ModToggleButton> callback;

        ModToggleButton(boolean enabled, Consumer<ModToggleButton> callback) {
            this.enabled = enabled;
            this.callback = callback;
        }

        public void click() {
            enabled = !enabled;
            callback.accept(this);
        }
    }
}
