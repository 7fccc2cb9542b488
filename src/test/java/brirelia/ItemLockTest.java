/*
 * Checks the item lock feature end to end. It types keys and mouse moves into the client from
 * Game.start, then compares the chat, action bar, sound, drop, overlay and tooltip lines it
 * reports, along with the saved config text. Each test starts from a fresh config with lock off,
 * so an L press or a direct config write turns the feature on before any slot lock matters. Cursor
 * positions follow the class comment: hotbar slot 1 is at 133+18 = 151, so the cursor at 152,180
 * lies on it.
 */
package brirelia;

import static brirelia.Game.config;
import static brirelia.Game.configText;
import static brirelia.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1836;
import net.minecraft.class_310;

/** Jobs J6, J7, J11, J12, J13. InventoryScreen at 125,37: hotbar slot c at 133+18c,179, main slot 9 at 133,121. */
class ItemLockTest {
    static final String SWORD = "netherite_sword name=\"Dash Sword\"";
    /**
     * The three lines given when a Dash Sword's lock is cleared; the sword starts locked, so the
     * first lock key press on it unlocks.
     */
    static final List<String> UNLOCKED = List.of("[CHAT] Item Lock: Dash Sword unlocked", "[ACTION BAR] DASH SWORD UNLOCKED", "[SOUND] minecraft:block.iron_trapdoor.open");
    class_310 mc;

    @BeforeEach
    void start() {
        mc = Game.start();
    }

    @Test
    void j6ItemLockKey() throws Exception {
        assertEquals(List.of("[CHAT] Item Lock: ON", "[ACTION BAR] ITEM LOCK: ON"), run("key L"));
        assertTrue(configText().contains("\"itemLockEnabled\": true"));
        // Key E opens the inventory screen, and the cursor then rests on hotbar slot 1, which
        // holds the sword.
        run("slot 1 " + SWORD, "slot 9 cobblestone name=\"Magic Cobble\"", "key E", "mouse 152 180");
        assertEquals(UNLOCKED, run("key L"));
        // Hovering main slot 9 (133,121) and pressing L on an item with no rule registers it as a
        // Custom Items entry by its name.
        assertEquals(List.of("[CHAT] Item Lock: Magic Cobble locked and added to Custom Items.", "[ACTION BAR] MAGIC COBBLE LOCKED",
                "[SOUND] minecraft:block.iron_trapdoor.close"), run("mouse 134 122", "key L"));
        // An entry made through L gets scale 1.0, whereas the held-item key in j7 gives 2.0.
        assertEquals(1.0f, config().customItemEntries.get(0).scale);
        // Lock state is saved per rule id: the custom entry under its lowercased name with a
        // custom: prefix, the sword under dash_sword.
        assertTrue(configText().contains("\"custom:magic cobble\": true") && configText().contains("\"dash_sword\": false"));
        // At 170,122 the cursor is off both stocked slots, so L toggles the whole feature instead.
        assertEquals(List.of("[CHAT] Item Lock: OFF", "[ACTION BAR] ITEM LOCK: OFF"), run("mouse 170 122", "key L"));
    }

    @Test
    void j7HeldItemLock() throws Exception {
        // subList(1, 2) skips the first line the two commands print and keeps the refusal for the
        // empty selected slot.
        assertEquals(List.of("[CHAT] Item Lock: cannot register empty/air item."), run("bind key.brirelia.held_item_lock H", "key H").subList(1, 2));
        assertEquals(List.of("[CHAT] Item Lock: Lucky Rock locked and added to Custom Items.", "[ACTION BAR] LUCKY ROCK LOCKED",
                "[SOUND] minecraft:block.iron_trapdoor.close"), run("give stone name=\"Lucky Rock\"", "key H"));
        assertEquals(2.0f, config().customItemEntries.get(0).scale);
        assertTrue(configText().contains("\"item\": \"Lucky Rock\""));
        // The rock is in the selected slot, yet H acts on the hovered slot 1, so the sword is
        // unlocked rather than the rock.
        run("slot 1 " + SWORD, "key E", "mouse 152 180");
        assertEquals(UNLOCKED, run("key H"));
    }

    @Test
    void j11DropProtection() {
        // L with no screen open turns lock on, and the given sword is locked by default, so Q is
        // refused.
        run("key L", "give " + SWORD);
        assertEquals(List.of("[CHAT] Item Lock: Dash Sword is locked."), run("key Q"));
        // Turning the chat message off only silences the refusal; the sword stays in hand.
        config().showLockChatMessage = false;
        assertEquals(List.of(), run("key Q"));
        // Inside the inventory, Q on the hovered locked sword in slot 0 is refused too.
        run("key E", "mouse 134 180");
        assertEquals(List.of(), run("key Q"));
        assertEquals(List.of("[DROPPED] Stone x1"), run("slot 1 stone", "mouse 152 180", "key Q"));
        // Unlocking the sword and closing the screen lets the next Q drop it.
        run("mouse 134 180", "key L", "key ESCAPE");
        assertEquals(List.of("[DROPPED] Dash Sword x1"), run("key Q"));
        // Game.start emptied the world items, so the count is the stone plus the sword.
        assertEquals(2, mc.field_1687.items.size());
    }

    @Test
    void j12LockOverlay() {
        run("slot 1 " + SWORD, "slot 2 stone", "key E");
        // With lock off, the fresh config default, no screen line carries the overlay colour.
        assertEquals(List.of(), run("screen").stream().filter(l -> l.contains("#CCFF3333")).toList());
        config().itemLockEnabled = true;
        // Only hotbar slot 1 with the locked sword is framed: four 2-pixel fills bordering 151,179
        // to 169,197, one 18-pixel slot at 133+18·1; the unlocked stone in slot 2 stays unframed.
        assertEquals(List.of("  fill 151,179 169,181 #CCFF3333", "  fill 151,195 169,197 #CCFF3333", "  fill 151,179 153,197 #CCFF3333",
                "  fill 167,179 169,197 #CCFF3333"), run("screen").stream().filter(l -> l.contains("#CCFF3333")).toList());
    }

    @Test
    void j13LockTooltip() {
        run("give " + SWORD);
        assertEquals(List.of("[TOOLTIP] Dash Sword"), run("tooltip"));
        // subList(2, 4) skips the two ON lines from L and keeps the tooltip, which now gains a
        // Locked line.
        assertEquals(List.of("[TOOLTIP] Dash Sword", "[TOOLTIP] Locked"), run("key L", "tooltip").subList(2, 4));
        // That added line is styled with the colour of class_124.field_1054.
        assertEquals(class_124.field_1054.color, mc.field_1724.method_6047().method_7950(class_1792.class_9635.EMPTY, mc.field_1724, class_1836.NORMAL).get(1).color());
        config().showLockTooltip = false;
        assertEquals(List.of("[TOOLTIP] Dash Sword"), run("tooltip"));
    }
}
