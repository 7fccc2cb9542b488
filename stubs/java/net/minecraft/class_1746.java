// Stand-in for Minecraft's BannerItem.
package net.minecraft;

public class class_1746 extends class_1792 {
}
