/*
 * Edits the user presets held in the shared config. A column of preset buttons selects one, and
 * the right side then shows its name field, key binding, hold/toggle mode, enabled status, delete
 * and save buttons, and a paged checklist of item rules with per-item scale and lock. Each change
 * mutates config, saves it and calls rebuild, which recreates every widget from config plus the
 * selected, page and captureKey fields. keyPressed either records a binding while capture is
 * active or passes the key to PresetManager before normal screen handling.
 */
package brirelia.client.screen;

import java.util.List;
import java.util.Objects;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemRegistry;
import brirelia.client.preset.PresetManager;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class PresetsScreen extends class_437 {

    private final class_437 parent;
    /**
     * Index into config.presets, or -1 for none; current() maps any out-of-range value to null.
     */
    private int selected = -1;
    private int page = 0;
    /**
     * Set by the key button; while true, keyPressed consumes every key to assign or clear the
     * binding.
     */
    private boolean captureKey;
    private class_342 name;
    private class_4185 key;
    private class_4185 mode;
    private class_4185 status;
    private String warning = "";

    public PresetsScreen(class_437 parent) {
        super(class_2561.method_43470("Presets"));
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

        method_37063(class_4185.method_46430(class_2561.method_43470("+ Create New Preset"), button -> {
            ModConfig.PresetConfig preset = new ModConfig.PresetConfig();
            config.presets.add(preset);
            // The new preset becomes the selection, so its editor opens after the rebuild.
            selected = config.presets.size() - 1;
            ModifyBiggerItems.saveConfig();
            rebuild();
        }).method_46434(18, 76, 180, 20).method_46431());

        int y = 104;
        // Preset buttons stack 22 px apart from y 104. Each lambda uses its own final copy of the
        // index because the loop variable cannot be captured.
        for (int i = 0; i < config.presets.size(); i++) {
            final int index = i;
            method_37063(class_4185.method_46430(class_2561.method_43470(config.presets.get(i).name), button -> {
                selected = index;
                page = 0;
                rebuild();
            }).method_46434(18, y, 180, 20).method_46431());
            y += 22;
        }

        ModConfig.PresetConfig preset = current();
        // With nothing selected the screen stops here, so no editor, item list or page buttons are
        // added.
        if (preset == null) return;

        name = new class_342(field_22793, cx - 20, 78, field_22789 - cx - 22, 20, class_2561.method_43470("Name"));
        name.method_1852(preset.name);
        // Every text edit writes the name straight into the preset and saves, so the left-hand
        // button shows it after the next rebuild.
        name.method_1863(value -> {
            preset.name = value;
            ModifyBiggerItems.saveConfig();
        });
        method_37063(name);

        key = method_37063(class_4185.method_46430(keyText(preset), button -> {
            captureKey = true;
            warning = "Press a key, or Escape to unassign";
        }).method_46434(cx - 20, 104, 180, 20).method_46431());

        mode = method_37063(class_4185.method_46430(class_2561.method_43470(preset.hold ? "Mode: Hold" : "Mode: Toggle"), button -> {
            preset.hold = !preset.hold;
            // Switching between hold and toggle also sets the preset to disabled.
            preset.enabled = false;
            ModifyBiggerItems.saveConfig();
            rebuild();
        }).method_46434(cx + 166, 104, 130, 20).method_46431());

        status = method_37063(class_4185.method_46430(statusText(preset), button -> {
            preset.enabled = !preset.enabled;
            ModifyBiggerItems.saveConfig();
            rebuild();
        }).method_46434(cx - 20, 130, 316, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
            // Removes by the current index, then clears the selection so current() returns null
            // until another preset is chosen.
            config.presets.remove(selected);
            selected = -1;
            ModifyBiggerItems.saveConfig();
            rebuild();
        }).method_46434(cx - 20, 156, 150, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> ModifyBiggerItems.saveConfig())
            .method_46434(cx + 136, 156, 160, 20).method_46431());

        List<ItemRegistry.Rule> items = ItemRegistry.presetRules(config);
        int start = page * 10;
        for (int i = start; i < Math.min(start + 10, items.size()); i++) {
            ItemRegistry.Rule rule = items.get(i);
            // An item counts as checked when the preset has an itemSettings entry for its id.
            boolean checked = preset.itemSettings.containsKey(rule.id());
            int row = 190 + (i - start) * 20;
            method_37063(class_4185.method_46430(class_2561.method_43470((checked ? "☑ " : "☐ ") + rule.name()), button -> {
                // The checkbox keeps itemSettings and selectedItems in step. Unchecking removes
                // the id from both; checking adds a fresh entry starting at the rule's scale and
                // adds the id to the list.
                if (preset.itemSettings.containsKey(rule.id())) {
                    preset.itemSettings.remove(rule.id());
                    preset.selectedItems.remove(rule.id());
                } else {
                    ModConfig.PresetItemConfig itemCfg = new ModConfig.PresetItemConfig();
                    itemCfg.scale = rule.scale();
                    preset.itemSettings.put(rule.id(), itemCfg);
                    preset.selectedItems.add(rule.id());
                }
                ModifyBiggerItems.saveConfig();
                rebuild();
            }).method_46434(cx - 20, row, 190, 18).method_46431());

            if (checked) {
                ModConfig.PresetItemConfig itemCfg = preset.itemSettings.get(rule.id());
                method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
                    // Steps of 0.1 go through clampScale, e.g. 1.0 becomes 0.9, and the rebuild
                    // redraws the value label.
                    itemCfg.scale = ModConfig.clampScale(itemCfg.scale - 0.1f);
                    ModifyBiggerItems.saveConfig();
                    rebuild();
                }).method_46434(cx + 172, row, 20, 18).method_46431());
                method_37063(class_4185.method_46430(class_2561.method_43470(String.format("%.1fx", itemCfg.scale)), button -> {})
                    .method_46434(cx + 194, row, 48, 18).method_46431());
                method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
                    itemCfg.scale = ModConfig.clampScale(itemCfg.scale + 0.1f);
                    ModifyBiggerItems.saveConfig();
                    rebuild();
                }).method_46434(cx + 244, row, 20, 18).method_46431());
                method_37063(class_4185.method_46430(
                    class_2561.method_43470(itemCfg.locked ? "LOCK" : "OPEN").method_27692(itemCfg.locked ? class_124.field_1061 : class_124.field_1060), button -> {
                    itemCfg.locked = !itemCfg.locked;
                    ModifyBiggerItems.saveConfig();
                    rebuild();
                }).method_46434(cx + 266, row, 50, 18).method_46431());
            }
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
            page = Math.max(0, page - 1);
            rebuild();
        }).method_46434(cx - 20, field_22790 - 30, 30, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
            // Same clamp as the item rows: 25 rules give a highest page of 2, and an empty list
            // keeps page at 0.
            page = Math.min(page + 1, (items.size() - 1) / 10);
            rebuild();
        }).method_46434(cx + 16, field_22790 - 30, 30, 20).method_46431());
    }

    private ModConfig.PresetConfig current() {
        List<ModConfig.PresetConfig> presets = ModifyBiggerItems.getConfig().presets;
        // Bounds-checks against the live list, so a stale index yields null instead of an
        // exception.
        return selected >= 0 && selected < presets.size() ? presets.get(selected) : null;
    }

    private class_2561 keyText(ModConfig.PresetConfig preset) {
        // Capture mode shows a prompt, and a negative code means no binding. Otherwise the GLFW
        // key name is used; a key GLFW returns no name for, such as 265 (up arrow), shows as "Key
        // 265".
        return class_2561.method_43470(captureKey ? "Press a key…"
            : preset.keyCode < 0 ? "Keybind: Unassigned" : "Keybind: " + Objects.requireNonNullElse(GLFW.glfwGetKeyName(preset.keyCode, 0), "Key " + preset.keyCode));
    }

    private class_2561 statusText(ModConfig.PresetConfig preset) {
        // The text is green when enabled and red when disabled, and the hold or toggle mode is
        // named only when enabled.
        return class_2561.method_43470("Status: " + (preset.enabled
            ? "PRESET ENABLED (" + (preset.hold ? "HOLD" : "TOGGLE") + ")"
            : "PRESET DISABLED"))
            .method_27692(preset.enabled ? class_124.field_1060 : class_124.field_1061);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        int code = event.comp_4795();
        // While capturing, every key is consumed here, so it neither closes the screen nor reaches
        // PresetManager.
        if (captureKey) {
            ModConfig.PresetConfig preset = current();
            if (preset != null) {
                // Escape clears the binding to -1 instead of closing the screen.
                if (code == GLFW.GLFW_KEY_ESCAPE) {
                    preset.keyCode = -1;
                    warning = "";
                } else {
                    String clash = PresetManager.conflict(field_22787, preset, code);
                    // On a clash the warning shows the string returned by PresetManager.conflict
                    // and capture stays on, so another key can be pressed.
                    if (clash != null) {
                        warning = "Conflict with " + clash;
                        return true;
                    }
                    preset.keyCode = code;
                    warning = "";
                }
                ModifyBiggerItems.saveConfig();
                // Capture ends only after a binding is stored or cleared, and rebuild refreshes
                // the key and status labels.
                captureKey = false;
                rebuild();
            }
            return true;
        }
        // Outside capture mode the key code goes to PresetManager.keyPressed and then to the
        // default screen handling, which includes Escape closing the screen.
        PresetManager.keyPressed(field_22787, code);
        return super.method_25404(event);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 18, 0xFFFFFFFF);
        graphics.method_25303(field_22793, "Create your own presets to quickly switch item configurations. Name it, assign a key, choose Toggle or Hold, then select items.", 18, 42, 0xFFD0D0D0);
        graphics.method_25303(field_22793, "Toggle: press to enable/disable. Hold: active only while the assigned key is held.", 18, 56, 0xFFAAAAAA);
        // current() is also null when presets exist but none is selected, so this hint shows in
        // that case too.
        if (current() == null) {
            graphics.method_25303(field_22793, "No presets created. Use + Create New Preset.", field_22789 / 2 - 20, 90, 0xFFFF7777);
        }
        if (!warning.isEmpty()) {
            graphics.method_25303(field_22793, warning, field_22789 / 2 - 20, 52, 0xFFFF5555);
        }
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(parent);
    }

}
