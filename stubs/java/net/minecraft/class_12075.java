// Stand-in for Minecraft's CameraRenderState, which the item renderer is handed.
package net.minecraft;

public class class_12075 {
}
