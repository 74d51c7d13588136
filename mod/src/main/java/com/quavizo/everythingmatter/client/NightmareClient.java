package com.quavizo.everythingmatter.client;

import com.quavizo.everythingmatter.EverythingMatter;
import com.quavizo.everythingmatter.Nightmare;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The nightmare, on the client: the record, the voices, the figure drawn
 * in particles, and the blackout.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class NightmareClient {

    /** Where the figure first appears, and where it stands at the scare. */
    private static final double START_RANGE = 15.0;
    private static final double FINAL_RANGE = 1.1;

    /** Extra ticks after the nightmare's length before it ends. */
    private static final int GRACE = 100;

    /**
     * The one record per nightmare. Null means it is not playing yet, or has been stopped.
     */
    private static SoundInstance record;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Any exception, including one from a zero damage interval below, lands here and ends the
        // nightmare.
        try {
            tick();
        } catch (Exception e) {
            // A nightmare failure ends the nightmare instead of the game.
            EverythingMatter.LOGGER.error(
                "Nightmare client failed; ending it", e);
            stopRecord();
            NightmareState.end();
        }
    }

    private static void tick() {
        Minecraft mc = Minecraft.getInstance();

        // Stops a record left over after the state ended elsewhere.
        if (!NightmareState.isRunning()) {
            stopRecord();
            return;
        }
        // Losing the level or player ends the nightmare outright rather than pausing it.
        if (mc.level == null || mc.player == null) {
            stopRecord();
            NightmareState.end();
            return;
        }
        // The tick does not advance while paused.
        if (mc.isPaused()) return;

        float scale = NightmareState.lengthScale();
        int stalk = Nightmare.stalkAt(scale);
        int scare = Nightmare.scareAt(scale);
        int black = Nightmare.blackAt(scale);
        int interval = Nightmare.damageIntervalAt(scale);

        if (record == null) {
            // The UI-channel instance follows the player everywhere.
            // Remembered so the end can stop it.
            record = SimpleSoundInstance.forUI(
                SoundEvents.MUSIC_DISC_11.value(), 1.0f, volume(1.0f));
            mc.getSoundManager().play(record);
        }
        // The tick advances before use, so the first processed tick is 1 and nothing keyed to tick
        // 0 fires.
        int tick = NightmareState.tick() + 1;
        NightmareState.setTick(tick);
        // The flash is cleared every tick, so a flash set below lasts a single tick.
        NightmareState.setFlash(0);
        // Re-read each tick, so config changes take effect mid-nightmare.
        NightmareState.setStalkFog(
            EMClientConfig.NIGHTMARE_FOG.get().floatValue());

        // GRACE adds 5 seconds past the nightmare's length before everything stops.
        if (tick > Nightmare.totalAt(scale) + GRACE) {
            stopRecord();
            NightmareState.end();
            return;
        }

        // Rises 0.055 a tick, reaching full black after 19 ticks.
        if (tick >= black) {
            NightmareState.setBlackout(
                Math.min(1.0f, NightmareState.blackout() + 0.055f));
        }

        voices(mc, tick, stalk, scare, black, interval);

        if (tick >= stalk) {
            draw(mc.level, mc.player, tick, stalk, scare);
        }
    }

    private static void stopRecord() {
        if (record != null) {
            Minecraft.getInstance().getSoundManager().stop(record);
            record = null;
        }
    }

    // ─── Voices ───────────────────────────────────────────────────────

    private static void voices(Minecraft mc, int t, int stalk, int scare,
                               int black, int interval) {
        ClientLevel level = mc.level;
        if (level == null) return;

        // Heart: quickening at the stalk and again at the scare,
        // silent once the blackout starts.
        int beat = t < stalk ? 26 : t < scare ? 16 : 8;
        if (t < black && t % beat == 0) {
            // Pitch climbs with time; at tick 400 it is 1.7.
            global(mc, SoundEvents.WARDEN_HEARTBEAT, 0.7f + t / 400.0f, 0.55f);
        }

        // The cave sting underscores everything up to the scare.
        if (t < scare && t % 45 == 0) {
            global(mc, SoundEvents.AMBIENT_CAVE.value(),
                0.6f + level.getRandom().nextFloat() * 0.5f, 0.9f);
        }

        // The Warden announces the start of the stalk.
        if (t == stalk) {
            global(mc, SoundEvents.WARDEN_NEARBY_CLOSEST, 0.8f, 1.0f);
        }

        // Endermen gone wrong, while it closes in.
        if (t > stalk && t < scare && t % 38 == 0) {
            global(mc, SoundEvents.ENDERMAN_SCREAM,
                0.5f + level.getRandom().nextFloat() * 0.3f, 0.8f);
        }

        // THE SCREAM, then a scream and an impact every interval
        // until the blackout, each with a flash.
        if (t == scare) {
            global(mc, SoundEvents.WARDEN_ROAR, 0.85f, 1.0f);
            global(mc, SoundEvents.GHAST_SCREAM, 0.7f, 1.0f);
            global(mc, SoundEvents.WARDEN_SONIC_BOOM, 0.9f, 0.9f);
            NightmareState.setFlash(1.0f);
        }
        // The interval must be positive; zero throws ArithmeticException here.
        if (t > scare && t < black && (t - scare) % interval == 0) {
            global(mc, SoundEvents.GHAST_SCREAM,
                0.5f + level.getRandom().nextFloat() * 0.6f, 1.0f);
            global(mc, SoundEvents.WARDEN_ATTACK_IMPACT, 0.8f, 1.0f);
            NightmareState.setFlash(1.0f);
        }

        // Last light: a lower, distant roar.
        if (t == black) {
            global(mc, SoundEvents.WARDEN_ROAR, 0.5f, 1.0f);
        }
    }

    private static void global(Minecraft mc, SoundEvent sound,
                               float pitch, float volume) {
        float scaled = volume(volume);
        // A configured volume of zero or less skips playing altogether.
        if (scaled <= 0) return;
        mc.getSoundManager().play(
            SimpleSoundInstance.forUI(sound, pitch, scaled));
    }

    private static float volume(float base) {
        return base * EMClientConfig.NIGHTMARE_VOLUME.get().floatValue();
    }

    // ─── The figure ───────────────────────────────────────────────────

    /**
     * The figure, drawn in particles: it circles in from the approach
     * angle during the stalk, then stands right in front of the player's
     * view from the scare on, drawn thicker.
     */
    private static void draw(ClientLevel level, LocalPlayer player,
                             int t, int stalk, int scare) {
        double h = EMClientConfig.NIGHTMARE_FIGURE_HEIGHT.get();
        double density = EMClientConfig.NIGHTMARE_DENSITY.get();

        // Progress is 0 at the stalk and 1 at the scare. Max(1, …) avoids dividing by zero when
        // they coincide.
        double progress = Mth.clamp(
            (double) (t - stalk) / Math.max(1, scare - stalk), 0.0, 1.0);
        // The quadratic ease keeps it far early and rushes in late: halfway gives 15 − 0.25 × 13.9
        // ≈ 11.5.
        double range = Mth.lerp(progress * progress, START_RANGE, FINAL_RANGE);

        Vec3 at;
        if (t >= scare) {
            // Follows the look each tick, so turning away never escapes it. Pitch shortens the
            // horizontal offset.
            Vec3 look = player.getViewVector(1.0f).normalize();
            at = player.position().add(look.x * FINAL_RANGE, 0,
                look.z * FINAL_RANGE);
        } else {
            // The approach direction stays fixed in world space; only the range shrinks.
            float angle = NightmareState.angle();
            at = player.position().add(
                Math.cos(angle) * range, 0, Math.sin(angle) * range);
        }

        // The figure's right-hand direction, facing the player.
        Vec3 toPlayer = player.position().subtract(at);
        // When the figure stands on the player, the right direction falls back to +x.
        double len = Math.hypot(toPlayer.x, toPlayer.z);
        double rx = len < 1e-4 ? 1.0 : -toPlayer.z / len;
        double rz = len < 1e-4 ? 0.0 : toPlayer.x / len;

        // Three times as dense once the scare has come.
        double thickness = density * (t >= scare ? 3.0 : 1.0);

        // Legs, arms, torso and head.
        limb(level, at, rx, rz, -0.30, 0.0, h * 0.5, count(7, thickness));
        limb(level, at, rx, rz, 0.30, 0.0, h * 0.5, count(7, thickness));
        limb(level, at, rx, rz, -0.85, h * 0.5, h * 0.92, count(6, thickness));
        limb(level, at, rx, rz, 0.85, h * 0.5, h * 0.92, count(6, thickness));
        for (int k = 0; k < count(22, thickness); k++) {
            double side = (level.getRandom().nextDouble() - 0.5) * 1.3;
            double y = h * 0.5 + level.getRandom().nextDouble() * h * 0.38;
            puff(level, at, rx, rz, side, y);
        }
        for (int k = 0; k < count(12, thickness); k++) {
            double side = (level.getRandom().nextDouble() - 0.5) * 0.6;
            double y = h * 0.88 + level.getRandom().nextDouble() * 0.3;
            puff(level, at, rx, rz, side, y);
        }

        // Two end-rod eyes near the top of the head.
        double eyeY = h * 0.95;
        eye(level, at, rx, rz, -0.22, eyeY);
        eye(level, at, rx, rz, 0.22, eyeY);
    }

    /** A particle count scaled by thickness, never below one. */
    private static int count(int base, double thickness) {
        // Rounds half up: base 7 at density 0.5 gives 4. A density of zero still gives one
        // particle.
        return Math.max(1, (int) Math.round(base * thickness));
    }

    private static void limb(ClientLevel level, Vec3 at, double rx, double rz,
                             double side, double y0, double y1, int n) {
        for (int i = 0; i < n; i++) {
            double y = y0 + level.getRandom().nextDouble() * (y1 - y0);
            puff(level, at, rx, rz, side + (level.getRandom().nextDouble() - 0.5) * 0.18, y);
        }
    }

    /**
     * Smoke and ink together, mostly ink, reading as one dark presence.
     */
    private static void puff(ClientLevel level, Vec3 at, double rx, double rz,
                             double side, double dy) {
        // One in three puffs is smoke; the rest are ink.
        ParticleOptions type =
            level.getRandom().nextInt(3) == 0
                ? ParticleTypes.LARGE_SMOKE : ParticleTypes.SQUID_INK;
        place(level, type, at, rx, rz, side, dy, 0.3);
    }

    private static void eye(ClientLevel level, Vec3 at, double rx, double rz,
                            double side, double dy) {
        for (int i = 0; i < 2; i++) {
            place(level, ParticleTypes.END_ROD, at, rx, rz, side, dy, 0.04);
        }
    }

    private static void place(ClientLevel level,
                              ParticleOptions type,
                              Vec3 at, double rx, double rz,
                              double side, double dy, double jitter) {
        // The jitter is along the figure's facing axis, within ±jitter/2, giving the body some
        // depth.
        double depth = (level.getRandom().nextDouble() - 0.5) * jitter;
        double x = at.x + rx * side + (-rz) * depth;
        double z = at.z + rz * side + rx * depth;
        level.addParticle(type, true, true, x, at.y + dy, z, 0, 0, 0);
    }

    private NightmareClient() {}
}
