// Stand-in for Minecraft's PoseStack: the current scale of what is drawn.
package net.minecraft;

public class class_4587 {
    private float scale = 1.0F;

    public void method_22905(float x, float y, float z) {
        scale *= x;
    }

    public float scale() {
        return scale;
    }
}
