// Stand-in for Minecraft's Window: a size and GUI scale with no display (GLFW's null platform), and the keys held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final Set<Integer> keysDown = new HashSet<>();
    private int width = 854;
    private int height = 480;
    private int scale = 2;

    public class_1041() {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW failed to start");
    }

    public void resize(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int method_4486() {
        return (int) Math.ceil(width / (double) scale);
    }

    public int method_4502() {
        return (int) Math.ceil(height / (double) scale);
    }

    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }

    /**
     * Answers from keys set through setKeyDown, not from GLFW as the game does.
     */
    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }

    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
    }
}
