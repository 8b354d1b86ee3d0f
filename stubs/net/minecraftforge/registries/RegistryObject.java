// Stand-in for Forge's RegistryObject: the entry a DeferredRegister created, once it has.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    Object value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }
}
