// Stand-in for the game's mob: a living entity that spawns through the finalize-spawn step.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /** What the mob drops when killed. */
    public List<ItemStack> getLoot() {
        return List.of();
    }
}
