// Stand-in for Minecraft's Item: named after its registry id in title case.
package net.minecraft;

public class class_1792 {
    public class_2561 getName() {
        StringBuilder name = new StringBuilder();
        for (String word : class_7923.field_41178.method_10221(this).method_12832().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    /** Stand-in for Item.TooltipContext. */
    public interface class_9635 {
        class_9635 EMPTY = () -> 20.0F;

        float tickRate();
    }
}
