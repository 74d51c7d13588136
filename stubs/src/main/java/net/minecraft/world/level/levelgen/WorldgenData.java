// Stand-in for the game's data pack loading: worldgen files, tags and registry folders, JSON read from the class path.
package net.minecraft.world.level.levelgen;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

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

    /** Every file under data/NAMESPACE/FOLDER/ on the class path, in every namespace, as a data pack registry is loaded. */
    public static List<JsonElement> readFolder(String folder) {
        List<JsonElement> all = new ArrayList<>();
        try {
            Enumeration<URL> roots = WorldgenData.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URI root = roots.nextElement().toURI();
                try (FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null;
                     Stream<Path> files = Files.walk(Path.of(root))) {
                    for (Path file : files.filter(f -> f.toString().matches(".*/data/[^/]+/" + folder + "/.+\\.json")).toList()) {
                        all.add(parse(Files.newInputStream(file)));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return all;
    }

    /** The values of a tag, data/NAMESPACE/tags/KIND/PATH.json, joined over the class path. */
    public static Set<Identifier> tag(String kind, Identifier id) {
        Set<Identifier> values = new LinkedHashSet<>();
        for (JsonElement tag : readAll("data/" + id.namespace() + "/tags/" + kind + "/" + id.path() + ".json")) {
            for (JsonElement value : tag.getAsJsonObject().getAsJsonArray("values")) values.add(Identifier.parse(value.getAsString()));
        }
        return values;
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
