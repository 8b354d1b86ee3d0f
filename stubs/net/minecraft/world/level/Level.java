// Stand-in for Minecraft's Level: its side, its entities, and the query of entities in a box.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** Adds the entity unless its EntityJoinLevelEvent is cancelled. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        return entities.add(entity);
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    public List<Player> m_6907_() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(entity -> entity != except && entity.m_20191_().m_82381_(box)).toList();
    }
}
