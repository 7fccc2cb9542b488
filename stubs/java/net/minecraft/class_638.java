// Stand-in for Minecraft's ClientLevel: the dropped items in the world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_1542> items = new ArrayList<>();

    public void addItem(class_1542 entity) {
        items.add(entity);
    }
}
