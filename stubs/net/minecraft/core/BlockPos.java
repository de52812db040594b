// Stand-in for Minecraft 1.20.1's BlockPos: only the members this mod calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** offset */
    public BlockPos m_7918_(int x, int y, int z) {
        return new BlockPos(m_123341_() + x, m_123342_() + y, m_123343_() + z);
    }
}
