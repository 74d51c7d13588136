/*
 * Defines the client-side settings as one NeoForge ModConfigSpec. Every public constant is a typed
 * handle created from a shared builder, in the order the entries appear, and SPEC is built from
 * that builder after all of them. Other client classes call get() where they need a value instead
 * of caching it. The apparition reads its switch and timing every tick, and the music filter
 * re-reads its delays on each call. The texture switch reads its flag once, on the first tick
 * without a loading overlay.
 */
package com.quavizo.everythingmatter.client;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-only settings. */
public final class EMClientConfig {

  /**
   * Each comment() call attaches to the next define, and entries are laid out in the order the
   * fields are declared, so moving a field moves its entry in the file.
   */
  private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

  public static final ModConfigSpec.BooleanValue ENABLE_FOG =
      BUILDER.comment("Wrap the island in fog. Turn off to see the endless flat plain unobstructed.")
          .define("enableFog", true);

  /**
   * Nothing in this class reads that worldgen file, so keeping the two values equal is up to
   * whoever edits either one.
   */
  public static final ModConfigSpec.DoubleValue ISLAND_RADIUS =
      BUILDER.comment(
              "Radius of the island in blocks, measured from the world origin.",
              "Must match \"outer_radius\" in data/everythingmatter/worldgen/density_function/island_mask.json,",
              "otherwise the fog wall and the actual coastline will not line up.")
          .defineInRange("islandRadius", 192.0, 16.0, 100000.0);

  public static final ModConfigSpec.DoubleValue WALL_SOFTNESS =
      BUILDER.comment(
              "Thickness of the fog bank in blocks, ending at the map's edge.",
              "Small values give a hard wall; large values a gradual bank the world dissolves into.",
              "Capped at half the radius, so it scales down for the smaller sizes.")
          .defineInRange("wallSoftness", 96.0, 1.0, 512.0);

  public static final ModConfigSpec.DoubleValue VIEW_MARGIN =
      BUILDER.comment(
              "How far past the edge you can still see while inside the map.",
              "Larger values mean airier fog and a softer edge; smaller values feel more closed in.")
          .defineInRange("viewMargin", 72.0, 0.0, 512.0);

  public static final ModConfigSpec.DoubleValue MIN_FOG_DISTANCE =
      BUILDER.comment(
              "View distance in blocks once you are out past the edge, in the fog.",
              "This is what the walk to the stronghold is made of: short enough that it has to be",
              "searched through, long enough that you can navigate it and reach the end portal.")
          .defineInRange("minFogDistance", 80.0, 2.0, 512.0);

  public static final ModConfigSpec.DoubleValue FOG_START_RATIO =
      BUILDER.comment(
              "Where the fog starts fading in, as a fraction of where it becomes opaque.",
              "Low values read as gradual haze; high values give clear air and then a bank.")
          .defineInRange("fogStartRatio", 0.7, 0.0, 0.95);

  public static final ModConfigSpec.BooleanValue TINT_FOG =
      BUILDER.comment("Blend the fog toward a neutral grey instead of using the biome sky colour.")
          .define("tintFog", true);

  /**
   * Defined with a plain string default and no range, so the spec accepts any string here.
   */
  public static final ModConfigSpec.ConfigValue<String> FOG_COLOR =
      BUILDER.comment("Fog colour as RRGGBB hex, used when tintFog is true.")
          .define("fogColor", "A8B4C0");

  // Music delays are in seconds and turned into ticks where they are used.
  // There the maximum is also raised to at least the minimum, since the two
  // entries can be edited into an order the ranges cannot rule out.
  public static final ModConfigSpec.BooleanValue CLASSIC_MUSIC_ONLY =
      BUILDER.comment(
              "Play only the music that existed up to Minecraft 1.7.",
              "Biome themes (1.18) and the underwater track (1.13) fall back to the old",
              "wandering overworld pool. Nothing is added to the game; tracks are only filtered.")
          .define("classicMusicOnly", true);

  /**
   * Only read by the music filter while classicMusicOnly is true. With it false, the vanilla track
   * is passed back unchanged and keeps its own delays. Seconds become ticks by multiplying by
   * twenty, so the default 60 is 1200 ticks.
   */
  public static final ModConfigSpec.IntValue MUSIC_MIN_SECONDS =
      BUILDER.comment("Shortest silence between tracks, in seconds. Vanilla waits far longer than 1.7 did.")
          .defineInRange("musicMinSeconds", 60, 5, 3600);

  /**
   * Each bound is checked on its own, against 5 to 3600, so a pair such as min 60 and max 30 loads
   * without complaint. The music filter then uses 1200 ticks for both the minimum and the maximum,
   * which gives a fixed gap between tracks.
   */
  public static final ModConfigSpec.IntValue MUSIC_MAX_SECONDS =
      BUILDER.comment("Longest silence between tracks, in seconds.")
          .defineInRange("musicMaxSeconds", 180, 5, 3600);

  public static final ModConfigSpec.BooleanValue CLASSIC_AMBIENCE =
      BUILDER.comment(
              "Keep only the ambient sound 1.7 had: the cave noise.",
              "The continuous biome drone and its one-shot layer (1.16) and the underwater",
              "track (1.13) are silenced. Blocks, mobs and items keep their own sounds.")
          .define("classicAmbience", true);

  public static final ModConfigSpec.DoubleValue CAVE_SOUND_RATE =
      BUILDER.comment(
              "How much sooner cave sounds come round than vanilla.",
              "Vanilla needs five unbroken minutes in the dark for one; 4.0 makes that about",
              "seventy-five seconds. Higher is more frequent.")
          .defineInRange("caveSoundRate", 4.0, 1.0, 60.0);

  public static final ModConfigSpec.BooleanValue HELD_BREATH =
      BUILDER.comment(
              "Every so often the world falls completely silent for a few seconds.",
              "No monster, no cause. Just the quiet.")
          .define("heldBreath", true);

  public static final ModConfigSpec.BooleanValue WATCHED_FOG =
      BUILDER.comment(
              "The fog draws in a little whenever a hostile mob has its eyes on you,",
              "so you feel watched before you see what is watching.")
          .define("watchedFog", true);

  public static final ModConfigSpec.BooleanValue TRUE_DARK =
      BUILDER.comment(
              "Take away the last of the ambient light, so an unlit block is truly black.",
              "Without a torch you will not see your own hands.")
          .define("trueDark", true);

  // Not a toggle: this is how black the dark is allowed to be, and the right
  // level depends on the monitor.
  public static final ModConfigSpec.DoubleValue TRUE_DARK_LEVEL =
      BUILDER.comment(
              "How far below the game's darkest setting an unlit block is pushed.",
              "0.0 is Moody, which still shows you a dim grey; -0.55 is properly black.",
              "Go further only if your monitor is bright — past about -0.8 a torch stops",
              "reaching as far as it should.")
          .defineInRange("trueDarkLevel", -0.55, -1.5, 0.0);

  /**
   * When false, the apparition drops any standing figure on the next tick. Its fog pulse also
   * reads as zero at once, even though the pulse counter keeps counting to its end.
   */
  public static final ModConfigSpec.BooleanValue APPARITION =
      BUILDER.comment(
              "Rarely, something stands at the edge of your sight. It does nothing, and it is",
              "gone the moment you look. It cannot hurt you.")
          .define("apparition", true);

  /**
   * Turned into a one-in-N roll on each client tick, with N equal to seconds times 20. The default
   * 240 gives a 1-in-4800 chance per tick, which is about one attempt every four minutes on
   * average. Rolls only happen while no figure stands, no pulse is running, the game is not paused
   * and the 90-second cooldown after the last figure has run out. An attempt can still fail when
   * none of its eight tries finds ground behind the player.
   */
  public static final ModConfigSpec.IntValue APPARITION_SECONDS =
      BUILDER.comment(
              "Average seconds between attempts at a sighting. Most come to nothing — it has",
              "to find ground behind you and you have to turn round in time — so the number of",
              "sightings you actually get is far lower than this suggests.",
              "Set it low (10) if you want to see one on purpose while tuning.")
          .defineInRange("apparitionSeconds", 240, 5, 100000);

  /**
   * The particle count for each body part is round(base times density), and never less than one.
   * At the default 1.0 a figure emits 43 smoke particles on every tick it stands: 6 per leg, 14
   * for the body, 5 per arm and 7 for the head. At the minimum of 0.2 the legs, arms and head drop
   * to one each and the body to three, which is 8 in all. At 4.0 the total is 172.
   */
  public static final ModConfigSpec.DoubleValue APPARITION_DENSITY =
      BUILDER.comment(
              "How solid the figure is. 1.0 is the tuned value; higher reads as a body,",
              "lower as a smudge. Costs particles, nothing else.")
          .defineInRange("apparitionDensity", 1.0, 0.2, 4.0);

  public static final ModConfigSpec.DoubleValue NIGHTMARE_FIGURE_HEIGHT =
      BUILDER.comment(
              "How tall the thing in the mine is, in blocks. A player is 1.8. It is meant to",
              "be wrong — taller than the tunnel it is walking through.")
          .defineInRange("nightmareFigureHeight", 3.6, 1.5, 8.0);

  public static final ModConfigSpec.DoubleValue NIGHTMARE_DENSITY =
      BUILDER.comment(
              "How solid the thing in the mine is. 1.0 is the tuned value. Raise it if it",
              "reads as a cloud rather than a body; lower it if your framerate suffers.")
          .defineInRange("nightmareDensity", 1.0, 0.2, 4.0);

  public static final ModConfigSpec.DoubleValue NIGHTMARE_FOG =
      BUILDER.comment(
              "How close the fog draws in while it stalks you, in blocks. Small enough that",
              "the mine is gone and only what is directly in front of you is left.")
          .defineInRange("nightmareFog", 5.5, 2.0, 32.0);

  public static final ModConfigSpec.DoubleValue NIGHTMARE_FLASH =
      BUILDER.comment("How hard the screen is lit on each blow. 0 turns the flashes off entirely.")
          .defineInRange("nightmareFlash", 1.1, 0.0, 3.0);

  public static final ModConfigSpec.DoubleValue NIGHTMARE_BLACK =
      BUILDER.comment(
              "How far past black the screen goes at the end. More negative is a harder",
              "blackout; -0.5 leaves the mine faintly readable through it.")
          .defineInRange("nightmareBlack", -1.6, -3.0, 0.0);

  public static final ModConfigSpec.DoubleValue NIGHTMARE_VOLUME =
      BUILDER.comment(
              "Volume of everything the nightmare plays — the record, the screams, the roar.",
              "1.0 is as loud as it was tuned; the roar is meant to be startling.")
          .defineInRange("nightmareVolume", 1.0, 0.0, 1.0);

  /**
   * Read once per launch by the texture switch, after the first loading overlay has cleared. When
   * true, and the pack is available but not selected, the switch selects it, saves the options and
   * reloads the resources. When false, the switch returns without doing anything, so a pack that
   * is already selected stays selected.
   */
  public static final ModConfigSpec.BooleanValue CLASSIC_TEXTURES =
      BUILDER.comment(
              "Put the old textures back: grass, dirt, cobblestone, the ores, the torches and",
              "the items as they looked before 1.14. Nothing is bundled — the game already carries",
              "the whole set as its built-in \"programmer_art\" pack, and this simply turns it on.",
              "While this is true the pack is switched back on at every launch, so turn it off here",
              "rather than in the resource pack menu.")
          .define("classicTextures", true);

  public static final ModConfigSpec.BooleanValue FOOTSTEPS =
      BUILDER.comment(
              "Every so often, a single footstep behind you. There is nothing there and there",
              "never was; the sound is the whole of it.")
          .define("footsteps", true);

  public static final ModConfigSpec.BooleanValue SPYGLASS_LIGHT =
      BUILDER.comment(
              "Let the spyglass gather light, so what you look at through it is lit even when",
              "the dark would otherwise show you nothing.")
          .define("spyglassLight", true);

  public static final ModConfigSpec.DoubleValue SPYGLASS_ZOOM_SCALE =
      BUILDER.comment(
              "Divides the spyglass's magnification. 1.0 is vanilla; 2.0 is half the zoom,",
              "which is wide enough to sweep a cave wall rather than study one block of it.")
          .defineInRange("spyglassZoomScale", 2.0, 1.0, 10.0);

  /**
   * Must stay below every define. Static fields are initialised in the order they appear, so an
   * entry declared after this line would not be part of the built spec.
   */
  public static final ModConfigSpec SPEC = BUILDER.build();

  /**
   * A private constructor, so the class is never instantiated and serves only as a holder for
   * static handles.
   */
  private EMClientConfig() {}
}
