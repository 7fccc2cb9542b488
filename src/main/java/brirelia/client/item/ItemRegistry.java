/*
 * Decides which configured rule, if any, applies to an item stack, and derives from that rule the
 * render scale and lock state that the rest of the client reads. resolve checks the stack in a
 * fixed order: user custom entries, the named rules, potions, armor carrying the component read at
 * the trim check, banner, dye and pattern groups, trim templates, materials, then the basic item
 * list. At each stage the config's detection mode decides whether a name match, a type match or
 * either one counts. computeScale and isLocked call resolve again on every call and then layer
 * config overrides and preset values on top. presetRules builds the same rule ids with no base
 * item, for listing every rule without needing a stack.
 */
package brirelia.client.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1746;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2487;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Holds only static methods and is marked client-only; the private constructor keeps it from being
 * instantiated.
 */
@Environment(EnvType.CLIENT)
public final class ItemRegistry {
    private ItemRegistry() {}

    /**
     * A resolved rule. id is the key used for config and preset lookups, name is for display, base
     * is the item it is tied to (null for listing-only rules), requiredName is the text a display
     * name must contain to match by name, and scale is the raw config value before overrides and
     * clamping.
     */
    @Environment(EnvType.CLIENT)
    public record Rule(String id, String name, net.minecraft.class_1792 base, String requiredName, float scale, boolean defaultLock) {}
    /**
     * Shorthand for the named and basic rule lists: every rule built here locks by default.
     */
    private static Rule r(String id, String name, net.minecraft.class_1792 base, String required, float scale) { return new Rule(id, name, base, required, scale, true); }

    /**
     * Returns the first rule that matches the stack under the current detection mode, or null for
     * a null or empty stack or when no stage matches. The order of the stages decides which rule
     * wins when several could apply.
     */
    public static Rule resolve(class_1799 stack, ModConfig config) {
        if (stack == null || stack.method_7960()) return null;
        net.minecraft.class_1792 item = stack.method_7909();
        // Raw display name; every name comparison below runs on its normalized form.
        String rawName = stack.method_7954().getString();
        String nameNorm = normalize(rawName);
        ModConfig.DetectionMode mode = config.detectionMode;

        // The array is rebuilt on each call so every rule carries the scale currently in the
        // config. Compressed tokens come before their plain forms because name matching uses
        // contains: "compressed kill token" also contains "kill token", and with the plain rule
        // first the compressed item would resolve to it.
        Rule[] named = new Rule[] {
                r("dash_sword","Dash Sword", class_1802.field_22022, "Dash Sword", config.dashSwordScale),
                r("strike_sword","Strike Sword", class_1802.field_22022, "Strike Sword", config.strikeSwordScale),
                r("executioner_sword","Executioner Sword", class_1802.field_22022, "Executioner Sword", config.executionerSwordScale),
                r("void_sword","Void Sword", class_1802.field_22022, "Void Sword", config.voidSwordScale),
                r("lifesteal_sword","Lifesteal Sword", class_1802.field_22022, "Lifesteal Sword", config.lifestealSwordScale),
                r("inhibitor_sword","Inhibitor Sword", class_1802.field_22022, "Inhibitor Sword", config.inhibitorSwordScale),
                r("knockback_sword","Knockback Sword", class_1802.field_8845, "Knockback Sword", config.knockbackSwordScale),
                r("axe_protection","Axe of Protection", class_1802.field_22025, "Axe of Protection", config.axeOfProtectionScale),
                r("axe_resistance","Axe of Resistance", class_1802.field_22025, "Axe of Resistance", config.axeOfResistanceScale),
                r("axe_explosion","Axe of Explosion", class_1802.field_22025, "Axe of Explosion", config.axeOfExplosionScale),
                r("excavation_pickaxe","Excavation Pickaxe", class_1802.field_22024, "Excavation Pickaxe", config.instantMineScale),
                r("punch_bow","Punch Bow", class_1802.field_8102, "Punch Bow", config.bowPunch2Scale),
                r("compressed_kill_token","Compressed Kill Token", class_1802.field_8305, "Compressed Kill Token", config.compressedKillTokenScale),
                r("kill_token","Kill Token", class_1802.field_8137, "Kill Token", config.killTokenScale),
                r("enchanted_token","Enchanted Token", class_1802.field_8668, "Enchanted Token", config.enchantedTokenScale),
                r("compressed_mining_token","Compressed Mining Token", class_1802.field_8387, "Compressed Mining Token", config.compressedMiningTokenScale),
                r("mining_token","Mining Token", class_1802.field_8647, "Mining Token", config.miningTokenScale),
                r("wood_token","Wood Token", class_1802.field_8406, "Wood Token", config.woodTokenScale),
                r("compressed_axe_token","Compressed Axe Token", class_1802.field_8062, "Compressed Axe Token", config.compressedAxeTokenScale),
                r("afk_token","AFK Token", class_1802.field_8557, "AFK Token", config.afkTokenScale),
                r("enchanted_golden_apple","Enchanted Golden Apple", class_1802.field_8367, "Enchanted Golden Apple", config.enchantedGoldenAppleScale),
                r("chorus_fruit","Chorus Fruit", class_1802.field_8233, "Chorus Fruit", config.chorusFruitScale),
                r("wind_charge","Wind Charge", class_1802.field_49098, "Wind Charge", config.windChargeScale),
                r("ender_pearl","Ender Pearl", class_1802.field_8634, "Ender Pearl", config.enderPearlScale),
                r("blue_ice","Blue Ice", class_1802.field_8178, "Blue Ice", config.blueIceScale),
                r("obsidian","Obsidian", class_1802.field_8281, "Obsidian", config.obsidianScale),
                r("stone_brick_wall","Stone Brick Wall", class_1802.field_8337, "Stone Brick Wall", config.stoneBrickWallScale),
                r("spectral_arrow","Spectral Arrow", class_1802.field_8236, "Spectral Arrow", config.spectralArrowScale)
        };

        // Custom entries are checked before the built-in rules, so a user entry overrides any
        // built-in match for the same stack.
        List<CustomItemEntry> customEntries = getCustomEntries(config);
        for (CustomItemEntry entry : customEntries) {
            // Name match is a substring test. A matcher of "diamond" matches any stack whose
            // normalized name contains "diamond", such as a renamed sword.
            boolean nameMatch = normalize(stack.method_7954().getString()).contains(entry.matcher.toLowerCase(Locale.ROOT));
            // Type match accepts either the full registry id or its path alone, so
            // "minecraft:diamond" and "diamond" both match the diamond item.
            boolean typeMatch = class_7923.field_41178.method_10221(stack.method_7909()).toString().equals(entry.matcher)
                    || class_7923.field_41178.method_10221(stack.method_7909()).method_12832().equals(entry.matcher);
            // Type matching is dropped when more than one custom entry type-matches this item, for
            // example both "diamond" and "minecraft:diamond". Name matching is still tried in that
            // case.
            typeMatch = typeMatch && hasUniqueCustomTypeMatch(stack, customEntries);
            if (mode == ModConfig.DetectionMode.NAME) {
                // Custom rules take the stack's own item as base, the matcher as both id suffix
                // and name, and the entry's lockable flag as their default lock.
                if (nameMatch) return new Rule("custom:" + entry.matcher, entry.matcher, item, "", entry.scale, entry.lockable);
            } else if (mode == ModConfig.DetectionMode.TYPE) {
                if (typeMatch) return new Rule("custom:" + entry.matcher, entry.matcher, item, "", entry.scale, entry.lockable);
            } else if (mode == ModConfig.DetectionMode.BOTH) {
                if (nameMatch || typeMatch) return new Rule("custom:" + entry.matcher, entry.matcher, item, "", entry.scale, entry.lockable);
            }
        }

        for (Rule rule : named) {
            // A rule with a blank required name never matches by name. The required name is
            // lowercased because nameNorm is lowercase.
            boolean nameMatch = !rule.requiredName.isBlank() && nameNorm.contains(rule.requiredName.toLowerCase(Locale.ROOT));
            // A base item shared by several rules cannot identify any of them by type alone.
            boolean typeMatch = hasUniqueBase(named, rule) && rule.base != null && rule.base == item;
            // Shares its base item with no other rule, so it could type-match any plain copy of
            // that item. It additionally needs the enchantment checked here at level 1 or higher.
            if (rule.id.equals("knockback_sword")) {
                int lvl = getEnchantmentLevel(stack, net.minecraft.class_1893.field_9121);
                typeMatch = typeMatch && lvl > 0 && item == class_1802.field_8845;
            }
            // Same enchantment guard as above, using a different enchantment key, so an
            // unenchanted copy of the base item does not type-match.
            if (rule.id.equals("punch_bow")) {
                int lvl = getEnchantmentLevel(stack, net.minecraft.class_1893.field_9116);
                typeMatch = typeMatch && lvl > 0 && item == class_1802.field_8102;
            }
            if (mode == ModConfig.DetectionMode.NAME) {
                if (nameMatch) return rule;
            } else if (mode == ModConfig.DetectionMode.TYPE) {
                if (typeMatch) return rule;
            } else if (mode == ModConfig.DetectionMode.BOTH) {
                if (nameMatch || typeMatch) return rule;
            }
        }

        // Computed from the stack's potion data. The name-based rule below is built separately so
        // the two can be combined per mode.
        Rule potionVariant = resolvePotion(stack, config);
        Rule potionNameRule = null;
        // Only the non-splash potion item (prefixed "normal:") can be named into the Luck rule.
        if (item == class_1802.field_8574 && normalize(stack.method_7954().getString()).contains("luck potion")) {
            potionNameRule = potion("normal:", "luck", "Luck Potion", item, config);
        }
        // These name checks are not exclusive, and a later match overwrites an earlier one. A name
        // that contains both "three in one potion" and "splash potion of healing" ends up as the
        // healing rule.
        if (item == class_1802.field_8436) {
            String norm = normalize(stack.method_7954().getString());
            if (norm.contains("three in one potion")) {
                potionNameRule = potion("splash:", "three_in_one", "Three In One Potion", item, config);
            }
            if (norm.contains("splash potion of weaving")) {
                potionNameRule = potion("splash:", "weaving", "Splash Potion of Weaving", item, config);
            }
            if (norm.contains("splash potion of the turtle master")) {
                potionNameRule = potion("splash:", "turtle_master", "Splash Potion of the Turtle Master", item, config);
            }
            if (norm.contains("splash potion of invisibility")) {
                potionNameRule = potion("splash:", "invisibility", "Splash Potion of Invisibility", item, config);
            }
            if (norm.contains("splash potion of healing")) {
                potionNameRule = potion("splash:", "healing", "Splash Potion of Healing", item, config);
            }
            if (norm.contains("splash potion of swiftness")) {
                potionNameRule = potion("splash:", "swiftness", "Splash Potion of Swiftness", item, config);
            }
        }
        // Potion items always end resolution here, even with a null result, so they never fall
        // through to the group or basic stages. BOTH prefers the data-based rule and falls back to
        // the name-based one.
        if (item == class_1802.field_8574 || item == class_1802.field_8436) {
            if (mode == ModConfig.DetectionMode.NAME) return potionNameRule;
            if (mode == ModConfig.DetectionMode.TYPE) return potionVariant;
            if (mode == ModConfig.DetectionMode.BOTH) return potionVariant != null ? potionVariant : potionNameRule;
        }

        // A stack carrying this component counts as trimmed armor in TYPE and BOTH modes. In NAME
        // mode its display name must also contain "trimmed"; otherwise resolution continues.
        if (stack.method_58694(net.minecraft.class_9334.field_49607) != null) {
            if (mode == ModConfig.DetectionMode.TYPE || mode == ModConfig.DetectionMode.BOTH) {
                return new Rule("trimmed_armor", "Trimmed Armor", item, "", config.trimmedArmorScale, true);
            }
            if (mode == ModConfig.DetectionMode.NAME && normalize(stack.method_7954().getString()).toLowerCase(Locale.ROOT).contains("trimmed")) {
                return new Rule("trimmed_armor", "Trimmed Armor", item, "", config.trimmedArmorScale, true);
            }
        }

        // Each of these three group checks returns as soon as the item belongs to the group, even
        // with null in NAME mode when the name does not match. Later stages are therefore never
        // reached for these items.
        if (item instanceof class_1746) return groupRule("banners", "Banners", item, config.bannersScale, nameNorm.contains("banner"), mode);
        if (item instanceof class_1769) return groupRule("dyes", "Dyes", item, config.dyesScale, nameNorm.contains("dye"), mode);
        // Banner patterns are detected by the registry path suffix, not by item class.
        if (class_7923.field_41178.method_10221(item).method_12832().endsWith("_banner_pattern")) return groupRule("banner_patterns", "Banner Patterns", item, config.bannerPatternsScale, nameNorm.contains("banner pattern"), mode);

        // In NAME mode a template matches only when its display name contains the generated trim
        // name, such as "coast armor trim". In the other modes the template id alone is enough.
        String id = class_7923.field_41178.method_10221(item).toString();
        if (TRIM_TEMPLATES.containsKey(id)) {
            boolean nameMatch = nameNorm.contains(normalize(trimName(id)));
            if (mode == ModConfig.DetectionMode.NAME && nameMatch) return new Rule("trim_template:" + id, trimName(id), item, "", trimScale(id, config), true);
            if (mode == ModConfig.DetectionMode.TYPE || mode == ModConfig.DetectionMode.BOTH) return new Rule("trim_template:" + id, trimName(id), item, "", trimScale(id, config), true);
        }
        // Materials are matched by registry id only and are never returned in NAME mode.
        if (MATERIALS.contains(id) && mode != ModConfig.DetectionMode.NAME) return new Rule("material:" + id, materialName(id), item, "", materialScale(id, config), true);

        // The basic list is used only in TYPE mode; in NAME and BOTH the method returns null here.
        Rule basic = basic(item, config);
        if (basic != null && mode == ModConfig.DetectionMode.TYPE) return basic;
        return null;
    }

    /**
     * True only when exactly one rule has this base item. The six sword rules share one base item,
     * so each of them gets false. Counting stops at the second match, and a null base is never
     * unique.
     */
    private static boolean hasUniqueBase(Rule[] rules, Rule target) {
        if (target.base == null) return false;
        int matches = 0;
        for (Rule rule : rules) if (rule.base == target.base && ++matches > 1) return false;
        return matches == 1;
    }

    /**
     * Counts the custom entries whose matcher equals the stack's full id or its path, and returns
     * true only for exactly one. Zero or two or more give false.
     */
    private static boolean hasUniqueCustomTypeMatch(class_1799 stack, List<CustomItemEntry> entries) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        int matches = 0;
        for (CustomItemEntry entry : entries) {
            if (id.equals(entry.matcher) || path.equals(entry.matcher)) {
                if (++matches > 1) return false;
            }
        }
        return matches == 1;
    }

    /**
     * Removes every section sign together with the character after it, which is how Minecraft
     * formatting codes are written, then lowercases. "§6Dash Sword" becomes "dash sword"; null
     * becomes an empty string.
     */
    private static String normalize(String text) {
        if (text == null) return "";
        return text.replaceAll("\\u00A7.", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Registry ids of the materials that get a per-material scale through materialScale.
     */
    private static final Set<String> MATERIALS = Set.of("minecraft:iron_ingot","minecraft:gold_ingot","minecraft:amethyst_shard","minecraft:redstone","minecraft:lapis_lazuli","minecraft:emerald","minecraft:diamond","minecraft:copper_ingot","minecraft:quartz","minecraft:netherite_ingot","minecraft:resin_brick");
    /**
     * Each trim template id maps to an index that trimScale switches on to choose that template's
     * config field.
     */
    private static final Map<String, Integer> TRIM_TEMPLATES = Map.ofEntries(Map.entry("minecraft:coast_armor_trim_smithing_template", 0), Map.entry("minecraft:sentry_armor_trim_smithing_template", 1), Map.entry("minecraft:wild_armor_trim_smithing_template", 2), Map.entry("minecraft:host_armor_trim_smithing_template", 3), Map.entry("minecraft:shaper_armor_trim_smithing_template", 4), Map.entry("minecraft:raiser_armor_trim_smithing_template", 5), Map.entry("minecraft:bolt_armor_trim_smithing_template", 6), Map.entry("minecraft:flow_armor_trim_smithing_template", 7), Map.entry("minecraft:eye_armor_trim_smithing_template", 8), Map.entry("minecraft:dune_armor_trim_smithing_template", 9), Map.entry("minecraft:silence_armor_trim_smithing_template", 10), Map.entry("minecraft:ward_armor_trim_smithing_template", 11), Map.entry("minecraft:wayfinder_armor_trim_smithing_template", 12), Map.entry("minecraft:vex_armor_trim_smithing_template", 13), Map.entry("minecraft:snout_armor_trim_smithing_template", 14), Map.entry("minecraft:rib_armor_trim_smithing_template", 15), Map.entry("minecraft:spire_armor_trim_smithing_template", 16), Map.entry("minecraft:tide_armor_trim_smithing_template", 17));
    /**
     * Maps each entry of MATERIALS to its own config field; any other id falls back to
     * config.materialScale.
     */
    private static float materialScale(String id, ModConfig config) { return switch (id) {case "minecraft:iron_ingot"->config.ironIngotScale;case "minecraft:gold_ingot"->config.goldIngotScale;case "minecraft:amethyst_shard"->config.amethystShardScale;case "minecraft:redstone"->config.redstoneDustScale;case "minecraft:lapis_lazuli"->config.lapisLazuliScale;case "minecraft:emerald"->config.emeraldScale;case "minecraft:diamond"->config.diamondScale;case "minecraft:copper_ingot"->config.copperIngotScale;case "minecraft:quartz"->config.netherQuartzScale;case "minecraft:netherite_ingot"->config.netheriteIngotScale;case "minecraft:resin_brick"->config.resinScale;default->config.materialScale;}; }
    /**
     * Callers pass only keys of TRIM_TEMPLATES. An unknown id would make get return null, and
     * switching on that null would throw.
     */
    private static float trimScale(String id, ModConfig config) { return switch (TRIM_TEMPLATES.get(id)) {case 0->config.coastTrimScale;case 1->config.sentryTrimScale;case 2->config.wildTrimScale;case 3->config.hostTrimScale;case 4->config.shaperTrimScale;case 5->config.raiserTrimScale;case 6->config.boltTrimScale;case 7->config.flowTrimScale;case 8->config.eyeTrimScale;case 9->config.duneTrimScale;case 10->config.silenceTrimScale;case 11->config.wardTrimScale;case 12->config.wayfinderTrimScale;case 13->config.vexTrimScale;case 14->config.snoutTrimScale;case 15->config.ribTrimScale;case 16->config.spireTrimScale;case 17->config.tideTrimScale;default->config.armorTrimTemplateScale;}; }
    /**
     * Takes the text between "minecraft:" and "_armor_trim" and title-cases it.
     * "minecraft:coast_armor_trim_smithing_template" gives "coast", and the result is "Coast Armor
     * Trim".
     */
    private static String trimName(String id) { String base = id.substring("minecraft:".length(), id.indexOf("_armor_trim")); return title(base.replace('_', ' ')) + " Armor Trim"; }
    /**
     * Drops the namespace and title-cases the rest, so "minecraft:iron_ingot" gives "Iron Ingot";
     * resin brick is returned as a fixed string.
     */
    private static String materialName(String id) { return id.equals("minecraft:resin_brick") ? "Resin Brick" : title(id.substring(id.indexOf(':') + 1).replace('_', ' ')); }
    /**
     * Returns null only in NAME mode when the name test failed. Otherwise the group rule is
     * returned, with the group name also as its required name.
     */
    private static Rule groupRule(String id, String name, net.minecraft.class_1792 item, float scale, boolean nameMatch, ModConfig.DetectionMode mode) { if (mode == ModConfig.DetectionMode.NAME && !nameMatch) return null; return new Rule(id, name, item, name, scale, true); }
    /**
     * Type-only fallback for single items. These rules carry no required name, and resolve uses
     * the result only in TYPE mode.
     */
    private static Rule basic(net.minecraft.class_1792 item, ModConfig config) {
        if (item == class_1802.field_8367) return r("enchanted_golden_apple", "Enchanted Golden Apple", item, "", config.enchantedGoldenAppleScale);
        if (item == class_1802.field_8233) return r("chorus_fruit", "Chorus Fruit", item, "", config.chorusFruitScale);
        if (item == class_1802.field_49098) return r("wind_charge", "Wind Charge", item, "", config.windChargeScale);
        if (item == class_1802.field_8634) return r("ender_pearl", "Ender Pearl", item, "", config.enderPearlScale);
        if (item == class_1802.field_8178) return r("blue_ice", "Blue Ice", item, "", config.blueIceScale);
        if (item == class_1802.field_8281) return r("obsidian", "Obsidian", item, "", config.obsidianScale);
        if (item == class_1802.field_8337) return r("stone_brick_wall", "Stone Brick Wall", item, "", config.stoneBrickWallScale);
        if (item == class_1802.field_8236) return r("spectral_arrow", "Spectral Arrow", item, "", config.spectralArrowScale);
        return null;
    }

    /**
     * Identifies a potion from its contents component rather than its name, and returns null for
     * other items or when no pattern matches. For the splash item the effect checks run in order
     * and the first match wins.
     */
    private static Rule resolvePotion(class_1799 stack, ModConfig config) {
        net.minecraft.class_1792 item = stack.method_7909();
        if (item != class_1802.field_8574 && item != class_1802.field_8436) return null;
        class_1844 data = stack.method_58694(class_9334.field_49651);
        String prefix = item == class_1802.field_8436 ? "splash:" : "normal:";
        if (data != null) {
            // Text taken from the potion entry if one is present, lowercased, used only for the
            // Luck test; an absent entry gives an empty string.
            String potionText = data.comp_2378().map(p -> p.comp_349().method_63990()).orElse("").toLowerCase(Locale.ROOT);
            if (item == class_1802.field_8574 && potionText.contains("luck")) return potion(prefix, "luck", "Luck Potion", item, config);
            if (item == class_1802.field_8436) {
                if (has(data, "weaving", 0, 9600)) return potion(prefix, "weaving", "Splash Potion of Weaving", item, config);
                if (has(data, "invisibility", 0, 9600)) return potion(prefix, "invisibility", "Splash Potion of Invisibility", item, config);
                if (has(data, "instant_health", 1, 0)) return potion(prefix, "healing", "Splash Potion of Healing", item, config);
                if (has(data, "speed", 1, 1800)) return potion(prefix, "swiftness", "Splash Potion of Swiftness", item, config);
                // Both effects must be present at amplifiers 5 and 3 with any duration.
                if (has(data, "slowness", 5, 0) && has(data, "resistance", 3, 0)) return potion(prefix, "turtle_master", "Splash Potion of the Turtle Master", item, config);
                // Requires exactly three effects with exact amplifiers and durations. Strength
                // amplifier 1 for 3600, speed 0 for 9600 and fire resistance 0 for 9600 passes
                // here. The earlier swiftness check does not catch it because that check needs
                // speed at amplifier 1.
                if (effectCount(data) == 3 && hasExact(data, "strength", 1, 3600) && hasExact(data, "speed", 0, 9600) && hasExact(data, "fire_resistance", 0, 9600)) return potion(prefix, "three_in_one", "Three In One Potion", item, config);
            }
        }
        return null;
    }
    /**
     * Builds ids of the form "potion:" + prefix + id, such as "potion:splash:healing". presetRules
     * produces the same form, so lookups by id line up.
     */
    private static Rule potion(String prefix, String id, String name, net.minecraft.class_1792 item, ModConfig config) { return new Rule("potion:" + prefix + id, name, item, "", potionScale(id, config), true); }
    private static float potionScale(String id, ModConfig config) { return switch (id) {case "luck"->config.luckPotionScale;case "three_in_one"->config.threeInOnePotionScale;case "weaving"->config.splashWeavingScale;case "turtle_master"->config.splashTurtleMasterScale;case "invisibility"->config.splashInvisibilityScale;case "healing"->config.splashHealingScale;case "swiftness"->config.splashSwiftnessScale;default->config.potionScale;}; }
    /**
     * Matches when an effect's identifying string contains the given text, its amplifier is equal
     * and its duration is at least minDuration; a minDuration of 0 accepts any duration.
     */
    private static boolean has(class_1844 data, String effect, int amplifier, int minDuration) { for (class_1293 instance : data.method_57397()) if (instance.method_5579().comp_349().method_5567().contains(effect) && instance.method_5578() == amplifier && instance.method_5584() >= minDuration) return true; return false; }
    /**
     * Same as has, but the duration must equal the given value exactly.
     */
    private static boolean hasExact(class_1844 data, String effect, int amplifier, int duration) { for (class_1293 instance : data.method_57397()) if (instance.method_5579().comp_349().method_5567().contains(effect) && instance.method_5578() == amplifier && instance.method_5584() == duration) return true; return false; }
    /**
     * Counts effects by iterating the component's effect list.
     */
    private static int effectCount(class_1844 data) { int count = 0; for (class_1293 ignored : data.method_57397()) count++; return count; }
    /**
     * Uppercases the first letter of each space-separated word. Input must not have leading or
     * doubled spaces, since an empty word has no first character and would throw.
     */
    private static String title(String words) { StringBuilder builder = new StringBuilder(); for (String word : words.split(" ")) builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1)).append(' '); return builder.toString().trim(); }

    /**
     * A stack counts as valuable exactly when some rule resolves for it under the current config.
     */
    public static boolean isValuable(class_1799 stack, ModConfig config) { return resolve(stack, config) != null; }
    /**
     * Returns 1 when scaling is disabled or no rule applies. Otherwise the rule's config scale
     * goes through the config's intended-scale lookup, then the preset layer, and is clamped last,
     * so a preset value cannot escape the clamp.
     */
    public static float computeScale(class_1799 stack, ModConfig config) {
        Rule rule = resolve(stack, config);
        if (!config.enabled || rule == null) return 1f;
        float base = config.intendedScale(rule.id, rule.scale);
        float out = brirelia.client.preset.PresetManager.scale(rule, base);
        return ModConfig.clampScale(out);
    }
    /**
     * Resolves the lock in order of precedence: the master switch, a non-null preset value, the
     * per-id map for custom rules (falling back to the entry's lockable flag), the per-id map
     * defaulting to locked under the global lock, and finally the config's intended lock.
     */
    public static boolean isLocked(class_1799 stack, ModConfig config) {
        Rule rule = resolve(stack, config);
        if (!config.itemLockEnabled || rule == null) return false;
        Boolean preset = brirelia.client.preset.PresetManager.lock(rule);
        if (preset != null) return preset;
        if (rule.id().startsWith("custom:")) return config.itemLocks.getOrDefault(rule.id(), rule.defaultLock);
        if (config.globalItemLock) return config.itemLocks.getOrDefault(rule.id(), true);
        return config.intendedLock(rule.id(), rule.defaultLock);
    }
    /**
     * Same result as resolve, exposed under a second public name.
     */
    public static Rule rule(class_1799 stack, ModConfig config) { return resolve(stack, config); }

    /**
     * Lists every rule id that can be configured, with a null base since no stack is involved.
     * Materials and trim templates come from Set.of and Map.ofEntries, whose iteration order is
     * unspecified, so their place in the list is not fixed.
     */
    public static List<Rule> presetRules(ModConfig config) {
        List<Rule> out = new ArrayList<>();
        // ids and names are parallel arrays read by the same index, so an entry added to one must
        // be added at the same position in the other.
        String[] ids = {"dash_sword","strike_sword","executioner_sword","void_sword","lifesteal_sword","inhibitor_sword","knockback_sword","axe_protection","axe_resistance","axe_explosion","excavation_pickaxe","punch_bow","kill_token","compressed_kill_token","enchanted_token","mining_token","compressed_mining_token","wood_token","compressed_axe_token","afk_token","enchanted_golden_apple","chorus_fruit","wind_charge","ender_pearl","blue_ice","obsidian","stone_brick_wall","spectral_arrow","trimmed_armor"};
        String[] names = {"Dash Sword","Strike Sword","Executioner Sword","Void Sword","Lifesteal Sword","Inhibitor Sword","Knockback Sword","Axe of Protection","Axe of Resistance","Axe of Explosion","Excavation Pickaxe","Punch Bow","Kill Token","Compressed Kill Token","Enchanted Token","Mining Token","Compressed Mining Token","Wood Token","Compressed Axe Token","AFK Token","Enchanted Golden Apple","Chorus Fruit","Wind Charge","Ender Pearl","Blue Ice","Obsidian","Stone Brick Wall","Spectral Arrow","Trimmed Armor"};
        for (int n = 0; n < ids.length; n++) out.add(new Rule(ids[n], names[n], null, "", ruleScale(ids[n], config), true));
        for (String id : MATERIALS) out.add(new Rule("material:" + id, materialName(id), null, "", materialScale(id, config), true));
        for (String id : TRIM_TEMPLATES.keySet()) out.add(new Rule("trim_template:" + id, trimName(id), null, "", trimScale(id, config), true));
        out.add(new Rule("banners", "Banners", null, "", config.bannersScale, true));
        out.add(new Rule("dyes", "Dyes", null, "", config.dyesScale, true));
        out.add(new Rule("banner_patterns", "Banner Patterns", null, "", config.bannerPatternsScale, true));
        String[] potionIds = {"luck","three_in_one","weaving","turtle_master","invisibility","healing","swiftness"};
        String[] potionNames = {"Luck Potion","Three In One Potion","Splash Potion of Weaving","Splash Potion of the Turtle Master","Splash Potion of Invisibility","Splash Potion of Healing","Splash Potion of Swiftness"};
        // Only Luck gets the "normal:" prefix, matching the ids resolvePotion builds.
        for (int n = 0; n < potionIds.length; n++) out.add(new Rule("potion:" + (potionIds[n].equals("luck") ? "normal:" : "splash:") + potionIds[n], potionNames[n], null, "", potionScale(potionIds[n], config), true));
        for (CustomItemEntry entry : getCustomEntries(config)) out.add(new Rule("custom:" + entry.matcher, entry.matcher, null, "", entry.scale, entry.lockable));
        return out;
    }
    /**
     * Scale lookup by rule id for presetRules; ids it does not know get 1.
     */
    private static float ruleScale(String id, ModConfig config) { return switch (id) {case "dash_sword"->config.dashSwordScale;case "strike_sword"->config.strikeSwordScale;case "executioner_sword"->config.executionerSwordScale;case "void_sword"->config.voidSwordScale;case "lifesteal_sword"->config.lifestealSwordScale;case "inhibitor_sword"->config.inhibitorSwordScale;case "knockback_sword"->config.knockbackSwordScale;case "axe_protection"->config.axeOfProtectionScale;case "axe_resistance"->config.axeOfResistanceScale;case "axe_explosion"->config.axeOfExplosionScale;case "excavation_pickaxe"->config.instantMineScale;case "punch_bow"->config.bowPunch2Scale;case "kill_token"->config.killTokenScale;case "compressed_kill_token"->config.compressedKillTokenScale;case "enchanted_token"->config.enchantedTokenScale;case "mining_token"->config.miningTokenScale;case "compressed_mining_token"->config.compressedMiningTokenScale;case "wood_token"->config.woodTokenScale;case "compressed_axe_token"->config.compressedAxeTokenScale;case "afk_token"->config.afkTokenScale;case "enchanted_golden_apple"->config.enchantedGoldenAppleScale;case "chorus_fruit"->config.chorusFruitScale;case "wind_charge"->config.windChargeScale;case "ender_pearl"->config.enderPearlScale;case "blue_ice"->config.blueIceScale;case "obsidian"->config.obsidianScale;case "stone_brick_wall"->config.stoneBrickWallScale;case "spectral_arrow"->config.spectralArrowScale;case "trimmed_armor"->config.trimmedArmorScale;case "banners"->config.bannersScale;case "dyes"->config.dyesScale;case "banner_patterns"->config.bannerPatternsScale;default->1f;}; }

    /**
     * One user-defined item rule: a lowercase matcher compared against the item id, its path or
     * the display name, a clamped scale, and whether the item locks by default.
     */
    @Environment(EnvType.CLIENT)
    public record CustomItemEntry(String matcher, float scale, boolean lockable) {}

    /**
     * Gathers entries from three sources in a fixed order: structured config entries, the
     * customItems lines, then the eight single-line fields. resolve returns the first matching
     * entry, so earlier sources win. Duplicates are kept.
     */
    public static List<CustomItemEntry> getCustomEntries(ModConfig config) {
        List<CustomItemEntry> entries = new ArrayList<>();
        for (ModConfig.CustomItemConfig itemConfig : config.customItemEntries) {
            // Null entries, entries flagged for removal, and entries with a blank item are
            // skipped.
            if (itemConfig == null || itemConfig.remove || itemConfig.item == null || itemConfig.item.isBlank()) continue;
            entries.add(new CustomItemEntry(itemConfig.item.trim().toLowerCase(Locale.ROOT), ModConfig.clampScale(itemConfig.scale), itemConfig.lockable));
        }
        for (String line : config.customItems) add(entries, line);
        for (String line : List.of(config.customItemEntry1, config.customItemEntry2, config.customItemEntry3, config.customItemEntry4, config.customItemEntry5, config.customItemEntry6, config.customItemEntry7, config.customItemEntry8)) add(entries, line);
        return entries;
    }

    /**
     * Parses "matcher;scale[;lockable]". "Diamond;1.5" gives matcher "diamond", the clamped 1.5
     * and lockable true, because a missing third part means true. "diamond;1.5;false" gives
     * lockable false. Lines with fewer than two parts, and lines whose scale fails to parse, add
     * nothing.
     */
    private static void add(List<CustomItemEntry> entries, String line) {
        try {
            if (line == null || line.isBlank()) return;
            String[] parts = line.split(";");
            if (parts.length >= 2) entries.add(new CustomItemEntry(parts[0].trim().toLowerCase(Locale.ROOT), ModConfig.clampScale(Float.parseFloat(parts[1].trim())), parts.length < 3 || Boolean.parseBoolean(parts[2].trim())));
        } catch (Exception ignored) {}
    }
    /**
     * True when the matcher equals the item's full id or path, or occurs in the lowercased display
     * name. Formatting codes are not stripped here, unlike in normalize.
     */
    private static boolean matches(class_1799 stack, String matcher) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        return id.equals(matcher) || class_7923.field_41178.method_10221(stack.method_7909()).method_12832().equals(matcher) || stack.method_7954().getString().toLowerCase(Locale.ROOT).contains(matcher);
    }

    /**
     * Reads the stack's tag through reflection, trying a method named getTag and then getNbt if
     * the first is missing. Any other failure, or failure of the second lookup, returns null.
     */
    private static class_2487 getStackTag(class_1799 stack) {
        try {
            return (class_2487)class_1799.class.getMethod("getTag").invoke(stack);
        } catch (NoSuchMethodException ignored) {
            try {
                return (class_2487)class_1799.class.getMethod("getNbt").invoke(stack);
            } catch (Exception ignored2) {
                return null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the level of the first enchantment entry whose holder matches the given key, or 0
     * when the stack has no such enchantment.
     */
    private static int getEnchantmentLevel(class_1799 stack, net.minecraft.class_5321<net.minecraft.class_1887> enchantment) {
        net.minecraft.class_9304 enchantments = stack.method_58657();
        for (net.minecraft.class_6880<net.minecraft.class_1887> holder : enchantments.method_57534()) if (holder.method_40225(enchantment)) return enchantments.method_57536(holder);
        return 0;
    }

}
