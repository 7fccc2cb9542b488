// Stand-in for Minecraft's MutableComponent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 style;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Each call replaces the one stored formatting, whereas real MutableText merges it into
        // the existing style.
        style = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Integer color() {
        return style == null ? null : style.color;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? class_2477.get(content) : content);
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
