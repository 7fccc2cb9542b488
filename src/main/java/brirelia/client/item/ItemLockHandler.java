package brirelia.client.item;

import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ItemLockHandler {

    /**
     * Prevent dropping if the item is locked.
     * @param stack item being dropped
     * @param cfg configuration
     * @return true to cancel drop, false to allow
     */
    public static boolean tryDrop(class_1799 stack, ModConfig cfg) {
        if (!cfg.itemLockEnabled) return false;
        if (ItemRegistry.isLocked(stack, cfg)) {
            if (cfg.showLockChatMessage) {
                sendLockMessage(stack);
            }
            return true;
        }
        return false;
    }

    /**
     * Tooltip helper — returns a lock indicator line if the item is locked, otherwise null.
     */
    public static class_2561 getTooltipLine(class_1799 stack, ModConfig cfg) {
        if (!cfg.itemLockEnabled || !cfg.showLockTooltip) return null;
        if (ItemRegistry.isLocked(stack, cfg)) {
            return class_2561.method_43470("Locked").method_27692(class_124.field_1054);
        }
        return null;
    }

    private static void sendLockMessage(class_1799 stack) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null && mc.field_1705 != null) {
            String itemName = stack.method_7954().getString();
            mc.field_1705.method_1743().method_1812(
                class_2561.method_43470("Item Lock: " + itemName + " is locked.")
            );
        }
    }
}
