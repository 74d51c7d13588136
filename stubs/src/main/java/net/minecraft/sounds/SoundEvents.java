// Stand-in for the game's sound events: the ones the mod and the stand-in play.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * The game registers hundreds of sound events; this class registers only those listed, each on
 * first use of the class.
 */
public final class SoundEvents {
    public static final SoundEvent STONE_STEP = register("block.stone.step");
    public static final SoundEvent GRASS_STEP = register("block.grass.step");
    public static final SoundEvent WOOD_STEP = register("block.wood.step");
    public static final SoundEvent AMETHYST_BLOCK_STEP = register("block.amethyst_block.step");
    public static final SoundEvent AMETHYST_BLOCK_BREAK = register("block.amethyst_block.break");
    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = holder("ambient.cave");
    public static final SoundEvent AMBIENT_UNDERWATER_ENTER = register("ambient.underwater.enter");
    public static final SoundEvent AMBIENT_UNDERWATER_EXIT = register("ambient.underwater.exit");
    public static final SoundEvent AMBIENT_UNDERWATER_LOOP = register("ambient.underwater.loop");
    public static final SoundEvent AMBIENT_UNDERWATER_LOOP_ADDITIONS = register("ambient.underwater.loop.additions");
    public static final SoundEvent AMBIENT_UNDERWATER_LOOP_ADDITIONS_RARE = register("ambient.underwater.loop.additions.rare");
    public static final SoundEvent AMBIENT_UNDERWATER_LOOP_ADDITIONS_ULTRA_RARE = register("ambient.underwater.loop.additions.ultra_rare");
    public static final Holder.Reference<SoundEvent> AMBIENT_BIOME_LOOP = holder("ambient.biome.loop");
    public static final Holder.Reference<SoundEvent> AMBIENT_BIOME_ADDITIONS = holder("ambient.biome.additions");
    public static final SoundEvent ENDERMAN_SCREAM = register("entity.enderman.scream");
    public static final SoundEvent GHAST_SCREAM = register("entity.ghast.scream");
    public static final Holder.Reference<SoundEvent> MUSIC_DISC_11 = holder("music_disc.11");
    public static final Holder.Reference<SoundEvent> MUSIC_MENU = holder("music.menu");
    public static final Holder.Reference<SoundEvent> MUSIC_CREDITS = holder("music.credits");
    public static final Holder.Reference<SoundEvent> MUSIC_END = holder("music.end");
    public static final Holder.Reference<SoundEvent> MUSIC_DRAGON = holder("music.dragon");
    public static final Holder.Reference<SoundEvent> MUSIC_GAME = holder("music.game");
    public static final SoundEvent WARDEN_ATTACK_IMPACT = register("entity.warden.attack_impact");
    public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
    public static final SoundEvent WARDEN_NEARBY_CLOSEST = register("entity.warden.nearby_closest");
    public static final SoundEvent WARDEN_ROAR = register("entity.warden.roar");
    public static final SoundEvent WARDEN_SONIC_BOOM = register("entity.warden.sonic_boom");

    private static SoundEvent register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }

    private static Holder.Reference<SoundEvent> holder(String name) {
        return BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register(name));
    }

    private SoundEvents() {
    }
}
