/*
 * Checks what the mod does at start-up and through its plain keys: key registration, the one-time
 * introduction, the Modify, Render and Detection mode keys, the settings hub key and saved
 * settings. Each change is checked in the config text that Game.configText reads from disk, so
 * those key presses must save at once. The last test boots two separate client processes in one
 * folder to show values survive a restart. It then loads hand-written out-of-range JSON to see how
 * loading corrects it.
 */
package brirelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.shedaniel.autoconfig.AutoConfig;

import brirelia.client.screen.ModifyBiggerItemsConfigScreen;
import brirelia.config.ModConfig;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_490;

class StartTest {
    @Test
    void startRegistersKeysAndShowsIntroductionOnce() throws Exception {
        class_310 mc = Game.start(false);
        List<class_304> mine = Arrays.stream(mc.field_1690.field_1839).filter(k -> k.method_1431().startsWith("key.brirelia.")).toList();
        // Seven bindings whose method_1431 id starts with key.brirelia., all under the brirelia
        // keybinds category.
        assertEquals(7, mine.size());
        assertTrue(mine.stream().allMatch(k -> k.category().id().equals(class_2960.method_60655("brirelia", "keybinds"))));
        // Game.start(false) saved the flag before any tick, so the file already says false.
        assertTrue(Game.configText().contains("\"introductionSeen\": false"));
        // The introduction opens on the first tick, not during start.
        assertEquals(List.of("[SCREEN] IntroductionScreen opened"), Game.run("tick"));
        Game.run("click Done");
        assertNull(mc.field_1755);
        assertTrue(Game.configText().contains("\"introductionSeen\": true"));
        // Once dismissed it stays closed on later ticks.
        assertEquals(List.of(), Game.run("tick 3"));
    }

    @Test
    void modifyModeKeyAndHubButton() throws Exception {
        class_310 mc = Game.start();
        assertEquals(List.of("[CHAT] Modify Mode: ON"), Game.run("key M"));
        assertTrue(Game.configText().contains("\"modifyModeActive\": true"));
        // The hub's Modify button toggles the same flag back off and relabels itself.
        Game.run("key O", "click Modify");
        assertFalse(Game.config().modifyModeActive);
        assertTrue(mc.field_1755.widgets().stream().anyMatch(w -> w.getMessage().getString().equals("Modify OFF")));
    }

    @Test
    void renderModeCyclesWithChatBarAndSound() throws Exception {
        Game.start();
        // The first press also shows the action bar line and sound; the filter keeps only chat
        // lines, which cycle through the four modes back to VANILLA.
        assertEquals(List.of("[CHAT] Render Mode: PERFORMANCE", "[ACTION BAR] RENDER MODE: PERFORMANCE", "[SOUND] minecraft:block.note_block.pling"), Game.run("key N"));
        List<String> shown = Game.run("key N", "key N", "key N");
        assertEquals(List.of("[CHAT] Render Mode: ULTRA PERFORMANCE", "[CHAT] Render Mode: NEAR ONLY", "[CHAT] Render Mode: VANILLA"),
                shown.stream().filter(s -> s.startsWith("[CHAT]")).toList());
        assertTrue(Game.configText().contains("\"renderMode\": \"VANILLA\""));
    }

    @Test
    void detectionModeCycles() throws Exception {
        Game.start();
        // The cycle runs NAME, TYPE, BOTH, so three presses bring back the start value and a
        // fourth wraps to NAME and saves.
        assertEquals(List.of("[CHAT] Detection Mode: NAME", "[CHAT] Detection Mode: TYPE", "[CHAT] Detection Mode: BOTH"), Game.run("key B", "key B", "key B"));
        assertEquals(ModConfig.DetectionMode.BOTH, Game.config().detectionMode);
        Game.run("key B");
        assertTrue(Game.configText().contains("\"detectionMode\": \"NAME\""));
    }

    @Test
    void settingsKeyOpensHubOverWhateverIsOpen() {
        class_310 mc = Game.start();
        assertEquals(List.of("[SCREEN] ModifyBiggerItemsConfigScreen opened"), Game.run("key O"));
        Game.run("click Done");
        assertNull(mc.field_1755);
        // With the inventory open through E, O opens the hub over it, and Done returns to that
        // screen instead of closing.
        Game.run("key E", "key O");
        assertInstanceOf(ModifyBiggerItemsConfigScreen.class, mc.field_1755);
        Game.run("click Done");
        assertInstanceOf(class_490.class, mc.field_1755);
    }

    @Test
    void settingsPersistAcrossRestartAndBadValuesAreNormalised(@TempDir Path dir) throws Exception {
        // Each startProcess is a new JVM reading config/brirelia.json under dir; this run
        // dismisses the introduction, turns Modify Mode on, steps render to PERFORMANCE and
        // detection to NAME.
        String first = Game.startProcess(dir, "tick", "click Done", "key M", "key N", "key B");
        assertTrue(first.contains("[CHAT] Modify Mode: ON") && first.contains("[CHAT] Detection Mode: NAME"), first);
        // The second run starts from the saved state: no introduction, M turns Modify Mode off,
        // and N steps on from PERFORMANCE.
        String second = Game.startProcess(dir, "tick", "key M", "key N");
        assertFalse(second.contains("IntroductionScreen"), second);
        assertTrue(second.contains("[CHAT] Modify Mode: OFF") && second.contains("[CHAT] Render Mode: ULTRA PERFORMANCE"), second);
        assertTrue(Files.readString(dir.resolve(Game.CONFIG)).contains("\"renderMode\": \"ULTRA_PERFORMANCE\""));

        // Back in this JVM, Game.CONFIG is relative to the working folder; the JSON written holds
        // out-of-range numbers and preset fields scale and selectedItems.
        Game.start();
        Files.writeString(Game.CONFIG, "{\"nearOnlyDistance\": 500, \"nonValuableSmallScale\": 9, \"presets\": [{\"name\": \" \", \"scale\": -3, \"selectedItems\": [\"obsidian\"]}], \"customItemEntries\": [{\"item\": \"x\", \"remove\": true}]}");
        AutoConfig.getConfigHolder(ModConfig.class).load();
        ModConfig c = Game.config();
        // Loading clamps 500 to the 128 maximum and 9 to 4.
        assertEquals(128.0F, c.nearOnlyDistance);
        assertEquals(4.0F, c.nonValuableSmallScale);
        // A blank preset name becomes New Preset, and the preset's scale and selectedItems turn
        // into an obsidian itemSettings entry, with -3 raised to 0.1.
        assertEquals("New Preset", c.presets.get(0).name);
        assertEquals(0.1F, c.presets.get(0).itemSettings.get("obsidian").scale);
        // An entry marked remove is dropped on load.
        assertTrue(c.customItemEntries.isEmpty());
    }
}
