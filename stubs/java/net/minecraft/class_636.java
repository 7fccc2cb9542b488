// Stand-in for Minecraft's MultiPlayerGameMode: inventory clicks, of which THROW drops from the slot into the world.
package net.minecraft;

public class class_636 {
    private final class_310 minecraft;

    public class_636(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void method_2906(int containerId, int slotId, int button, class_1713 clickType, class_1657 player) {
        if (clickType != class_1713.field_7795 || slotId < 0) return;
        class_1735 slot = player.field_7512.method_7611(slotId);
        if (slot.method_7681()) minecraft.throwIntoWorld(slot.remove(button == 0 ? 1 : slot.method_7677().getCount()));
    }
}
