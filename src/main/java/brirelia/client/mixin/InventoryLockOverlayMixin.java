/*
 * After the injected renderContents method finishes, walks each slot in the shadowed field_2797
 * container and, for each stack ItemRegistry reports locked, paints a translucent red frame offset
 * by the shadowed field_2776 and field_2800 values. The config is read on every call, so toggling
 * itemLockEnabled takes effect on the next frame.
 */
package brirelia.client.mixin;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemRegistry;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws a semi-transparent red border around locked slots when item lock is enabled.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class InventoryLockOverlayMixin {

    @Shadow
    protected int field_2776;
    @Shadow
    protected int field_2800;
    @Shadow
    protected class_1703 field_2797;

    /**
     * Injecting at TAIL draws after the method's own rendering, so the frame sits on top of it.
     */
    @Inject(method = "renderContents", at = @At("TAIL"))
    private void brirelia$drawLocks(class_332 g, int mouseX, int mouseY, float partial, CallbackInfo ci) {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        if (!cfg.itemLockEnabled) return;

        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7681()) continue;
            class_1799 stack = slot.method_7677();
            if (!ItemRegistry.isLocked(stack, cfg)) continue;
            // Example: with field_2776 = 100 and slot field_7873 = 8, x = 108, and the frame spans
            // 108 to 126, leaving a 14 by 14 interior undrawn.
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            // Draw simple border (thin) to avoid covering contents.
            int colorOuter = 0xCCFF3333; // alpha + red
            // top
            g.method_25294(x, y, x + 18, y + 2, colorOuter);
            // bottom
            g.method_25294(x, y + 16, x + 18, y + 18, colorOuter);
            // left
            g.method_25294(x, y, x + 2, y + 18, colorOuter);
            // right
            g.method_25294(x + 16, y, x + 18, y + 18, colorOuter);
        }
    }
}
