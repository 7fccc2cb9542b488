// Stand-in for Minecraft's BuiltInRegistries (items, mob effects, potions) plus the enchantment registry of the world.
package net.minecraft;

/**
 * Items come from their ids alone, and any namespace other than minecraft gives null.
 */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item", id -> !id.namespace().equals("minecraft") ? null
            : id.path().endsWith("_banner") ? new class_1746() : id.path().endsWith("_dye") ? new class_1769() : new class_1792());
    public static final class_2378<class_1291> MOB_EFFECT = new class_2378<>("mob_effect", id -> new class_1291("effect." + id.namespace() + "." + id.path()));
    public static final class_2378<class_1842> POTION = new class_2378<>("potion", class_1842::vanilla);
    public static final class_2378<class_1887> ENCHANTMENT = new class_2378<>("enchantment", id -> new class_1887());

    private class_7923() {}
}
