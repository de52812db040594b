// Stand-in for Minecraft 1.20.1's BlockEntity: a position in a level; only the members this mod and its stand-ins call.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class BlockEntity {

    private final Level level;
    private final BlockPos pos;

    protected BlockEntity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /** getLevel */
    public Level m_58904_() {
        return level;
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}
