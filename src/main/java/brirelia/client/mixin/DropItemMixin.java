/*
 * Cancels the client player's drop call at its start when ItemLockHandler.tryDrop refuses the
 * stack in hand, making the call return false so nothing is dropped.
 */
package brirelia.client.mixin;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemLockHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercept Q-drop via LocalPlayer#drop.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class DropItemMixin {

    @Inject(method = "drop(Z)Z", at = @At("HEAD"), cancellable = true)
    private void preventDrop(boolean fullStack, CallbackInfoReturnable<Boolean> cir) {
        class_746 player = (class_746) (Object) this;
        class_1799 held = player.method_6047();
        // If method_7960 holds for the stack, no check is made and the drop goes ahead.
        if (held.method_7960()) return;

        // tryDrop decides with the current config. Only a true result cancels, so any other
        // outcome lets the normal drop run.
        if (ItemLockHandler.tryDrop(held, ModifyBiggerItems.getConfig())) {
            cir.setReturnValue(false);
        }
    }
}
