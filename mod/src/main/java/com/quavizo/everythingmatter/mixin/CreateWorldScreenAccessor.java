/*
 * Exposes CreateWorldScreen's private uiState field through a getter that Mixin generates, so mod
 * code can read the screen's world-creation state.
 */
package com.quavizo.everythingmatter.mixin;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CreateWorldScreen.class)
public interface CreateWorldScreenAccessor {

    /**
     * Only a getter is declared, so the field cannot be reassigned through this interface.
     */
    @Accessor("uiState")
    WorldCreationUiState everythingmatter$uiState();
}
