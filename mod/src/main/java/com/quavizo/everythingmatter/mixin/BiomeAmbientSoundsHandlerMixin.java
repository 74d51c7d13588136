/*
 * Intercepts the attribute lookups inside the biome sound handler's tick and substitutes a trimmed
 * AmbientSounds value when asked. Every other attribute read passes through unchanged.
 */
package com.quavizo.everythingmatter.mixin;

import java.util.List;
import java.util.Optional;

import com.quavizo.everythingmatter.client.ClassicAmbience;

import net.minecraft.client.resources.sounds.BiomeAmbientSoundsHandler;
import net.minecraft.world.attribute.AmbientSounds;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Keeps the biome's ambience loop and its additions silent while {@link ClassicAmbience} asks; the
 * mood (the cave sound) stays.
 */
@Mixin(BiomeAmbientSoundsHandler.class)
public class BiomeAmbientSoundsHandlerMixin {

    /**
     * The redirect catches every getValue call in tick, not only the ambient-sounds one, so it
     * must hand back other attributes as they are.
     */
    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/attribute/EnvironmentAttributeSystem;getValue(Lnet/minecraft/world/attribute/EnvironmentAttribute;Lnet/minecraft/world/phys/Vec3;)Ljava/lang/Object;"))
    private Object everythingmatter$noBiomeLayers(EnvironmentAttributeSystem system, EnvironmentAttribute<?> attribute, Vec3 pos) {
        // The original lookup runs first, so the vanilla value is the base for any change.
        Object value = system.getValue(attribute, pos);
        // Values of other types, and any tick where ClassicAmbience is not suppressing, return the
        // original object untouched.
        if (!(value instanceof AmbientSounds sounds) || !ClassicAmbience.suppressBiomeLayers()) return value;
        // The loop is emptied and the additions list is cleared, while sounds.mood() is carried
        // over.
        return new AmbientSounds(Optional.empty(), sounds.mood(), List.of());
    }
}
