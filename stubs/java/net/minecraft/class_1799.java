// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public class_2561 method_7954() {
        class_2561 custom = method_58694(class_9334.CUSTOM_NAME);
        return custom != null ? custom : method_7909().getName();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(class_9331<T> type, T value) {
        components.put(type, value);
    }

    public class_9304 method_58657() {
        class_9304 enchantments = method_58694(class_9334.ENCHANTMENTS);
        return enchantments == null ? class_9304.EMPTY : enchantments;
    }

    /** Takes up to n items off this stack into a new stack with the same components. */
    public class_1799 split(int n) {
        int taken = Math.min(n, getCount());
        class_1799 out = new class_1799(item, taken);
        out.components.putAll(components);
        count -= taken;
        return out;
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 flag) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7954());
        // The tooltip holds only the name plus what the callback adds, while Minecraft also adds
        // lines such as enchantments and advanced details before the callback runs.
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }
}
