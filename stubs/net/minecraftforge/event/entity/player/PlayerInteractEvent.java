// Stand-in for Forge's PlayerInteractEvent: a player interacts with a block, an entity or an item, or (LeftClickEmpty) clicks at air.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent(Player player) {
        super(player);
    }

    /** A left click at air with an empty hand: cannot be cancelled. */
    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(Player player) {
            super(player);
        }

        @Override
        public boolean isCancelable() {
            return false;
        }
    }
}
