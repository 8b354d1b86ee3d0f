// Stand-in for Forge's LivingEntityUseItemEvent: an entity starts using an item.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityUseItemEvent extends LivingEvent {
    public LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }
}
