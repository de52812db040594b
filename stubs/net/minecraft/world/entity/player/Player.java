// Stand-in for Minecraft 1.20.1's Player: only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {

    protected Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** displayClientMessage */
    public abstract void m_5661_(Component message, boolean actionBar);
}
