/*
 * Declares the common config: three hostile-mob bonuses, the ore cooking multiplier, the
 * sleep-cycle length and four on/off switches, each with a default and, where numeric, an allowed
 * range. The readers call get() on these fields when their events fire.
 */
package com.quavizo.everythingmatter;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class EMConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * HarderMobs applies this as an ADD_MULTIPLIED_BASE modifier, so 0.5 turns a base of 20 health
     * into 30; 0 adds nothing because scale skips bonuses at or below zero.
     */
    public static final ModConfigSpec.DoubleValue MOB_HEALTH_BONUS = BUILDER
            .comment("Extra health for hostile mobs, as a fraction of their own base health.",
                    "0.5 means a zombie has 30 hearts of health where vanilla gives it 20.")
            .defineInRange("mobHealthBonus", 0.5, 0.0, 10.0);

    public static final ModConfigSpec.DoubleValue MOB_DAMAGE_BONUS = BUILDER
            .comment("Extra attack damage for hostile mobs, as a fraction of their own base damage.")
            .defineInRange("mobDamageBonus", 0.35, 0.0, 10.0);

    public static final ModConfigSpec.DoubleValue MOB_FOLLOW_RANGE_BONUS = BUILDER
            .comment("Extra aggro range for hostile mobs, as a fraction of their own base range.",
                    "The island is small, so this is what stops it feeling like a safe one.")
            .defineInRange("mobFollowRangeBonus", 0.4, 0.0, 10.0);

    /**
     * SlowSmelting returns early at 1; otherwise a smelting time of 200 with the default 3 becomes
     * 600.
     */
    public static final ModConfigSpec.IntValue SMELT_TIME_MULTIPLIER = BUILDER
            .comment("How much longer ore takes to smelt or blast, as a multiple of vanilla.",
                    "Applies only to ore and raw ore; food and everything else keep vanilla timing.")
            .defineInRange("smeltTimeMultiplier", 3, 1, 20);

    public static final ModConfigSpec.BooleanValue INSOMNIA = BUILDER
            .comment("Refuse sleep on alternating nights.")
            .define("insomnia", true);

    /**
     * Insomnia takes the night number modulo this; at 1 every remainder would be zero, so the
     * minimum of 2 keeps a sleepless night in each cycle.
     */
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

    public static final ModConfigSpec.BooleanValue START_WITH_GUIDE = BUILDER
            .comment("Give new players the guide book and a map of the island when they first join.")
            .define("startWithGuide", true);

    /**
     * Built after every define above, so all keys are in the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private EMConfig() {}
}
