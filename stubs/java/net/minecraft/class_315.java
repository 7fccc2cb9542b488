// Stand-in for Minecraft's Options: the key mappings, vanilla inventory (E) and drop (Q) among them.
package net.minecraft;

import java.util.Arrays;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    private static final class_304.class_11900 INVENTORY = new class_304.class_11900(class_2960.method_60655("minecraft", "inventory"));
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, GLFW.GLFW_KEY_E, INVENTORY);
    public final class_304 field_1869 = new class_304("key.drop", class_3675.class_307.field_1668, GLFW.GLFW_KEY_Q, INVENTORY);
    /**
     * This holds only inventory, drop and any added mappings, where Minecraft's Options list every
     * vanilla key.
     */
    public class_304[] field_1839 = {field_1822, field_1869};

    public void add(class_304 key) {
        field_1839 = Arrays.copyOf(field_1839, field_1839.length + 1);
        field_1839[field_1839.length - 1] = key;
    }

    public class_304 find(String name) {
        for (class_304 key : field_1839) if (key.method_1431().equals(name)) return key;
        return null;
    }
}
