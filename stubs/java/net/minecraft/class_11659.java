// Stand-in for Minecraft's SubmitNodeCollector: keeps what was submitted for drawing this frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
    public final List<String> submitted = new ArrayList<>();

    public void submitItem(class_1799 stack, float scale) {
        submitted.add(String.format("%s drawn at scale %.2f", stack.method_7954().getString(), scale));
    }
}
