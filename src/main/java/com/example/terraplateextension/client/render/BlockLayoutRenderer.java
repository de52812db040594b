/*
 * Computes a grid from a list of layout entries and draws its background. bounds finds the x/z
 * extent of the entries. cellX and cellY turn a grid position into the top-left pixel of its cell.
 * renderGridBackground uses both to draw an outer box, darkened cells where no entry sits, and
 * framed cells for required blocks whose ItemStack comes out empty.
 */
package com.example.terraplateextension.client.render;

import com.example.terraplateextension.recipe.BlockLayoutEntry;
import com.example.terraplateextension.recipe.BlockMatch;
import com.example.terraplateextension.recipe.PlatePosition;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * 配方方块布局（蓝图）的 GUI 网格渲染，仅使用 GuiGraphics 填充矩形绘制。
 * <p>
 * 位置换算由 {@link #cellX}/{@link #cellY} 提供，格子绘制在 {@link #renderGridBackground} 中完成。
 * </p>
 */
public final class BlockLayoutRenderer {
    private BlockLayoutRenderer() {
    }

    /**
     * 统计当前布局的原始水平投影边界（不做任何偏移/补偿）。
     *
     * @return {@code [minX, maxX, minZ, maxZ]}，空返回 null
     */
    @Nullable
    public static int[] bounds(List<BlockLayoutEntry> entries) {
        // Empty input yields null instead of an inverted range; a single entry at x 3, z -1 gives
        // [3, 3, -1, -1].
        if (entries.isEmpty()) {
            return null;
        }
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (BlockLayoutEntry e : entries) {
            minX = Math.min(minX, e.position().x());
            maxX = Math.max(maxX, e.position().x());
            minZ = Math.min(minZ, e.position().z());
            maxZ = Math.max(maxZ, e.position().z());
        }
        return new int[]{minX, maxX, minZ, maxZ};
    }

    /** X 方向格子左上角像素 */
    public static int cellX(int originX, int minX, int posX, int cellPitch) {
        // Subtracting minX puts the leftmost column at originX: originX 10, minX -2, posX 0 and
        // pitch 18 give 10 + 2 * 18 = 46.
        return originX + (posX - minX) * cellPitch;
    }

    /** Z 方向格子左上角像素 */
    public static int cellY(int originY, int minZ, int posZ, int cellPitch) {
        return originY + (posZ - minZ) * cellPitch;
    }

    /**
     * 渲染蓝图底板：外框、未占用格子的暗底，以及没有物品形式的方块的填色格子
     * （有物品形式的方块在此跳过）。
     */
    public static void renderGridBackground(GuiGraphics gui, List<BlockLayoutEntry> entries,
                                            int originX, int originY, int cellSize, int gapPx) {
        int[] b = bounds(entries);
        if (b == null) {
            return;
        }
        // Each cell plus its gap is one pitch, and the trailing gap is taken off the total, so
        // cellSize 16, gapPx 2 and 3 columns give gridW 3 * 18 - 2 = 52.
        int pitch = cellSize + gapPx;
        int minX = b[0], minZ = b[2];
        int widthCells = b[1] - minX + 1;
        int depthCells = b[3] - minZ + 1;
        int gridW = widthCells * pitch - gapPx;
        int gridH = depthCells * pitch - gapPx;

        // The outer box reaches one pixel past the grid on every side.
        gui.m_280509_(originX - 1, originY - 1, originX + gridW + 1, originY + gridH + 1, 0x40FFFFFF);

        // 逐格绘制：布局中未占用的格子填暗底
        Set<Long> filled = new HashSet<>();
        // Packing positions into long keys makes each lookup in the loop below one hash check, and
        // duplicate positions collapse into one key.
        for (BlockLayoutEntry e : entries) {
            filled.add(key(e.position()));
        }
        // Walks every cell of the bounding rectangle row by row. A position that has any entry,
        // even one whose block is null, gets no dark fill.
        for (int z = b[2]; z <= b[3]; z++) {
            for (int x = b[0]; x <= b[1]; x++) {
                if (!filled.contains(key(PlatePosition.of(x, z)))) {
                    int px = cellX(originX, minX, x, pitch);
                    int py = cellY(originY, minZ, z, pitch);
                    gui.m_280509_(px, py, px + cellSize, py + cellSize, 0x33000000);
                }
            }
        }
        // 材料格子：填色 + 边框
        for (BlockLayoutEntry entry : entries) {
            BlockMatch match = entry.block();
            if (match == null) {
                continue; // 无方块要求的条目不绘制
            }
            Block block = match.getBlock();
            ItemStack stack = new ItemStack(block);
            if (!stack.m_41619_()) {
                continue; // 仅为没有物品形式（空 ItemStack）的方块绘制填色格子
            }
            int px = cellX(originX, minX, entry.position().x(), pitch);
            int py = cellY(originY, minZ, entry.position().z(), pitch);
            // 边框 + 内部底色
            gui.m_280509_(px, py, px + cellSize, py + cellSize, 0xFF3A3A3A);
            gui.m_280509_(px + 1, py + 1, px + cellSize - 1, py + cellSize - 1, 0xFF222222);
        }
    }

    private static long key(PlatePosition pos) {
        // x goes to the upper 32 bits and z, masked to unsigned, to the lower 32, so distinct (x,
        // z) pairs never collide; x 1 and z -1 give 0x1FFFFFFFF.
        return ((long) pos.x()) << 32 ^ (pos.z() & 0xFFFFFFFFL);
    }
}
