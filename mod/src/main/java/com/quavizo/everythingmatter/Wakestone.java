/*
 * Rewards breaking a wakestone with night vision and strength for a configured number of minutes,
 * plus a sound and an action-bar message. onBreak runs its checks in order and stops at the first
 * that fails: the option is on, the break is not cancelled, the level is a server level, the block
 * is a wakestone, and the breaker is a server player.
 */
package com.quavizo.everythingmatter;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Breaking a wakestone grants the breaking player night vision and strength for a configured
 * number of minutes.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class Wakestone {
    // The configured duration is in minutes; converted to ticks.
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int TICKS_PER_SECOND = 20;

    private Wakestone() {
    }

    @SubscribeEvent
    public static void onBreak(BreakBlockEvent event) {
        if (!EMConfig.WAKESTONE.get() || event.isCanceled()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!event.getState().is(EverythingMatter.WAKESTONE.get())) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        // For example, 5 minutes gives 5 × 60 × 20 = 6000 ticks.
        int ticks = EMConfig.WAKESTONE_MINUTES.get() * SECONDS_PER_MINUTE * TICKS_PER_SECOND;
        grant(player, MobEffects.NIGHT_VISION, ticks);
        grant(player, MobEffects.STRENGTH, ticks);

        // A null player plays the sound to everyone nearby, the breaker included; a pitch of 0.6
        // makes it lower than normal.
        level.playSound(null, event.getPos(), SoundEvents.AMETHYST_BLOCK_BREAK, SoundSource.BLOCKS, 1.0F, 0.6F);
        // Passing true shows the message in the action bar rather than in chat.
        player.sendSystemMessage(Component.translatable("everythingmatter.wakestone.broken")
                .withStyle(ChatFormatting.DARK_PURPLE), true);
    }

    /** Applies a level-one effect for the given ticks, with visible particles and icon. */
    private static void grant(Player player, Holder<MobEffect> effect, int ticks) {
        // Amplifier 0 is level I; the three flags mean not ambient, with particles, and with an
        // icon.
        player.addEffect(new MobEffectInstance(effect, ticks, 0, false, true, true));
    }
}
