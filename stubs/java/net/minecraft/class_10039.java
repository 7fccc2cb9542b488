// Stand-in for Minecraft's ItemEntityRenderState: the dropped item's stack and where it is.
package net.minecraft;

public class class_10039 extends class_10017 {
    public class_1799 item = class_1799.EMPTY;
    public class_243 position;
}
