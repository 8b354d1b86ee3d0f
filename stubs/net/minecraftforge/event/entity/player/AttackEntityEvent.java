// Stand-in for Forge's AttackEntityEvent: a player attacks an entity (the mod reads only the attacker).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player, Entity target) {
        super(player);
    }
}
