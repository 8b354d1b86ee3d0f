// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(Level level) {
        super(level);
    }

    /**
     * Always true here, whereas Minecraft returns false when the player is already in that mode.
     */
    public boolean m_143403_(GameType gameMode) {
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }
}
