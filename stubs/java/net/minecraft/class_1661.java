// Stand-in for Minecraft's Inventory: 36 stacks (0-8 the hotbar) and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] items = new class_1799[36];
    public int selected;

    public class_1661() {
        Arrays.fill(items, class_1799.EMPTY);
    }

    public class_1799 getSelected() {
        // There is no hotbar check, so a selected index of 9 to 35 returns a main slot, while
        // Minecraft gives an empty stack.
        return items[selected];
    }
}
