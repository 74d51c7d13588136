// Stand-in for FML's launcher: finds the mod by its mods.toml, applies its mixins, reads which
// classes are mod entry points and event subscribers for this side, and starts the game on
// standard input.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Launcher {
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";

    /** client|server [--world NAME] [--preset ID]: starts the game and feeds it standard input. */
    public static void main(String[] args) throws IOException {
        boolean client = args.length == 0 || !args[0].equals("server");
        String world = option(args, "--world", "world");
        Session session = start(client, Paths.get(""), world, option(args, "--preset", null));
        print(session.input("tick 1"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
            print(session.input(line));
            if (line.equals("stop")) return;
        }
        print(session.input("stop"));
    }

    private static String option(String[] args, String name, String fallback) {
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals(name)) return args[i + 1];
        return fallback;
    }

    private static void print(List<String> lines) {
        lines.forEach(System.out::println);
        System.out.flush();
    }

    /** Loads the mod on the classes of this class path and starts a client or a dedicated server. */
    public static Session start(boolean client, Path gameDir, String world, String preset) {
        ClassLoader parent = Launcher.class.getClassLoader();
        try {
            List<String> mods = new ArrayList<>();
            List<String> subscribers = new ArrayList<>();
            List<String> mixins = new ArrayList<>();
            String modId = null;
            // Mods are found only through this resource on the class path; FML instead discovers
            // mod jars in the mods folder through its locators.
            Enumeration<URL> tomls = parent.getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                Config toml;
                try (InputStream in = url.openStream()) {
                    toml = new TomlParser().parse(in);
                }
                List<Config> modList = toml.get("mods");
                // Only the first mod in each file is kept, and each later file's id replaces the
                // earlier one, whereas FML loads every mod listed.
                modId = modList.get(0).get("modId");
                List<Config> mixinList = toml.getOrElse("mixins", List.of());
                for (Config mixin : mixinList) mixins.add(mixin.get("config"));
                for (byte[] bytes : classes(url)) scan(bytes, client ? "CLIENT" : "DEDICATED_SERVER", mods, subscribers);
            }
            if (modId == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
            ClassLoader loader = MixinBoot.boot(client, parent, mixins.toArray(new String[0]));
            return (Session) Class.forName("net.minecraft.standin.Game", true, loader)
                .getConstructor(boolean.class, Path.class, String.class, String.class, String.class, List.class, List.class)
                .newInstance(client, gameDir, world, preset, modId, mods, subscribers);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the game", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The class files beside the mods.toml, in its folder tree or its jar. */
    private static List<byte[]> classes(URL toml) throws IOException {
        List<byte[]> all = new ArrayList<>();
        String text = toml.toString();
        if (text.startsWith("jar:")) {
            try (JarFile jar = new JarFile(Paths.get(URI.create(text.substring(4, text.indexOf("!/")))).toFile())) {
                for (var entry : jar.stream().filter(e -> e.getName().endsWith(".class")).toList()) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        all.add(in.readAllBytes());
                    }
                }
            }
        } else {
            Path root = Paths.get(URI.create(text)).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) all.add(Files.readAllBytes(file));
            }
        }
        return all;
    }

    /** Reads a class's @Mod and @EventBusSubscriber without loading it, and keeps it if its dist runs. */
    private static void scan(byte[] bytes, String dist, List<String> mods, List<String> subscribers) {
        ClassReader reader = new ClassReader(bytes);
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals(MOD) && !descriptor.equals(SUBSCRIBER)) return null;
                List<String> dists = new ArrayList<>();
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        return key.equals("dist") || key.equals("value") ? new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String k, String desc, String value) {
                                dists.add(value);
                            }
                        } : null;
                    }

                    @Override
                    public void visitEnd() {
                        if (!dists.isEmpty() && !dists.contains(dist)) return;
                        (descriptor.equals(MOD) ? mods : subscribers).add(name);
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }

    private Launcher() {
    }
}
