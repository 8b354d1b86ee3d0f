/*
 * Holds one integer that is set directly or moved in clamped steps, saved under the tag key
 * "Target".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class Target {
    private int value;

    public Target() {}

    public int getValue() {
        return value;
    }

    public void setValue(int set) {
        this.value = set;
    }

    public void subValue(int sub, int min) {
        this.value = Math.max(this.value - sub, min);
    }

    /**
     * A max below the current value lowers it: value 7, addValue(1, 5) gives min(8, 5) = 5.
     */
    public void addValue(int add, int max) {
        this.value = Math.min(this.value + add, max);
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("Target", value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("Target");
    }
}
