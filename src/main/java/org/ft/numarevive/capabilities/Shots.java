/*
 * Holds one integer moved up or down in clamped steps, stored under the tag key "Shots".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class Shots {
    private int value;

    public Shots() {}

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
     * Example: value 8, addValue(4, 10) gives min(12, 10) = 10; the sum is taken in int first, so
     * it wraps if it passes Integer.MAX_VALUE.
     */
    public void addValue(int add, int max) {
        this.value = Math.min(this.value + add, max);
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("Shots", value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("Shots");
    }
}
