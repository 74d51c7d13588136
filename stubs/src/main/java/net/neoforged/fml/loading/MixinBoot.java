// Stand-in for FML's mixin launch: boots sponge-mixin once and hands out the class loader that applies it.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinBoot {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.slf4j.", "com.electronwill.", "it.unimi.", "net.neoforged.bus.",
            "org.lwjgl.", "org.joml.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.neoforged.fml.loading."};
    static Loader loader;

    /**
     * Mixin can be set up only once per JVM, so there is one loader per JVM: the first call boots Mixin with the
     * given side and configs, later calls return the same loader and ignore their arguments.
     */
    public static synchronized ClassLoader boot(boolean client, ClassLoader parent, String... mixinConfigs) {
        if (loader != null) return loader;
        loader = new Loader(parent);
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        for (String config : mixinConfigs) Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment()
                .setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        MixinService.phases.accept(MixinEnvironment.Phase.INIT);
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        loader.transformer = MixinService.transformers.createTransformer();
        return loader;
    }

    /** Unmodified class bytes as the parent holds them, or null. */
    static byte[] classBytes(String name) {
        try (InputStream in = loader.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Defines the game's and the mod's classes itself, after the mixin transformer; libraries go to the parent. */
    static final class Loader extends ClassLoader {
        IMixinTransformer transformer;

        Loader(ClassLoader parent) {
            super("mixin", parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                byte[] bytes = classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = transformer.transformClassBytes(name, name, bytes);
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    }
}
