// Stand-in for the game's data pack loading of worldgen files: JSON read from the class path.
package net.minecraft.world.level.levelgen;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public final class WorldgenData {
    /** data/NAMESPACE/worldgen/KIND/PATH.json, for example a density function or a world preset. */
    public static JsonElement read(String kind, Identifier id) {
        String path = "data/" + id.namespace() + "/worldgen/" + kind + "/" + id.path() + ".json";
        InputStream in = WorldgenData.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("No " + kind + " " + id + " (" + path + ")");
        return parse(in);
    }

    /** Every file at this path on the class path: the game's own and each mod's. */
    public static List<JsonElement> readAll(String path) {
        List<JsonElement> all = new ArrayList<>();
        try {
            Enumeration<URL> files = WorldgenData.class.getClassLoader().getResources(path);
            while (files.hasMoreElements()) all.add(parse(files.nextElement().openStream()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return all;
    }

    private static JsonElement parse(InputStream in) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private WorldgenData() {
    }
}
