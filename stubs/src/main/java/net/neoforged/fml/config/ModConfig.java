// Stand-in for FML's ModConfig: binds a spec to config/<modid>-<type>.toml, written with defaults and comments when absent.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }

    private final Type type;
    private final ModConfigSpec spec;
    private final String fileName;
    private Path file;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    /** Reads the file in configDir into the spec's values, writing it first when absent and again when a value had to be reset. */
    public void load(Path configDir) {
        // Here the caller picks the folder and triggers loading; in NeoForge the config tracker
        // does both, placing server configs in the world's serverconfig folder.
        file = configDir.resolve(fileName);
        if (Files.notExists(file)) {
            spec.getValues().forEach(v -> v.load(null));
            save();
        }
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
        boolean reset = false;
        for (ModConfigSpec.ConfigValue<?> v : spec.getValues()) {
            reset |= !v.load(read.get(List.of(v.getPath())));
        }
        if (reset) {
            save();
        }
    }

    /** Writes the current values, with their comments, to the file last loaded. */
    public void save() {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ModConfigSpec.ConfigValue<?> v : spec.getValues()) {
            List<String> key = List.of(v.getPath());
            out.set(key, v.get());
            List<String> comment = new ArrayList<>(v.getComment());
            if (v instanceof ModConfigSpec.IntValue i) {
                comment.add("Range: " + i.getMin() + " ~ " + i.getMax());
            } else if (v instanceof ModConfigSpec.DoubleValue d) {
                comment.add("Range: " + d.getMin() + " ~ " + d.getMax());
            }
            if (!comment.isEmpty()) {
                out.setComment(key, String.join("\n", comment));
            }
        }
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new TomlWriter().write(out, file, WritingMode.REPLACE);
    }
}
