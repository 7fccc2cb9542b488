/*
 * Registers seven client key bindings under one shared category and, on each client tick, drains
 * the queued presses of each binding and runs the matching action. Most actions read the shared
 * ModConfig from ModifyBiggerItems, change one field, call saveConfig, then report the result
 * through chat, the action bar and a sound. The two item-lock paths find a stack, either under the
 * cursor in an open container screen or in the main hand. They ask ItemRegistry for its rule, then
 * flip that rule's intended lock or register a new custom item entry. register must run before
 * either tick method, because both read the static binding fields it fills.
 */
package brirelia.client;

import java.lang.reflect.Field;
import java.util.Locale;

import brirelia.ModifyBiggerItems;
import brirelia.client.item.ItemRegistry;
import brirelia.client.screen.ModifyBiggerItemsConfigScreen;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class KeybindHandler {
    /**
     * Every binding created by key shares this category, built from the brirelia:keybinds
     * identifier.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("brirelia", "keybinds"));
    public static class_304 keyItemLock;
    public static class_304 keyModifyMode;
    public static class_304 keyRenderMode;
    public static class_304 keyDetectionMode;
    public static class_304 keyOpenSettings;
    public static class_304 keyHeldItemLock;
    public static class_304 keyTestResolve;

    public static void register() {
        keyItemLock = key("key.brirelia.item_lock", GLFW.GLFW_KEY_L);
        keyModifyMode = key("key.brirelia.modify_mode", GLFW.GLFW_KEY_M);
        keyRenderMode = key("key.brirelia.render_mode", GLFW.GLFW_KEY_N);
        keyDetectionMode = key("key.brirelia.detection_mode", GLFW.GLFW_KEY_B);
        keyOpenSettings = key("key.brirelia.open_settings", GLFW.GLFW_KEY_O);
        // -1 is GLFW's unknown-key code, so this binding starts with no key assigned.
        keyHeldItemLock = key("key.brirelia.held_item_lock", -1);
        keyTestResolve = key("key.brirelia.test_resolve", GLFW.GLFW_KEY_K);
    }

    /**
     * Wraps id and the default key code into a keyboard-type binding in CATEGORY, registers it
     * through Fabric's helper and returns the registered instance.
     */
    private static class_304 key(String id, int key) {
        return KeyBindingHelper.registerKeyBinding(new class_304(id, class_3675.class_307.field_1668, key, CATEGORY));
    }

    /**
     * Each while loop calls method_1436 until it returns false, so several presses queued within
     * one tick each run the action once; keyTestResolve is drained only in onClientTickExtended.
     */
    public static void onClientTick(class_310 mc) {
        while (keyItemLock.method_1436()) toggleItemLock(mc);
        while (keyHeldItemLock.method_1436()) toggleHeldItemLock(mc);
        while (keyModifyMode.method_1436()) toggleModifyMode(mc);
        while (keyRenderMode.method_1436()) cycleRenderMode(mc);
        while (keyDetectionMode.method_1436()) cycleDetectionMode(mc);
        while (keyOpenSettings.method_1436()) openSettings(mc);
    }

    public static void onClientTickExtended(class_310 mc) {
        while (keyTestResolve.method_1436()) testHeldItemResolve(mc);
    }

    /**
     * Reports in chat which ItemRegistry rule, if any, resolves for the main-hand stack; it
     * changes no config.
     */
    private static void testHeldItemResolve(class_310 mc) {
        if (mc == null || mc.field_1724 == null) return;
        ModConfig config = ModifyBiggerItems.getConfig();
        class_1799 held = mc.field_1724.method_6047();
        if (held == null || held.method_7960()) {
            chat(mc, "Resolve Test: empty hand");
            return;
        }
        ItemRegistry.Rule rule = ItemRegistry.rule(held, config);
        if (rule == null) {
            chat(mc, "Resolve Test: no rule for " + held.method_7954().getString());
        } else {
            chat(mc, "Resolve Test: " + rule.id() + " -> " + rule.name());
        }
    }

    /**
     * In a container screen, the stack under the cursor has its lock flipped or is registered as a
     * custom item at scale 1.0. Every other case, including no screen, no hovered slot or an empty
     * or air stack, falls through to toggling the global itemLockEnabled flag.
     */
    public static void toggleItemLock(class_310 mc) {
        if (mc == null) return;
        ModConfig config = ModifyBiggerItems.getConfig();
        if (mc.field_1755 instanceof class_465<?> screen) {
            // Converts raw cursor coordinates to GUI-scale ones by the ratio of the two window
            // sizes; e.g. cursor x 800 with scaled width 960 and width 1920 gives 400.
            double scaledX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4489();
            double scaledY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4506();
            int mouseX = (int) Math.floor(scaledX);
            int mouseY = (int) Math.floor(scaledY);
            int guiLeft = 0;
            int guiTop = 0;
            // Reads the screen's left and top offsets by reflection; if that fails both stay 0,
            // and the hit test below then treats the cursor coordinates as already panel-relative.
            try {
                Field fLeft = class_465.class.getDeclaredField("field_2776");
                Field fTop = class_465.class.getDeclaredField("field_2800");
                fLeft.setAccessible(true);
                fTop.setAccessible(true);
                guiLeft = fLeft.getInt(screen);
                guiTop = fTop.getInt(screen);
            } catch (Exception ignored) {
            }
            class_1735 hovered = null;
            for (class_1735 slot : screen.method_17577().field_7761) {
                int slotX = slot.field_7873;
                int slotY = slot.field_7872;
                // Each slot is a half-open 16-pixel square relative to the panel; e.g. left 100,
                // slot x 8 and mouseX 110 give 10, which lies inside [8, 24). The first matching
                // slot wins.
                if ((mouseX - guiLeft) >= slotX && (mouseX - guiLeft) < slotX + 16 && (mouseY - guiTop) >= slotY && (mouseY - guiTop) < slotY + 16) {
                    hovered = slot;
                    break;
                }
            }
            if (hovered != null && hovered.method_7681()) {
                class_1799 stack = hovered.method_7677();
                if (stack != null && !stack.method_7960() && stack.method_7909() != class_1802.field_8162) {
                    ItemRegistry.Rule rule = ItemRegistry.rule(stack, config);
                    if (rule == null) {
                        String display = stack.method_7954().getString();
                        if (display == null || display.isBlank()) {
                            chat(mc, "Item Lock: cannot register unnamed item.");
                            return;
                        }
                        ModConfig.CustomItemConfig entry = new ModConfig.CustomItemConfig();
                        entry.item = display;
                        entry.scale = 1.0f;
                        entry.lockable = true;
                        entry.remove = false;
                        config.customItemEntries.add(entry);
                        // The lock key is "custom:" plus the trimmed, lower-cased display name, so
                        // " Foo Bar" gives "custom:foo bar".
                        config.setIntendedLock("custom:" + entry.item.trim().toLowerCase(Locale.ROOT), true);
                        ModifyBiggerItems.saveConfig();
                        chat(mc, "Item Lock: " + display + " locked and added to Custom Items.");
                        bar(mc, display.toUpperCase() + " LOCKED", class_124.field_1061);
                        sound(mc, class_3417.field_15131);
                        return;
                    }
                    // Flips the rule's current intended lock, passing rule.defaultLock() as the
                    // fallback value for intendedLock.
                    boolean locked = !config.intendedLock(rule.id(), rule.defaultLock());
                    config.setIntendedLock(rule.id(), locked);
                    ModifyBiggerItems.saveConfig();
                    chat(mc, "Item Lock: " + rule.name() + " " + (locked ? "locked" : "unlocked"));
                    bar(mc, rule.name().toUpperCase() + " " + (locked ? "LOCKED" : "UNLOCKED"), class_124.field_1061);
                    sound(mc, locked ? class_3417.field_15131 : class_3417.field_15082);
                    return;
                }
            }
        }
        // Reached only when no hovered stack was handled above; this path plays no sound.
        config.itemLockEnabled = !config.itemLockEnabled;
        ModifyBiggerItems.saveConfig();
        chat(mc, "Item Lock: " + (config.itemLockEnabled ? "ON" : "OFF"));
        bar(mc, "ITEM LOCK: " + (config.itemLockEnabled ? "ON" : "OFF"), class_124.field_1061);
    }

    /**
     * Unlike the lock toggles, this reports only through chat, with no action bar text or sound.
     */
    public static void toggleModifyMode(class_310 mc) {
        ModConfig config = ModifyBiggerItems.getConfig();
        config.modifyModeActive = !config.modifyModeActive;
        ModifyBiggerItems.saveConfig();
        chat(mc, "Modify Mode: " + (config.modifyModeActive ? "ON" : "OFF"));
    }

    public static void cycleRenderMode(class_310 mc) {
        ModConfig config = ModifyBiggerItems.getConfig();
        ModConfig.RenderMode[] values = ModConfig.RenderMode.values();
        // Advances to the next constant by ordinal and wraps at the end; with three constants,
        // ordinal 2 becomes (2 + 1) % 3 = 0.
        config.renderMode = values[(config.renderMode.ordinal() + 1) % values.length];
        ModifyBiggerItems.saveConfig();
        // Underscores become spaces for display, so a constant named A_B shows as "A B".
        String display = config.renderMode.name().replace('_', ' ');
        chat(mc, "Render Mode: " + display);
        bar(mc, "RENDER MODE: " + display, class_124.field_1075);
        sound(mc, class_3417.field_14622.comp_349());
    }

    public static void cycleDetectionMode(class_310 mc) {
        ModConfig config = ModifyBiggerItems.getConfig();
        ModConfig.DetectionMode[] values = ModConfig.DetectionMode.values();
        // Uses the same wrap-around cycling as cycleRenderMode; the chat line uses the constant's
        // toString, with no action bar text or sound.
        config.detectionMode = values[(config.detectionMode.ordinal() + 1) % values.length];
        ModifyBiggerItems.saveConfig();
        chat(mc, "Detection Mode: " + config.detectionMode);
    }

    /**
     * Prefers the stack under the cursor in an open container screen and falls back to the
     * main-hand stack. Unlike toggleItemLock, it never toggles the global flag, and it registers
     * unknown items at scale 2.0.
     */
    public static void toggleHeldItemLock(class_310 mc) {
        if (mc == null || mc.field_1724 == null) return;
        class_1799 target = hoveredInventoryStack(mc);
        if (target == null) target = mc.field_1724.method_6047();
        toggleResolvedItemLock(mc, target, 2.0f);
    }

    /**
     * Returns the non-empty, non-air stack in the slot under the cursor. It returns null when no
     * container screen is open, reflection fails, no slot with a stack is hovered, or that stack
     * is empty. Unlike toggleItemLock, it compares unfloored GUI coordinates against absolute slot
     * bounds (left + slot x).
     */
    private static class_1799 hoveredInventoryStack(class_310 mc) {
        if (!(mc.field_1755 instanceof class_465<?> screen)) return null;
        int left;
        int top;
        try {
            Field leftField = class_465.class.getDeclaredField("field_2776");
            Field topField = class_465.class.getDeclaredField("field_2800");
            leftField.setAccessible(true);
            topField.setAccessible(true);
            left = leftField.getInt(screen);
            top = topField.getInt(screen);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
        double scaledX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4489();
        double scaledY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4506();
        for (class_1735 slot : screen.method_17577().field_7761) {
            // Slots without a stack fail this test, so the loop keeps checking later slots that
            // cover the same point.
            if (scaledX >= left + slot.field_7873 && scaledX < left + slot.field_7873 + 16 && scaledY >= top + slot.field_7872 && scaledY < top + slot.field_7872 + 16
                    && slot.method_7681()) {
                class_1799 stack = slot.method_7677();
                return stack.method_7960() || stack.method_7909() == class_1802.field_8162 ? null : stack;
            }
        }
        return null;
    }

    /**
     * Rejects null, empty or air stacks. It then either registers an unknown item as a locked
     * custom entry with customScale or flips the resolved rule's intended lock.
     */
    private static void toggleResolvedItemLock(class_310 mc, class_1799 stack, float customScale) {
        if (stack == null || stack.method_7960() || stack.method_7909() == class_1802.field_8162) {
            chat(mc, "Item Lock: cannot register empty/air item.");
            return;
        }
        ModConfig config = ModifyBiggerItems.getConfig();
        ItemRegistry.Rule rule = ItemRegistry.rule(stack, config);
        if (rule == null) {
            String display = stack.method_7954().getString();
            if (display == null || display.isBlank()) {
                chat(mc, "Item Lock: cannot register unnamed item.");
                return;
            }
            ModConfig.CustomItemConfig entry = new ModConfig.CustomItemConfig();
            entry.item = display;
            entry.scale = customScale;
            entry.lockable = true;
            entry.remove = false;
            config.customItemEntries.add(entry);
            config.setIntendedLock("custom:" + display.trim().toLowerCase(Locale.ROOT), true);
            ModifyBiggerItems.saveConfig();
            chat(mc, "Item Lock: " + display + " locked and added to Custom Items.");
            bar(mc, display.toUpperCase() + " LOCKED", class_124.field_1061);
            sound(mc, class_3417.field_15131);
            return;
        }
        boolean locked = !config.intendedLock(rule.id(), rule.defaultLock());
        config.setIntendedLock(rule.id(), locked);
        ModifyBiggerItems.saveConfig();
        chat(mc, "Item Lock: " + rule.name() + " " + (locked ? "locked" : "unlocked"));
        // Unlike toggleItemLock, unlocking here uses a different formatting colour from locking.
        bar(mc, rule.name().toUpperCase() + " " + (locked ? "LOCKED" : "UNLOCKED"), locked ? class_124.field_1061 : class_124.field_1060);
        sound(mc, locked ? class_3417.field_15131 : class_3417.field_15082);
    }

    /**
     * Adds msg as a literal text line to the chat HUD, doing nothing when the client or its HUD is
     * null.
     */
    private static void chat(class_310 mc, String msg) {
        if (mc != null && mc.field_1705 != null) {
            mc.field_1705.method_1743().method_1812(class_2561.method_43470(msg));
        }
    }

    /**
     * The true argument shows the styled text on the action bar overlay instead of in chat; it is
     * skipped when there is no player.
     */
    private static void bar(class_310 mc, String msg, class_124 color) {
        if (mc != null && mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470(msg).method_27692(color), true);
        }
    }

    /**
     * Plays the sound at the player with volume 0.65 and pitch 1.0; it is skipped when there is no
     * player.
     */
    private static void sound(class_310 mc, class_3414 sound) {
        if (mc != null && mc.field_1724 != null) {
            mc.field_1724.method_5783(sound, 0.65f, 1.0f);
        }
    }

    /**
     * Opens the config screen and hands it the currently open screen, which is null when none is
     * open.
     */
    private static void openSettings(class_310 mc) {
        if (mc != null) {
            mc.method_1507(new ModifyBiggerItemsConfigScreen(mc.field_1755));
        }
    }
}
