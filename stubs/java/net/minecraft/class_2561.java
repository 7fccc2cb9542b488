// Stand-in for Minecraft's Component: literal or translatable text with a colour and appended parts.
package net.minecraft;

public interface class_2561 {
    String getString();

    Integer color();

    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }
}
