/*
 * Holds one integer that is set directly or moved in clamped steps, saved under the tag key
 * "Trigger".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class Trigger {
    private int value;

    public Trigger() {}

    public int getValue() {
        return this.value;
    }

    public void setValue(int set) {
        this.value = set;
    }

    public void addValue(int add, int max) {
        this.value = Math.min(this.value + add, max);
    }

    /**
     * The floor wins over the step: value 1, subValue(4, 0) gives max(-3, 0) = 0.
     */
    public void subValue(int sub, int min) {
        this.value = Math.max(this.value - sub, min);
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("Trigger", this.value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("Trigger");
    }
}
