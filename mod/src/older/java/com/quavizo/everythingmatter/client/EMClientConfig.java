/*
 * Defines the client settings for fog, music and ambience and builds them into one spec. Each
 * value is added to a single shared builder in declaration order, and SPEC is built from it last.
 * EndlessFog, ClassicMusic and ClassicAmbience read the values through get() each time they run,
 * so a changed setting applies on the next call.
 */
package com.quavizo.everythingmatter.client;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-side look and sound. Nothing here is a gameplay rule.
 */
public final class EMClientConfig {

    /**
     * Static fields initialise top to bottom, so every define call below adds to this builder
     * before SPEC is built.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * When false, EndlessFog.apply returns before changing any fog value.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_FOG = BUILDER
            .comment("Wrap the island in fog. Turn off to see the endless flat plain unobstructed.")
            .define("enableFog", true);

    /** Must equal {@code outer_radius} in the {@code island_mask} density function, or the
     * wall and the coastline will not agree. */
    public static final ModConfigSpec.DoubleValue ISLAND_RADIUS = BUILDER
            .comment("Radius of the island in blocks, measured from the world origin.",
                    "Must match \"outer_radius\" in data/everythingmatter/worldgen/density_function/island_mask.json,",
                    "otherwise the fog wall and the actual coastline will not line up.")
            .defineInRange("islandRadius", 192.0, 16.0, 100_000.0);

    /**
     * Subtracted from the radius to get where the wall begins: a radius of 192 and softness of 64
     * put the start at 128 and the opaque end at 192. It also sets the width of the colour blend,
     * which runs over twice this distance.
     */
    public static final ModConfigSpec.DoubleValue WALL_SOFTNESS = BUILDER
            .comment("Thickness of the fog wall in blocks, ending at the coastline.",
                    "Small values give a hard edge you can almost touch; large values a gradual bank.")
            .defineInRange("wallSoftness", 64.0, 1.0, 512.0);

    /** How far past the edge you can still see once standing on the island. */
    public static final ModConfigSpec.DoubleValue VIEW_MARGIN = BUILDER
            .comment("How far past the coastline you can still see while standing on the island.",
                    "Larger values mean airier fog and a more visible edge; smaller values feel more closed in.")
            .defineInRange("viewMargin", 48.0, 0.0, 512.0);

    /** How far you can see once you are walking the plain. */
    public static final ModConfigSpec.DoubleValue MIN_FOG_DISTANCE = BUILDER
            .comment("View distance in blocks once you are fully out on the flat plain.",
                    "This is what the walk to the stronghold is made of, so it has to be short enough",
                    "to have to be searched through and long enough to navigate by.")
            .defineInRange("minFogDistance", 48.0, 2.0, 512.0);

    /** Fraction of the view distance at which the fade begins. */
    public static final ModConfigSpec.DoubleValue FOG_START_RATIO = BUILDER
            .comment("Where the fog starts fading in, as a fraction of where it becomes opaque.",
                    "Low values read as haze; high values give clear air and then a wall.")
            .defineInRange("fogStartRatio", 0.80, 0.0, 0.95);

    /**
     * When true, the fog colour is blended toward FOG_COLOR with a weight of 0 at radius minus
     * softness, rising to 1 at radius plus softness.
     */
    public static final ModConfigSpec.BooleanValue TINT_FOG = BUILDER
            .comment("Blend the fog toward a neutral grey instead of using the biome sky colour.")
            .define("tintFog", true);

    /**
     * Read as hex after trimming and removing any "#", then masked to 24 bits; text that does not
     * parse falls back to the same value as this default.
     */
    public static final ModConfigSpec.ConfigValue<String> FOG_COLOR = BUILDER
            .comment("Fog colour as RRGGBB hex, used when tintFog is true.")
            .define("fogColor", "A8B4C0");

    /**
     * When false, ClassicMusic.filter returns the situational music unchanged, keeping its own
     * delays.
     */
    public static final ModConfigSpec.BooleanValue CLASSIC_MUSIC_ONLY = BUILDER
            .comment("Play only the music that existed up to Minecraft 1.7.",
                    "Biome themes (1.18) and the underwater track (1.13) fall back to the old",
                    "wandering overworld pool. Nothing is added to the game; tracks are only filtered.")
            .define("classicMusicOnly", true);

    /**
     * Multiplied by 20 to get ticks, so 60 seconds becomes a minimum delay of 1200 ticks.
     */
    public static final ModConfigSpec.IntValue MUSIC_MIN_SECONDS = BUILDER
            .comment("Shortest silence between tracks, in seconds. Vanilla waits far longer than 1.7 did.")
            .defineInRange("musicMinSeconds", 60, 5, 3600);

    /**
     * Raised to the minimum when set lower: a maximum of 30 with a minimum of 60 gives 1200 ticks
     * for both.
     */
    public static final ModConfigSpec.IntValue MUSIC_MAX_SECONDS = BUILDER
            .comment("Longest silence between tracks, in seconds.")
            .defineInRange("musicMaxSeconds", 180, 5, 3600);

    /**
     * Backs both suppressBiomeLayers and suppressUnderwater in ClassicAmbience, so this one switch
     * controls both.
     */
    public static final ModConfigSpec.BooleanValue CLASSIC_AMBIENCE = BUILDER
            .comment("Keep only the ambient sound 1.7 had: the cave noise.",
                    "The continuous biome drone and its one-shot layer (1.16) and the underwater",
                    "track (1.13) are silenced. Blocks, mobs and items keep their own sounds.")
            .define("classicAmbience", true);

    /** Multiplier on how often vanilla plays cave sounds. */
    public static final ModConfigSpec.DoubleValue CAVE_SOUND_RATE = BUILDER
            .comment("How much sooner cave sounds come round than vanilla.",
                    "Vanilla needs five unbroken minutes in the dark for one; 4.0 makes that about",
                    "seventy-five seconds. Higher is more frequent.")
            .defineInRange("caveSoundRate", 4.0, 1.0, 60.0);

    /**
     * Built after every definition above, so all of them are part of the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private EMClientConfig() {}
}
