/*
 * Checks presets, named sets of per-rule scale and lock settings that a key switches on by toggle
 * or by hold, and how they rank against the other lock sources in ItemRegistry.isLocked and
 * computeScale. preset() appends to config().presets, so list order is the precedence the tests
 * rely on: the first enabled preset with a setting for the rule decides. Each test turns item lock
 * on first, since with it off isLocked is false even under a preset lock.
 */
package brirelia;

import static brirelia.Game.config;
import static brirelia.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.shedaniel.autoconfig.AutoConfig;

import brirelia.client.item.ItemRegistry;
import brirelia.config.ModConfig;

import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/** Job J14 and the lock precedence and preset rules it rests on. */
class PresetTest {
    class_310 mc;

    @BeforeEach
    void start() {
        mc = Game.start();
        config().itemLockEnabled = true;
    }

    /**
     * Builds a preset with one item setting, registers it at once and returns it so tests can flip
     * enabled; keyCode -1 leaves it with no key.
     */
    static ModConfig.PresetConfig preset(String name, int key, boolean hold, String id, float scale, boolean locked) {
        ModConfig.PresetConfig p = new ModConfig.PresetConfig();
        p.name = name;
        p.keyCode = key;
        p.hold = hold;
        ModConfig.PresetItemConfig s = new ModConfig.PresetItemConfig();
        s.scale = scale;
        s.locked = locked;
        p.itemSettings.put(id, s);
        config().presets.add(p);
        return p;
    }

    class_1799 give(String item) {
        run("give " + item);
        return mc.field_1724.method_6047();
    }

    @Test
    void j14PresetsInPlay() {
        // Fight is held with X, Free toggles with Z, and both set dash_sword.
        preset("Fight", GLFW.GLFW_KEY_X, true, "dash_sword", 3.5f, true);
        preset("Free", GLFW.GLFW_KEY_Z, false, "dash_sword", 0.5f, false);
        config().modifyModeActive = true;
        // The sword is held, for Q, and also spawned 2 blocks away, for render.
        run("give netherite_sword name=\"Dash Sword\"", "spawn netherite_sword 2 name=\"Dash Sword\"");
        // Holding X enables Fight, so the dropped sword draws at its 3.5 and the held one is
        // locked.
        assertEquals(List.of("[ACTION BAR] PRESET ENABLED (HOLD)", "[CHAT] PRESET ENABLED (HOLD): Fight",
                "[RENDER] Dash Sword drawn at scale 3.50, 2.0 blocks away, shadow 0.15"), run("hold X", "render"));
        assertEquals(List.of("[CHAT] Item Lock: Dash Sword is locked."), run("key Q"));
        // Releasing X disables Fight, and Z enables Free, whose 0.5 scale and unlocked setting now
        // apply, so Q drops the sword.
        assertEquals(List.of("[ACTION BAR] PRESET DISABLED", "[CHAT] PRESET DISABLED: Fight", "[ACTION BAR] PRESET ENABLED (TOGGLE)",
                "[CHAT] PRESET ENABLED (TOGGLE): Free", "[RENDER] Dash Sword drawn at scale 0.50, 2.0 blocks away, shadow 0.15",
                "[DROPPED] Dash Sword x1"), run("release X", "key Z", "render", "key Q"));
        // Reloading from disk shows enabled states are saved: Free on, Fight off.
        AutoConfig.getConfigHolder(ModConfig.class).load();
        assertTrue(config().presets.get(1).enabled && !config().presets.get(0).enabled);
    }

    @Test
    void lockPrecedencePresetOverCustomOverGlobalOverIntended() {
        class_1799 sword = give("netherite_sword name=\"Dash Sword\"");
        ModConfig c = config();
        // Item lock is on, and dash_sword is locked by default.
        assertTrue(ItemRegistry.isLocked(sword, c));
        c.setIntendedLock("dash_sword", false);
        c.globalItemLock = true;
        // The intended unlock for dash_sword stands even with globalItemLock on.
        assertFalse(ItemRegistry.isLocked(sword, c));
        ModConfig.CustomItemConfig entry = new ModConfig.CustomItemConfig();
        entry.item = "Magic Cobble";
        // lockable false makes the custom entry unlocked by default; an intended lock under its
        // rule id then locks it.
        entry.lockable = false;
        c.customItemEntries.add(entry);
        class_1799 cobble = give("cobblestone name=\"Magic Cobble\"");
        assertFalse(ItemRegistry.isLocked(cobble, c));
        c.setIntendedLock("custom:magic cobble", true);
        assertTrue(ItemRegistry.isLocked(cobble, c));
        // Enabled presets override both: On locks the sword, and Off frees the cobble despite its
        // intended lock.
        preset("On", -1, false, "dash_sword", 2f, true).enabled = true;
        preset("Off", -1, false, "custom:magic cobble", 2f, false).enabled = true;
        assertTrue(ItemRegistry.isLocked(sword, c));
        assertFalse(ItemRegistry.isLocked(cobble, c));
        // With the feature off the sword is not locked, even under the On preset.
        c.itemLockEnabled = false;
        assertFalse(ItemRegistry.isLocked(sword, c));
    }

    @Test
    void firstEnabledPresetWithSettingWins() {
        class_1799 sword = give("netherite_sword name=\"Dash Sword\"");
        // Off is first but disabled, and Other is enabled but has no dash_sword setting, so A
        // decides: 3.0 and locked, with B behind it ignored.
        ModConfig.PresetConfig off = preset("Off", -1, false, "dash_sword", 0.5f, false);
        preset("Other", -1, false, "obsidian", 3f, false).enabled = true;
        preset("A", -1, false, "dash_sword", 3f, true).enabled = true;
        preset("B", -1, false, "dash_sword", 1f, false).enabled = true;
        assertEquals(3f, ItemRegistry.computeScale(sword, config()));
        assertTrue(ItemRegistry.isLocked(sword, config()));
        // Enabling Off, earlier in the list, takes over: 0.5 and unlocked.
        off.enabled = true;
        assertEquals(0.5f, ItemRegistry.computeScale(sword, config()));
        assertFalse(ItemRegistry.isLocked(sword, config()));
    }

    @Test
    void toggleFlipsOncePerPressHoldFollowsKey() {
        ModConfig.PresetConfig toggle = preset("T", GLFW.GLFW_KEY_Z, false, "dash_sword", 3f, true);
        ModConfig.PresetConfig hold = preset("H", GLFW.GLFW_KEY_X, true, "dash_sword", 3f, true);
        // Holding Z for three ticks flips the toggle only once.
        run("hold Z", "tick 3");
        assertTrue(toggle.enabled);
        // A fresh Z press with the inventory open flips it back, while the hold preset is on only
        // while X is held.
        run("release Z", "key E", "key Z", "hold X", "tick 2");
        assertFalse(toggle.enabled);
        assertTrue(hold.enabled);
        run("release X");
        assertFalse(hold.enabled);
    }
}
