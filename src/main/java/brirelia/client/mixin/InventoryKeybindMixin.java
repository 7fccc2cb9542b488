/*
 * Adds the mod's hotkeys to container screens. At the end of keyPressed, the event is matched
 * against the KeybindHandler mappings in a fixed order, and only the first match acts: it locks
 * items, switches modify mode, cycles render or detection mode, or opens the config screen. Preset
 * keys are then checked on the same press.
 */
package brirelia.client.mixin;

import brirelia.client.KeybindHandler;
import brirelia.client.preset.PresetManager;
import brirelia.client.screen.ModifyBiggerItemsConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Inventory (creative or survival) keyboard shortcuts.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class InventoryKeybindMixin {

    /**
     * Injecting at TAIL runs after the screen's own handling and leaves its return value alone, so
     * the press is never consumed here.
     */
    @Inject(method = "keyPressed", at = @At("TAIL"))
    private void brirelia$hotkeys(class_11908 event, CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        if (mc == null) return;

        // Check each custom keybind and perform action.
        if (KeybindHandler.keyItemLock != null && KeybindHandler.keyItemLock.method_1417(event)) {
            KeybindHandler.toggleItemLock(mc);
        } else if (KeybindHandler.keyHeldItemLock != null && KeybindHandler.keyHeldItemLock.method_1417(event)) {
            KeybindHandler.toggleHeldItemLock(mc);
        } else if (KeybindHandler.keyModifyMode != null && KeybindHandler.keyModifyMode.method_1417(event)) {
            KeybindHandler.toggleModifyMode(mc);
        } else if (KeybindHandler.keyRenderMode != null && KeybindHandler.keyRenderMode.method_1417(event)) {
            KeybindHandler.cycleRenderMode(mc);
        } else if (KeybindHandler.keyDetectionMode != null && KeybindHandler.keyDetectionMode.method_1417(event)) {
            KeybindHandler.cycleDetectionMode(mc);
        } else if (KeybindHandler.keyOpenSettings != null && KeybindHandler.keyOpenSettings.method_1417(event)) {
            mc.method_1507(new ModifyBiggerItemsConfigScreen(mc.field_1755));
        }

        // This runs even when a mapping above matched, so a key shared by a mapping and a preset
        // triggers both. Only the raw key code from comp_4795 is passed.
        PresetManager.keyPressed(mc, event.comp_4795());
    }
}
