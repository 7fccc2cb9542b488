// Stand-in for Minecraft (the client): the window, input, HUD, player and world, ticks and the open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.Entrypoints;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public final class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public final class_312 field_1729 = new class_312();
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636(this);
    public final class_638 field_1687 = new class_638();
    private final class_1041 window = new class_1041();
    private final class_327 font = new class_327();
    /** Every line shown to the player, in order. */
    public final List<String> shown = new ArrayList<>();

    public class_310() {
        instance = this;
        field_1724 = new class_746(this);
        for (ClientModInitializer initializer : Entrypoints.get("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_327 font() {
        return font;
    }

    public void show(String line) {
        shown.add(line);
        System.out.println(line);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            show("[SCREEN] closed");
            return;
        }
        for (class_304 key : field_1690.field_1839) key.release();
        screen.method_25423(this, window.method_4486(), window.method_4502());
        show("[SCREEN] " + screen.getClass().getSimpleName() + " opened");
    }

    public void tick() {
        if (field_1755 == null) {
            while (field_1690.field_1822.method_1436()) method_1507(new class_490(field_1724));
            while (field_1690.field_1869.method_1436()) field_1724.method_7290(window.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL));
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A key goes down or up: to the open screen, else to the key mappings bound to it. */
    public void keyPress(int key, boolean down) {
        window.setKeyDown(key, down);
        if (down && field_1755 != null) {
            field_1755.method_25404(new class_11908(key, 0, 0));
            return;
        }
        if (field_1755 == null || !down) {
            for (class_304 mapping : field_1690.field_1839) mapping.set(key, down);
        }
    }

    /** The pointer in GUI coordinates. */
    public double[] guiMouse() {
        return new double[] {field_1729.method_1603() * window.method_4486() / window.method_4489(),
                field_1729.method_1604() * window.method_4502() / window.method_4506()};
    }

    /** Drops a stack a block in front of the player, where it lies as an item entity. */
    public void throwIntoWorld(class_1799 stack) {
        class_243 pos = field_1724.method_73189();
        field_1687.addItem(new class_1542(stack, new class_243(pos.field_1352 + 1, pos.field_1351, pos.field_1350)));
        show("[DROPPED] " + stack.method_7954().getString() + " x" + stack.getCount());
    }

    /** Draws the open screen as a frame would. */
    public class_332 render() {
        class_332 graphics = new class_332(window.method_4486(), window.method_4502());
        double[] mouse = guiMouse();
        if (field_1755 != null) field_1755.renderWithBackground(graphics, (int) mouse[0], (int) mouse[1], 0.0F);
        return graphics;
    }
}
