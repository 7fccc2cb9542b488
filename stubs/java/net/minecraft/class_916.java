// Stand-in for Minecraft's ItemEntityRenderer: extracts a dropped item's render state and submits it.
package net.minecraft;

public class class_916 {
    public void method_62470(class_1542 entity, class_10039 state, float partialTick) {
        state.item = entity.method_6983();
        state.field_61822 = 0.15F;
        state.field_61823.clear();
        class_243 pos = entity.method_73189();
        state.field_61823.add(new class_10017.ShadowPiece(pos.field_1352, Math.floor(pos.field_1351) - 1, pos.field_1350, 0.5F));
    }

    public void method_3996(class_10039 state, class_4587 poseStack, class_11659 collector, class_12075 camera) {
        collector.submitItem(state.item, poseStack.scale());
    }
}
