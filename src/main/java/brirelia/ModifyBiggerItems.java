/*
 * Client entry point: registers ModConfig with AutoConfig, then hooks a per-tick handler and a
 * tooltip handler that both read settings through getConfig(). Registration runs before either
 * callback is hooked, so they only run after the config is registered.
 */
package brirelia;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import brirelia.client.KeybindHandler;
import brirelia.client.item.ItemLockHandler;
import brirelia.client.preset.PresetManager;
import brirelia.client.screen.IntroductionScreen;
import brirelia.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ModifyBiggerItems implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
        KeybindHandler.register();
        // Each tick runs the keybind handlers, then PresetManager.tick, then the introduction
        // check, in that order.
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            KeybindHandler.onClientTick(mc);
            KeybindHandler.onClientTickExtended(mc);
            PresetManager.tick(mc);
            // Nothing here sets introductionSeen, so this opens a new IntroductionScreen on every
            // tick where it is still false and mc.field_1755 is null.
            if (!getConfig().introductionSeen && mc.field_1755 == null) {
                mc.method_1507(new IntroductionScreen(null));
            }
        });
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            class_2561 line = ItemLockHandler.getTooltipLine(stack, getConfig());
            // A null line from getTooltipLine leaves the tooltip unchanged.
            if (line != null) lines.add(line);
        });
    }

    public static ModConfig getConfig() {
        return ModConfig.get();
    }

    /**
     * Writes the current ModConfig through AutoConfig's holder.
     */
    public static void saveConfig() {
        AutoConfig.getConfigHolder(ModConfig.class).save();
    }
}
