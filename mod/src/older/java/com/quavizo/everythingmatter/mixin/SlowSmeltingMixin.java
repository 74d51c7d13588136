package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.EMConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Slows smelting, but only for ores: the furnace's total cook time is
// multiplied by the configured factor when the input is an ore.
@Mixin(AbstractFurnaceBlockEntity.class)
public class SlowSmeltingMixin {

    /**
     * At RETURN, this scales whatever cook time was already computed. For example, 200 ticks with
     * a multiplier of 3 becomes 600.
     */
    @Inject(method = "getTotalCookTime", at = @At("RETURN"), cancellable = true)
    private static void everythingmatter$slowOre(Level level, AbstractFurnaceBlockEntity furnace,
            CallbackInfoReturnable<Integer> cir) {
        int multiplier = EMConfig.SMELT_TIME_MULTIPLIER.get();
        // A multiplier of 1 or less leaves the time unchanged, so zero or negative values never
        // shorten cooking.
        if (multiplier <= 1) return;

        ItemStack input = furnace.m_8020_(0);
        if (!input.m_41619_() && isOre(input)) cir.setReturnValue(cir.getReturnValueI() * multiplier);
    }

    private static boolean isOre(ItemStack stack) {
        String name = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_();
        // Only the id path is checked, in any namespace. So "iron_ore" and "raw_gold" both count,
        // and so does anything else that starts with "raw_".
        return name.endsWith("_ore") || name.startsWith("raw_"); // ore blocks and raw ore items
    }
}
