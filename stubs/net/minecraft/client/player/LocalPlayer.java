// Stand-in for Minecraft's LocalPlayer: the client's own copy of a server player, showing that player's mode and effects.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The server player this client plays. */
    public final ServerPlayer server;

    public LocalPlayer(Level level, ServerPlayer server) {
        super(level);
        this.server = server;
    }

    @Override
    public boolean m_7500_() {
        return server.m_7500_();
    }

    @Override
    public boolean m_5833_() {
        return server.m_5833_();
    }

    @Override
    public boolean m_21023_(MobEffect effect) {
        return server.m_21023_(effect);
    }

    @Override
    public MobEffectInstance m_21124_(MobEffect effect) {
        return server.m_21124_(effect);
    }
}
