// Stand-in for AutoConfig's GsonConfigSerializer: config/<name>.json under the game folder, read and written with Gson.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Class<T> configClass;
    private final Path path;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.configClass = configClass;
        // The path resolves against the working directory, whereas AutoConfig resolves it against
        // Fabric Loader's config folder.
        this.path = Path.of("config", definition.name() + ".json");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }

    @Override
    public T deserialize() {
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                T config = GSON.fromJson(reader, configClass);
                if (config != null) return config;
            } catch (IOException | JsonParseException e) {
                System.err.println("Bad config " + path + ", using defaults: " + e.getMessage());
            }
        }
        try {
            T config = configClass.getDeclaredConstructor().newInstance();
            serialize(config);
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
