// Stand-in for Minecraft's InputConstants.
package net.minecraft;

/**
 * Key checks read the window's recorded state, not GLFW.
 */
public final class class_3675 {
    private class_3675() {}

    public static boolean method_15987(class_1041 window, int key) {
        return window.isKeyDown(key);
    }

    public enum class_307 {
        field_1668, field_1671, field_1672
    }
}
