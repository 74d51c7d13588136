// Stand-in for the game's mob: a living entity that spawns through the finalize-spawn step.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.standin.Out;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /** Dies leaving its loot, which the drops event may change first. */
    @Override
    protected void die(ServerLevel level, DamageSource source) {
        super.die(level, source);
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : getLoot()) {
            if (!stack.isEmpty()) drops.add(new ItemEntity(level, getX(), getY(), getZ(), stack));
        }
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, drops));
        for (ItemEntity drop : drops) {
            if (drop.getItem().isEmpty()) continue;
            Out.line("[drop] " + getName() + " drops " + drop.getItem());
            level.addFreshEntity(drop);
        }
        discard();
    }

    /** What the mob drops when killed. */
    public List<ItemStack> getLoot() {
        return List.of();
    }
}
