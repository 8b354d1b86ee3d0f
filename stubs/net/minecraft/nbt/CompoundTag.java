// Stand-in for Minecraft's CompoundTag: named ints, int arrays and nested tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    /**
     * Stores and returns copies of the array, whereas Minecraft's IntArrayTag keeps and hands back
     * the array itself.
     */
    public void m_128385_(String key, int[] value) {
        tags.put(key, value.clone());
    }

    public int[] m_128465_(String key) {
        return tags.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    public void m_128365_(String key, CompoundTag value) {
        tags.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }
}
