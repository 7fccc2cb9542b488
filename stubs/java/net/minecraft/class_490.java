// Stand-in for Minecraft's InventoryScreen: the player's own inventory menu.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        // Literal title; Minecraft uses a translatable one.
        super(player.inventoryMenu, class_2561.method_43470("Inventory"));
    }
}
