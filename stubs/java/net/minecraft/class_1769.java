// Stand-in for Minecraft's DyeItem.
package net.minecraft;

public class class_1769 extends class_1792 {
}
