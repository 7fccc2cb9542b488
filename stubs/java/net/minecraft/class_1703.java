// Stand-in for Minecraft's AbstractContainerMenu: its slots, numbered in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;

    protected class_1703(int containerId) {
        this.field_7763 = containerId;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }
}
