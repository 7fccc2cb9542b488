// Stand-in for Minecraft's MobEffect: known by its description id, effect.minecraft.<id>.
package net.minecraft;

public class class_1291 {
    private final String descriptionId;

    public class_1291(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String method_5567() {
        return descriptionId;
    }
}
