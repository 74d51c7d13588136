/*
 * Once a second per player, checks overworld players who are not in creative or spectator mode. It
 * first asks whether they stand past the island's edge plus a margin, then whether all four armour
 * slots hold copper. If they fail both tests, it renews a short wither effect. Because the effect
 * outlasts the gap between checks, it stays on until the player comes back inside or puts on the
 * full set.
 */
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
 * Players in the overworld who go past the island's outer edge without wearing a full set
 * of copper armour are given {@link MobEffects#WITHER}, re-applied while they stay out there.
 * <p>
 * Does nothing when {@code IslandBounds.maskFor} returns {@code null}.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class CopperGate {
    /**
     * 120 ticks is six seconds, longer than the 20-tick check interval, so each check renews the
     * effect before it runs out.
     */
    private static final int WITHER_TICKS = 120;
    /**
     * Effect amplifiers count from zero, so 1 gives Wither II.
     */
    private static final int WITHER_LEVEL = 1;
    /** Ticks between checks. */
    private static final int CHECK_INTERVAL = 20;

    /** Distance beyond the mask's outer radius before the gate applies. */
    private static final double GRACE = 8.0;

    private CopperGate() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!EMConfig.COPPER_GATE.get()) return;
        if (player.level().dimension() != Level.OVERWORLD) return;
        // Uses each player's own tickCount, so players are checked on different ticks rather than
        // all at once.
        if (player.tickCount % CHECK_INTERVAL != 0) return;
        if (player.isCreative() || player.gameMode() == GameType.SPECTATOR) return;

        IslandMask mask = IslandBounds.maskFor(player.level());
        if (mask == null) return;
        if (!pastTheFog(mask, player.getX(), player.getZ())) return;

        if (wearsFullCopper(player)) return;

        // The message shows only when no wither is active, which normally means the first check
        // after crossing the edge.
        if (!player.hasEffect(MobEffects.WITHER)) {
            player.sendSystemMessage(Component.translatable("everythingmatter.gate.poison")
                    .withStyle(ChatFormatting.DARK_GRAY), true);
        }
        // The two flags make the effect non-ambient with visible particles.
        player.addEffect(new MobEffectInstance(MobEffects.WITHER, WITHER_TICKS, WITHER_LEVEL,
                false, true));
    }

    private static boolean pastTheFog(IslandMask mask, double x, double z) {
        double dx = x - mask.centerX();
        double dz = z - mask.centerZ();
        double edge = mask.outerRadius() + GRACE;
        // Compares squared distances to avoid a square root: with outer radius 100 the edge is
        // 108, and a player at dx 80, dz 80 gives 12800 >= 11664, so they are past it.
        return dx * dx + dz * dz >= edge * edge;
    }

    private static boolean wearsFullCopper(ServerPlayer player) {
        // Checks only the item type, so damaged or enchanted copper pieces still count, but any
        // one slot holding something else fails the whole set.
        return player.getItemBySlot(EquipmentSlot.HEAD).is(Items.COPPER_HELMET)
                && player.getItemBySlot(EquipmentSlot.CHEST).is(Items.COPPER_CHESTPLATE)
                && player.getItemBySlot(EquipmentSlot.LEGS).is(Items.COPPER_LEGGINGS)
                && player.getItemBySlot(EquipmentSlot.FEET).is(Items.COPPER_BOOTS);
    }
}
