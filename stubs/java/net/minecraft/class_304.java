// Stand-in for Minecraft's KeyMapping: a named key with a click counter and a down state.
package net.minecraft;

public class class_304 {
    private final String name;
    private final int defaultKey;
    private final class_11900 category;
    private int key;
    private int clickCount;
    private boolean down;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        this.name = name;
        this.defaultKey = key;
        this.key = key;
        this.category = category;
    }

    public boolean method_1436() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean method_1417(class_11908 event) {
        return key != -1 && event.comp_4795() == key;
    }

    public String method_1431() {
        return name;
    }

    public class_11900 category() {
        return category;
    }

    public int defaultKey() {
        return defaultKey;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /** Feeds a key change to the mapping bound to it, as the keyboard handler does with no screen open. */
    public void set(int key, boolean pressed) {
        if (this.key == -1 || key != this.key) return;
        if (pressed && !down) clickCount++;
        down = pressed;
    }

    public void release() {
        down = false;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
