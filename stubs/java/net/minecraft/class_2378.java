// Stand-in for Minecraft's Registry: ids to holders and back; ids not yet registered are made on first use where a maker is given.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final class_2960 name;
    private final Function<class_2960, T> maker;
    private final Map<class_2960, class_6880<T>> byId = new HashMap<>();
    private final Map<T, class_6880<T>> byValue = new IdentityHashMap<>();

    public class_2378(String name, Function<class_2960, T> maker) {
        this.name = class_2960.parse(name);
        this.maker = maker;
    }

    public T register(String id, T value) {
        class_6880<T> holder = new class_6880<>(value, new class_5321<>(name, class_2960.parse(id)));
        byId.put(holder.key().location(), holder);
        byValue.put(value, holder);
        return value;
    }

    public class_6880<T> holder(class_2960 id) {
        class_6880<T> holder = byId.get(id);
        if (holder == null) {
            // Here an unknown id is created on lookup by the maker, while a Minecraft registry
            // never adds entries when looked up.
            T made = maker.apply(id);
            if (made == null) throw new IllegalArgumentException("Unknown " + name.method_12832() + ": " + id);
            register(id.toString(), made);
            holder = byId.get(id);
        }
        return holder;
    }

    public T get(class_2960 id) {
        return holder(id).comp_349();
    }

    public class_2960 method_10221(T value) {
        return byValue.get(value).key().location();
    }
}
