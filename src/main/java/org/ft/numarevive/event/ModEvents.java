/*
 * Keeps a player in a downed state instead of dying, and syncs that state to the client. A first
 * death at death stage 0 is cancelled and sets stage 1, TIME 600 and triggerMod 1. Each end-phase
 * tick then steps cooldown, trigger and time, and when time runs out with no reviver the stored
 * damage is applied again. If that causes another death, onPlayerDeath sees a nonzero stage,
 * resets it to 0 and lets the death proceed. While downed, attacks, interactions and, depending on
 * config, damage are cancelled. The three static maps are shared by all handlers and cleared on
 * death, logout and separation.
 */
package org.ft.numarevive.event;

import java.util.HashMap;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.config.CommonConfig;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.network.ModPackages;
import org.ft.numarevive.network.packets.CooldownSyncS2C;
import org.ft.numarevive.network.packets.DeathStageSyncS2C;
import org.ft.numarevive.network.packets.SelfReviveC2S;
import org.ft.numarevive.network.packets.SelfReviveSyncS2C;
import org.ft.numarevive.network.packets.ShotsSyncS2C;
import org.ft.numarevive.network.packets.TableSyncS2C;
import org.ft.numarevive.network.packets.TargetSyncS2C;
import org.ft.numarevive.network.packets.TimeSyncS2C;
import org.ft.numarevive.network.packets.TriggerModSyncS2C;
import org.ft.numarevive.network.packets.TriggerSyncS2C;

@Mod.EventBusSubscriber(modid = "numarevive")
public class ModEvents {
    /**
     * Damage source recorded when a player is downed, so the time-out damage repeats the original
     * cause. It is removed when the stage resets or the player logs out; a missing entry makes
     * deathTick fall back to DamageSource.f_19319_.
     */
    public static HashMap<Player, DamageSource> damageSource = new HashMap<>();
    /**
     * Keyed by the player being revived. Its value is used as a revivingPlayers key, so it names
     * the reviver. While a player is a key here, deathTick stops their countdown and skips the
     * time-out damage.
     */
    public static HashMap<Player, Player> revivedPlayers = new HashMap<>();
    /**
     * Keyed by the reviver, holding the player being revived. Entries are removed when either side
     * dies or logs out, or in deathTick when the pair is more than 1.5 apart.
     */
    public static HashMap<Player, Player> revivingPlayers = new HashMap<>();

    //region Capabilities
    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Attaches only when DEATH_STAGE is not already present, so a repeated event for the
            // same entity adds nothing.
            if (!event.getObject().getCapability(CapabilityProvider.DEATH_STAGE).isPresent()) {
                event.addCapability(new ResourceLocation("numarevive", "capabilities"), new CapabilityProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(EntityJoinLevelEvent event) {
        // Runs only when the level's f_46443_ is false. It pushes all eight stored values (death
        // stage, trigger, trigger mod, cooldown, target, shots, time and the table array) to that
        // player's client, so its view matches the capability.
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof Player player) {
            player.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> ModPackages.sendToPlayer(new DeathStageSyncS2C(deathStage.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.TRIGGER).ifPresent(trigger -> ModPackages.sendToPlayer(new TriggerSyncS2C(trigger.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.TRIGGER_MOD).ifPresent(triggerMod -> ModPackages.sendToPlayer(new TriggerModSyncS2C(triggerMod.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.COOLDOWN).ifPresent(cooldown -> ModPackages.sendToPlayer(new CooldownSyncS2C(cooldown.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.TARGET).ifPresent(target -> ModPackages.sendToPlayer(new TargetSyncS2C(target.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.SHOTS).ifPresent(shots -> ModPackages.sendToPlayer(new ShotsSyncS2C(shots.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.TIME).ifPresent(time -> ModPackages.sendToPlayer(new TimeSyncS2C(time.getValue()),
                    (ServerPlayer) player));
            player.getCapability(CapabilityProvider.TABLE).ifPresent(table -> ModPackages.sendToPlayer(new TableSyncS2C(table.getArray()),
                    (ServerPlayer) player));
        }
    }
    //endregion

    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        // Partner entries go first, while the player's own entries can still be looked up. With A
        // reviving B, revivingPlayers holds A→B and revivedPlayers is keyed by B, so A leaving
        // removes B from revivedPlayers here. A get that finds nothing returns null, and
        // HashMap.remove(null) removes nothing.
        revivedPlayers.remove(revivingPlayers.get(event.getEntity()));
        revivingPlayers.remove(revivedPlayers.get(event.getEntity()));
        revivedPlayers.remove(event.getEntity());
        revivingPlayers.remove(event.getEntity());
        damageSource.remove(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerConnect(PlayerEvent.PlayerLoggedInEvent event) {
        if (!event.getEntity().f_19853_.f_46443_) {
            // Tells the client at login whether self-revive is enabled in CommonConfig.
            ModPackages.sendToPlayer(new SelfReviveSyncS2C(CommonConfig.SELF_REVIVE.get()),
                    (ServerPlayer) event.getEntity());
        }
    }

    //region Entering Death
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Any revive pair the dying player belongs to is dissolved first, in the same
            // partner-then-self order as onPlayerLeave, before the downed logic runs.
            revivedPlayers.remove(revivingPlayers.get(player));
            revivingPlayers.remove(revivedPlayers.get(player));
            revivedPlayers.remove(player);
            revivingPlayers.remove(player);
            // When m_7500_ or m_5833_ is true, the event is left untouched.
            if (!player.m_7500_() && !player.m_5833_()) {
                player.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                    // Stage 0 means not yet downed. The death is cancelled and the player enters
                    // stage 1 with m_21153_(20), the source stored, and TIME set to 600, which
                    // deathTick counts down by one per tick.
                    if (deathStage.getValue() == 0) {
                        deathStage.setValue(1);
                        player.m_21153_(20);
                        damageSource.put(player, event.getSource());
                        player.getCapability(CapabilityProvider.TIME).ifPresent(time -> time.setValue(600));
                        event.setCanceled(true);
                        player.getCapability(CapabilityProvider.TRIGGER_MOD).ifPresent(triggerMod -> {
                            // triggerMod 1 sends deathTick into its positive trigger branch. Both
                            // sync packets are sent only inside this TRIGGER_MOD callback, so
                            // without that capability the client is not told of the new stage
                            // here.
                            triggerMod.setValue(1);
                            ModPackages.sendToPlayer(new DeathStageSyncS2C(deathStage.getValue()),
                                    (ServerPlayer) player);
                            ModPackages.sendToPlayer(new TriggerModSyncS2C(triggerMod.getValue()),
                                    (ServerPlayer) player);
                        });
                    } else {
                        // A nonzero stage means the player was already downed. The stage returns
                        // to 0 and the event is not cancelled, so this second death goes through.
                        deathStage.setValue(0);
                        damageSource.remove(player);
                        ModPackages.sendToPlayer(new DeathStageSyncS2C(deathStage.getValue()),
                                (ServerPlayer) player);
                    }
                });
            }
        }
    }
    //endregion

    //region Death Tick
    @SubscribeEvent
    public static void deathTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase acts, so each player tick does this work once.
        if (event.phase == TickEvent.Phase.END) {
            // This if has no braces and covers only the DEATH_STAGE block below; the reviver sync
            // after it runs for every player.
            if (!event.player.m_7500_() && !event.player.m_5833_())
                event.player.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                    // SECOND_WIND suspends all downed behaviour while the effect is active; the
                    // stage itself is not changed here.
                    if (deathStage.getValue() > 0 && !event.player.m_21023_(ModEffects.SECOND_WIND.get())) {
                        event.player.m_20124_(Pose.SWIMMING);
                        event.player.getCapability(CapabilityProvider.COOLDOWN).ifPresent(cooldown -> {
                            // A positive cooldown goes through subValue and a negative one through
                            // addValue, one unit per tick, with -20 and 20 passed along. Zero is
                            // left alone but still re-sent.
                            if (cooldown.getValue() > 0) cooldown.subValue(1, -20);
                            else if (cooldown.getValue() < 0) cooldown.addValue(1, 20);
                            ModPackages.sendToPlayer(new CooldownSyncS2C(cooldown.getValue()),
                                    (ServerPlayer) event.player);
                        });
                        event.player.getCapability(CapabilityProvider.TRIGGER).ifPresent(trigger -> {
                            event.player.getCapability(CapabilityProvider.TRIGGER_MOD).ifPresent(triggerMod -> {
                                event.player.getCapability(CapabilityProvider.TARGET).ifPresent(target -> {
                                    // The sign of triggerMod picks the direction. The step is 4
                                    // times triggerMod's magnitude plus 4 times target, so
                                    // triggerMod -1 with target 2 gives -4*-1 + 2*4 = 12, taken
                                    // off while trigger is above 0. Once trigger reaches 0 or
                                    // below, the same step is added back and switchValue is
                                    // called.
                                    if (triggerMod.getValue() < 0) {
                                        if (trigger.getValue() > 0)
                                            trigger.subValue(-4 * triggerMod.getValue() + target.getValue() * 4, -30);
                                        if (trigger.getValue() <= 0) {
                                            trigger.addValue(-4 * triggerMod.getValue() + target.getValue() * 4, 229);
                                            triggerMod.switchValue();
                                        }
                                    } else if (triggerMod.getValue() > 0) {
                                        // Mirror of the branch above, with 179 as the turning
                                        // point. With triggerMod 1 and target 0 the step is 4,
                                        // added while trigger is below 179; at 179 or more the
                                        // step is taken off and switchValue is called. triggerMod
                                        // 0 matches neither branch, so trigger stays put but is
                                        // still synced.
                                        if (trigger.getValue() < 179)
                                            trigger.addValue(4 * triggerMod.getValue() + target.getValue() * 4, 229);
                                        if (trigger.getValue() >= 179) {
                                            trigger.subValue(4 * triggerMod.getValue() + target.getValue() * 4, -30);
                                            triggerMod.switchValue();
                                        }
                                    }
                                    ModPackages.sendToPlayer(new TriggerSyncS2C(trigger.getValue()),
                                            (ServerPlayer) event.player);
                                    ModPackages.sendToPlayer(new TriggerModSyncS2C(triggerMod.getValue()),
                                            (ServerPlayer) event.player);
                                });
                            });
                        });
                        event.player.getCapability(CapabilityProvider.TIME).ifPresent(time -> {
                            // Time counts down only while nobody is reviving this player, so a
                            // revive pauses the timer rather than resetting it.
                            if (time.getValue() > 0 && !revivedPlayers.containsKey(event.player)) {
                                time.subValue(1, 0);
                                ModPackages.sendToPlayer(new TimeSyncS2C(time.getValue()),
                                        (ServerPlayer) event.player);
                            } else if (!revivedPlayers.containsKey(event.player)) {
                                // Reached when time is 0 or less and no reviver is present.
                                // SelfReviveCheck runs first; if the player still lacks
                                // SECOND_WIND afterwards, m_6469_ is called with 20 and the stored
                                // source. onDeathDamage does not cancel this, because it only
                                // cancels while time is above 0. Time stays at 0, so this repeats
                                // each tick until the stage changes or SECOND_WIND appears.
                                SelfReviveC2S.SelfReviveCheck((ServerPlayer) event.player);
                                if (!event.player.m_21023_(ModEffects.SECOND_WIND.get()))
                                    if (damageSource.get(event.player) == null) {
                                        event.player.m_6469_(DamageSource.f_19319_, 20);
                                    } else {
                                        event.player.m_6469_(damageSource.get(event.player), 20);
                                    }
                            }
                        });
                    }
                    // Runs on every tick for any player holding DEATH_STAGE that passes the
                    // m_7500_/m_5833_ check, downed or not. It sets the base value of
                    // Attributes.f_22279_ to 0.12 under SECOND_WIND and 0.10 otherwise.
                    if (event.player.m_21023_(ModEffects.SECOND_WIND.get())) {
                        event.player.m_21051_(Attributes.f_22279_).m_22100_(0.12d);
                    } else event.player.m_21051_(Attributes.f_22279_).m_22100_(0.10d);
                });
            // revivingPlayers maps the reviver to the player being revived. Each tick the reviver
            // gets a copy of the revived player's state. The maps belong to the server thread, so
            // the client's tick does not read them.
            if (!event.player.m_9236_().f_46443_ && revivingPlayers.containsKey(event.player)) {
                // The value is cast to ServerPlayer. The revived player's seven stored values are
                // sent to the reviver's client, followed by death stage -1, so the reviver's
                // client shows the revived player's state in place of its own. Nothing is sent if
                // any of the seven capabilities is absent.
                ServerPlayer revived_player = (ServerPlayer) revivingPlayers.get(event.player);
                revived_player.getCapability(CapabilityProvider.TRIGGER).ifPresent(trigger -> {
                    revived_player.getCapability(CapabilityProvider.COOLDOWN).ifPresent(cooldown -> {
                        revived_player.getCapability(CapabilityProvider.TRIGGER_MOD).ifPresent(triggerMod -> {
                            revived_player.getCapability(CapabilityProvider.TIME).ifPresent(time -> {
                                revived_player.getCapability(CapabilityProvider.SHOTS).ifPresent(shots -> {
                                    revived_player.getCapability(CapabilityProvider.TABLE).ifPresent(table -> {
                                        revived_player.getCapability(CapabilityProvider.TARGET).ifPresent(target -> {
                                            ModPackages.sendToPlayer(new TriggerSyncS2C(trigger.getValue()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new CooldownSyncS2C(cooldown.getValue()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new TriggerModSyncS2C(triggerMod.getValue()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new TimeSyncS2C(time.getValue()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new ShotsSyncS2C(shots.getValue()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new TableSyncS2C(table.getArray()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new TargetSyncS2C(target.getValue()),
                                                    (ServerPlayer) event.player);
                                            ModPackages.sendToPlayer(new DeathStageSyncS2C(-1),
                                                    (ServerPlayer) event.player);
                                        });
                                    });
                                });
                            });
                        });
                    });
                });
                // The pair breaks once the reviver is more than 1.5 away. Both entries go, so
                // revivedPlayers no longer holds the revived player and their timer resumes.
                if (event.player.m_20270_(revived_player) > 1.5) {
                    revivingPlayers.remove(event.player);
                    revivedPlayers.remove(revived_player);
                }
            } else if (!event.player.m_9236_().f_46443_) {
                // A server-side player who is not reviving gets their own death stage and table
                // every tick. This replaces the -1 stage sent while reviving once the pair ends.
                event.player.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                    event.player.getCapability(CapabilityProvider.TABLE).ifPresent(table -> {
                        ModPackages.sendToPlayer(new DeathStageSyncS2C(deathStage.getValue()),
                                (ServerPlayer) event.player);
                        ModPackages.sendToPlayer(new TableSyncS2C(table.getArray()),
                                (ServerPlayer) event.player);
                    });
                });
            }
        }
    }
    //endregion

    //region Death Interactions
    @SubscribeEvent
    public static void deathAttack(AttackEntityEvent event) {
        event.getEntity().getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
            // Cancels attacks by a downed player unless SECOND_WIND is active. A player for whom
            // m_7500_ or m_5833_ is true is not blocked.
            if (!event.getEntity().m_7500_() && !event.getEntity().m_5833_() && deathStage.getValue() > 0 && !event.getEntity().m_21023_(ModEffects.SECOND_WIND.get())) {
                event.setCanceled(true);
            }
        });
    }

    @SubscribeEvent
    public static void deathInteract(PlayerInteractEvent event) {
        // Applies the deathAttack rule to interaction events: a downed player without SECOND_WIND
        // has them cancelled.
        if (!event.getEntity().m_7500_() && !event.getEntity().m_5833_())
            event.getEntity().getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                if (deathStage.getValue() > 0 && !event.getEntity().m_21023_(ModEffects.SECOND_WIND.get())) {
                    event.setCanceled(true);
                }
            });
    }

    @SubscribeEvent
    public static void onDeathDamage(LivingHurtEvent event) {
        // Cancellation applies only when CommonConfig.DAMAGE is false, and only while time is
        // above 0, so once the timer runs out the time-out damage from deathTick gets through.
        if (event.getEntity() instanceof Player player && !CommonConfig.DAMAGE.get()) {
            player.getCapability(CapabilityProvider.DEATH_STAGE).ifPresent(deathStage -> {
                player.getCapability(CapabilityProvider.TIME).ifPresent(time -> {
                    if (deathStage.getValue() > 0 && time.getValue() > 0 && !player.m_21023_(ModEffects.SECOND_WIND.get())) {
                        event.setCanceled(true);
                    }
                });
            });
        }
    }
    //endregion

    //region Finding Target Revived Entity
    public static Entity getEntityLookedAt(Player player, double distance) {
        // Builds a segment from eyePosition to reachVector, distance along lookVector. It also
        // builds a search box from the player's box, the same look offset and 1.0 per axis. It
        // then returns the entity rayTraceEntities picks, or null when there is none.
        Vec3 eyePosition = player.m_20299_(1.0f);
        Vec3 lookVector = player.m_20252_(1.0f);
        Vec3 reachVector = eyePosition.m_82549_(lookVector.m_82490_(distance));
        AABB boundingBox = player.m_20191_().m_82369_(lookVector.m_82490_(distance)).m_82377_(1.0, 1.0, 1.0);
        EntityHitResult entityHitResult = rayTraceEntities(player, eyePosition, reachVector, boundingBox);
        if (entityHitResult != null) {
            return entityHitResult.m_82443_();
        }
        return null;
    }

    private static EntityHitResult rayTraceEntities(Player player, Vec3 startVec, Vec3 endVec, AABB boundingBox) {
        double closestDistance = Double.MAX_VALUE;
        Entity closestEntity = null;
        for (Entity entity : player.f_19853_.m_45933_(player, boundingBox)) {
            // Each candidate found in the search box is tested against its own box adjusted by
            // m_6143_.
            AABB entityBoundingBox = entity.m_20191_().m_82400_(entity.m_6143_());
            // A start point inside an entity's box counts as distance 0 and is taken at once.
            // Later ray hits cannot beat 0, but a later entity that also contains the start
            // replaces it, since this branch does not compare.
            if (entityBoundingBox.m_82390_(startVec)) {
                closestEntity = entity;
                closestDistance = 0.0;
                continue;
            }
            // Otherwise the segment is clipped against the box, and the hit point nearest to
            // startVec wins. Ties keep the earlier entity because the test is strict.
            Optional<Vec3> hitResult = entityBoundingBox.m_82371_(startVec, endVec);
            if (hitResult.isPresent()) {
                double distance = startVec.m_82554_(hitResult.get());
                if (distance < closestDistance) {
                    closestEntity = entity;
                    closestDistance = distance;
                }
            }
        }
        // null means no entity was found on the segment or at its start.
        return closestEntity == null ? null : new EntityHitResult(closestEntity);
    }
    //endregion
}
