// Stand-in for NeoForge's finalize-spawn event: a mob about to join the world.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.Event;

public class FinalizeSpawnEvent extends Event {
    private final Mob mob;
    private final ServerLevelAccessor level;
    /**
     * Only x and z are kept here; NeoForge's spawn event also gives y.
     */
    private final double x;
    private final double z;
    private boolean cancelled;

    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double z) {
        this.mob = mob;
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public Mob getEntity() {
        return mob;
    }

    public ServerLevelAccessor getLevel() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public void setSpawnCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public boolean isSpawnCancelled() {
        return cancelled;
    }
}
