// Stand-in for Fabric Loader: entrypoints (FabricLoader.getEntrypoints) read from every fabric.mod.json.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Entrypoints {
    public static <T> List<T> get(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                try {
                    // Only plain class names built with a no-argument constructor are handled.
                    // Fabric Loader also accepts entries written as objects with an adapter, and
                    // references to fields or methods.
                    Class<?> cls = Class.forName(entry.getAsString());
                    result.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create entrypoint " + entry, e);
                }
            }
        }
        return result;
    }

    /** Every fabric.mod.json on the class path. */
    static List<JsonObject> modJsons() {
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            return mods;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
