/*
 * Holds an int array, ten zeros until changed, saved and loaded under the tag key "Table".
 */
package org.ft.numarevive.capabilities;

import net.minecraft.nbt.CompoundTag;

public class Table {
    private int[] array = new int[10];

    public Table() {}

    public int[] getArray() {
        return array;
    }

    public void setArray(int[] set) {
        this.array = set;
    }

    /**
     * Writes one slot in place; an index outside the current array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setValue(int index, int set) {
        this.array[index] = set;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128385_("Table", array);
    }

    public void loadNBTData(CompoundTag nbt) {
        array = nbt.m_128465_("Table");
    }
}
