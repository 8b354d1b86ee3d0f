// Stand-in for Forge's PlayerInteractEvent: a player interacts with a block, an entity or an item.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent(Player player) {
        super(player);
    }
}
