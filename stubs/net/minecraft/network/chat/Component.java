// Stand-in for Minecraft 1.20.1's Component: only the members this mod calls. No language is loaded, so a translatable text reads as its key.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, new Object[0]);
    }
}
