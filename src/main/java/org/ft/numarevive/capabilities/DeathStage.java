/*
 * Holds one integer with plain get and set and no clamping, saved and loaded under the tag key
 * "DeathStage".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class DeathStage {
    private int value;

    public DeathStage() {}

    public int getValue() {
        return this.value;
    }

    public void setValue(int set) {
        value = set;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("DeathStage", this.value);
    }

    public void loadNBTData(CompoundTag nbt) {
        value = nbt.m_128451_("DeathStage");
    }
}
