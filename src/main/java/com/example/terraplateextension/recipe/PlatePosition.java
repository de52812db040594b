package com.example.terraplateextension.recipe;

import net.minecraft.core.BlockPos;

/**
 * 支架方块相对位置，三维坐标。
 * <p>坐标系以支架自身位置 {@code (0, 0, 0)} 为原点，使用 Minecraft 方块坐标系：
 * <ul>
 *   <li><b>x</b> — 东西方向（+x 东 / −x 西）</li>
 *   <li><b>y</b> — 上下方向（+y 上 / −y 下）</li>
 *   <li><b>z</b> — 南北方向（+z 南 / −z 北）</li>
 * </ul>
 * <p>值对象，不可变，可作为 {@link java.util.Map Map} 键。
 *
 * @see PlateCondition
 * @see LayoutType
 * @see BlockMatch
 */
public record PlatePosition(int x, int y, int z) {

    /** 支架相对默认 y 偏移，即支架正下方一格。 */
    public static final int DEFAULT_Y = -1;

    /**
     * 省略 y 轴的构造器，默认 {@code -1}（支架下方一格）。
     *
     * @param x 东西坐标
     * @param z 南北坐标
     */
    public PlatePosition(int x, int z) {
        // Positions built with this constructor or of(x, z) lie on the layer directly below the
        // plate.
        this(x, DEFAULT_Y, z);
    }

    // ────────────────────────── 静态工厂 ──────────────────────────

    /**
     * 创建相对支架坐标 {@code (x, -1, z)}。
     * <p>
     * {@link #resolve(net.minecraft.core.BlockPos)} 会将偏移
     * 加到支架世界 {@link net.minecraft.core.BlockPos} 上得到世界坐标。
     *
     * @param x 东西坐标（+x 东 / −x 西）
     * @param z 南北坐标（+z 南 / −z 北）
     * @return 相对坐标对象，y 固定为 -1
     */
    public static PlatePosition of(int x, int z) {
        // Produces a value equal to new PlatePosition(x, -1, z), so the two can be used
        // interchangeably as map keys.
        return new PlatePosition(x, DEFAULT_Y, z);
    }

    /**
     * 创建完整三维偏移坐标。
     *
     * @param x 东西坐标
     * @param y 上下坐标
     * @param z 南北坐标
     */
    public static PlatePosition of(int x, int y, int z) {
        return new PlatePosition(x, y, z);
    }

    // ────────────────────────── 实用方法 ──────────────────────────

    /**
     * 将当前相对偏移解析为世界坐标。
     * <p>调用方需传入支架所在的世界坐标锚点（通常由 {@link PlateCondition#matches} 传入）。
     *
     * @param platePos 支架方块的世界坐标
     * @return 解析后的目标世界坐标
     */
    public BlockPos resolve(BlockPos platePos) {
        // Pure offset addition, e.g. plate at (10, 64, -5) with offset (1, -1, 0) gives (11, 63,
        // -5).
        return platePos.m_7918_(x, y, z);
    }
}
