// Stand-in for Minecraft's ItemEntity: a dropped stack at a position in the world.
package net.minecraft;

public class class_1542 {
    private final class_1799 stack;
    private final class_243 position;

    public class_1542(class_1799 stack, class_243 position) {
        this.stack = stack;
        this.position = position;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public class_243 method_73189() {
        return position;
    }
}
