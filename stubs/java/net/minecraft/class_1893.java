// Stand-in for Minecraft's Enchantments: keys of the enchantment registry.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9121 = key("knockback");
    public static final class_5321<class_1887> field_9116 = key("punch");

    private class_1893() {}

    private static class_5321<class_1887> key(String id) {
        return new class_5321<>(class_2960.parse("enchantment"), class_2960.method_60655("minecraft", id));
    }
}
