/*
 * Tests how ItemRegistry maps a stack to a rule under each detection mode and what scale it
 * yields, mostly by calling resolve and computeScale directly on the live config. It also checks
 * the K key's chat report and the render command's per-item lines. The helpers give an item
 * through the client, read the stack back from method_6047, and set detectionMode on the shared
 * config before resolving. That mode stays set, so a later scale call runs under whatever mode the
 * last id call chose. Fields written here act at once, without saving.
 */
package brirelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static brirelia.config.ModConfig.DetectionMode.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brirelia.client.item.ItemRegistry;
import brirelia.config.ModConfig;
import brirelia.config.ModConfig.DetectionMode;
import net.minecraft.class_1799;
import net.minecraft.class_310;

class ItemRulesTest {
    private class_310 mc;
    private ModConfig c;

    @BeforeEach
    void start() {
        mc = Game.start();
        // The same object Game.config returns, so field writes here are exactly what resolve and
        // computeScale read.
        c = Game.config();
    }

    private class_1799 give(String args) {
        Game.run("give " + args);
        return mc.field_1724.method_6047();
    }

    /** The rule id the held item resolves to under the mode, or null. */
    private String id(DetectionMode mode, String args) {
        // Mutates the shared config and is never restored.
        c.detectionMode = mode;
        ItemRegistry.Rule rule = ItemRegistry.resolve(give(args), c);
        return rule == null ? null : rule.id();
    }

    private float scale(String args) {
        return ItemRegistry.computeScale(give(args), c);
    }

    @Test
    void resolveKeyTellsTheHeldItemsRule() { // J9
        // Under the default mode each rule id is reported with its display name; air reports the
        // empty hand, and an item with no rule reports its name.
        assertEquals(List.of("[CHAT] Resolve Test: dash_sword -> Dash Sword", "[CHAT] Resolve Test: material:minecraft:diamond -> Diamond",
                "[CHAT] Resolve Test: potion:splash:swiftness -> Splash Potion of Swiftness", "[CHAT] Resolve Test: empty hand",
                "[CHAT] Resolve Test: no rule for Dirt"),
                Game.run("give netherite_sword name=\"Dash Sword\"", "key K", "give diamond", "key K", "give splash_potion effect=speed:1:1800", "key K",
                        "give air", "key K", "give dirt", "key K"));
    }

    @Test
    void droppedItemsScaleOrHideByRenderModeAndLoseShadows() { // J10
        // The number after the item is its distance, as the PresetTest render line for a spawn at
        // 2 shows; so: the sword, dirt at 1 block and dirt at 10.
        Game.run("spawn netherite_sword 3 name=\"Dash Sword\"", "spawn dirt 1", "spawn dirt 10");
        // Boils each render line down to its scale or "not drawn" plus its shadow state, joined in
        // spawn order.
        Supplier<String> render = () -> String.join(", ", Game.run("render").stream()
                .map(l -> l.replaceAll(".*?(scale [\\d.]+|not drawn).*?(no shadow|shadow).*", "$1 $2")).toList());
        assertEquals("scale 1.00 shadow, scale 1.00 shadow, scale 1.00 shadow", render.get());
        // M turns Modify Mode on, which enlarges only the sword, the one item here with a rule.
        Game.run("key M");
        assertEquals("scale 2.00 shadow, scale 1.00 shadow, scale 1.00 shadow", render.get());
        // Each N steps render mode: PERFORMANCE shrinks the dirt to 0.10, ULTRA PERFORMANCE hides
        // it, and NEAR ONLY draws the dirt at 1 block and hides the one at 10.
        Game.run("key N");
        assertEquals("scale 2.00 shadow, scale 0.10 shadow, scale 0.10 shadow", render.get());
        Game.run("key N");
        assertEquals("scale 2.00 shadow, not drawn no shadow, not drawn no shadow", render.get());
        Game.run("key N");
        assertEquals("scale 2.00 shadow, scale 1.00 shadow, not drawn no shadow", render.get());
        // Modify Mode off returns the sword to 1.00, but the near-only hiding stays, so it does
        // not hang on Modify Mode.
        Game.run("key M");
        assertEquals("scale 1.00 shadow, scale 1.00 shadow, not drawn no shadow", render.get());
        // Shadows go from the drawn items; the hidden one already had none.
        c.itemShadows = false;
        assertEquals("scale 1.00 no shadow, scale 1.00 no shadow, not drawn no shadow", render.get());
    }

    @Test
    void resolveKeyFollowsDetectionModeAcrossItemKinds() { // J21
        List<String> shown = new ArrayList<>();
        // Each pass presses B once: from the default BOTH the first press gives NAME, the second
        // TYPE.
        for (int mode = 0; mode < 2; mode++) {
            Game.run("key B");
            for (String item : List.of("diamond_chestplate trim", "white_banner", "red_dye", "flower_banner_pattern", "coast_armor_trim_smithing_template", "diamond"))
                shown.addAll(Game.run("give " + item, "key K"));
        }
        // The regex turns each report into its rule id, or an empty string for no rule. Under NAME
        // the unnamed trimmed chestplate and the diamond resolve to nothing, while banners, dyes,
        // patterns and the template still resolve; under TYPE all six do.
        assertEquals(",banners,dyes,banner_patterns,trim_template:minecraft:coast_armor_trim_smithing_template,"
                + ",trimmed_armor,banners,dyes,banner_patterns,trim_template:minecraft:coast_armor_trim_smithing_template,material:minecraft:diamond",
                String.join(",", shown.stream().map(l -> l.replaceAll(".*: (\\S+) -> .*|.*no rule for.*", "$1")).toList()));
        // Two more B presses go TYPE to BOTH to NAME, where the chestplate now resolves by its
        // name; get(2) skips the two mode lines.
        assertEquals("[CHAT] Resolve Test: trimmed_armor -> Trimmed Armor", Game.run("key B", "key B", "give diamond_chestplate name=\"Trimmed Plate\" trim", "key K").get(2));
    }

    @Test
    void namedRulesByModeWithSharedBaseAndEnchantments() {
        for (DetectionMode m : DetectionMode.values()) {
            // name is true for NAME and BOTH, type for TYPE and BOTH.
            boolean name = m != TYPE, type = m != NAME;
            assertEquals(name ? "void_sword" : null, id(m, "netherite_sword name=\"\u00a76Void Sword\""));
            assertNull(id(m, "netherite_sword")); // a base shared by six rules names none of them
            assertEquals(type ? "kill_token" : null, id(m, "nether_star"));
            // The one knockback_sword rule is reached by enchantment under type detection and by
            // display name under name detection.
            assertEquals(type ? "knockback_sword" : null, id(m, "golden_sword ench=knockback:1"));
            assertEquals(name ? "knockback_sword" : null, id(m, "golden_sword name=\"Knockback Sword\""));
            assertEquals(type ? "punch_bow" : null, id(m, "bow ench=punch:2"));
        }
        // Under NAME the compressed and plain tokens stay apart even though their names overlap.
        assertEquals(List.of("compressed_kill_token", "kill_token", "compressed_mining_token", "mining_token"),
                List.of(id(NAME, "sea_lantern name=\"Compressed Kill Token\""), id(NAME, "nether_star name=\"Kill Token\""),
                        id(NAME, "stone_pickaxe name=\"Compressed Mining Token\""), id(NAME, "wooden_pickaxe name=\"Mining Token\"")));
        // A power enchantment on a bow matches no rule, unlike punch.
        assertNull(id(TYPE, "bow ench=power:5"));
        assertNull(id(BOTH, "golden_sword"));
    }

    @Test
    void customEntriesFromAllThreeSourcesSkippingBadLines() {
        ModConfig.CustomItemConfig gem = new ModConfig.CustomItemConfig();
        gem.item = "Gem";
        gem.scale = 3f;
        c.customItemEntries.add(gem);
        // Lines read item;scale with an optional lock field. The shard line and "bad line" yield
        // no custom rule, the emerald line sets scale 9 and default lock false, and the diamond
        // line clashes with entry5 below.
        c.customItems.addAll(List.of("amethyst_shard;x", "bad line", "minecraft:emerald;9;false", "minecraft:diamond;3"));
        c.customItemEntry3 = "Relic;1.5";
        c.customItemEntry5 = "diamond;2";
        // Name entries match by containment, "Gem" within "Shiny Gem"; under TYPE the name is
        // ignored.
        assertEquals("custom:gem", id(NAME, "dirt name=\"Shiny Gem\""));
        assertEquals(3f, scale("dirt name=\"Shiny Gem\""));
        assertNull(id(TYPE, "dirt name=\"Shiny Gem\""));
        // customItemEntry3 works the same way and matches "Old Relic" under BOTH.
        assertEquals("custom:relic", id(BOTH, "stick name=\"Old Relic\""));
        assertEquals(1.5f, scale("stick name=\"Old Relic\""));
        assertNull(id(NAME, "emerald"));
        assertEquals("custom:minecraft:emerald", id(TYPE, "emerald"));
        // scale runs under TYPE from the previous id call; 9 is clamped to the 4.0 maximum, and
        // the third field sets defaultLock.
        assertEquals(List.of(4f, false), List.of(scale("emerald"), ItemRegistry.resolve(give("emerald"), c).defaultLock()));
        assertEquals("material:minecraft:amethyst_shard", id(TYPE, "amethyst_shard"));
        assertEquals("material:minecraft:diamond", id(TYPE, "diamond")); // two entries claim the type: neither wins
    }

    @Test
    void potionsByEffectsOrByName() {
        // turtle is a strong splash potion of the turtle master type; three is a splash potion
        // with exactly three custom effects.
        String turtle = "splash_potion potion=strong_turtle_master", three = "splash_potion effect=strength:1:3600 effect=speed:0:9600 effect=fire_resistance:0:9600";
        assertEquals("potion:splash:turtle_master", id(TYPE, turtle));
        assertEquals("potion:splash:three_in_one", id(TYPE, three));
        // One extra effect breaks the match, so the effect set must match exactly.
        assertNull(id(TYPE, three + " effect=luck:0:1"));
        // Luck resolves for the drinkable kind but not the splash kind.
        assertEquals("potion:normal:luck", id(TYPE, "potion potion=luck"));
        assertNull(id(TYPE, "splash_potion potion=luck"));
        assertNull(id(TYPE, "splash_potion potion=swiftness"));
        // Under TYPE a potion's name is ignored.
        assertNull(id(TYPE, "splash_potion name=\"Three In One Potion\""));
        assertNull(id(NAME, turtle));
        assertEquals("potion:splash:weaving", id(NAME, "splash_potion name=\"Splash Potion of Weaving\""));
        assertEquals("potion:normal:luck", id(BOTH, "potion name=\"Luck Potion\""));
        // Under BOTH the potion contents win over a conflicting name: healing, not swiftness.
        assertEquals("potion:splash:healing", id(BOTH, "splash_potion potion=strong_healing name=\"Splash Potion of Swiftness\""));
    }

    @Test
    void scalesTakeOverridesAndClampAndStopWhenDisabled() {
        String dash = "netherite_sword name=\"Dash Sword\"";
        // Dash Sword defaults to 2.0, and an item without a rule stays at 1.0.
        assertEquals(List.of(2f, 1f), List.of(scale(dash), scale("dirt")));
        c.itemScaleOverrides.put("dash_sword", 9f);
        // Overrides are keyed by rule id and clamped to the 4.0 maximum.
        assertEquals(4f, scale(dash));
        c.itemScaleOverrides.clear();
        c.dashSwordScale = 0.01f;
        // With overrides cleared, dashSwordScale applies and is raised to the 0.1 minimum.
        assertEquals(0.1f, scale(dash));
        c.enabled = false;
        // With the mod disabled the sword falls back to 1.0.
        assertEquals(1f, scale(dash));
    }
}
