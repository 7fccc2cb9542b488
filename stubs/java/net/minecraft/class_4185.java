// Stand-in for Minecraft's Button and its builder.
package net.minecraft;

/**
 * A button whose drawing and clicking are simplified here.
 */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float delta) {
        boolean hovered = field_22763 && isMouseOver(mouseX, mouseY);
        // Draws flat colored boxes instead of the game's button sprites.
        graphics.method_25294(x, y, x + width, y + height, hovered ? 0xFF8080A0 : field_22763 ? 0xFF505050 : 0xFF2A2A2A);
        graphics.method_27534(class_310.method_1551().font(), message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A left click calls onPress directly and, unlike the game, plays no click sound.
        if (!field_22763 || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
