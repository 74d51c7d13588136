package com.quavizo.everythingmatter.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * A smoke figure that now and then stands on the ground behind the player.
 *
 * <p>Looking straight at it plays the cave sound and draws the fog in; once the
 * fog has closed the figure is gone. Left unseen, it lapses after a while or
 * once the player has walked far enough away.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class Apparition {

  /**
   * 1800 ticks, which is 90 seconds at 20 ticks a second. It does not count down while a pulse
   * runs, so after a sighting the real gap is the 145 ticks left in the pulse plus these 1800.
   */
  private static final int MIN_GAP_TICKS = 20 * 90;
  /**
   * 160 ticks, eight seconds, that the figure may stand unseen.
   */
  private static final int MAX_LIFE = 160;
  /**
   * Horizontal distance from the eye at which a spawn is tried, drawn evenly between 10 and 22
   * blocks.
   */
  private static final double MIN_RANGE = 10.0;
  private static final double MAX_RANGE = 22.0;
  /**
   * Cosine of the widest angle still counted as looking at the figure: about 57 degrees off the
   * centre of view.
   */
  private static final double VIEW_DOT = 0.55;

  // Fog pulse phases, in ticks: swell to full, hold, ease away.
  private static final int PULSE_CLOSE = 45;
  private static final int PULSE_HOLD = 55;
  private static final int PULSE_OPEN = 90;
  /**
   * 190 ticks in all.
   */
  private static final int PULSE_TOTAL = PULSE_CLOSE + PULSE_HOLD + PULSE_OPEN;

  /**
   * Ground point under the figure's feet, or null while there is no figure.
   */
  private static Vec3 at;
  private static int life;

  /** Ticks left before another spawn may be attempted. */
  private static int cooldown;

  /**
   * Tick of the running fog pulse, or -1 when there is none. Once set it counts
   * itself up to {@link #PULSE_TOTAL} and is then reset to -1.
   */
  private static volatile int pulseTick = -1;

  /** Strength of the current fog pulse, from 0 to 1. */
  public static float fogPulse() {
    if (!EMClientConfig.APPARITION.get() || pulseTick < 0) return 0.0f;
    if (pulseTick < PULSE_CLOSE) {
      float t = pulseTick / (float) PULSE_CLOSE;
      // Smoothstep, which eases in and out. Halfway through the swell, t = 0.5 gives 0.5.
      return t * t * (3.0f - 2.0f * t);
    }
    if (pulseTick < PULSE_CLOSE + PULSE_HOLD) return 1.0f;
    float t = (pulseTick - PULSE_CLOSE - PULSE_HOLD) / (float) PULSE_OPEN;
    return 1.0f - t * t * (3.0f - 2.0f * t);
  }

  @SubscribeEvent
  public static void onClientTick(ClientTickEvent.Post event) {
    // Advances even while paused or disabled, so a running pulse always finishes.
    if (pulseTick >= 0) {
      pulseTick++;
      // At tick 45 fogPulse() already returns 1, so the figure vanishes behind fog that has fully
      // closed.
      if (pulseTick == PULSE_CLOSE && at != null) {
        // The figure goes once the fog has fully closed in.
        at = null;
        cooldown = MIN_GAP_TICKS;
      }
      if (pulseTick >= PULSE_TOTAL) pulseTick = -1;
    }

    Minecraft mc = Minecraft.getInstance();
    // Only the figure is dropped here; the cooldown is left as it was.
    if (!EMClientConfig.APPARITION.get()
        || mc.level == null
        || mc.player == null
        || mc.isPaused()) {
      // Disabled, no world or paused: the figure is dropped.
      at = null;
      return;
    }

    // While a pulse runs, nothing counts down and no figure is tried. Otherwise each tick has a 1
    // in (seconds × 20) chance, for example 1 in 4800 at 240 seconds. The max(1, …) keeps the
    // bound positive, as nextInt requires.
    if (at != null) {
      tickPresent(mc.level, mc.player);
    } else if (pulseTick < 0 && cooldown > 0) {
      cooldown--;
    } else if (pulseTick < 0
        && mc.level
            .getRandom()
            .nextInt(Math.max(1, EMClientConfig.APPARITION_SECONDS.get() * 20))
            == 0) {
      spawn(mc.level, mc.player);
    }
  }

  private static void tickPresent(ClientLevel level, LocalPlayer player) {
    life--;

    // Looking at it with nothing in between starts the fog pulse.
    Vec3 eye = player.getEyePosition();
    // Aims one block above the feet, near the middle of the figure.
    Vec3 toFigure = at.add(0, 1, 0).subtract(eye);
    boolean looking =
        player.getViewVector(1).normalize().dot(toFigure.normalize()) > VIEW_DOT
            && clear(level, eye, at.add(0, 1, 0), player);

    // The pulse and the sound start once only; looking again during the pulse changes nothing. As
    // a UI sound it is not placed in the world.
    if (looking && pulseTick < 0) {
      pulseTick = 0;
      Minecraft.getInstance()
          .getSoundManager()
          .play(
              SimpleSoundInstance.forUI(
                  SoundEvents.AMBIENT_CAVE.value(), 0.6f, 1.2f));
    }

    // Lapses when its life runs out or the player is far away, but never
    // while a pulse is running.
    if (pulseTick < 0 && (life <= 0 || at.distanceToSqr(player.position()) > MAX_RANGE * MAX_RANGE * 4)) {
      at = null;
      cooldown = MIN_GAP_TICKS;
      return;
    }

    drawFigure(level);
  }

  /** Tries a figure at once, as the random roll would, when there is a level and a player. */
  public static void debugSpawn() {
    Minecraft mc = Minecraft.getInstance();
    if (mc.level != null && mc.player != null) spawn(mc.level, mc.player);
  }

  /**
   * Up to eight tries. If all fail, nothing spawns and no cooldown is set, so the next chance
   * comes from the random roll again.
   */
  private static void spawn(ClientLevel level, LocalPlayer player) {
    Vec3 eye = player.getEyePosition();
    Vec3 look = player.getViewVector(1).normalize();

    // Only directions away from where the player is looking.
    for (int tries = 0; tries < 8; tries++) {
      double angle = level.getRandom().nextDouble() * Math.PI * 2;
      double range = MIN_RANGE + level.getRandom().nextDouble() * (MAX_RANGE - MIN_RANGE);
      Vec3 dir = new Vec3(Math.cos(angle), 0, Math.sin(angle));
      // dir is level while look keeps its pitch. A dot above 0.2 means within about 78 degrees of
      // straight ahead and is rejected. Looking steeply up or down lets nearly every direction
      // through.
      if (look.dot(dir) > 0.2) continue;

      // Probes from eye height down to 8 blocks below. With no ground in reach, this try fails.
      Vec3 spot = eye.add(dir.scale(range));
      BlockHitResult ground =
          level.clip(
              new ClipContext(
                  spot,
                  spot.add(0, -8, 0),
                  ClipContext.Block.COLLIDER,
                  ClipContext.Fluid.NONE,
                  player));
      if (ground.getType() == HitResult.Type.BLOCK) {
        // The hit point on the block's top face becomes the feet.
        at = ground.getLocation();
        life = MAX_LIFE;
        return;
      }
    }
  }

  /** True when nothing stands between two points. */
  private static boolean clear(ClientLevel level, Vec3 from, Vec3 to, LocalPlayer player) {
    // Only block colliders stop the ray; fluids are ignored and entities are not tested.
    return level
            .clip(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
            .getType()
        == HitResult.Type.MISS;
  }

  /** Draws the figure in smoke for this tick: legs, body, arms and head, facing the player. */
  private static void drawFigure(ClientLevel level) {
    Minecraft mc = Minecraft.getInstance();
    if (mc.player == null) return;

    // (rx, rz) is the level unit vector across the line to the player, so "wide" offsets spread
    // left and right as the player sees them. With the player straight above or below, it falls
    // back to the x axis.
    Vec3 toPlayer = mc.player.position().subtract(at);
    double len = Math.hypot(toPlayer.x, toPlayer.z);
    double rx = len < 1e-4 ? 1 : -toPlayer.z / len;
    double rz = len < 1e-4 ? 0 : toPlayer.x / len;

    double density = EMClientConfig.APPARITION_DENSITY.get();
    // At density 1 a tick draws 6 + 6 leg, 14 body, 5 + 5 arm and 7 head puffs, 43 in all. At 0.2
    // every count rounds to 1 except the body's 3, making 8.
    int legs = count(6, density);
    legOrArm(level, rx, rz, -0.13, 0.05, 0.85, legs);
    legOrArm(level, rx, rz, 0.13, 0.05, 0.85, legs);

    for (int i = 0; i < count(14, density); i++) {
      puff(level, rx, rz, (level.getRandom().nextDouble() - 0.5) * 0.5, 0.9 + level.getRandom().nextDouble() * 0.65);
    }

    int arms = count(5, density);
    legOrArm(level, rx, rz, -0.34, 1.0, 1.45, arms);
    legOrArm(level, rx, rz, 0.34, 1.0, 1.45, arms);

    // Head.
    for (int i = 0; i < count(7, density); i++) {
      puff(level, rx, rz, (level.getRandom().nextDouble() - 0.5) * 0.24, 1.62 + level.getRandom().nextDouble() * 0.24);
    }
  }

  /** A density setting scaled to a particle count, never below one. */
  private static int count(int base, double density) {
    // For example, base 14 at density 0.2 rounds 2.8 up to 3.
    return Math.max(1, (int) Math.round(base * density));
  }

  private static void legOrArm(
      ClientLevel level, double rx, double rz, double wide, double low, double high, int count) {
    for (int i = 0; i < count; i++) {
      double y = low + level.getRandom().nextDouble() * (high - low);
      puff(level, rx, rz, wide + (level.getRandom().nextDouble() - 0.5) * 0.08, y);
    }
  }

  private static void puff(
      ClientLevel level, double rx, double rz, double wide, double rise) {
    // Jitters each puff up to 0.06 blocks toward or away from the player, giving the figure some
    // depth.
    double fwd = (level.getRandom().nextDouble() - 0.5) * 0.12;
    double x = at.x + rx * wide + -rz * fwd;
    double z = at.z + rz * wide + rx * fwd;
    // Motionless, and forced to show even from far off.
    level.addParticle(ParticleTypes.SMOKE, true, true, x, at.y + rise, z, 0, 0, 0);
  }

  private Apparition() {}
}
