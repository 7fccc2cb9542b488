// Stand-in for Minecraft's ArmorTrim: a material and a pattern.
package net.minecraft;

public record class_8053(class_2960 material, class_2960 pattern) {}
