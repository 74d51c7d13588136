// Stand-in for the game's mob effects that the mod gives or takes.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Each effect here is a bare named direct holder, not a registered one.
 */
public final class MobEffects {
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect("wither"));
    public static final Holder<MobEffect> NIGHT_VISION = Holder.direct(new MobEffect("night_vision"));
    public static final Holder<MobEffect> STRENGTH = Holder.direct(new MobEffect("strength"));
    public static final Holder<MobEffect> NAUSEA = Holder.direct(new MobEffect("nausea"));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect("darkness"));

    private MobEffects() {
    }
}
