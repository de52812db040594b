// Stand-in for Minecraft 1.20.1's Minecraft client: only the members this mod calls; the host sets the level.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** font */
    public final Font f_91062_ = new Font();
    /** level: null while no world is loaded. */
    public ClientLevel f_91073_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
