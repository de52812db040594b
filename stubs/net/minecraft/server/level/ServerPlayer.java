// Stand-in for Minecraft 1.20.1's ServerPlayer: a player at a position that records each message it is shown.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {

    public record Shown(Component message, boolean actionBar) {
    }

    public final List<Shown> shown = new ArrayList<>();

    public ServerPlayer(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        shown.add(new Shown(message, actionBar));
    }
}
