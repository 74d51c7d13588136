// Stand-in for the game's built-in registries, filled as the game's and the mod's entries register.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.DensityFunction;

public final class BuiltInRegistries {
    private static final Map<Identifier, Registry<?>> ALL = new HashMap<>();
    /**
     * Only these four built-in registries exist here, unlike the game's many, so byKey gives null
     * for any other key.
     */
    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK));
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new Registry<>(Registries.SOUND_EVENT));
    public static final Registry<MapCodec<? extends DensityFunction>> DENSITY_FUNCTION_TYPE =
        add(new Registry<>(Registries.DENSITY_FUNCTION_TYPE));

    private static <T> Registry<T> add(Registry<T> registry) {
        ALL.put(registry.key().identifier(), registry);
        return registry;
    }

    public static Registry<?> byKey(Identifier key) {
        return ALL.get(key);
    }

    private BuiltInRegistries() {
    }
}
