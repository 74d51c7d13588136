// Stand-in for the game's player as a client sees it, with the field of view it renders at.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(Level level, String name) {
        super(level, name);
    }

    /** 1 normally; a tenth while scoping with a spyglass in first person, scaled by the effect scale. */
    public float getFieldOfViewModifier(boolean firstPerson, float effectScale) {
        float modifier = 1.0F;
        if (firstPerson && isScoping()) modifier = 0.1F;
        return 1.0F + (modifier - 1.0F) * effectScale;
    }
}
