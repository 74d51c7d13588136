// Stand-in for the game's lightning bolt: a flash and thunder, then gone.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public String toString() {
        return super.toString() + (visualOnly ? ", visual only" : "");
    }

    @Override
    public void tick() {
        super.tick();
        discard();
    }
}
