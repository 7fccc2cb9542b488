// Stand-in for Minecraft's Language: en_us translations read from every assets/*/lang/en_us.json on the class path.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class class_2477 {
    private static Map<String, String> translations;

    private class_2477() {}

    public static String get(String key) {
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            try {
                // Only class-path directories are searched, so lang files inside jars are missed,
                // unlike Minecraft, which loads them from every resource pack, mod jars included.
                if (Files.isDirectory(root.resolve("assets"))) {
                    try (Stream<Path> namespaces = Files.list(root.resolve("assets"))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            try (Reader reader = Files.newBufferedReader(lang)) {
                                read(reader, out);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read translations from " + entry, e);
            }
        }
        return out;
    }

    private static void read(Reader reader, Map<String, String> out) {
        out.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
    }
}
