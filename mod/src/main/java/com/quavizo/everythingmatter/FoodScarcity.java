package com.quavizo.everythingmatter;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Animals drop a little less food: stacks of more than one may lose an item.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class FoodScarcity {

    /** Chance that a dropped food stack of more than one loses one item before it lands. */
    private static final double TRIM_CHANCE = 0.5;

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!EMConfig.FOOD_SCARCITY.get()) return;
        if (!(event.getEntity() instanceof Animal animal)) return;

        for (ItemEntity drop : event.getDrops()) {
            ItemStack stack = drop.getItem();
            if (!stack.has(DataComponents.FOOD)) continue;
            // Single items are never trimmed, so a drop is never emptied. Each stack loses at most
            // one item.
            if (stack.getCount() <= 1) continue;
            // Each stack rolls separately, using the dying animal's random source.
            if (animal.getRandom().nextDouble() < TRIM_CHANCE) {
                stack.shrink(1);
                drop.setItem(stack);
            }
        }
    }

    private FoodScarcity() {}
}
