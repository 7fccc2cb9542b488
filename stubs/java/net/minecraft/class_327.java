// Stand-in for Minecraft's Font: fixed 6-pixel glyphs, 9-pixel lines, word wrapping by width.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int width(String text) {
        // Every character is 6 pixels wide here, unlike Minecraft's font, which measures each
        // glyph.
        return text.length() * 6;
    }

    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                lines.add(new class_5481(line.toString(), text.color()));
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) lines.add(new class_5481(line.toString(), text.color()));
        return lines;
    }
}
