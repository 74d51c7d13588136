// Stand-in for the game's farm animal: it drops meat and leather.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Animal extends Mob {
    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(10);
        setHealth(10);
    }

    @Override
    public List<ItemStack> getLoot() {
        // Loot is fixed in code, where the game rolls a loot table.
        return List.of(new ItemStack(Items.BEEF, 1 + getRandom().nextInt(3)), new ItemStack(Items.LEATHER, getRandom().nextInt(3)));
    }
}
