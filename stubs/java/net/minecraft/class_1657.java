// Stand-in for Minecraft's Player: an inventory, its menu and the open container menu.
package net.minecraft;

public abstract class class_1657 {
    public final class_1661 inventory = new class_1661();
    public final class_1723 inventoryMenu = new class_1723(inventory);
    public class_1703 field_7512 = inventoryMenu;
    protected class_243 position = new class_243(0, 64, 0);

    public class_243 method_73189() {
        return position;
    }

    public class_1799 method_6047() {
        return inventory.getSelected();
    }
}
