package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * A full suit of copper is the only thing that gets you off the island.
 *
 * Players in survival or adventure who are outside the island in the overworld are
 * poisoned unless they wear all four pieces of copper armour.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class CopperGate {

    /**
     * Poison lasts 100 ticks (5 seconds) and is renewed every 20 ticks. It never lapses while the
     * player stays outside, and it wears off within 5 seconds of coming back or suiting up.
     */
    private static final int POISON_TICKS = 100;

    private static final int CHECK_INTERVAL = 20;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server players are checked, so client-side ticks do nothing.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!EMConfig.COPPER_GATE.get()) return;
        if (player.level().dimension() != Level.OVERWORLD) return;
        // The check runs once a second for each player, keyed to that player's own tick count.
        if (player.tickCount % CHECK_INTERVAL != 0) return;
        if (player.isCreative() || player.gameMode() == GameType.SPECTATOR) return;

        IslandMask mask = IslandBounds.maskFor(player.level());
        // If this level has no island mask, nobody is poisoned.
        if (mask == null || !IslandBounds.isOutside(mask, player.getX(), player.getZ())) return;
        if (wearsFullCopper(player)) return;

        // Only announce when the poison starts, not on every refresh.
        if (!player.hasEffect(MobEffects.POISON)) {
            player.sendSystemMessage(
                    Component.translatable("everythingmatter.gate.poison").withStyle(ChatFormatting.DARK_GREEN),
                    true);
        }
        // At most 80 of the previous 100 ticks remain by now, so the longer effect replaces the
        // old one.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, POISON_TICKS, 0, false, true));
    }

    /**
     * All four slots must hold the exact copper piece. A mixed suit or an empty slot fails.
     */
    private static boolean wearsFullCopper(ServerPlayer player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(Items.COPPER_HELMET)
                && player.getItemBySlot(EquipmentSlot.CHEST).is(Items.COPPER_CHESTPLATE)
                && player.getItemBySlot(EquipmentSlot.LEGS).is(Items.COPPER_LEGGINGS)
                && player.getItemBySlot(EquipmentSlot.FEET).is(Items.COPPER_BOOTS);
    }

    private CopperGate() {}
}
