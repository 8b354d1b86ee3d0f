package org.ft.numarevive.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.ft.numarevive.client.caps.ClientDeathStageData;
import org.ft.numarevive.effects.ModEffects;

/**
 * Client-side only. The death stage is one client-wide value, so each downed check also compares
 * against the local player so it never applies to other players.
 */
@Mod.EventBusSubscriber(modid = "numarevive", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void deathItem(LivingEntityUseItemEvent event) {
        // Any positive stage blocks item use unless SECOND_WIND is active. Zero and negative
        // stages leave item use alone, and so does an event that cannot be cancelled.
        if (event.isCancelable() && event.getEntity() instanceof Player player && !player.m_7500_() && !player.m_5833_()
                && player == Minecraft.m_91087_().f_91074_ && ClientDeathStageData.getValue() > 0
                && (!player.m_21023_(ModEffects.SECOND_WIND.get())))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void deathJump(LivingEvent.LivingJumpEvent event) {
        // A downed jump is not cancelled here; only its velocity is zeroed.
        if (event.getEntity() instanceof Player player && !player.m_7500_() && !player.m_5833_()
                && player == Minecraft.m_91087_().f_91074_ && ClientDeathStageData.getValue() > 0
                && (!player.m_21023_(ModEffects.SECOND_WIND.get())))
            event.getEntity().m_20334_(0, 0, 0);
        // Stage -1 is checked with no player or effect conditions, and it zeroes velocity. The jump
        // is cancelled too where the event can be cancelled.
        if (ClientDeathStageData.getValue() == -1){
            if (event.isCancelable())
                event.setCanceled(true);
            event.getEntity().m_20334_(0, 0, 0);
        }
    }

    @SubscribeEvent
    public static void deathInteract(PlayerInteractEvent event) {
        // Clicks at air cannot be cancelled, so they are left alone.
        if (event.isCancelable() && !event.getEntity().m_7500_() && !event.getEntity().m_5833_()
                && event.getEntity() == Minecraft.m_91087_().f_91074_ && ClientDeathStageData.getValue() > 0
                && (!event.getEntity().m_21023_(ModEffects.SECOND_WIND.get())))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void deathTick(TickEvent.PlayerTickEvent event) {
        // Filtering on END runs this once per tick rather than twice.
        if (event.phase == TickEvent.Phase.END && !event.player.m_7500_() &&
                !event.player.m_5833_() && event.player == Minecraft.m_91087_().f_91074_
                && ClientDeathStageData.getValue() > 0 && !event.player.m_21023_(ModEffects.SECOND_WIND.get())) {
            // Downed players are forced to lie flat and sink in water
            event.player.m_20124_(Pose.SWIMMING);
            event.player.m_20260_(false);

            if (event.player.m_20069_())
                event.player.m_20334_(0, -0.2, 0);
        }
    }
}
