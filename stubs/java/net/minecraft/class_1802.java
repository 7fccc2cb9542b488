// Stand-in for Minecraft's Items: the vanilla items the mod names, under their real ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = item("air");
    public static final class_1792 field_22022 = item("netherite_sword");
    public static final class_1792 field_8845 = item("golden_sword");
    public static final class_1792 field_22025 = item("netherite_axe");
    public static final class_1792 field_22024 = item("netherite_pickaxe");
    public static final class_1792 field_8102 = item("bow");
    public static final class_1792 field_8137 = item("nether_star");
    public static final class_1792 field_8305 = item("sea_lantern");
    public static final class_1792 field_8668 = item("beacon");
    public static final class_1792 field_8647 = item("wooden_pickaxe");
    public static final class_1792 field_8387 = item("stone_pickaxe");
    public static final class_1792 field_8406 = item("wooden_axe");
    public static final class_1792 field_8062 = item("stone_axe");
    public static final class_1792 field_8557 = item("clock");
    public static final class_1792 field_8367 = item("enchanted_golden_apple");
    public static final class_1792 field_8233 = item("chorus_fruit");
    public static final class_1792 field_49098 = item("wind_charge");
    public static final class_1792 field_8634 = item("ender_pearl");
    public static final class_1792 field_8178 = item("blue_ice");
    public static final class_1792 field_8281 = item("obsidian");
    public static final class_1792 field_8337 = item("stone_brick_wall");
    public static final class_1792 field_8236 = item("spectral_arrow");
    public static final class_1792 field_8574 = item("potion");
    public static final class_1792 field_8436 = item("splash_potion");

    private class_1802() {}

    private static class_1792 item(String id) {
        // Items are looked up in the registry here, while the game's Items creates and registers
        // them.
        return class_7923.field_41178.get(class_2960.method_60655("minecraft", id));
    }
}
