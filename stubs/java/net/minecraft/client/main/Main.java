// Stand-in for Minecraft's launcher main: starts the client, then plays the commands typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.terraformersmc.modmenu.ModMenu;
import net.minecraft.class_10039;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1293;
import net.minecraft.class_1542;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4587;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import net.minecraft.class_8053;
import net.minecraft.class_916;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+=\"[^\"]*\")|(\\S+)");

    private Main() {}

    /**
     * Unlike the real launcher entry point, which parses command-line options and runs the game
     * loop, this ignores its arguments and plays commands read line by line from standard input.
     * It stops at end of input or at quit, skips blank lines, and on a failing command prints
     * [ERROR] and goes on with the next line.
     */
    public static void main(String[] args) throws IOException {
        // The real client opens a window, but here AWT runs headless, so the shot command can
        // write images with ImageIO when no display is present.
        System.setProperty("java.awt.headless", "true");
        class_310 mc = new class_310();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.trim().equals("quit")) break;
            try {
                run(mc, line.trim());
            } catch (RuntimeException | IOException e) {
                System.out.println("[ERROR] " + e);
            }
        }
        System.exit(0);
    }

    static List<String> words(String line) {
        List<String> out = new ArrayList<>();
        Matcher m = WORD.matcher(line);
        while (m.find()) out.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2).replace("\"", "") : m.group(3));
        return out;
    }

    public static int keyCode(String name) {
        try {
            return GLFW.class.getField("GLFW_KEY_" + name.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no key " + name);
        }
    }

    /** Runs one typed command against the client. */
    public static void run(class_310 mc, String line) throws IOException {
        List<String> w = words(line);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        switch (w.get(0)) {
            case "tick" -> {
                for (int i = w.size() > 1 ? Integer.parseInt(w.get(1)) : 1; i > 0; i--) mc.tick();
            }
            case "key" -> {
                int code = keyCode(w.get(1));
                mc.keyPress(code, true);
                mc.tick();
                mc.keyPress(code, false);
                mc.tick();
            }
            case "hold", "release" -> {
                mc.keyPress(keyCode(w.get(1)), w.get(0).equals("hold"));
                mc.tick();
            }
            case "bind" -> {
                class_304 mapping = mc.field_1690.find(w.get(1));
                if (mapping == null) throw new IllegalArgumentException("no key mapping " + w.get(1));
                mapping.setKey(keyCode(w.get(2)));
                class_2960 category = mapping.category().id();
                mc.show("[CONTROLS] " + class_2561.method_43471("key.category." + category.namespace() + "." + category.path()).getString()
                        + " > " + class_2561.method_43471(mapping.method_1431()).getString() + " = " + w.get(2).toUpperCase());
            }
            case "give" -> mc.field_1724.inventory.items[mc.field_1724.inventory.selected] = stack(w, 1);
            case "slot" -> mc.field_1724.inventory.items[Integer.parseInt(w.get(1))] = stack(w, 2);
            case "select" -> mc.field_1724.inventory.selected = Integer.parseInt(w.get(1));
            case "spawn" -> {
                class_243 p = mc.field_1724.method_73189();
                double distance = Double.parseDouble(w.remove(2));
                mc.field_1687.addItem(new class_1542(stack(w, 1), new class_243(p.field_1352 + distance, p.field_1351, p.field_1350)));
            }
            case "render" -> render(mc);
            case "tooltip" -> tooltip(mc);
            case "mouse" -> mouse(mc, Double.parseDouble(w.get(1)), Double.parseDouble(w.get(2)));
            case "click" -> click(mc, w.size() == 3 && w.get(1).matches("-?[\\d.]+") && w.get(2).matches("-?[\\d.]+") ? null : rest, w);
            case "type" -> {
                for (char c : rest.toCharArray()) screen(mc).charTyped(c);
            }
            case "scroll" -> {
                double[] m = mc.guiMouse();
                screen(mc).method_25401(m[0], m[1], 0, Double.parseDouble(w.get(1)));
            }
            case "window" -> {
                mc.method_22683().resize(Integer.parseInt(w.get(1)), Integer.parseInt(w.get(2)), Integer.parseInt(w.get(3)));
                if (mc.field_1755 != null) mc.field_1755.method_25423(mc, mc.method_22683().method_4486(), mc.method_22683().method_4502());
            }
            case "screen" -> describe(mc);
            case "shot" -> {
                ImageIO.write(mc.render().image, "png", new File(w.get(1)));
                mc.show("[SHOT] " + w.get(1));
            }
            case "modmenu" -> ModMenu.openConfigScreens(mc);
            default -> throw new IllegalArgumentException("unknown command " + w.get(0));
        }
    }

    private static class_437 screen(class_310 mc) {
        if (mc.field_1755 == null) throw new IllegalStateException("no screen is open");
        return mc.field_1755;
    }

    private static void mouse(class_310 mc, double x, double y) {
        mc.field_1729.moveTo(x * mc.method_22683().method_4489() / mc.method_22683().method_4486(),
                y * mc.method_22683().method_4506() / mc.method_22683().method_4502());
    }

    private static void click(class_310 mc, String label, List<String> w) {
        class_437 screen = screen(mc);
        if (label != null) {
            class_339 widget = screen.widgets().stream().filter(x -> x.getMessage().getString().contains(label)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no widget labelled " + label));
            mouse(mc, widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0);
        } else {
            mouse(mc, Double.parseDouble(w.get(1)), Double.parseDouble(w.get(2)));
        }
        double[] m = mc.guiMouse();
        screen.mouseClicked(m[0], m[1], 0);
    }

    /** A stack from: ID [COUNT] [name="TEXT"] [ench=ID:LEVEL] [potion=ID] [effect=ID:AMPLIFIER:TICKS] [trim], from word index at on. */
    static class_1799 stack(List<String> w, int at) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(w.get(at)));
        int count = w.size() > at + 1 && w.get(at + 1).matches("\\d+") ? Integer.parseInt(w.get(at + 1)) : 1;
        class_1799 stack = new class_1799(item, count);
        for (String option : w.subList(at + 1, w.size())) {
            String value = option.substring(option.indexOf('=') + 1);
            if (option.startsWith("name=")) {
                stack.set(class_9334.CUSTOM_NAME, class_2561.method_43470(value));
            } else if (option.startsWith("ench=")) {
                String[] parts = value.split(":(?=\\d+$)");
                stack.set(class_9334.ENCHANTMENTS, stack.method_58657().with(class_7923.ENCHANTMENT.holder(class_2960.parse(parts[0])), Integer.parseInt(parts[1])));
            } else if (option.startsWith("potion=")) {
                class_1844 old = stack.method_58694(class_9334.field_49651);
                stack.set(class_9334.field_49651, new class_1844(Optional.of(class_7923.POTION.holder(class_2960.parse(value))), old == null ? List.of() : old.customEffects()));
            } else if (option.startsWith("effect=")) {
                class_1844 old = stack.method_58694(class_9334.field_49651);
                List<class_1293> effects = new ArrayList<>(old == null ? List.of() : old.customEffects());
                effects.add(class_1842.effect(value));
                stack.set(class_9334.field_49651, new class_1844(old == null ? Optional.empty() : old.comp_2378(), effects));
            } else if (option.equals("trim")) {
                stack.set(class_9334.field_49607, new class_8053(class_2960.parse("iron"), class_2960.parse("coast")));
            } else if (!option.matches("\\d+")) {
                throw new IllegalArgumentException("unknown option " + option);
            }
        }
        return stack;
    }

    private static void render(class_310 mc) {
        class_916 renderer = new class_916();
        class_243 p = mc.field_1724.method_73189();
        for (class_1542 entity : mc.field_1687.items) {
            class_10039 state = new class_10039();
            renderer.method_62470(entity, state, 0.0F);
            class_11659 collector = new class_11659();
            renderer.method_3996(state, new class_4587(), collector, new class_12075());
            class_243 e = entity.method_73189();
            double distance = Math.sqrt(Math.pow(e.field_1352 - p.field_1352, 2) + Math.pow(e.field_1351 - p.field_1351, 2) + Math.pow(e.field_1350 - p.field_1350, 2));
            String drawn = collector.submitted.isEmpty() ? entity.method_6983().method_7954().getString() + " not drawn" : String.join(", ", collector.submitted);
            String shadow = state.field_61822 > 0 && !state.field_61823.isEmpty() ? "shadow " + state.field_61822 : "no shadow";
            mc.show(String.format("[RENDER] %s, %.1f blocks away, %s", drawn, distance, shadow));
        }
    }

    private static void tooltip(class_310 mc) {
        class_1799 stack = mc.field_1724.method_6047();
        if (mc.field_1755 instanceof class_465<?> container) {
            double[] m = mc.guiMouse();
            class_1735 slot = container.findSlot(m[0], m[1]);
            stack = slot == null ? class_1799.EMPTY : slot.method_7677();
        }
        if (stack.method_7960()) {
            mc.show("[TOOLTIP] (nothing)");
            return;
        }
        for (class_2561 line : stack.method_7950(class_1792.class_9635.EMPTY, mc.field_1724, class_1836.NORMAL)) mc.show("[TOOLTIP] " + line.getString());
    }

    private static void describe(class_310 mc) {
        class_437 screen = screen(mc);
        class_332 graphics = mc.render();
        mc.show("[SCREEN] " + screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\" " + screen.field_22789 + "x" + screen.field_22790);
        for (class_339 widget : screen.widgets()) mc.show("  widget " + widget.describe());
        for (String drawn : graphics.drawn) mc.show("  " + drawn);
    }
}
