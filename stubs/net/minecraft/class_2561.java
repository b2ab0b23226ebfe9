// Stand-in for the game's text, resolved through the mods' en_us lang files; not the real game.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();

    static {
        // Only the mods' en_us files are read, so the game's own translation keys resolve to the
        // key itself, unlike in the game.
        for (JsonObject mod : FabricLoader.getInstance().mods) {
            String file = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(file)) {
                if (in != null) {
                    new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
                            .entrySet().forEach(entry -> LANG.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String getString() {
        if (args == null) {
            return key;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return String.format(LANG.getOrDefault(key, key), resolved);
    }
}
