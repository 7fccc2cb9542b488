/*
 * Lists the preset item rules ten per page, each row with a name label, minus and plus scale
 * buttons around a read-only value, and a lock toggle, plus a button that opens the custom items
 * editor. Every control that changes state writes to the shared config, saves it at once and calls
 * rebuild. Rebuild clears all widgets and recreates them from the config and the current page, so
 * labels reflect the stored values.
 */
package brirelia.client.screen;

import java.util.List;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemRegistry;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ItemsScreen extends class_437 {

    private final class_437 parent;
    /**
     * Zero-based page index; the first row shown is rule page * 10.
     */
    private int page = 0;

    public ItemsScreen(class_437 parent) {
        super(class_2561.method_43470("Items"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        rebuild();
    }

    private void rebuild() {
        method_37067();
        ModConfig config = ModifyBiggerItems.getConfig();
        int cx = field_22789 / 2;

        method_37063(class_4185.method_46430(class_2561.method_43470("Edit Custom Items"), button -> {
            if (field_22787 != null) field_22787.method_1507(new CustomItemsScreen(this));
        }).method_46434(18, 76, 180, 20).method_46431());

        List<ItemRegistry.Rule> rules = ItemRegistry.presetRules(config);
        int start = page * 10;
        int y = 110;
        for (int i = start; i < Math.min(start + 10, rules.size()); i++) {
            ItemRegistry.Rule rule = rules.get(i);
            // Rows are 20 px apart starting at y 110, so the tenth row of a page sits at y 290.
            int row = y + (i - start) * 20;
            // The name button has an empty handler and only labels the row.
            method_37063(class_4185.method_46430(class_2561.method_43470(rule.name()), button -> {})
                .method_46434(18, row, 200, 18).method_46431());

            // The value is captured once per rebuild, and the minus and plus handlers step from it
            // by 0.1 through clampScale, e.g. 1.0 becomes 1.1. The rebuild that follows captures
            // the new stored value.
            float currentScale = config.intendedScale(rule.id(), rule.scale());
            method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
                config.setIntendedScale(rule.id(), ModConfig.clampScale(currentScale - 0.1f));
                ModifyBiggerItems.saveConfig();
                rebuild();
            }).method_46434(cx - 40, row, 20, 18).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470(String.format("%.1fx", currentScale)), button -> {})
                .method_46434(cx - 18, row, 48, 18).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
                config.setIntendedScale(rule.id(), ModConfig.clampScale(currentScale + 0.1f));
                ModifyBiggerItems.saveConfig();
                rebuild();
            }).method_46434(cx + 34, row, 20, 18).method_46431());

            boolean locked = config.intendedLock(rule.id(), rule.defaultLock());
            method_37063(class_4185.method_46430(class_2561.method_43470(locked ? "LOCKED" : "OPEN"), button -> {
                // Unlike scale, the lock state is re-read from config on click, so the toggle
                // flips whatever is stored at that moment.
                boolean next = !config.intendedLock(rule.id(), rule.defaultLock());
                config.setIntendedLock(rule.id(), next);
                ModifyBiggerItems.saveConfig();
                rebuild();
            }).method_46434(cx + 60, row, 64, 18).method_46431());
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
            page = Math.max(0, page - 1);
            rebuild();
        }).method_46434(cx - 80, field_22790 - 30, 30, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
            // The highest page is (size - 1) / 10, so 25 rules give pages 0..2. With no rules
            // Java's truncating division yields 0 and the page stays 0.
            page = Math.min(page + 1, (rules.size() - 1) / 10);
            rebuild();
        }).method_46434(cx - 40, field_22790 - 30, 30, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
            .method_46434(field_22789 - 100, field_22790 - 28, 82, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 18, 0xFFFFFFFF);
        graphics.method_25303(field_22793, "Use these controls to change per-item scale and lock state.", 18, 42, 0xFFD0D0D0);
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(parent);
    }

}
