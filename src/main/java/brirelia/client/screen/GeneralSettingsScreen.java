/*
 * Builds a page of buttons that each edit one field of the shared ModConfig returned by
 * ModifyBiggerItems.getConfig(). Every button handler changes the config in place, calls
 * ModifyBiggerItems.saveConfig() at once, then rebuilds its own label from the new value, so the
 * label tracks the stored setting with no separate apply step. Buttons are stacked from y=40 in
 * 24-pixel steps, and a last button returns to the parent screen given to the constructor.
 */
package brirelia.client.screen;

import brirelia.ModifyBiggerItems;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class GeneralSettingsScreen extends class_437 {
    /**
     * Screen handed back to field_22787.method_1507 when this page closes.
     */
    private final class_437 parent;

    public GeneralSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("General"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();
        // Each button lambda captures this same config object, so its edits land on the shared
        // instance that saveConfig() writes out.
        ModConfig c = ModifyBiggerItems.getConfig();

        // Every button is 200 wide and placed at cx - 100, which centres it on cx.
        int cx = field_22789 / 2;
        int y = 40;

        // Flip the flag, save, then relabel; the later ON/OFF toggles repeat this order for their
        // own fields.
        method_37063(class_4185.method_46430(class_2561.method_43470("Mod Enabled: " + (c.enabled ? "ON" : "OFF")), b -> {
            c.enabled = !c.enabled;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Mod Enabled: " + (c.enabled ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Detection: " + c.detectionMode.name()), b -> {
            ModConfig.DetectionMode[] modes = ModConfig.DetectionMode.values();
            // The next ordinal is taken modulo the number of constants, so the last mode wraps to
            // the first; with three modes, ordinal 2 gives (2 + 1) % 3 = 0.
            c.detectionMode = modes[(c.detectionMode.ordinal() + 1) % modes.length];
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Detection: " + c.detectionMode.name()));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Render: " + c.renderMode.name()), b -> {
            ModConfig.RenderMode[] modes = ModConfig.RenderMode.values();
            c.renderMode = modes[(c.renderMode.ordinal() + 1) % modes.length];
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Render: " + c.renderMode.name()));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Near Distance: " + c.nearOnlyDistance), b -> {
            // Each click adds 1 after reducing the distance modulo 128, then clamps to 0.1..128: 5
            // becomes 6, 127 becomes 128, and 128 wraps to 0 + 1 = 1; a fraction carries over, so
            // 2.5 becomes 3.5.
            c.nearOnlyDistance = Math.max(0.1f, Math.min(128f, c.nearOnlyDistance % 128f + 1f));
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Near Distance: " + c.nearOnlyDistance));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Non-Valuable Scale: " + c.nonValuableSmallScale), b -> {
            // Steps the scale by 0.1 with a wrap at 4 before ModConfig.clampScale runs: 1.0
            // becomes 1.1, and 4.0 becomes 0 + 0.1 = 0.1.
            c.nonValuableSmallScale = ModConfig.clampScale(c.nonValuableSmallScale % 4f + 0.1f);
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Non-Valuable Scale: " + c.nonValuableSmallScale));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Modify Mode: " + (c.modifyModeActive ? "ON" : "OFF")), b -> {
            c.modifyModeActive = !c.modifyModeActive;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Modify Mode: " + (c.modifyModeActive ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Item Lock: " + (c.itemLockEnabled ? "ON" : "OFF")), b -> {
            c.itemLockEnabled = !c.itemLockEnabled;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Item Lock: " + (c.itemLockEnabled ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Global Item Lock: " + (c.globalItemLock ? "ON" : "OFF")), b -> {
            c.globalItemLock = !c.globalItemLock;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Global Item Lock: " + (c.globalItemLock ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Item Shadows: " + (c.itemShadows ? "ON" : "OFF")), b -> {
            c.itemShadows = !c.itemShadows;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Item Shadows: " + (c.itemShadows ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Show Lock Tooltip: " + (c.showLockTooltip ? "ON" : "OFF")), b -> {
            c.showLockTooltip = !c.showLockTooltip;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Show Lock Tooltip: " + (c.showLockTooltip ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("Show Lock Chat Message: " + (c.showLockChatMessage ? "ON" : "OFF")), b -> {
            c.showLockChatMessage = !c.showLockChatMessage;
            ModifyBiggerItems.saveConfig();
            b.method_25355(class_2561.method_43470("Show Lock Chat Message: " + (c.showLockChatMessage ? "ON" : "OFF")));
        }).method_46434(cx - 100, y, 200, 20).method_46431());
        y += 28;

        // Placed from field_22790 rather than from y, so it sits 38 pixels in from that edge
        // however many buttons are above it.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(cx - 100, field_22790 - 38, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        // Drawn after super.method_25394 so the title lands on top of what that call draws; y=18
        // keeps it above the first button at 40, and 0xFFFFFFFF is fully opaque white.
        g.method_25300(field_22793, "General Settings", field_22789 / 2, 18, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // Both the Done button and this override go back to the parent; when field_22787 is null
        // nothing happens.
        if (field_22787 != null) field_22787.method_1507(parent);
    }
}
