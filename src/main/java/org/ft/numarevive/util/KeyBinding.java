/*
 * Defines four client key mappings in one category, registers them through Forge's key-mapping
 * event on the mod bus, and polls two of them on every client tick to send revive requests to the
 * server. The static KeyMapping instances are shared: onKeyRegister registers them with the game,
 * and onKeyInput then reads the same objects. CARRY_KEY and FINISH_KEY are registered, so they
 * appear in the controls menu, but the shown code never polls them.
 */
package org.ft.numarevive.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.ft.numarevive.network.ModPackages;
import org.ft.numarevive.network.packets.ReviveC2S;
import org.ft.numarevive.network.packets.SelfReviveC2S;
import org.lwjgl.glfw.GLFW;

public class KeyBinding {

    /**
     * Translation key for the category that groups all four mappings in the controls menu.
     */
    public static final String KEY_CATEGORY_NMR = "key.category.numarevive.numarevive";
    public static final String KEY_MINI_GAME = "key.numarevive.mini_game";
    public static final String KEY_REVIVE = "key.numarevive.revive";
    public static final String KEY_CARRY = "key.numarevive.carry";
    public static final String KEY_FINISH = "key.numarevive.finish";

    public static final KeyMapping MINI_GAME_KEY = new KeyMapping(KEY_MINI_GAME, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, KEY_CATEGORY_NMR);

    /**
     * Shift modifier plus right mouse button, read as a mouse input rather than a keyboard key.
     */
    public static final KeyMapping CARRY_KEY = new KeyMapping(KEY_CARRY, KeyConflictContext.IN_GAME,
            KeyModifier.SHIFT, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, KEY_CATEGORY_NMR);

    public static final KeyMapping REVIVE_KEY = new KeyMapping(KEY_REVIVE, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, KEY_CATEGORY_NMR);

    public static final KeyMapping FINISH_KEY = new KeyMapping(KEY_FINISH, KeyConflictContext.IN_GAME,
            KeyModifier.SHIFT, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, KEY_CATEGORY_NMR);

    /**
     * Sits on the default Forge bus, where tick events are posted, and is loaded only on the
     * client.
     */
    @Mod.EventBusSubscriber(modid = "numarevive", value = Dist.CLIENT)
    public static class KeyBindingEvent {

        @SubscribeEvent
        public static void onKeyInput(TickEvent.ClientTickEvent event) {
            // Runs on every ClientTickEvent and sends one SelfReviveC2S packet each time
            // MINI_GAME_KEY.m_90859_() returns true.
            if (MINI_GAME_KEY.m_90859_())
                ModPackages.sendToServer(new SelfReviveC2S());
            if (REVIVE_KEY.m_90859_())
                ModPackages.sendToServer(new ReviveC2S());
        }

    }

    /**
     * RegisterKeyMappingsEvent is posted on the mod bus, so this class needs a subscriber separate
     * from the tick handler.
     */
    @Mod.EventBusSubscriber(modid = "numarevive", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class KeyBindingBusEvent {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(MINI_GAME_KEY);
            event.register(REVIVE_KEY);
            event.register(CARRY_KEY);
            event.register(FINISH_KEY);
        }
    }
}
