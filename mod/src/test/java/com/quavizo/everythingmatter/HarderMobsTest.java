/*
 * Runs HarderMobs' spawn handler twice on one zombie with no world or game session. The check is
 * that the second call neither adds the bonuses again nor refills health.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

import org.junit.jupiter.api.Test;

/** The hostile bonuses are keyed, so finalizing a mob twice does not stack them. */
class HarderMobsTest {
    @Test
    void aSecondFinalizeDoesNotStack() {
        Monster zombie = EntityType.ZOMBIE.create(null, EntitySpawnReason.COMMAND);
        HarderMobs.onFinalizeSpawn(new FinalizeSpawnEvent(zombie, null, 0, 0));
        // Lowering health between the two calls shows whether the second call tops it up.
        zombie.setHealth(10);
        HarderMobs.onFinalizeSpawn(new FinalizeSpawnEvent(zombie, null, 0, 0));
        // A zombie's base 20 plus one bonus gives 30; a second bonus would give more.
        assertEquals(30, zombie.getMaxHealth());
        assertEquals(10, zombie.getHealth(), "health is topped up only when the bonus is new");
    }
}
