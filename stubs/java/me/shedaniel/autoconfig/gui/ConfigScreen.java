// Stand-in for Cloth Config's generated config screen: a plain screen of the config's category fields.
package me.shedaniel.autoconfig.gui;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen<T extends ConfigData> extends class_437 {
    private final ConfigHolder<T> holder;
    private final String name;
    private final class_437 parent;
    private final List<Field> fields = new ArrayList<>();
    private String category;

    public ConfigScreen(ConfigHolder<T> holder, String name, class_437 parent) {
        super(class_2561.method_43471("text.autoconfig." + name + ".title"));
        this.holder = holder;
        this.name = name;
        this.parent = parent;
        for (Field field : holder.getConfig().getClass().getFields()) {
            // Only public fields carrying a Category annotation are listed, and each one
            // overwrites the single category kept for the heading, so the heading names the last
            // field's category. AutoConfig itself also lists fields without that annotation, under
            // a default category, and gives each category its own tab.
            if (field.isAnnotationPresent(ConfigEntry.Category.class) && !field.isAnnotationPresent(ConfigEntry.Gui.Excluded.class)) {
                fields.add(field);
                category = field.getAnnotation(ConfigEntry.Category.class).value();
            }
        }
    }

    private String label(Field field) {
        return class_2561.method_43471("text.autoconfig." + name + ".option." + field.getName()).getString();
    }

    private Object get(Field field) {
        try {
            return field.get(holder.getConfig());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Field field, Object value) {
        try {
            field.set(holder.getConfig(), value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private class_2561 buttonText(Field field) {
        return class_2561.method_43470(label(field) + ": " + get(field));
    }

    @Override
    protected void method_25426() {
        int rows = (fields.size() + 1) / 2;
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            int x = field_22789 / 2 + (i < rows ? -205 : 5);
            int y = 44 + (i % rows) * 24;
            Class<?> type = field.getType();
            if (type == boolean.class) {
                method_37063(class_4185.method_46430(buttonText(field), b -> {
                    set(field, !(Boolean) get(field));
                    b.method_25355(buttonText(field));
                }).method_46434(x, y, 200, 20).method_46431());
            } else if (type.isEnum()) {
                method_37063(class_4185.method_46430(buttonText(field), b -> {
                    Object[] values = type.getEnumConstants();
                    set(field, values[(((Enum<?>) get(field)).ordinal() + 1) % values.length]);
                    b.method_25355(buttonText(field));
                }).method_46434(x, y, 200, 20).method_46431());
            } else {
                class_342 box = new class_342(field_22793, x + 130, y, 70, 20, class_2561.method_43470(label(field)));
                box.method_1852(String.valueOf(get(field)));
                // Text that fails to parse as float or int leaves the field unchanged and shows
                // nothing. Cloth Config's entries instead mark the error and hold back saving.
                box.method_1863(text -> {
                    try {
                        set(field, type == float.class ? (Object) Float.parseFloat(text) : (Object) Integer.parseInt(text));
                    } catch (NumberFormatException ignored) {
                        // Half-typed numbers wait for the next key.
                    }
                });
                method_37063(box);
            }
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> {
            holder.getConfig().validatePostLoad();
            holder.save();
            method_25419();
        }).method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471("text.autoconfig." + name + ".category." + category), field_22789 / 2, 28, 0xFFB8B8B8);
        int rows = (fields.size() + 1) / 2;
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            if (type != boolean.class && !type.isEnum()) {
                graphics.method_25303(field_22793, label(fields.get(i)), field_22789 / 2 + (i < rows ? -205 : 5), 50 + (i % rows) * 24, 0xFFE0E0E0);
            }
        }
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
