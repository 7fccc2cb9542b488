// Stand-in for Minecraft's DataComponents.
package net.minecraft;

/**
 * Only four of the game's many component types.
 */
public final class class_9334 {
    public static final class_9331<class_8053> field_49607 = new class_9331<>("trim");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
    public static final class_9331<class_2561> CUSTOM_NAME = new class_9331<>("custom_name");
    public static final class_9331<class_9304> ENCHANTMENTS = new class_9331<>("enchantments");

    private class_9334() {}
}
