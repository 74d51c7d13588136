package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.net.NightmarePayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * An occasional event for players deep underground in the overworld. The client is told the
 * nightmare has begun; later nausea and darkness set in, a series of strikes wears the player down
 * to half a heart, and then they wake at their respawn point with full health.
 *
 * <p>Timeline, on ticks survived ({@link #PHASE_STALK}, {@link #PHASE_SCARE},
 * {@link #DAMAGE_INTERVAL} and {@link #BLACK_HOLD} scale together with
 * {@link EMConfig#NIGHTMARE_LENGTH}):
 * <ol>
 *   <li><b>0</b> — the nightmare begins. Any damage not dealt by the nightmare itself is
 *       cancelled.</li>
 *   <li>{@link #PHASE_SCARE} — nausea and darkness, absorption cleared, and the first strike.</li>
 *   <li>{@link #DAMAGE_HITS} strikes, {@link #DAMAGE_INTERVAL} apart, bring health down to a
 *       half-heart but never kill.</li>
 *   <li>{@link #BLACK_HOLD} later — you wake at your respawn point.</li>
 * </ol>
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class Nightmare {
    // Baseline timings in ticks at a length of 1.0. Rescaled for each run; see the helpers below.

    /** Ticks before the stalking phase. */
    public static final int PHASE_STALK = 170;

    /** The scare sets in with nausea and darkness; strikes follow from here. */
    public static final int PHASE_SCARE = 350;

    /** Ticks between strikes. */
    public static final int DAMAGE_INTERVAL = 14;

    /** How many strikes it takes to wear you down to a single half-heart. */
    public static final int DAMAGE_HITS = 5;

    /** Ticks after the last strike before you wake. */
    private static final int BLACK_HOLD = 40;

    /** A nightmare can only begin below this height. */
    private static final int MAX_Y = 40;

    /** The strikes never take you past half a heart — nightmares do not kill. */
    private static final float HALF_HEART = 1.0F;

    /**
     * 20 ticks a second times 60, so 1200 ticks to a minute.
     */
    private static final int TICKS_PER_MINUTE = 20 * 60;

    // Run timings in ticks for a run scaled by [scale].

    /** Start of the stalking phase. */
    public static int stalkAt(float scale) {
        // Never under 20 ticks, whatever the scale.
        return Math.max(20, Math.round(PHASE_STALK * scale));
    }

    /** The scare begins this many ticks in, always at least 20 ticks after {@link #stalkAt}. */
    public static int scareAt(float scale) {
        // The scare always comes at least 20 ticks after the stalk. At scale 0.1, 35 is raised to
        // 20 + 20 = 40.
        return Math.max(stalkAt(scale) + 20, Math.round(PHASE_SCARE * scale));
    }

    /** Ticks between strikes. */
    public static int damageIntervalAt(float scale) {
        // Kept at 3 ticks or more, so very short runs still space their strikes.
        return Math.max(3, Math.round(DAMAGE_INTERVAL * scale));
    }

    /** The last strike lands at this run-tick; you wake {@link #BLACK_HOLD} (scaled) later. */
    public static int blackAt(float scale) {
        // At scale 1.0 this is 350 + 14 × 5 = 420.
        return scareAt(scale) + damageIntervalAt(scale) * DAMAGE_HITS;
    }

    /** Run ticks until you wake. */
    public static int totalAt(float scale) {
        // The wake hold is at least 10 ticks. At scale 1.0 this is 420 + 40 = 460; at 0.1 it is 55
        // + 10 = 65.
        return blackAt(scale) + Math.max(10, Math.round(BLACK_HOLD * scale));
    }

    /** Player uuid → ticks into the running nightmare. */
    private static final Map<UUID, Integer> running = new HashMap<>();

    /** Player uuid → countdown (ticks) until the next one may begin. */
    private static final Map<UUID, Integer> cooldown = new HashMap<>();

    /** Player uuid → health at the moment the nightmare began; the strikes are spread over it. */
    private static final Map<UUID, Float> startHealth = new HashMap<>();

    /** Player uuid → the run's scale, captured at the start so a config change mid-nightmare does
     * not retime it. */
    private static final Map<UUID, Float> scaleFor = new HashMap<>();

    /** Player uuid → the dimension the nightmare began in. Leaving it ends the nightmare. */
    private static final Map<UUID, ResourceKey<Level>> startedIn = new HashMap<>();

    /** Players currently taking damage dealt by the nightmare itself, which the damage gate lets
     * through. */
    private static final Set<UUID> scripted = new HashSet<>();

    private Nightmare() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        UUID id = player.getUUID();
        try {
            // A running nightmare advances before the config switch and cooldown are read. Turning
            // the option off mid-run does not stop it.
            if (running.containsKey(id)) {
                advance(player, level, id);
                return;
            }
            // While the option is off the cooldown does not count down.
            if (!EMConfig.NIGHTMARE.get()) return;

            Integer left = cooldown.get(id);
            if (left != null) {
                // At 1 the entry is dropped, so an eligible roll can happen on the next tick.
                if (left <= 1) cooldown.remove(id);
                else cooldown.put(id, left - 1);
                return;
            }
            if (!canBeFound(player, level)) return;

            int mean = EMConfig.NIGHTMARE_MINUTES.get() * TICKS_PER_MINUTE;
            // On average one start per mean ticks of eligible time. At 10 minutes that is a 1 in
            // 12000 chance each tick.
            if (level.getRandom().nextInt(mean) == 0) begin(player, level, id);
        } catch (Exception e) {
            // A failure anywhere here must not leave the player stuck in a nightmare.
            EverythingMatter.LOGGER.error("Nightmare failed; releasing the player", e);
            try {
                release(player, id);
            } catch (Exception ignored) {
                // If release itself throws, dropping the run entry still stops advance from being
                // called again.
                running.remove(id);
            }
        }
    }

    /** The gate. Cancels every damage source except the nightmare's own strikes while the player
     * is in a nightmare. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        UUID id = player.getUUID();
        // The scripted flag is set only for the duration of a strike's hurt call. Every other hit
        // during a run is cancelled.
        if (running.containsKey(id) && !scripted.contains(id)) event.setCanceled(true);
    }

    /** Only players deep underground in the overworld, out of sight of the sky, can be found. */
    private static boolean canBeFound(ServerPlayer player, ServerLevel level) {
        // All checks must pass on the same tick. Any failing one skips the roll for that tick.
        return level.dimension() == Level.OVERWORLD
                && player.isAlive()
                && !player.isSleeping()
                && !player.isSpectator()
                && !player.isCreative()
                && !player.isPassenger()
                && !player.isInWater()
                && player.getY() < MAX_Y
                && !level.canSeeSky(player.blockPosition())
                // Players at two hearts or less are left alone.
                && player.getHealth() > 4.0F;
    }

    /** Force a nightmare, skipping the cooldown and the usual conditions. Does nothing if one is
     * already running. */
    public static void force(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) return;
        UUID id = player.getUUID();
        // Clearing the cooldown lets a forced run start even right after the last one.
        cooldown.remove(id);
        // The usual conditions are skipped, so a forced run may start in any dimension. It then
        // ends on leaving that dimension.
        if (!running.containsKey(id)) begin(player, level, id);
    }

    /** End a running nightmare early, without the wake. Returns whether there was a nightmare to
     * end. */
    public static boolean stop(ServerPlayer player) {
        UUID id = player.getUUID();
        if (!running.containsKey(id)) return false;
        release(player, id);
        return true;
    }

    private static void begin(ServerPlayer player, ServerLevel level, UUID id) {
        // Scale is floored at 0.1, so a zero or negative length still gives a 65-tick run.
        float scale = (float) Math.max(0.1, EMConfig.NIGHTMARE_LENGTH.get());
        running.put(id, 0);
        startHealth.put(id, player.getHealth());
        scaleFor.put(id, scale);
        startedIn.put(id, level.dimension());
        // A random angle for the client, fixed once for the whole run.
        float angle = level.getRandom().nextFloat() * Mth.TWO_PI;
        // The client gets the same scale so it can follow the same timeline as the server.
        PacketDistributor.sendToPlayer(player, new NightmarePayload(true, angle, scale));
    }

    private static void advance(ServerPlayer player, ServerLevel level, UUID id) {
        // The new tick is not stored until the exit check passes; an exit clears the entry anyway.
        int tick = running.get(id) + 1;
        float scale = scaleFor.getOrDefault(id, 1.0F);
        // Dead or in another dimension — the nightmare ends.
        if (!player.isAlive() || !level.dimension().equals(startedIn.get(id))) {
            release(player, id);
            return;
        }
        // The half-heart floor runs before any strike. Health is then at least 1.0 when strike
        // computes its clamp.
        running.put(id, tick);

        // Never below half a heart.
        if (player.getHealth() < HALF_HEART) player.setHealth(HALF_HEART);

        // Timings come from the scale captured at begin, falling back to 1.0.
        int scare = scareAt(scale);
        int black = blackAt(scale);
        int interval = damageIntervalAt(scale);
        if (tick == scare) {
            // Nausea and darkness last until shortly after the wake.
            int hold = totalAt(scale) - scare + 60;
            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, hold, 0, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, hold, 0, false, false, false));
            // Absorption would mask the strikes.
            player.setAbsorptionAmount(0.0F);
        }
        // Strikes land at scare, scare + interval, and so on up to black. Hit numbers count from 1
        // at the scare tick.
        if (tick >= scare && tick <= black && (tick - scare) % interval == 0) {
            // From hit DAMAGE_HITS on, the target is held at HALF_HEART by the max in strike.
            strike(player, level, id, (tick - scare) / interval + 1);
        }
        // The wake is checked after the strike, so a strike and the wake never share a tick at
        // scale 1.0 (420 vs 460).
        if (tick >= totalAt(scale)) wake(player, id);
    }

    /** One strike: brings health down by an even share of the health the player started with, so
     * the last strike leaves exactly half a heart. */
    private static void strike(ServerPlayer player, ServerLevel level, UUID id, int hit) {
        // Without a recorded start health, max health is used.
        float from = startHealth.getOrDefault(id, player.getMaxHealth());
        // From 20 health, hit 1 aims at 20 − 19 × 0.2 = 16.2, and hit 5 at 1.0.
        float target = Math.max(HALF_HEART, from - (from - HALF_HEART) * (hit / (float) DAMAGE_HITS));
        // Clears the hurt cooldown so an earlier hit does not swallow this one.
        player.invulnerableTime = 0;
        // The damage actually dealt, kept from ever being lethal.
        float dealt = Mth.clamp(player.getHealth() - target, 0.5F, Math.max(0.5F, player.getHealth() - 0.5F));
        // The flag must be set before the hurt call or the damage gate cancels it. The finally
        // closes the gate again even if hurting throws.
        scripted.add(id);
        try {
            player.hurtServer(level, level.damageSources().magic(), dealt);
        } finally {
            scripted.remove(id);
        }
        // Whatever the damage did, health ends at the target.
        player.setHealth(target);
        // Cleared again so the next strike, as few as 3 ticks later, also lands.
        player.invulnerableTime = 0;
    }

    /** You wake at your respawn point, restored. */
    private static void wake(ServerPlayer player, UUID id) {
        MinecraftServer server = player.level().getServer();
        // The player's own respawn point, or the world spawn.
        LevelData.RespawnData respawn = player.getRespawnConfig() != null
                ? player.getRespawnConfig().respawnData()
                : server.overworld().getLevelData().getRespawnData();
        // Without a respawn config, the overworld's spawn is used.
        GlobalPos where = respawn.globalPos();
        ServerLevel target = server.getLevel(where.dimension());
        // If the respawn dimension is not loaded, the same coordinates are used in the overworld.
        if (target == null) target = server.overworld();
        BlockPos pos = where.pos();

        player.removeEffect(MobEffects.NAUSEA);
        player.removeEffect(MobEffects.DARKNESS);
        // Health, fire and riding are reset before the teleport.
        player.setHealth(player.getMaxHealth());
        player.clearFire();
        player.stopRiding();
        player.setDeltaMovement(0, 0, 0);
        // Centred on the block and slightly raised. The empty flag set makes every coordinate
        // absolute.
        player.teleportTo(target, pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5,
                Set.of(), respawn.yaw(), respawn.pitch(), true);
        // Fall distance is cleared after the move so the jump is not counted as a fall.
        player.resetFallDistance();
        // The run state is cleared only after the teleport. The gate therefore still holds for any
        // damage the move causes.
        release(player, id);
        player.sendSystemMessage(Component.translatable("everythingmatter.nightmare.woke")
                .withStyle(ChatFormatting.DARK_GRAY), true);
    }

    /** Every exit path: clears the run state, starts the cooldown and tells the client. */
    private static void release(ServerPlayer player, UUID id) {
        forget(id);
        // At least one tick even with a zero-minute setting. At 5 minutes the cooldown is 6000
        // ticks.
        cooldown.put(id, Math.max(1, EMConfig.NIGHTMARE_COOLDOWN_MINUTES.get() * TICKS_PER_MINUTE));
        PacketDistributor.sendToPlayer(player, new NightmarePayload(false, 0.0F, 1.0F));
    }

    private static void forget(UUID id) {
        // The cooldown is not cleared here, so it outlasts logout and login.
        running.remove(id);
        startHealth.remove(id);
        scaleFor.remove(id);
        startedIn.remove(id);
        scripted.remove(id);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logging out mid-run drops the run without starting a cooldown.
        forget(event.getEntity().getUUID());
    }

    /** A fresh session starts with no nightmare; the client is told so. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            forget(player.getUUID());
            // Resets any client nightmare left over from before the login.
            PacketDistributor.sendToPlayer(player, new NightmarePayload(false, 0.0F, 1.0F));
        }
    }
}
