/*
 * Decides a size for each dropped-item entity while its render state is extracted, then applies
 * that size when the state is submitted. captureStack combines the render mode, whether
 * ItemRegistry counts the stack as valuable, and the squared distance to the local player into a
 * scale, and stores it on the state through ItemRenderVisibility. applyScale reads the scale back:
 * zero skips drawing, one leaves the item as is, and any other value scales the pose stack evenly.
 */
package brirelia.client.mixin;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemRegistry;
import brirelia.client.render.ItemRenderVisibility;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10039;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Entity-render-state scaling for dropped items: this mixin captures the
 * entity's item while extracting the render state and applies the scale at
 * submit time.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_916.class)
public abstract class ItemEntityRendererMixin {

    @Inject(method = "extractRenderState",
            at = @At("TAIL"))
    private void captureStack(class_1542 entity, class_10039 state, float partial, CallbackInfo ci) {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        class_1799 stack = entity.method_6983();
        float scale = 1f;
        boolean valuable = ItemRegistry.isValuable(stack, cfg);
        // This fallback applies when there is no player. A squared distance of 999999 is about
        // 1000 blocks, so NEAR_ONLY hides non-valuable items unless nearOnlyDistance is about 1000
        // or more.
        float distanceSq = 999999f;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            class_243 pos = entity.method_73189();
            class_243 playerPos = mc.field_1724.method_73189();
            double dx = pos.field_1352 - playerPos.field_1352;
            double dy = pos.field_1351 - playerPos.field_1351;
            double dz = pos.field_1350 - playerPos.field_1350;
            distanceSq = (float) (dx * dx + dy * dy + dz * dz);
        }

        // Valuable items get computeScale only while modify mode is active, and 1 otherwise. The
        // modes differ for non-valuable items: VANILLA keeps 1, PERFORMANCE uses
        // nonValuableSmallScale, ULTRA_PERFORMANCE uses 0, and NEAR_ONLY uses 1 only within
        // nearOnlyDistance.
        switch (cfg.renderMode) {
            case VANILLA:
                if (cfg.modifyModeActive) {
                    scale = valuable ? ItemRegistry.computeScale(stack, cfg) : 1f;
                }
                break;
            case PERFORMANCE:
                if (valuable) {
                    scale = cfg.modifyModeActive ? ItemRegistry.computeScale(stack, cfg) : 1f;
                } else {
                    scale = cfg.nonValuableSmallScale;
                }
                break;
            case ULTRA_PERFORMANCE:
                if (valuable) {
                    scale = cfg.modifyModeActive ? ItemRegistry.computeScale(stack, cfg) : 1f;
                } else {
                    scale = 0f;
                }
                break;
            case NEAR_ONLY:
                if (valuable) {
                    scale = cfg.modifyModeActive ? ItemRegistry.computeScale(stack, cfg) : 1f;
                } else {
                    // Squared values are compared, so no square root is needed. For example, with
                    // nearOnlyDistance 8, an item 7 blocks away has 49 ≤ 64 and is shown.
                    float nearDistSq = cfg.nearOnlyDistance * cfg.nearOnlyDistance;
                    scale = (distanceSq <= nearDistSq) ? 1f : 0f;
                }
                break;
        }

        ItemRenderVisibility.recordScale(state, scale);
        // Shadow data (field_61822, field_61823) is cleared when shadows are off in the config or
        // when isVisible rejects the state, so a hidden item leaves no shadow.
        if (!cfg.itemShadows || !ItemRenderVisibility.isVisible(state)) {
            state.field_61822 = 0f;
            state.field_61823.clear();
        }
    }

    @Inject(method = "submit(Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/CameraRenderState;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void applyScale(class_10039 state, class_4587 matrices, class_11659 orderedRenderCommandQueue, class_12075 cameraState, CallbackInfo ci) {
        float scale = ItemRenderVisibility.scale(state);
        // A zero scale cancels submit entirely, so nothing for this entity is queued.
        if (scale == 0f) {
            ci.cancel();
            return;
        }
        if (scale != 1f) {
            matrices.method_22905(scale, scale, scale);
        }
    }
}
