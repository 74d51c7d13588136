// Stand-in for the game's ambient sound handler: one kind of ambience, ticked with the player.
package net.minecraft.client.resources.sounds;

public interface AmbientSoundHandler {
    void tick();
}
