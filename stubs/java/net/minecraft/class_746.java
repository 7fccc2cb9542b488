// Stand-in for Minecraft's LocalPlayer: messages, sounds and dropping the held item into the world.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 minecraft;

    public class_746(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) minecraft.show("[ACTION BAR] " + message.getString());
        else minecraft.field_1705.method_1743().method_1812(message);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        minecraft.show("[SOUND] " + sound.location());
    }

    /** Drops one item, or the whole stack, from the selected hotbar slot. */
    public boolean method_7290(boolean fullStack) {
        class_1799 held = inventory.getSelected();
        if (held.method_7960()) return false;
        class_1799 dropped = held.split(fullStack ? held.getCount() : 1);
        if (held.method_7960()) inventory.items[inventory.selected] = class_1799.EMPTY;
        minecraft.throwIntoWorld(dropped);
        return true;
    }
}
