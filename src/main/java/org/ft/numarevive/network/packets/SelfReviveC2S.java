/*
 * Handles a client's self-revive attempt on the server, scoring each attempt as a hit or a miss
 * from the stored trigger value. handle checks the sender's state and the revive pairing maps,
 * picks whose capabilities to act on, and then calls SelfReviveSuccess or SelfReviveFail followed
 * by SelfReviveCheck. The success and fail paths record the attempt in a table and adjust shots,
 * target, cooldown and time, sending each changed value to the affected player. SelfReviveCheck
 * ends a round once shots reaches 10, deciding by a random roll against the hit count and then
 * clearing the round.
 */
package org.ft.numarevive.network.packets;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.config.CommonConfig;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.event.ModEvents;
import org.ft.numarevive.network.ModPackages;

public class SelfReviveC2S {
    public SelfReviveC2S() {

    }

    /**
     * The message carries no payload, so decoding and encoding read and write nothing.
     */
    public SelfReviveC2S(FriendlyByteBuf buf) {

    }

    public void toBytes(FriendlyByteBuf buf) {

    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The queued work runs on the server's main thread rather than the network thread.
        context.enqueueWork(() -> {
            // Access the server-side player
            ServerPlayer player = context.getSender();
            assert player != null;

            // Returns early when m_7500_ or m_5833_ holds for a sender who is neither reviving nor
            // being revived, or when the sender is being revived and self-revive is disabled in
            // config.
            if (((player.m_7500_() || player.m_5833_()) && !ModEvents.revivingPlayers.containsKey(player) && !ModEvents.revivedPlayers.containsKey(player)) || ModEvents.revivedPlayers.containsKey(player) && !CommonConfig.SELF_REVIVE.get()) {
                return;
            }
            ServerPlayer primePlayer = player;

            // A reviving player acts on behalf of the player being revived
            if (ModEvents.revivingPlayers.containsKey(player)) {
                // In this case the sender is the reviver, so stage, cooldown, trigger and all
                // results apply to the player being revived, while primePlayer still refers to the
                // sender.
                player = (ServerPlayer) ModEvents.revivingPlayers.get(player);
            }
            final ServerPlayer finalPlayer = player;

            primePlayer.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                finalPlayer.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(stage -> {
                    // The sender's own stage must be 0 unless self-revive is enabled, so a downed
                    // player needs that option while a standing reviver does not.
                    if (deathStage.getValue() != 0 && !CommonConfig.SELF_REVIVE.get()) {
                        return;
                    }
                    finalPlayer.getCapability(CapabilityProvider.COOLDOWN).ifPresent(cooldown -> {
                        finalPlayer.getCapability(CapabilityProvider.TRIGGER).ifPresent(trigger -> {
                            // Proceeds only when the acting player is down, m_21023_ is false for
                            // SECOND_WIND, and cooldown lies within -5..5 inclusive; success sets
                            // cooldown to 10 and failure to -10, both outside that range.
                            if (stage.getValue() <= 0 || finalPlayer.m_21023_(ModEffects.SECOND_WIND.get()) || cooldown.getValue() > 5 || cooldown.getValue() < -5) {
                                return;
                            }
                            // A trigger inside the target zone counts as a hit
                            if (trigger.getValue() > 67 && trigger.getValue() < 115) {
                                SelfReviveSuccess(finalPlayer);
                            } else {
                                SelfReviveFail(finalPlayer);
                            }
                            // Runs after the shot is recorded, so a tenth shot ends the round
                            // within the same request.
                            SelfReviveCheck(finalPlayer);
                        });
                    });
                });
            });
        });
        return true;
    }

    public static void SelfReviveCheck(ServerPlayer player) {
        player.getCapability(CapabilityProvider.SHOTS).ifPresent(shots -> {
            if (shots.getValue() >= 10) {
                player.getCapability(CapabilityProvider.TARGET).ifPresent(target -> {
                    // nextInt(1, 15) draws 1..14, and a player being revived draws from 1..9
                    // instead. For example, with 7 hits a player alone succeeds on rolls 1..7,
                    // half of the 14 values, and a player being revived on 7 of 9.
                    Random random = new Random();
                    int randInt = random.nextInt(1, 15);
                    if (ModEvents.revivedPlayers.containsKey(player)) {
                        randInt = random.nextInt(1, 10);
                    }
                    if (target.getValue() >= randInt) {
                        // The reviver is looked up through revivedPlayers before that entry is
                        // removed, so this order is what lets both maps be cleared.
                        ModEvents.revivingPlayers.remove(ModEvents.revivedPlayers.get(player));
                        ModEvents.revivedPlayers.remove(player);
                        player.getCapability(CapabilityProvider.TIME).ifPresent(time -> {
                            time.setValue(600);
                            ModPackages.sendToPlayer(new TimeSyncS2C(time.getValue()), player);
                        });
                        player.m_7292_(new MobEffectInstance(ModEffects.SECOND_WIND.get(), 6000));
                    }
                    // The reset happens at every round end, whether the roll succeeded or not, and
                    // each zeroed value is synced so the client starts a fresh round.
                    player.getCapability(CapabilityProvider.TABLE).ifPresent(table -> {
                        table.setArray(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                        ModPackages.sendToPlayer(new TableSyncS2C(table.getArray()), player);
                        shots.setValue(0);
                        target.setValue(0);
                        ModPackages.sendToPlayer(new TargetSyncS2C(target.getValue()), player);
                        ModPackages.sendToPlayer(new ShotsSyncS2C(shots.getValue()), player);
                    });
                });
            }
        });
    }

    public static void SelfReviveFail(ServerPlayer player) {
        player.getCapability(CapabilityProvider.SHOTS).ifPresent(shots -> {
            // The shot count after the increment picks the table slot: the first shot writes slot
            // 0, the tenth writes slot 9.
            shots.addValue(1, 10);
            player.getCapability(CapabilityProvider.COOLDOWN).ifPresent(cooldown -> {
                player.getCapability(CapabilityProvider.TIME).ifPresent(time -> {
                    // A player who is being revived loses no time on a miss.
                    if (!ModEvents.revivedPlayers.containsKey(player)) {
                        time.subValue(30, 0);
                    }
                    cooldown.setValue(-10);
                    player.getCapability(CapabilityProvider.TABLE).ifPresent(table -> {
                        // Misses are marked -1 in the table and hits 1.
                        table.setValue(shots.getValue() - 1, -1);
                        ModPackages.sendToPlayer(new TableSyncS2C(table.getArray()), player);
                    });
                    ModPackages.sendToPlayer(new ShotsSyncS2C(shots.getValue()), player);
                    ModPackages.sendToPlayer(new CooldownSyncS2C(cooldown.getValue()), player);
                    ModPackages.sendToPlayer(new TimeSyncS2C(time.getValue()), player);
                });
            });
        });
    }

    public static void SelfReviveSuccess(ServerPlayer player) {
        player.getCapability(CapabilityProvider.COOLDOWN).ifPresent(cooldown -> {
            // A hit sets cooldown to 10, the opposite sign of a miss's -10.
            cooldown.setValue(10);
            player.getCapability(CapabilityProvider.SHOTS).ifPresent(shots -> {
                shots.addValue(1, 10);
                player.getCapability(CapabilityProvider.TARGET).ifPresent(target -> {
                    player.getCapability(CapabilityProvider.TIME).ifPresent(time -> {
                        player.getCapability(CapabilityProvider.TABLE).ifPresent(table -> {
                            table.setValue(shots.getValue() - 1, 1);
                            ModPackages.sendToPlayer(new TableSyncS2C(table.getArray()), player);
                        });
                        // Each hit raises target, the value SelfReviveCheck compares with its
                        // random roll, and calls addValue(5, 600) on time.
                        target.addValue(1, 10);
                        time.addValue(5, 600);
                        ModPackages.sendToPlayer(new CooldownSyncS2C(cooldown.getValue()), player);
                        ModPackages.sendToPlayer(new ShotsSyncS2C(shots.getValue()), player);
                        ModPackages.sendToPlayer(new TargetSyncS2C(target.getValue()), player);
                        ModPackages.sendToPlayer(new TimeSyncS2C(time.getValue()), player);
                    });
                });
            });
        });
    }
}
