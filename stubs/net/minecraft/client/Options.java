// Stand-in for Minecraft's Options: the player-list key and the registered key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92099_ = new KeyMapping("key.playerlist", KeyConflictContext.UNIVERSAL,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_TAB, "key.categories.multiplayer");
    public final List<KeyMapping> f_92059_ = new ArrayList<>();
}
