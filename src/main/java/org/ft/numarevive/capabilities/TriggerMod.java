/*
 * Holds one signed integer that can be set or sign-flipped, saved under the tag key "TriggerMod".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class TriggerMod {
    private int value;

    public TriggerMod() {}

    public int getValue() {
        return this.value;
    }

    public void setValue(int set) {
        this.value = set;
    }

    /**
     * Each call flips the sign, for example 1 to -1 and back; 0 stays 0, and Integer.MIN_VALUE
     * stays itself because its negation overflows.
     */
    public void switchValue() {
        this.value = -this.value;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("TriggerMod", this.value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("TriggerMod");
    }
}
