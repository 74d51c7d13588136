// Stand-in for the game's local player: follows its server player each client tick.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    /** Takes the server player's place, look, movement, mode, effects, held item and scope. */
    public void sync(ServerPlayer from) {
        xOld = getX();
        yOld = getY();
        zOld = getZ();
        setPos(from.getX(), from.getY(), from.getZ());
        setRot(from.getYRot(), from.getXRot());
        setDeltaMovement(from.getDeltaMovement());
        setGameMode(from.gameMode());
        getInventory().selected = from.getInventory().selected;
        getInventory().setItem(getInventory().selected, from.getInventory().getSelectedItem());
        setScoping(from.isScoping());
        for (var effect : getActiveEffects()) removeEffect(effect.getEffect());
        for (var effect : from.getActiveEffects()) addEffectQuietly(effect);
    }
}
