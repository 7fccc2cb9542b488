// Stand-in for Minecraft's AbstractWidget: a labelled box that can be active, focused and clicked.
package net.minecraft;

public abstract class class_339 {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;
    public boolean field_22763 = true;
    protected boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // This ignores field_22763, whereas Minecraft's widget also requires the widget to be
        // active and visible before the pointer counts as over it.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public abstract void render(class_332 graphics, int mouseX, int mouseY, float delta);

    public abstract boolean mouseClicked(double mouseX, double mouseY, int button);

    public boolean keyPressed(class_11908 event) {
        return false;
    }

    public boolean charTyped(char c) {
        return false;
    }

    public String describe() {
        return (this instanceof class_342 ? "edit box" : "button") + " \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height
                + (field_22763 ? "" : " inactive") + (focused ? " focused" : "");
    }
}
