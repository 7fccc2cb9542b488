/*
 * Drives the mod's screens through Game.run and checks the text dump from the screen command, with
 * its labels and widget positions and sizes in GUI units, plus the saved config. run joins the
 * lines so assertions can search them with contains and endsWith; screen changes appear as
 * "[SCREEN] ... opened" or "closed" lines. big sets a 1920x1080 window at scale 2, a 960x540
 * layout, and opens the hub with O; the bare click coordinates below assume that layout. times
 * repeats one command n times within a single run.
 */
package brirelia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import brirelia.client.screen.GeneralSettingsScreen;

/** The mod's screens, driven by clicks, keys and typing as a player would. */
class ScreensTest {
    static String run(String... commands) {
        return String.join("\n", Game.run(commands));
    }

    /**
     * Game.start resets config and screen first, so each test begins from defaults.
     */
    static void big() {
        Game.start();
        run("window 1920 1080 2", "key O");
    }

    static String times(int n, String command) {
        return run(java.util.Collections.nCopies(n, command).toArray(String[]::new));
    }

    @Test
    void j2IntroductionScrollsAndDoneSaves() throws Exception {
        Game.start(false);
        // The first tick after a start with introductionSeen false opens the introduction.
        String s = run("tick", "screen");
        assertTrue(s.contains("IntroductionScreen opened") && s.contains("text \"Welcome to Modify Bigger Items\"") && s.contains("text \"Detection\" at 28,122"));
        assertTrue(s.contains("text \"With Modify Mode on (M), valuable dropped items render\"") && s.contains("Scroll down for more") && !s.contains("Scroll up"));
        // Three scroll notches move the Detection heading from y 122 to 68, 54 pixels or 18 per
        // notch, and the up hint appears.
        s = run("scroll -3", "screen");
        assertTrue(s.contains("text \"Detection\" at 28,68") && s.contains("text \"Presets\"") && s.contains("\"Scroll up\""));
        // Done both closes the screen and sets and saves introductionSeen.
        assertTrue(run("click Done", "tick").endsWith("[SCREEN] closed"));
        assertTrue(Game.config().introductionSeen && Game.configText().contains("\"introductionSeen\": true"));
    }

    @Test
    void j15HubFitsBothLayoutsAndReturns() throws Exception {
        Game.start();
        run("key O");
        // Each row holds GUI width, height and a pixel to sample; the window is twice the GUI size
        // at scale 2, e.g. 854x480 for 427x240.
        for (int[] w : new int[][] {{427, 240, 213, 40}, {960, 540, 480, 240}}) {
            String s = run("window " + w[0] * 2 + " " + w[1] * 2 + " 2", "screen", "shot hub.png");
            assertTrue(s.contains("blit modify-bigger-items:textures/gui/logo.png") && s.contains("text \"Modify Utils 3.0\""));
            for (String b : new String[] {"Modify OFF", "Lock OFF", "Full Settings", "Items", "Presets", "Introduction", "Done"}) assertTrue(s.contains("\"" + b + "\""), b);
            // Every widget and blit must end inside the GUI: x plus width at most the width, and y
            // plus height at most the height.
            Matcher m = Pattern.compile("(?:widget|blit).* at (\\d+),(\\d+) (\\d+)x(\\d+)").matcher(s);
            while (m.find()) assertTrue(Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) <= w[0] && Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) <= w[1], m.group());
            // The sampled pixel of the saved shot must have this exact ARGB value in both layouts.
            assertEquals(0xFF3C5A78, ImageIO.read(new File("hub.png")).getRGB(w[2], w[3]));
        }
        // The Lock button toggles item lock and relabels itself.
        assertTrue(run("click Lock", "screen").contains("widget button \"Lock ON\""));
        assertTrue(Game.config().itemLockEnabled);
        // Introduction opened from the hub returns to the hub on Done rather than closing.
        assertTrue(run("click Introduction", "click Done").endsWith("ModifyBiggerItemsConfigScreen opened"));
        assertTrue(run("click Done").endsWith("[SCREEN] closed"));
    }

    @Test
    void j16ItemsScreenEditsRulesAndPages() throws Exception {
        big();
        // In the big layout 524,119 is the plus control for the first row, Dash Sword: one click
        // raises 2.0 to 2.1, and LOCKED flips to OPEN.
        run("click Items", "click 524 119", "click LOCKED");
        String s = run("screen");
        assertTrue(s.contains("\"2.1x\" at 462,110") && s.contains("\"OPEN\" at 540,110"));
        assertEquals(2.1f, Game.config().intendedScale("dash_sword", 0), 1e-4);
        assertFalse(Game.config().intendedLock("dash_sword", true));
        // Both edits are saved at once, without a Done.
        assertTrue(Game.configText().contains("\"dash_sword\": 2.1"));
        // The > button pages forward to a page listing Excavation Pickaxe, and < comes back.
        assertTrue(run("click >", "screen").contains("\"Excavation Pickaxe\""));
        assertTrue(run("click <", "screen").contains("\"Dash Sword\""));
        // Escape from Custom Items returns to the Items screen.
        assertTrue(run("click Edit Custom", "key ESCAPE").endsWith("ItemsScreen opened"));
    }

    @Test
    void j17CustomItemsEditAndResolve() throws Exception {
        big();
        // 30,30 adds an entry, 600,76 focuses its name field, 502,134 lowers the new entry's 2.0
        // to 1.9, and LOCKED then opens it.
        run("click Items", "click Edit Custom", "click 30 30", "click 600 76", "type Dash Blade", "click 502 134", "click LOCKED");
        String s = run("screen");
        assertTrue(s.contains("\"1. Dash Blade  1.9x  open\"") && s.contains("\"UNLOCKED\"") && s.contains("value \"Dash Blade\""));
        assertEquals("Dash Blade", Game.config().customItemEntries.get(0).item);
        assertTrue(Game.configText().contains("\"item\": \"Dash Blade\""));
        // Back and two escapes leave the screens; the resolved id is the name lowercased with a
        // custom: prefix.
        assertTrue(run("click Back", "key ESCAPE", "key ESCAPE", "give stone name=\"Dash Blade\"", "key K").contains("Resolve Test: custom:dash blade -> dash blade"));
        // Selecting entry "1." and deleting it empties the list.
        run("key O", "click Items", "click Edit Custom", "click 1.", "click Delete");
        assertTrue(run("screen").contains("No entry selected"));
        assertTrue(Game.config().customItemEntries.isEmpty());
    }

    @Test
    void j18PresetsCreateRenameBindAndItems() throws Exception {
        big();
        // 600,88 focuses the name field; ten backspaces clear the 10-character "New Preset".
        run("click Presets", "click Create", "click 600 88");
        times(10, "key BACKSPACE");
        // Keybind waits for the next key, P; Mode switches to Hold and Status enables; ticking
        // Dash Sword adds its setting, 662,199 lowers it to 1.9, and LOCK opens it.
        run("type Fight", "click Keybind", "key P", "click Mode", "click Status", "click Dash Sword", "click 662 199", "click LOCK");
        String s = run("click Save", "screen");
        assertTrue(s.contains("\"Fight\" at 18,104") && s.contains("\"Keybind: p\"") && s.contains("\"Mode: Hold\"") && s.contains("\"Status: PRESET ENABLED (HOLD)\""));
        assertTrue(s.contains("\"☑ Dash Sword\"") && s.contains("\"1.9x\"") && s.contains("\"OPEN\""));
        var p = Game.config().presets.get(0);
        // 80 is the GLFW key code of P.
        assertTrue(p.name.equals("Fight") && p.keyCode == 80 && p.hold && !p.itemSettings.get("dash_sword").locked);
        assertTrue(Game.configText().contains("\"name\": \"Fight\""));
        // Deleting the only preset leaves the empty-list message.
        run("click Delete");
        assertTrue(Game.config().presets.isEmpty() && run("screen").contains("No presets created"));
    }

    @Test
    void j19FullSettingsSavesAndIsUsed() throws Exception {
        Game.start();
        // Render mode steps to PERFORMANCE, Item shadows turns off, and 170,126 focuses the near
        // distance field before 5.5 is typed.
        run("key O", "click Full Settings", "click Render mode", "click Item shadows", "click 170 126");
        times(3, "key BACKSPACE");
        assertTrue(run("type 5.5", "screen").contains("\"Render mode: PERFORMANCE\""));
        // Done saves and returns to the hub.
        assertTrue(run("click Done").endsWith("ModifyBiggerItemsConfigScreen opened"));
        assertTrue(Game.configText().contains("\"renderMode\": \"PERFORMANCE\"") && Game.configText().contains("\"nearOnlyDistance\": 5.5") && !Game.config().itemShadows);
        // N then steps on from the saved PERFORMANCE.
        assertTrue(run("click Done", "key N").contains("[CHAT] Render Mode: ULTRA PERFORMANCE"));
        // Opens GeneralSettingsScreen directly on a fresh config, bypassing the hub.
        Game.start().method_1507(new GeneralSettingsScreen(null));
        times(127, "click Near Distance");
        times(45, "click Non-Valuable Scale");
        assertTrue(Game.config().nearOnlyDistance == 1f && Game.config().nonValuableSmallScale < 1f);
    }

    @Test
    void j20ModMenuOpensHub() {
        Game.start();
        // The modmenu command opens the same hub.
        assertTrue(run("modmenu").endsWith("ModifyBiggerItemsConfigScreen opened"));
        assertTrue(run("click Done").endsWith("[SCREEN] closed"));
    }

    @Test
    void scaleClampsAtBothEnds() {
        big();
        run("click Items");
        // Twenty-five steps of 0.1 from 2.0 would pass 4.0, so the value stops at the maximum;
        // forty-five down-steps likewise stop at 0.1.
        times(25, "click 524 119");
        assertTrue(run("screen").contains("\"4.0x\" at 462,110"));
        times(45, "click 450 119");
        assertEquals(0.1f, Game.config().intendedScale("dash_sword", 0), 1e-6);
        run("click Edit Custom", "click 30 30");
        // A new custom entry starts at 2.0, and its plus control at 622,134 also stops at 4.0.
        times(25, "click 622 134");
        assertEquals(4.0f, Game.config().customItemEntries.get(0).scale);
    }

    @Test
    void customItemsPageByEightAndEmptyNamesMatchNothing() {
        big();
        run("click Items", "click Edit Custom");
        // Nine new entries put eight on page one and the ninth on page two; new entries start
        // nameless, at 2.0 and locked.
        String s = times(9, "click 30 30") + run("screen");
        assertTrue(s.contains("\"9. (empty)  2.0x  locked\"") && s.contains("text \"2 / 2\"") && !s.contains("\"8. "));
        s = run("click <", "screen");
        // On page one the < button is inactive.
        assertTrue(s.contains("\"8. (empty)") && !s.contains("\"9. ") && s.contains("widget button \"<\" at 48,20 24x20 inactive"));
        // Nameless entries match no item, so a plain stone still has no rule.
        assertTrue(run("click Back", "key ESCAPE", "key ESCAPE", "give stone", "key K").contains("Resolve Test: no rule for Stone"));
    }

    @Test
    void presetKeyConflictsAndEscapeUnassigns() {
        big();
        // M already belongs to Modify Mode, so the bind is refused with a conflict and keyCode
        // stays -1 while the screen waits; P then binds.
        String s = run("click Presets", "click Create", "click Keybind", "key M", "screen");
        assertTrue(s.contains("Conflict with key.brirelia.modify_mode") && Game.config().presets.get(0).keyCode == -1);
        run("key P");
        assertEquals(80, Game.config().presets.get(0).keyCode);
        run("click Create", "click Keybind");
        // A second preset cannot take P, already held by the first.
        assertTrue(run("key P", "screen").contains("Conflict with preset: New Preset"));
        // Escape cancels the pending bind, 100,114 selects the first preset, and Escape during a
        // new bind unassigns its key.
        s = run("key ESCAPE", "click 100 114", "click Keybind", "key ESCAPE", "screen");
        assertTrue(s.contains("\"Keybind: Unassigned\"") && !s.contains("Conflict") && Game.config().presets.get(0).keyCode == -1);
        // Escape from the presets screen goes back to the hub.
        assertTrue(run("key ESCAPE").endsWith("ModifyBiggerItemsConfigScreen opened"));
    }
}
