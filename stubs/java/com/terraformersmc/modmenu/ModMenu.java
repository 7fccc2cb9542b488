// Stand-in for Mod Menu: its mods list's config button opens each modmenu entrypoint's config screen.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.impl.Entrypoints;
import net.minecraft.class_310;

public final class ModMenu {
    private ModMenu() {}

    public static void openConfigScreens(class_310 minecraft) {
        for (ModMenuApi api : Entrypoints.get("modmenu", ModMenuApi.class)) {
            minecraft.method_1507(api.getModConfigScreenFactory().create(minecraft.field_1755));
        }
    }
}
