// Stand-in for Forge's ForgeRegistry: entries by name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(ResourceLocation key, V value) {
        // Duplicate keys overwrite here; Forge throws instead.
        entries.put(key, value);
    }

    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }
}
