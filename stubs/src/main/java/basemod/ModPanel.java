// Stand-in for BaseMod's mod settings panel: holds the mod's UI elements.
package basemod;

import java.util.ArrayList;
import java.util.List;

public class ModPanel {
    public final List<Object> elements = new ArrayList<>();

    public void addUIElement(Object element) {
        elements.add(element);
    }
}
