package com.quavizo.everythingmatter;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;

/**
 * Refuses sleep on alternating nights.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class Insomnia {

    private static final long TICKS_PER_DAY = 24000L;
    /** Vanilla night starts halfway into the day cycle. */
    private static final long DUSK = 12000L;

    @SubscribeEvent
    public static void onCanPlayerSleep(CanPlayerSleepEvent event) {
        if (!EMConfig.INSOMNIA.get()) return;
        // If sleep is already refused for another reason, that reason and its message stand.
        if (event.getProblem() != null) return;

        // The overworld clock is used, so every dimension counts the same nights.
        long clock = event.getEntity().level().getOverworldClockTime();
        if (!isSleeplessNight(clock)) return;

        event.setProblem(Player.BedSleepingProblem.OTHER_PROBLEM);
        event.getEntity().sendSystemMessage(
                Component.translatable("everythingmatter.bed.insomnia").withStyle(ChatFormatting.GRAY),
                true);
    }

    private static boolean isSleeplessNight(long clockTime) {
        // Nights are counted from dusk. The first night can be slept through, and so can
        // every night a whole number of periods after it; the others are sleepless.
        long night = Math.floorDiv(clockTime - DUSK, TICKS_PER_DAY);
        // Worked example with period 2: clock 12000 is night 0, which can be slept through. Clock
        // 36000 is night 1, which is sleepless, and clock 60000 is night 2, which is sleepable
        // again.
        return Math.floorMod(night, EMConfig.INSOMNIA_PERIOD.get()) != 0;
    }

    private Insomnia() {}
}
