// Stand-in for Minecraft's Potion: a base name and its effects; vanilla ones made from the table below on first use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_1842 {
    private static final Map<String, String> VANILLA = Map.ofEntries(
            Map.entry("luck", "luck:0:6000"), Map.entry("swiftness", "speed:0:3600"), Map.entry("long_swiftness", "speed:0:9600"),
            Map.entry("strong_swiftness", "speed:1:1800"), Map.entry("healing", "instant_health:0:1"), Map.entry("strong_healing", "instant_health:1:1"),
            Map.entry("invisibility", "invisibility:0:3600"), Map.entry("long_invisibility", "invisibility:0:9600"), Map.entry("weaving", "weaving:0:3600"),
            Map.entry("strength", "strength:0:3600"), Map.entry("fire_resistance", "fire_resistance:0:3600"),
            Map.entry("turtle_master", "slowness:3:400 resistance:2:400"), Map.entry("strong_turtle_master", "slowness:5:400 resistance:3:400"));
    private final String baseName;
    private final List<class_1293> effects;

    public class_1842(String baseName, List<class_1293> effects) {
        this.baseName = baseName;
        this.effects = effects;
    }

    static class_1842 vanilla(class_2960 id) {
        String effects = VANILLA.get(id.method_12832());
        // Only ids in the table above can be made; any other id, vanilla or not, gives null, and
        // the registry then throws. Minecraft registers every vanilla potion up front.
        if (!id.namespace().equals("minecraft") || effects == null) return null;
        List<class_1293> list = new ArrayList<>();
        for (String effect : effects.split(" ")) list.add(effect(effect));
        return new class_1842(id.method_12832().replaceFirst("^(long|strong)_", ""), list);
    }

    /** An effect written id:amplifier:ticks. */
    public static class_1293 effect(String text) {
        String[] parts = text.split(":");
        return new class_1293(class_7923.MOB_EFFECT.holder(class_2960.parse(parts[0])), Integer.parseInt(parts[2]), Integer.parseInt(parts[1]));
    }

    public String method_63990() {
        return baseName;
    }

    public List<class_1293> effects() {
        return effects;
    }
}
