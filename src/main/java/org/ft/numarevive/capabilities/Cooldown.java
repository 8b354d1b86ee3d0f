/*
 * Holds one integer that is set directly or moved in clamped steps, and saves it under the tag key
 * "Cooldown".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class Cooldown {
    private int value;

    public Cooldown() {}

    public int getValue() {
        return value;
    }

    public void setValue(int set) {
        this.value = set;
    }

    /**
     * Example: value 3, subValue(5, 0) gives max(-2, 0) = 0.
     */
    public void subValue(int sub, int min) {
        this.value = Math.max(this.value - sub, min);
    }

    public void addValue(int add, int max) {
        this.value = Math.min(this.value + add, max);
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("Cooldown", value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("Cooldown");
    }
}
