// Stand-in for Minecraft's KeyMapping with Forge's additions: a key that the host presses and the mod reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String category;
    private final KeyModifier modifier;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this(name, context, KeyModifier.NONE, type, keyCode, category);
    }

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int keyCode, String category) {
        this.category = category;
        this.modifier = modifier;
        this.key = new InputConstants.Key(type, keyCode);
    }

    /** The host's key press: m_90859_ answers true once for it. */
    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** A key whose press is not yet consumed is down. */
    public boolean m_90857_() {
        return clickCount > 0;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public KeyModifier getKeyModifier() {
        return modifier;
    }

    public String m_90861_() {
        return category;
    }
}
