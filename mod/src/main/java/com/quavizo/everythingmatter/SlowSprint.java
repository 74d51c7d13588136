package com.quavizo.everythingmatter;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Sprinting is slowed by a configurable penalty. While the vanilla sprint modifier is present, a
 * negative multiplier of the penalty is added to movement speed, so a sprint runs at (1 − penalty)
 * of its vanilla speed.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class SlowSprint {
    private SlowSprint() {
    }

    private static final Identifier VANILLA_SPRINT = Identifier.withDefaultNamespace("sprinting");
    private static final Identifier PENALTY_ID = Identifier.fromNamespaceAndPath("everythingmatter", "sprint_penalty");

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only the server adjusts the modifier.
        if (player.level().isClientSide()) return;

        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed == null) return;

        AttributeModifier sprint = speed.getModifier(VANILLA_SPRINT);
        double penalty = EMConfig.SPRINT_PENALTY.get();
        // The penalty modifier is removed in every case where it should not apply, so it never
        // outlives a sprint.
        if (sprint == null || !EMConfig.SLOW_SPRINT.get() || penalty <= 0) {
            // Not sprinting, or the option/penalty is off.
            if (speed.getModifier(PENALTY_ID) != null) speed.removeModifier(PENALTY_ID);
            return;
        }

        // With a penalty of 0.25, the sprinting speed is multiplied by 1 − 0.25 = 0.75.
        double amount = -penalty;
        AttributeModifier current = speed.getModifier(PENALTY_ID);
        // The amount is recomputed the same way each tick, so exact equality skips redundant
        // updates.
        if (current != null && current.amount() == amount) return; // already correct

        // The modifier is transient, so it is not saved with the player.
        speed.addOrUpdateTransientModifier(new AttributeModifier(
                PENALTY_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }
}
