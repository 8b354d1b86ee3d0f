package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.capabilities.DeathStage;
import org.ft.numarevive.config.CommonConfig;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.event.ModEvents;

/**
 * Carries no data. The server acts purely on the sender's own state and what the sender is looking
 * at.
 */
public class ReviveC2S {

    public ReviveC2S() {

    }

    public ReviveC2S(FriendlyByteBuf buf) {

    }

    public void toBytes(FriendlyByteBuf buf) {

    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Access the server-side player
            ServerPlayer player = context.getSender();
            assert player != null;

            if (CommonConfig.REVIVE.get()) {
                Entity entity = ModEvents.getEntityLookedAt(player, 2.0);
                if (entity instanceof Player revived_player) {
                    player.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                        // The target must be down (its own stage above 0). && binds tighter than
                        // ||, so the rest reads as (target without the m_21023_ check and the
                        // sender's stage 0) or (the sender's stage 1 and the sender passing m_21023_).
                        boolean targetDown = revived_player.getCapability(CapabilityProvider.DEATH_STAGE).resolve().map(DeathStage::getValue).orElse(0) > 0;
                        if (targetDown && (!revived_player.m_21023_(ModEffects.SECOND_WIND.get()) && deathStage.getValue() == 0 || deathStage.getValue() == 1 && player.m_21023_(ModEffects.SECOND_WIND.get()))) {
                            // Start reviving the looked-at player, or cancel an ongoing revive of them
                            if(!ModEvents.revivedPlayers.containsKey(revived_player) && !ModEvents.revivedPlayers.containsValue(player)) {
                                // The two maps mirror each other: revivedPlayers maps target to
                                // reviver, revivingPlayers maps reviver to target. Always update
                                // them together.
                                ModEvents.revivedPlayers.put(revived_player, player);
                                ModEvents.revivingPlayers.put(player, revived_player);
                            }else if(ModEvents.revivedPlayers.get(revived_player) == player) {
                                ModEvents.revivedPlayers.remove(revived_player);
                                ModEvents.revivingPlayers.remove(player);
                            }
                        }
                    });
                }
            }
        });
        return true;
    }

}
