// Stand-in for the game's access to every registry: the built-in ones and a world's data-driven ones.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<Identifier, Registry<?>> registries = new HashMap<>();

    /**
     * The game's registry access has no add and is fixed once built; here a registry added later
     * under the same key replaces the earlier one.
     */
    public <T> Registry<T> add(Registry<T> registry) {
        registries.put(registry.key().identifier(), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key.identifier());
        if (registry == null) registry = BuiltInRegistries.byKey(key.identifier());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.identifier());
        return (Registry<T>) registry;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        Registry registry = registries.get(key.registry());
        if (registry == null) registry = BuiltInRegistries.byKey(key.registry());
        return registry == null ? Optional.empty() : registry.get(key.identifier());
    }
}
