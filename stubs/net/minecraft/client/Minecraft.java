// Stand-in for Minecraft's client: its level, the player it plays (set by the host), its font and options.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Level f_91073_ = new Level(true);
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
