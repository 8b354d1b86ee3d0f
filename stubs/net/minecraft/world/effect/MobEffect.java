// Stand-in for Minecraft's MobEffect: an effect type whose tick hooks the host calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** Category and colour only matter to the game's screens, which the stand-in does not have. */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
