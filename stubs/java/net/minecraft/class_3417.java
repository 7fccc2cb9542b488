// Stand-in for Minecraft's SoundEvents used by the mod.
package net.minecraft;

/**
 * Holds just three of the game's many sound events.
 */
public final class class_3417 {
    public static final class_3414 field_15131 = sound("block.iron_trapdoor.close");
    public static final class_3414 field_15082 = sound("block.iron_trapdoor.open");
    public static final class_6880<class_3414> field_14622 = new class_6880<>(sound("block.note_block.pling"),
            new class_5321<>(class_2960.parse("sound_event"), class_2960.parse("block.note_block.pling")));

    private class_3417() {}

    private static class_3414 sound(String id) {
        return new class_3414(class_2960.method_60655("minecraft", id));
    }
}
