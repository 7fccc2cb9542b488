/*
 * Gives Mod Menu a config screen factory that builds a new ModifyBiggerItemsConfigScreen on each
 * call, passing along the parent screen it receives.
 */
package brirelia.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import brirelia.client.screen.ModifyBiggerItemsConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ModifyBiggerItemsConfigScreen(parent);
    }
}
