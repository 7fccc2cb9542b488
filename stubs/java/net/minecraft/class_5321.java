// Stand-in for Minecraft's ResourceKey: a registry name and an id in it.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 location) {}
