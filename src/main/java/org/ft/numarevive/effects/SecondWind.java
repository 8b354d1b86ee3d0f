/*
 * Mob effect that watches its own remaining duration on each application. When SECOND_WIND nears
 * its end on the server, it resets the holder's DEATH_STAGE capability to 0 and, for players,
 * sends the new stage to that client with DeathStageSyncS2C. The client's HUD reads that stage to
 * decide which overlays to draw.
 */
package org.ft.numarevive.effects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.network.ModPackages;
import org.ft.numarevive.network.packets.DeathStageSyncS2C;

public class SecondWind extends MobEffect {


    public SecondWind(MobEffectCategory tCategory, int tColor) {
        super(tCategory, tColor);
    }

    @Override
    public void m_6742_(LivingEntity tEntity, int tAmplifier) {
        // Acts only while the level's f_46443_ is false and at most 10 ticks of this effect
        // remain; the stage reset may repeat on each of those last calls.
        if (!tEntity.f_19853_.f_46443_ && tEntity.m_21124_(this).m_19557_() <= 10) {
            tEntity.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(stage -> {
                stage.setValue(0);
                if (tEntity instanceof Player player) {
                    // The cast to ServerPlayer relies on the f_46443_ check above having passed.
                    ModPackages.sendToPlayer(new DeathStageSyncS2C(stage.getValue()), (ServerPlayer) player);
                }

            });
        }

        super.m_6742_(tEntity, tAmplifier);
    }

    /**
     * Returning true unconditionally lets m_6742_ run on every duration check, so the 10-tick
     * window is not missed.
     */
    @Override
    public boolean m_6584_(int tDuration, int tAmplifier) {
        return true;
    }
}
