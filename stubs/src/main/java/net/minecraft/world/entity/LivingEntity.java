// Stand-in for the game's living entity: attributes, health, effects, equipment and damage.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.standin.Out;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    public int invulnerableTime;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Holder<Attribute> attribute : List.of(Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE, Attributes.FOLLOW_RANGE, Attributes.MOVEMENT_SPEED)) {
            attributes.put(attribute, new AttributeInstance(attribute.value(), attribute.value().defaultValue()));
        }
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorption = Math.max(0, amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public List<MobEffectInstance> getActiveEffects() {
        return new ArrayList<>(effects.values());
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance whose amplifier is not below the old one replaces it outright, where the
        // game merges the two.
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        if (old == null) Out.line("[effect] " + getName() + " gains " + effect);
        effects.put(effect.getEffect(), effect);
        return true;
    }

    protected void addEffectQuietly(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /**
     * Always false here, as sleeping and item use are not tracked; the game tracks both.
     */
    public boolean isSleeping() {
        return false;
    }

    public boolean isUsingItem() {
        return false;
    }

    /**
     * Damage as the game deals it: posted first as an incoming-damage event that may cancel it,
     * then refused while invulnerable, taken from absorption first and then from health.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) {
            Out.line("[hurt] " + getName() + ": " + source.type() + " damage cancelled");
            return false;
        }
        // Any damage is refused while the timer runs, and a hit sets it to 10; the game sets 20
        // and lets a stronger hit through for the difference in the second half.
        if (invulnerableTime > 0) return false;
        // No armor or resistance reduces the amount here, unlike the game.
        float left = event.getAmount();
        float absorbed = Math.min(absorption, left);
        absorption -= absorbed;
        left -= absorbed;
        health = Math.max(0, health - left);
        invulnerableTime = 10;
        Out.line(String.format("[hurt] %s takes %.1f %s damage, health %.1f", getName(), event.getAmount(), source.type(), health));
        if (health <= 0) die(level, source);
        return true;
    }

    protected void die(ServerLevel level, DamageSource source) {
        Out.line("[death] " + getName() + " died (" + source.type() + ")");
    }

    /** Effects count down, and wither hurts on its beat. */
    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        MobEffectInstance wither = effects.get(MobEffects.WITHER);
        if (wither != null && level instanceof ServerLevel server && tickCount % Math.max(1, 40 >> wither.getAmplifier()) == 0) {
            hurtServer(server, server.damageSources().wither(), 1.0F);
        }
        effects.values().removeIf(effect -> {
            boolean over = !effect.tick();
            if (over) Out.line("[effect] " + getName() + " loses " + effect.getEffect().value());
            return over;
        });
    }
}
