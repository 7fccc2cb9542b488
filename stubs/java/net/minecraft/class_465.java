// Stand-in for Minecraft's AbstractContainerScreen: a centred menu whose slots show their items; E closes it, Q throws the hovered item.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T menu, class_2561 title) {
        super(title);
        this.field_2797 = menu;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    public T method_17577() {
        return field_2797;
    }

    public class_1735 findSlot(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            // Slots here are hit only inside the exact 16-pixel square, while the real screen
            // widens the test by one pixel on each side.
            if (mouseX >= field_2776 + slot.field_7873 && mouseX < field_2776 + slot.field_7873 + 16
                    && mouseY >= field_2800 + slot.field_7872 && mouseY < field_2800 + slot.field_7872 + 16) return slot;
        }
        return null;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        // The panel and title are drawn after the widgets, so they cover any widget they overlap;
        // the real screen draws its background before its widgets.
        graphics.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
        graphics.method_27535(field_22793, field_22785, field_2776 + 8, field_2800 + 6, 0xFF404040);
        method_71085(graphics, mouseX, mouseY, delta);
    }

    protected void method_71085(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            graphics.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
            graphics.renderItem(slot.method_7677(), x, y);
        }
    }

    @Override
    public boolean method_25404(class_11908 event) {
        boolean handled = super.method_25404(event);
        // Only the inventory and drop keys act here, and the drop key looks up the slot under the
        // current mouse position; the real screen also swaps with number keys and picks items with
        // the pick key.
        if (!handled && field_22787.field_1690.field_1822.method_1417(event)) {
            method_25419();
            handled = true;
        } else if (!handled && field_22787.field_1690.field_1869.method_1417(event)) {
            double[] mouse = field_22787.guiMouse();
            class_1735 hovered = findSlot(mouse[0], mouse[1]);
            if (hovered != null && hovered.method_7681()) {
                boolean control = field_22787.method_22683().isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL);
                field_22787.field_1761.method_2906(field_2797.field_7763, field_2797.field_7761.indexOf(hovered), control ? 1 : 0, class_1713.field_7795, field_22787.field_1724);
                handled = true;
            }
        }
        return handled;
    }
}
