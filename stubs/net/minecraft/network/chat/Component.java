// Stand-in for Minecraft's Component: the stand-in has no language files, so a translatable text reads as its key.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component m_237115_(String key) {
        return () -> key;
    }
}
