// Stand-in for Forge's AttachCapabilitiesEvent: attaches providers to a new object.
package net.minecraftforge.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

/**
 * Cancelable here by Event's default; Forge's AttachCapabilitiesEvent is not.
 */
public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public AttachCapabilitiesEvent(T object, Map<ResourceLocation, ICapabilityProvider> capabilities) {
        this.object = object;
        this.capabilities = capabilities;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (capabilities.putIfAbsent(key, provider) != null) {
            throw new IllegalStateException("Duplicate Capability Key: " + key);
        }
    }
}
