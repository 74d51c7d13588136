package com.quavizo.everythingmatter;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Makes hostile mobs tougher, hit harder, and keener to find you.
 *
 * Each bonus is a fraction of the mob's base value, set in the config.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class HarderMobs {

    private static final Identifier HEALTH_ID =
            Identifier.fromNamespaceAndPath(EverythingMatter.MODID, "hostile_health");
    private static final Identifier DAMAGE_ID =
            Identifier.fromNamespaceAndPath(EverythingMatter.MODID, "hostile_damage");
    private static final Identifier RANGE_ID =
            Identifier.fromNamespaceAndPath(EverythingMatter.MODID, "hostile_follow_range");

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // Only mobs with the Enemy marker are changed. Passive mobs without it keep vanilla
        // attributes.
        if (!(event.getEntity() instanceof Enemy)) return;

        LivingEntity mob = event.getEntity();

        // Start the mob at its raised maximum rather than its old health.
        if (scale(mob, Attributes.MAX_HEALTH, HEALTH_ID, EMConfig.MOB_HEALTH_BONUS.get())) {
            // Health is only topped up when the health modifier was newly added. A mob that
            // already carries it keeps its current health.
            mob.setHealth(mob.getMaxHealth());
        }
        scale(mob, Attributes.ATTACK_DAMAGE, DAMAGE_ID, EMConfig.MOB_DAMAGE_BONUS.get());
        scale(mob, Attributes.FOLLOW_RANGE, RANGE_ID, EMConfig.MOB_FOLLOW_RANGE_BONUS.get());
    }

    /** Adds a keyed modifier, so the bonus is applied only once. */
    private static boolean scale(LivingEntity mob, Holder<Attribute> attribute, Identifier id, double bonus) {
        // A zero bonus adds no modifier. The config range rules out negative bonuses.
        if (bonus <= 0.0) return false;
        AttributeInstance instance = mob.getAttribute(attribute);
        // A mob that lacks the attribute is skipped. The fixed id makes a second finalize on the
        // same mob a no-op instead of stacking.
        if (instance == null || instance.hasModifier(id)) return false;

        // ADD_MULTIPLIED_BASE adds bonus × base. For example, a base of 32 follow range with 0.4
        // gives 44.8. Permanent modifiers stay with the entity.
        instance.addPermanentModifier(new AttributeModifier(id, bonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        return true;
    }

    private HarderMobs() {}
}
