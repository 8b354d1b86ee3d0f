// Stand-in for Minecraft's Player: a living entity whose game mode its subclasses answer.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level) {
        super(level);
    }

    public abstract boolean m_7500_();

    public abstract boolean m_5833_();
}
