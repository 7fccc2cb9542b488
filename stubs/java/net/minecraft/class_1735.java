// Stand-in for Minecraft's Slot: one place of a container, drawn at x,y in its screen.
package net.minecraft;

public class class_1735 {
    private final class_1799[] container;
    private final int index;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1799[] container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public class_1799 method_7677() {
        return container[index];
    }

    public class_1799 remove(int n) {
        class_1799 out = container[index].split(n);
        if (container[index].method_7960()) container[index] = class_1799.EMPTY;
        return out;
    }
}
