// Stand-in for Forge's DeferredRegister: creates its entries when RegisterEvent is posted on the bus it joined.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> suppliers = new LinkedHashMap<>();
    private final Map<ResourceLocation, RegistryObject<?>> objects = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> object = new RegistryObject<>(id);
        // A repeated name overwrites here; Forge throws.
        suppliers.put(id, supplier);
        objects.put(id, object);
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    public void addEntries(RegisterEvent event) {
        // Runs on every RegisterEvent; Forge's only on its own registry's event.
        suppliers.forEach((id, supplier) -> {
            T value = supplier.get();
            registry.register(id, value);
            objects.get(id).value = value;
        });
    }
}
