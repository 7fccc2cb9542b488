// Stand-in for Minecraft's EntityRenderState: the shadow's radius and the pieces it is cast on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_10017 {
    public float field_61822;
    public final List<ShadowPiece> field_61823 = new ArrayList<>();

    /** One block face the shadow falls on, and how dark it is there. */
    public record ShadowPiece(double x, double y, double z, float alpha) {}
}
