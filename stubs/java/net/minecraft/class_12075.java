// Stand-in for Minecraft's CameraRenderState: where the camera is.
package net.minecraft;

public class class_12075 {
    public final class_243 position;

    public class_12075(class_243 position) {
        this.position = position;
    }
}
