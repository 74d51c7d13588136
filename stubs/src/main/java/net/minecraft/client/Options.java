// Stand-in for the game's options, saved to options.txt in the game folder.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.repository.PackRepository;

public class Options {
    private final Path file;
    private final OptionInstance<Double> gamma = new OptionInstance<>("options.gamma", 0.5);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>("options.renderDistance", 12);
    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", 70);
    private final OptionInstance<Boolean> vsync = new OptionInstance<>("options.vsync", true);
    public List<String> resourcePacks = new ArrayList<>(List.of("vanilla"));

    public Options(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        try {
            if (Files.exists(file)) {
                // Reads only gamma and resourcePacks, the pack list comma-separated, where the
                // game reads every option and stores that list as JSON.
                for (String line : Files.readAllLines(file)) {
                    String[] kv = line.split(":", 2);
                    if (kv[0].equals("gamma")) gamma.set(Double.parseDouble(kv[1]));
                    if (kv[0].equals("resourcePacks")) resourcePacks = new ArrayList<>(List.of(kv[1].split(",")));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public OptionInstance<Double> gamma() {
        return gamma;
    }

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public OptionInstance<Boolean> enableVsync() {
        return vsync;
    }

    public void updateResourcePacks(PackRepository packs) {
        resourcePacks = new ArrayList<>(packs.getSelectedIds());
    }

    public void save() {
        try {
            Files.writeString(file, "gamma:" + gamma.get() + "\nresourcePacks:" + String.join(",", resourcePacks) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
