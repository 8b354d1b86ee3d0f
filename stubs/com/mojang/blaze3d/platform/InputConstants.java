// Stand-in for Minecraft's InputConstants: key types and keys with their translation names.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public enum Type { KEYSYM, MOUSE }

    public record Key(Type type, int value) {
        /** The translation key of the key's name; the stand-in names the mouse buttons, space and the printable keys. */
        public String m_84874_() {
            if (type == Type.MOUSE) {
                return "key.mouse." + (value < 3 ? new String[]{"left", "right", "middle"}[value] : String.valueOf(value + 1));
            }
            return "key.keyboard." + (value == GLFW.GLFW_KEY_SPACE ? "space" : String.valueOf(Character.toLowerCase((char) value)));
        }
    }
}
