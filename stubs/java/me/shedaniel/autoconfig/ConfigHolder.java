// Stand-in for AutoConfig's ConfigHolder: the one live config instance and its serializer.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public final class ConfigHolder<T extends ConfigData> {
    private final ConfigSerializer<T> serializer;
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
        load();
    }

    public void load() {
        // Failures propagate here, while AutoConfig logs them and falls back to defaults.
        config = serializer.deserialize();
        config.validatePostLoad();
    }

    public T getConfig() {
        return config;
    }

    public void save() {
        serializer.serialize(config);
    }
}
