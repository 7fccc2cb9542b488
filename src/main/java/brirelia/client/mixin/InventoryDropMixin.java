/*
 * Stops throw clicks on inventory and container slots before the game handles them, when
 * ItemLockHandler.tryDrop refuses the stack in the clicked slot. Every other click type passes
 * through untouched.
 */
package brirelia.client.mixin;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemLockHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevent inventory/hotbar throw interactions that map to ClickType.THROW.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class InventoryDropMixin {

    @Inject(method = "handleInventoryMouseClick", at = @At("HEAD"), cancellable = true)
    private void preventInventoryDrop(int containerId, int slotId, int button, class_1713 clickType, class_1657 player, CallbackInfo ci) {
        // Only the throw click type is checked. A negative slotId cannot index a slot, so it
        // returns before method_7611 is called.
        if (clickType != class_1713.field_7795 || slotId < 0) {
            return;
        }

        class_1799 stack = player.field_7512.method_7611(slotId).method_7677();
        if (stack.method_7960()) {
            return;
        }

        if (ItemLockHandler.tryDrop(stack, ModifyBiggerItems.getConfig())) {
            // Cancelling at HEAD skips the whole click handling, so the slot keeps its stack.
            ci.cancel();
        }
    }
}
