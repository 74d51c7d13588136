// Stand-in for the game's hostile mob with its base attributes.
package net.minecraft.world.entity.monster;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Monster extends Mob implements Enemy {
    public Monster(EntityType<? extends Monster> type, Level level, double health, double damage, double followRange) {
        super(type, level);
        // Base values are set per instance, where the game takes them from registered default
        // attributes.
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
        getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(followRange);
        setHealth(getMaxHealth());
    }

    @Override
    public List<ItemStack> getLoot() {
        return List.of(new ItemStack(Items.ROTTEN_FLESH, 1 + getRandom().nextInt(2)));
    }
}
