/*
 * Attaches eight values to one capability holder and writes them into, or reads them from, one
 * shared CompoundTag. Each value type has a static capability key, a private field built on first
 * use by its create method, and a LazyOptional over that same method, so capability callers and
 * the NBT methods reach one instance per provider. getCapability matches the requested key and
 * hands out the matching optional, while serializeNBT and deserializeNBT call every create method
 * so each value exists before it handles its own tag key.
 */
package org.ft.numarevive.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CapabilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * getCapability compares against this key; CapabilityManager.get resolves it from the
     * anonymous token's type argument, so that argument must match the field's type.
     */
    public static Capability<DeathStage> DEATH_STAGE = CapabilityManager.get(new CapabilityToken<DeathStage>() { });

    private DeathStage stage = null;
    /**
     * The supplier returns the cached field, so state changed through the capability is the same
     * object serializeNBT later saves.
     */
    private final LazyOptional<DeathStage> optionalDS = LazyOptional.of(this::createDeathStage);

    /**
     * Builds the DeathStage on first call and returns that same one afterwards; the other seven
     * create methods repeat this for their own fields.
     */
    private DeathStage createDeathStage() {
        if(this.stage == null) {
            this.stage = new DeathStage();
        }
        return this.stage;
    }

    public static Capability<Trigger> TRIGGER = CapabilityManager.get(new CapabilityToken<Trigger>() { });

    private Trigger trigger = null;
    private final LazyOptional<Trigger> optionalTr = LazyOptional.of(this::createTrigger);

    private Trigger createTrigger() {
        if(this.trigger == null) {
            this.trigger = new Trigger();
        }
        return this.trigger;
    }

    public static Capability<TriggerMod> TRIGGER_MOD = CapabilityManager.get(new CapabilityToken<TriggerMod>() { });

    private TriggerMod triggerMod = null;
    private final LazyOptional<TriggerMod> optionalTM = LazyOptional.of(this::createTriggerMod);

    private TriggerMod createTriggerMod() {
        if(this.triggerMod == null) {
            this.triggerMod = new TriggerMod();
        }
        return this.triggerMod;
    }

    public static Capability<Cooldown> COOLDOWN = CapabilityManager.get(new CapabilityToken<Cooldown>() { });

    private Cooldown cooldown = null;
    private final LazyOptional<Cooldown> optionalCD = LazyOptional.of(this::createCooldown);

    private Cooldown createCooldown() {
        if(this.cooldown == null) {
            this.cooldown = new Cooldown();
        }
        return this.cooldown;
    }

    public static Capability<Target> TARGET = CapabilityManager.get(new CapabilityToken<Target>() { });

    private Target target = null;
    private final LazyOptional<Target> optionalTg = LazyOptional.of(this::createTarget);

    private Target createTarget() {
        if(this.target == null) {
            this.target = new Target();
        }
        return this.target;
    }

    public static Capability<Shots> SHOTS = CapabilityManager.get(new CapabilityToken<Shots>() { });

    private Shots shots = null;
    private final LazyOptional<Shots> optionalSh = LazyOptional.of(this::createShots);

    private Shots createShots() {
        if(this.shots == null) {
            this.shots = new Shots();
        }
        return this.shots;
    }

    public static Capability<Time> TIME = CapabilityManager.get(new CapabilityToken<Time>() { });

    private Time time = null;
    private final LazyOptional<Time> optionalTm = LazyOptional.of(this::createTime);

    private Time createTime() {
        if(this.time == null) {
            this.time = new Time();
        }
        return this.time;
    }

    public static Capability<Table> TABLE = CapabilityManager.get(new CapabilityToken<Table>() { });

    private Table table = null;
    private final LazyOptional<Table> optionalTb = LazyOptional.of(this::createTable);

    private Table createTable() {
        if(this.table == null) {
            this.table = new Table();
        }
        return this.table;
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        if(capability == DEATH_STAGE) {
            return optionalDS.cast();
        }

        if(capability == TRIGGER) {
            return optionalTr.cast();
        }

        if(capability == TRIGGER_MOD) {
            return optionalTM.cast();
        }

        if(capability == COOLDOWN) {
            return optionalCD.cast();
        }

        if(capability == TARGET) {
            return optionalTg.cast();
        }

        if(capability == SHOTS) {
            return optionalSh.cast();
        }

        if(capability == TIME) {
            return optionalTm.cast();
        }

        if(capability == TABLE) {
            return optionalTb.cast();
        }

        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Calling create methods instead of reading fields means a value never requested since
        // construction is built with its defaults and still saved.
        createDeathStage().saveNBTData(nbt);
        createTrigger().saveNBTData(nbt);
        createTriggerMod().saveNBTData(nbt);
        createCooldown().saveNBTData(nbt);
        createTarget().saveNBTData(nbt);
        createShots().saveNBTData(nbt);
        createTime().saveNBTData(nbt);
        createTable().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag compoundTag) {
        createDeathStage().loadNBTData(compoundTag);
        createTriggerMod().loadNBTData(compoundTag);
        createTrigger().loadNBTData(compoundTag);
        createCooldown().loadNBTData(compoundTag);
        createShots().loadNBTData(compoundTag);
        createTarget().loadNBTData(compoundTag);
        createTime().loadNBTData(compoundTag);
        createTable().loadNBTData(compoundTag);
    }
}
