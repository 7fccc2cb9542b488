// Stand-in for Minecraft's ItemEntityRenderState: the dropped item's stack.
package net.minecraft;

public class class_10039 extends class_10017 {
    public class_1799 item = class_1799.EMPTY;
}
