// Stand-in for Minecraft's Holder: a registered value with its key.
package net.minecraft;

public final class class_6880<T> {
    private final T value;
    private final class_5321<T> key;

    public class_6880(T value, class_5321<T> key) {
        this.value = value;
        this.key = key;
    }

    public T comp_349() {
        return value;
    }

    public boolean method_40225(class_5321<T> other) {
        return key.equals(other);
    }

    public class_5321<T> key() {
        return key;
    }
}
