// Stand-in for Minecraft's InventoryMenu: crafting and armour 0-8, main inventory 9-35, hotbar 36-44, offhand 45.
package net.minecraft;

import java.util.Arrays;

public class class_1723 extends class_1703 {
    /**
     * Armour and offhand sit here, not in the player's inventory as in the game.
     */
    private final class_1799[] extra = new class_1799[10];

    public class_1723(class_1661 inventory) {
        super(0);
        Arrays.fill(extra, class_1799.EMPTY);
        field_7761.add(new class_1735(extra, 0, 154, 28));
        for (int i = 0; i < 4; i++) field_7761.add(new class_1735(extra, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) field_7761.add(new class_1735(extra, 5 + i, 8, 8 + i * 18));
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) field_7761.add(new class_1735(inventory.items, 9 + r * 9 + c, 8 + c * 18, 84 + r * 18));
        }
        for (int c = 0; c < 9; c++) field_7761.add(new class_1735(inventory.items, c, 8 + c * 18, 142));
        field_7761.add(new class_1735(extra, 9, 77, 62));
    }
}
