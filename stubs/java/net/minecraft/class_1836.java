// Stand-in for Minecraft's TooltipFlag.
package net.minecraft;

public interface class_1836 {
    class_1836 NORMAL = () -> false;

    boolean isAdvanced();
}
