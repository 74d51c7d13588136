// Stand-in for NeoForge's deferred holder: a registry entry that exists once registration ran.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    T value;

    DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    public T get() {
        // Reads only the value field set from outside, unlike NeoForge, whose holder looks up the
        // registry entry on access.
        if (value == null) throw new IllegalStateException("Registry entry not present: " + key.identifier());
        return value;
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    public Identifier getId() {
        return key.identifier();
    }

    @Override
    public String toString() {
        return key.identifier().toString();
    }
}
