// Stand-in for Minecraft 1.21.1, not the game: reads en_us.json of the game and of each mod with a neoforge.mods.toml.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    private Language() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<String> namespaces = new LinkedHashSet<>(Set.of("minecraft"));
        for (URL modsFile : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            MOD_ID.matcher(read(modsFile)).results().forEach(modId -> namespaces.add(modId.group(1)));
        }
        for (String namespace : namespaces) {
            URL file = loader.getResource("assets/" + namespace + "/lang/en_us.json");
            if (file != null) {
                texts.putAll(new Gson().fromJson(read(file), new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    private static String read(URL file) throws IOException {
        try (InputStream in = file.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static Language getInstance() {
        // Built once on first use and never reloaded. The game replaces the instance when
        // resources reload or the chosen language changes, and it reads the chosen language rather
        // than only en_us.
        if (instance == null) {
            try {
                instance = new Language();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
