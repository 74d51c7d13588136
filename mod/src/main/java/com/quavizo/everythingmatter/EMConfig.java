/*
 * Declares the gameplay switches and tuning numbers as entries on one NeoForge config spec. They
 * are added one by one through a shared static builder and frozen into SPEC at the end. Java runs
 * these static initializers top to bottom, so each define call adds its entry in the order
 * written. EverythingMatter registers SPEC as the COMMON config. Other classes read the current
 * values through get(), as FiniteOre does with FINITE_ORE before it touches any ore drops.
 */
package com.quavizo.everythingmatter;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class EMConfig
{
    /**
     * Used only during static initialization: each define call appends to it, and an entry defined
     * after SPEC is built below would not be part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The string given to defineInRange is the key in the config file, so renaming it leaves any
     * value already saved under the old key unused and the entry falls back to its default.
     * Bonuses are fractions added on top: at 0.5 a base of 40 becomes 40 × 1.5 = 60.
     */
    public static final ModConfigSpec.DoubleValue MOB_HEALTH_BONUS = BUILDER
        .comment("Extra health for hostile mobs, as a fraction of their own base health.",
            "0.5 means a zombie has 30 hearts of health where vanilla gives it 20.")
        .defineInRange("mobHealthBonus", 0.5, 0.0, 10.0);

    /**
     * At the default 0.35 a base attack of 4 becomes 4 × 1.35 = 5.4; the 10.0 ceiling allows up to
     * eleven times the base.
     */
    public static final ModConfigSpec.DoubleValue MOB_DAMAGE_BONUS = BUILDER
        .comment("Extra attack damage for hostile mobs, as a fraction of their own base damage.")
        .defineInRange("mobDamageBonus", 0.35, 0.0, 10.0);

    /**
     * At 0.4 a base follow range of 16 blocks grows to 16 × 1.4 = 22.4 blocks.
     */
    public static final ModConfigSpec.DoubleValue MOB_FOLLOW_RANGE_BONUS = BUILDER
        .comment("Extra aggro range for hostile mobs, as a fraction of their own base range.",
            "The island is small, so this is what stops it feeling like a safe one.")
        .defineInRange("mobFollowRangeBonus", 0.4, 0.0, 10.0);

    /**
     * An IntValue, so only whole multiples are possible: at 3 a furnace's 200-tick smelt becomes
     * 600 ticks and a blast furnace's 100 becomes 300. The floor of 1 keeps ore from ever smelting
     * faster than vanilla.
     */
    public static final ModConfigSpec.IntValue SMELT_TIME_MULTIPLIER = BUILDER
        .comment("How much longer ore takes to smelt or blast, as a multiple of vanilla.",
            "Applies only to ore and raw ore; food and everything else keep vanilla timing.")
        .defineInRange("smeltTimeMultiplier", 3, 1, 20);

    /**
     * Every boolean entry in this class defaults to true, so a freshly generated config turns on
     * every feature.
     */
    public static final ModConfigSpec.BooleanValue INSOMNIA = BUILDER
        .comment("Refuse sleep on alternating nights.")
        .define("insomnia", true);

    public static final ModConfigSpec.IntValue INSOMNIA_PERIOD = BUILDER
        .comment("How many days the sleep cycle spans. 2 means every other night is sleepless.")
        .defineInRange("insomniaPeriod", 2, 2, 30);

    public static final ModConfigSpec.BooleanValue COPPER_GATE = BUILDER
        .comment("Poison anyone who leaves the island without a full set of copper armour.",
            "The only way out toward the stronghold is across the plain, so this gates the",
            "end behind a full copper set.")
        .define("copperGate", true);

    public static final ModConfigSpec.BooleanValue RANDOM_ENCHANTING = BUILDER
        .comment("Hide the enchantment preview at the table, the way it worked before 1.8.",
            "The levels and the lapis cost still show; what you are buying does not.")
        .define("randomEnchanting", true);

    public static final ModConfigSpec.BooleanValue NO_HAY = BUILDER
        .comment("Take the hay bales out of villages as they generate.",
            "They are the loudest thing a vanilla village puts on the landscape — bright",
            "yellow, stacked, and everywhere — and in a world built on muted colour they read",
            "as a cartoon dropped into it. Removed rather than swapped: a village that has not",
            "been harvested yet is a quieter thing than one whose barn is full.")
        .define("noHay", true);

    public static final ModConfigSpec.BooleanValue MAP_EDGE_RING = BUILDER
        .comment("Draw the map's edge on the map itself, as a red ring.",
            "Without it the boundary is only implied by where the drawing stops, which reads",
            "as an unfinished map rather than as a world that ends there.")
        .define("mapEdgeRing", true);

    public static final ModConfigSpec.BooleanValue START_WITH_GUIDE = BUILDER
        .comment("Give new players the guide book when they first join.",
            "Turn it off in a modpack that has its own guide — the book only explains this",
            "mod's rules, and two guides in one inventory is one too many.")
        .define("startWithGuide", true);

    public static final ModConfigSpec.BooleanValue START_WITH_MAP = BUILDER
        .comment("Give new players the pre-drawn map of the world when they first join.",
            "Separate from the book on purpose: a pack may not want this mod's guide but",
            "still needs the map, which is the only thing that says how big the world is.")
        .define("startWithMap", true);

    public static final ModConfigSpec.BooleanValue SILENT_NIGHT = BUILDER
        .comment("Every so often, a night with no hostile mobs at all. The quiet is the point.")
        .define("silentNight", true);

    /**
     * The default 9 gives 1/9, about 11% of nights; the floor of 2 caps the rate at one night in
     * two, 50%.
     */
    public static final ModConfigSpec.IntValue SILENT_NIGHT_CHANCE = BUILDER
        .comment("One night in this many is silent, on average.")
        .defineInRange("silentNightChance", 9, 2, 1000);

    public static final ModConfigSpec.BooleanValue WORN_PATHS = BUILDER
        .comment("Grass slowly wears into a dirt path where you walk again and again.")
        .define("wornPaths", true);

    public static final ModConfigSpec.BooleanValue FOOD_SCARCITY = BUILDER
        .comment("Animals drop a little less meat and crops grow a little slower. Kept subtle.")
        .define("foodScarcity", true);

    /**
     * FiniteOre.onBlockDrops returns at once when this is false. When it is true, FiniteOre.budget
     * sizes the allowance as π·r²/256 chunks of the island's outer radius, times 0.6 for diamond
     * or 5.0 for iron. A radius of 512 gives about 3217 chunks, which is 1930 diamond and 16085
     * iron.
     */
    public static final ModConfigSpec.BooleanValue FINITE_ORE = BUILDER
        .comment("The world holds only so much diamond and iron. Once mined out, the ore is gone.",
            "The budget scales with the world size, so a bigger map carries more.")
        .define("finiteOre", true);

    public static final ModConfigSpec.BooleanValue ENDER_EYE_PULL = BUILDER
        .comment("Near the edge of the map, thrown ender eyes carry further and never shatter,",
            "so the world leads you out through the fog toward the stronghold.")
        .define("enderEyePull", true);

    public static final ModConfigSpec.BooleanValue MONOLITH = BUILDER
        .comment("Raise a lone monolith at the edge of the map, out in the fog.")
        .define("monolith", true);

    public static final ModConfigSpec.BooleanValue BOUND_END = BUILDER
        .comment("Guarantee one end city close to the central island, so the End is a tight goal.")
        .define("boundEnd", true);

    public static final ModConfigSpec.BooleanValue SLOW_SPRINT = BUILDER
        .comment("Take some of the speed out of sprinting, so distance costs you something again.",
            "The map is small; crossing it should still be a walk and not a dash.")
        .define("slowSprint", true);

    /**
     * At 0.15 a sprint keeps 85% of its vanilla speed; the 0.9 ceiling still leaves a tenth, so
     * the sprint can be weakened but not removed.
     */
    public static final ModConfigSpec.DoubleValue SPRINT_PENALTY = BUILDER
        .comment("How much slower a sprint is than vanilla, as a fraction. 0.15 is 15% slower.",
            "Walking is untouched — only the sprint is worth less.")
        .defineInRange("sprintPenalty", 0.15, 0.0, 0.9);

    public static final ModConfigSpec.BooleanValue LONG_NIGHTS = BUILDER
        .comment("Hold the clock back after dusk so the night runs as long as the day, or longer.",
            "The dark is the part of the day this world is about; vanilla hurries it.")
        .define("longNights", true);

    /**
     * At 20 ticks per second one real minute is 1200 ticks, so the default 2.0 is 2400 ticks and
     * the 20-minute ceiling is 24000 ticks.
     */
    public static final ModConfigSpec.DoubleValue EXTRA_NIGHT_MINUTES = BUILDER
        .comment("Real minutes added to every night. 0 makes night exactly as long as day;",
            "2 makes it two minutes longer.")
        .defineInRange("extraNightMinutes", 2.0, 0.0, 20.0);

    public static final ModConfigSpec.BooleanValue WAKESTONE = BUILDER
        .comment("Scatter a rare faintly-glowing purple stone underground. Breaking one clears",
            "your eyes and steadies your hands for a while. It is the one thing down there",
            "that gives something back.")
        .define("wakestone", true);

    /**
     * Five minutes is 6000 ticks at 20 per second; the block itself is WAKESTONE, registered in
     * EverythingMatter.
     */
    public static final ModConfigSpec.IntValue WAKESTONE_MINUTES = BUILDER
        .comment("How many minutes of night vision and strength one wakestone is worth.")
        .defineInRange("wakestoneMinutes", 5, 1, 60);

    public static final ModConfigSpec.BooleanValue NIGHTMARE = BUILDER
        .comment("Deep in a mine, very rarely, something black with white eyes comes for you.",
            "It walks through stone, your torches stop giving light, and it cannot be fought or",
            "outrun. It beats you down to half a heart and then you wake up in your bed with",
            "everything you were carrying. Nothing is actually lost — but you will remember it.")
        .define("nightmare", true);

    /**
     * Each of these two is validated only against its own range, so any pairing of average and
     * cooldown within those ranges is accepted.
     */
    public static final ModConfigSpec.IntValue NIGHTMARE_MINUTES = BUILDER
        .comment("Average minutes spent deep underground, in the dark, between visits.",
            "This is a set piece, not a mechanic: too often and it stops being frightening.")
        .defineInRange("nightmareMinutes", 120, 1, 10000);

    public static final ModConfigSpec.IntValue NIGHTMARE_COOLDOWN_MINUTES = BUILDER
        .comment("The shortest it can possibly be between two visits, whatever the dice say.")
        .defineInRange("nightmareCooldownMinutes", 45, 0, 10000);

    /**
     * Taking 1.0 as about 23 seconds, the range runs from roughly 7 seconds at 0.3 to roughly 69
     * seconds at 3.0.
     */
    public static final ModConfigSpec.DoubleValue NIGHTMARE_LENGTH = BUILDER
        .comment("How long the whole visit runs, as a multiple. 1.0 is about 23 seconds, from the",
            "record starting to waking up; 0.7 is a shorter, sharper one. Everything inside",
            "scales together, so the pacing holds at any setting.")
        .defineInRange("nightmareLength", 1.0, 0.3, 3.0);

    public static final ModConfigSpec.BooleanValue START_WITH_SPYGLASS = BUILDER
        .comment("Hand new players a spyglass. In a world this dark it is a tool for reading the",
            "land, not a curiosity — and it is how you spot a wakestone from across a cavern.")
        .define("startWithSpyglass", true);

    public static final ModConfigSpec.BooleanValue APPARITION_TRACES = BUILDER
        .comment("Leave evidence that something was here, where you were not looking.",
            "A path worn through the grass that starts nowhere, a lit torch on a wall you",
            "left bare, a door standing open in a house you closed. Nothing ever happens and",
            "nothing is taken or broken — the whole point is that there is nothing to resolve.",
            "One honest warning: an open door is an open door, and something can walk in.")
        .define("apparitionTraces", true);

    public static final ModConfigSpec.IntValue TRACE_MINUTES = BUILDER
        .comment("Average minutes between traces, per player. Rare enough that you doubt yourself;",
            "any more often and it stops being evidence and becomes scenery.")
        .defineInRange("traceMinutes", 20, 1, 10000);

    /**
     * Built after every define, so the finished spec holds all the entries above. EverythingMatter
     * passes it to registerConfig, and values are readable only once that config has loaded.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Never instantiated; the class only holds static config handles.
     */
    private EMConfig()
    {
    }
}
