// Stand-in for Forge's LivingEntityUseItemEvent: an entity starts using an item, or (Finish) has used it up.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityUseItemEvent extends LivingEvent {
    public LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }

    /** The item has been used up: cannot be cancelled. */
    public static class Finish extends LivingEntityUseItemEvent {
        public Finish(LivingEntity entity) {
            super(entity);
        }

        @Override
        public boolean isCancelable() {
            return false;
        }
    }
}
