// Stand-in for Minecraft's ItemEnchantments: enchantment holders and their levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Levels keep insertion order, and with returns an updated copy.
 */
public class class_9304 {
    public static final class_9304 EMPTY = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    public class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = new LinkedHashMap<>(levels);
    }

    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        class_9304 out = new class_9304(levels);
        out.levels.put(enchantment, level);
        return out;
    }
}
