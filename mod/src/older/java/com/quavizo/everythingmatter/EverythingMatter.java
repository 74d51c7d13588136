/*
 * Mod entry point: holds the mod id and shared logger, and registers the island_mask density
 * function type and the common config when the mod is constructed.
 */
package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandMask;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(EverythingMatter.MODID)
public class EverythingMatter {
    public static final String MODID = "everythingmatter";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<MapCodec<? extends DensityFunction>> DENSITY_FUNCTION_TYPES =
            DeferredRegister.create(Registries.DENSITY_FUNCTION_TYPE, MODID);

    /**
     * Static initialisation queues this entry before the constructor attaches the register to the
     * mod bus, which is when the codec is actually registered.
     */
    public static final DeferredHolder<MapCodec<? extends DensityFunction>, MapCodec<IslandMask>> ISLAND_MASK =
            DENSITY_FUNCTION_TYPES.register("island_mask", () -> IslandMask.CODEC);

    public EverythingMatter(IEventBus modEventBus, ModContainer modContainer) {
        DENSITY_FUNCTION_TYPES.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, EMConfig.SPEC);
    }
}
