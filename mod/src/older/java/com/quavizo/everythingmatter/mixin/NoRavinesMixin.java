/*
 * Redirects the getCarvers call inside NoiseBasedChunkGenerator.applyCarvers. When the NO_RAVINES
 * option is on, the carvers whose registry ids match the two constants below are dropped from the
 * list handed back. When it is off, the biome's own iterable is passed through untouched. The
 * biome settings are never edited, since a new list is built on each call.
 */
package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.EMConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// When the no-ravines option is on, the canyon and extra-underground cave
// carvers are filtered out of each biome's carver list during carving.
@Mixin(NoiseBasedChunkGenerator.class)
public class NoRavinesMixin {

    private static final ResourceLocation CANYON = new ResourceLocation("minecraft", "canyon");
    private static final ResourceLocation EXTRA_UNDERGROUND = new ResourceLocation("minecraft", "cave_extra_underground");

    @Redirect(method = "applyCarvers",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/biome/BiomeGenerationSettings;getCarvers(Lnet/minecraft/world/level/levelgen/GenerationStep$Carving;)Ljava/lang/Iterable;"))
    private Iterable<Holder<ConfiguredWorldCarver<?>>> everythingmatter$dropRavines(
            BiomeGenerationSettings settings, GenerationStep.Carving step) {
        Iterable<Holder<ConfiguredWorldCarver<?>>> carvers = settings.m_204187_(step);
        // The option is read on every carving call, before any copying is done.
        if (!EMConfig.NO_RAVINES.get()) return carvers;

        // The kept carvers stay in their original order. For example, [cave, canyon,
        // cave_extra_underground] becomes [cave].
        List<Holder<ConfiguredWorldCarver<?>>> kept = new ArrayList<>();
        for (Holder<ConfiguredWorldCarver<?>> carver : carvers) {
            if (!isCut(carver)) kept.add(carver);
        }
        return kept;
    }

    /**
     * The full id is compared, namespace included, so a carver named canyon under another mod's
     * namespace is kept.
     */
    private static boolean isCut(Holder<ConfiguredWorldCarver<?>> carver) {
        // A carver without a registry key is kept.
        return carver.m_203543_()
                .map(key -> CANYON.equals(key.m_135782_()) || EXTRA_UNDERGROUND.equals(key.m_135782_()))
                .orElse(false);
    }
}
