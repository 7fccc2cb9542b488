// Stand-in for Minecraft's EditBox: a one-line text field that takes typed text while focused and editable.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 font;
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Consumer<String> responder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) setText(value.substring(0, maxLength));
    }

    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    public void method_1852(String value) {
        setText(value.length() > maxLength ? value.substring(0, maxLength) : value);
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    private void setText(String text) {
        if (text.equals(value)) return;
        value = text;
        if (responder != null) responder.accept(text);
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        graphics.method_25303(font, value + (focused && editable ? "_" : ""), x + 4, y + (height - 8) / 2, editable ? 0xFFE0E0E0 : 0xFF707070);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return isMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean keyPressed(class_11908 event) {
        if (!editable || !focused) return false;
        if (event.comp_4795() == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
            setText(value.substring(0, value.length() - 1));
            return true;
        }
        // Only backspace is handled here. Minecraft's EditBox also handles cursor keys, delete,
        // selection, copy and paste.
        return false;
    }

    @Override
    public boolean charTyped(char c) {
        // Typed characters are always appended at the end, since this box has no cursor, unlike
        // Minecraft's EditBox, which inserts at the cursor and can replace a selection.
        if (!editable || !focused || c < ' ' || value.length() >= maxLength) return false;
        setText(value + c);
        return true;
    }

    @Override
    public String describe() {
        return super.describe() + " value \"" + value + "\"" + (editable ? "" : " not editable");
    }
}
