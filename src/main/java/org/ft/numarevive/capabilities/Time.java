/*
 * Holds one integer that is set directly or moved in clamped steps, saved under the tag key
 * "Time".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class Time {
    private int value;

    public Time() {}

    public int getValue() {
        return value;
    }

    public void setValue(int set) {
        this.value = set;
    }

    /**
     * A negative sub raises the value: value 2, subValue(-3, 0) gives max(5, 0) = 5.
     */
    public void subValue(int sub, int min) {
        this.value = Math.max(this.value - sub, min);
    }

    public void addValue(int add, int max) {
        this.value = Math.min(this.value + add, max);
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("Time", value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("Time");
    }
}
