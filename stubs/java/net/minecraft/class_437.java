// Stand-in for Minecraft's Screen: a titled set of widgets that draws, takes clicks, keys, typing and scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Escape always closes the screen here, whereas the real Screen closes only when the screen
     * agrees to close on Escape, and it also moves focus with Tab and the arrow keys, which this
     * stub never does.
     */
    public final void method_25423(class_310 minecraft, int width, int height) {
        field_22787 = minecraft;
        field_22793 = minecraft.font();
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    /** Adds the screen's widgets; the plain screen has none. */
    protected void method_25426() {
        focused = null;
    }

    protected void method_37067() {
        widgets.clear();
        focused = null;
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<class_339> widgets() {
        return widgets;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /** Draws the background, then the screen, as the game renderer does each frame. */
    public void renderWithBackground(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_25420(graphics, mouseX, mouseY, delta);
        method_25394(graphics, mouseX, mouseY, delta);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) widget.render(graphics, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_57735(graphics);
    }

    public void method_57735(class_332 graphics) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /**
     * Scrolling is never handled here, because this always returns false; the real Screen passes
     * the scroll on to the child widget under the pointer.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(class_11908 event) {
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(event);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_339 widget : List.copyOf(widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                setFocused(widgets.contains(widget) ? widget : null);
                return true;
            }
        }
        setFocused(null);
        return false;
    }

    private void setFocused(class_339 widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    public boolean charTyped(char c) {
        return focused != null && focused.charTyped(c);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
