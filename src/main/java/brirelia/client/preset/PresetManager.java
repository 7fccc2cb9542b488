/*
 * Tracks which presets are enabled through their bound keys and answers per-item lookups from
 * them. tick polls each key: hold presets follow the key state, and toggle presets flip once per
 * press, with DOWN recording keys already down. keyPressed flips toggle presets from screen key
 * events. Every change saves the config and notifies the player.
 */
package brirelia.client.preset;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemRegistry;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Key-bound presets that override per-item settings. The first enabled preset
 * that has a setting for an item wins.
 */
@Environment(EnvType.CLIENT)
public final class PresetManager {
    /**
     * Holds the toggle presets whose key was down at the last check. Membership goes by object
     * identity, not equals.
     */
    private static final Set<ModConfig.PresetConfig> DOWN = Collections.newSetFromMap(new IdentityHashMap<>());

    private PresetManager() {}

    public static void tick(class_310 mc) {
        ModConfig c = ModifyBiggerItems.getConfig();
        for (ModConfig.PresetConfig p : c.presets) {
            // A preset with a negative keyCode is skipped and its enabled state left as is.
            if (p.keyCode < 0) continue;
            boolean down = class_3675.method_15987(mc.method_22683(), p.keyCode);
            if (p.hold) {
                if (down != p.enabled) {
                    p.enabled = down;
                    changed(mc, p, down);
                }
            } else {
                // The preset flips only on the change from up to down. While the key is held, DOWN
                // already contains p, so later ticks do nothing until release removes it.
                if (down && !DOWN.contains(p)) {
                    p.enabled = !p.enabled;
                    changed(mc, p, p.enabled);
                }
                if (down) {
                    DOWN.add(p);
                } else {
                    DOWN.remove(p);
                }
            }
        }
    }

    public static void keyPressed(class_310 mc, int key) {
        for (ModConfig.PresetConfig p : ModifyBiggerItems.getConfig().presets) {
            if (p.keyCode == key && !p.hold) {
                p.enabled = !p.enabled;
                changed(mc, p, p.enabled);
                // Adding p to DOWN stops the next tick, which still sees the key down, from
                // flipping the preset back.
                DOWN.add(p);
            }
        }
    }

    public static ModConfig.PresetItemConfig setting(String ruleId) {
        for (ModConfig.PresetConfig p : ModifyBiggerItems.getConfig().presets) {
            // Presets are searched in list order, so when two enabled presets both cover a rule,
            // the earlier one wins. null means no preset applies.
            if (p.enabled && p.itemSettings != null && p.itemSettings.containsKey(ruleId)) {
                return p.itemSettings.get(ruleId);
            }
        }
        return null;
    }

    public static float scale(ItemRegistry.Rule rule, float ordinary) {
        ModConfig.PresetItemConfig s = setting(rule.id());
        return s == null ? ordinary : s.scale;
    }

    public static Boolean lock(ItemRegistry.Rule rule) {
        ModConfig.PresetItemConfig s = setting(rule.id());
        return s == null ? null : s.locked;
    }

    private static void changed(class_310 mc, ModConfig.PresetConfig p, boolean on) {
        ModifyBiggerItems.saveConfig();
        String msg = on ? "PRESET ENABLED (" + (p.hold ? "HOLD" : "TOGGLE") + ")" : "PRESET DISABLED";
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470(msg)
                    .method_27692(on ? class_124.field_1060 : class_124.field_1061), true);
        }
        if (mc.field_1705 != null) {
            mc.field_1705.method_1743().method_1812(class_2561.method_43470(msg + ": " + p.name));
        }
    }

    public static String conflict(class_310 mc, ModConfig.PresetConfig self, int key) {
        if (key < 0) return null;
        // The key code goes into a new event with the other two arguments zero. The first game key
        // mapping that matches it is reported, then any other preset using the same code.
        class_11908 event = new class_11908(key, 0, 0);
        for (class_304 k : mc.field_1690.field_1839) {
            if (k.method_1417(event)) return k.method_1431();
        }
        for (ModConfig.PresetConfig p : ModifyBiggerItems.getConfig().presets) {
            if (p != self && p.keyCode == key) return "preset: " + p.name;
        }
        return null;
    }
}
