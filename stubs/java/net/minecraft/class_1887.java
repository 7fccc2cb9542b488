// Stand-in for Minecraft's Enchantment: known by its holder's key.
package net.minecraft;

public class class_1887 {
}
