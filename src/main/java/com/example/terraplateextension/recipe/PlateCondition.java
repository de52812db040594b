/*
 * Checks the blocks around a plate against a set of per-position requirements. The constructor
 * validates the layout/block pairing, copies the inputs, and resolves them once into an immutable,
 * sorted list. In that list layout positions are overwritten by zone fields, and zone fields by
 * explicit entries; exclude filters only the first two. Example: RING with block A, center B,
 * exclude (1,-1,1) and explicit (1,-1,1)→C gives 7 A entries, B at the centre and C at the
 * excluded corner, 9 in all. matches then walks that list against the world.
 */
package com.example.terraplateextension.recipe;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 支架周围方块需求的条件。
 * <p>将支架周围空间分区，每个分区绑定一种方块要求。未指定的区域不参与匹配。
 * <p>
 * 区域划分（相对支架位置，高度层 Y=-1）：
 * <ul>
 *   <li><b>中心</b> (0,-1,0) — 支架正下方，支架自身位于 (0,0,0)</li>
 *   <li><b>角落</b> (±1,-1,±1) — 四个对角位置</li>
 *   <li><b>边缘</b> (±1,-1,0), (0,-1,±1) — 四个正交方向</li>
 * </ul>
 * 各部分可自由组合：layout 提供默认列表，区域字段与显式坐标覆盖/补充，exclude 过滤排除。
 */
public class PlateCondition {

    // ────────────────────────── 条目记录 ──────────────────────────

    /**
     * 指定某个坐标位置必须匹配的方块。
     */
    public record PositionRequirement(PlatePosition position, BlockMatch block) {}

    // ────────────────────────── 分区定义 ──────────────────────────

    /**
     * 所有预定义的位置坐标，均位于支架 (0,0,0) 下方一层 Y=-1。
     */
    private static final List<PlatePosition> ZONE_CENTER = List.of(
            new PlatePosition(0, -1, 0)
    );

    /**
     * Diagonal cells only; together with ZONE_CENTER and ZONE_EDGES these cover the same nine
     * cells as GRID_3X3.
     */
    private static final List<PlatePosition> ZONE_CORNERS = List.of(
            new PlatePosition(-1, -1, -1),
            new PlatePosition(1, -1, -1),
            new PlatePosition(-1, -1, 1),
            new PlatePosition(1, -1, 1)
    );

    /**
     * The four axis-adjacent cells, the same positions as CROSS minus its centre.
     */
    private static final List<PlatePosition> ZONE_EDGES = List.of(
            new PlatePosition(-1, -1, 0),
            new PlatePosition(1, -1, 0),
            new PlatePosition(0, -1, -1),
            new PlatePosition(0, -1, 1)
    );

    // ────────────────────────── 字段 ──────────────────────────

    private final LayoutType layout;

    // ── layout 快捷字段 ──
    @Nullable
    private final BlockMatch layoutBlock;

    // ── 区域字段 ──
    @Nullable
    private final BlockMatch centerBlock;
    @Nullable
    private final BlockMatch cornerBlocks;
    @Nullable
    private final BlockMatch edgeBlocks;

    /**
     * Matched by record equality, so an entry only removes a position whose x, y and z all agree.
     */
    private final List<PlatePosition> exclude;
    /**
     * May repeat a position; the later entry wins during resolution.
     */
    private final List<PositionRequirement> explicit;

    /** 构造时计算的最终需求列表，按 z 升序、再 x 升序排序 */
    private final List<PositionRequirement> resolved;

    // ────────────────────────── 构造 ──────────────────────────

    public PlateCondition(
            LayoutType layout,
            @Nullable BlockMatch layoutBlock,
            @Nullable BlockMatch centerBlock,
            @Nullable BlockMatch cornerBlocks,
            @Nullable BlockMatch edgeBlocks,
            List<PlatePosition> exclude,
            List<PositionRequirement> explicit) {

        // A layout other than NONE needs a block to fill its offsets, or resolve would store null
        // requirements.
        if (layout != LayoutType.NONE && layoutBlock == null) {
            throw new IllegalArgumentException("使用 layout 快捷模式时必须提供 block");
        }

        this.layout      = layout;
        this.layoutBlock = layoutBlock;
        this.centerBlock = centerBlock;
        this.cornerBlocks = cornerBlocks;
        this.edgeBlocks  = edgeBlocks;
        // Copies make the stored lists immutable, so resolved cannot drift from later changes to
        // the caller's lists.
        this.exclude     = List.copyOf(exclude);
        this.explicit    = List.copyOf(explicit);
        // Must stay last: resolve reads every field assigned above.
        this.resolved    = resolve();
    }

    /**
     * 解析逻辑，将 layout 快捷与所有区域字段展开为最终需求列表。
     *
     * <p>合并优先级（从高到低）：
     * <ol>
     *   <li>显式坐标 {@code explicit} — 直接覆盖同坐标的方块要求</li>
     *   <li>区域字段（{@code center} / {@code corners} / {@code edges}）</li>
     *   <li>layout 快捷（{@code layout} + {@code block}）</li>
     * </ol>
     *
     * <p>{@code exclude} 只过滤 layout 与区域字段展开出的位置，
     * explicit 中的条目不受其影响。
     */
    private List<PositionRequirement> resolve() {
        // 用有序 Map 维护最终状态：position → block
        LinkedHashMap<PlatePosition, BlockMatch> map = new LinkedHashMap<>();

        // Set for constant-time membership checks in the loops below.
        Set<PlatePosition> excluded = new HashSet<>(exclude);

        // 1. layout 展开（最低优先级）
        if (layout != LayoutType.NONE) {
            for (PlatePosition p : layout.getOffsets()) {
                if (!excluded.contains(p)) {
                    // Never null here, because the constructor rejects a non-NONE layout without a
                    // block.
                    map.put(p, layoutBlock);
                }
            }
        }

        // 2. 区域字段展开
        if (centerBlock != null) {
            for (PlatePosition p : ZONE_CENTER) {
                // put overwrites any layout entry at the same position, giving zone fields higher
                // priority.
                if (!excluded.contains(p)) map.put(p, centerBlock);
            }
        }
        if (cornerBlocks != null) {
            for (PlatePosition p : ZONE_CORNERS) {
                if (!excluded.contains(p)) map.put(p, cornerBlocks);
            }
        }
        if (edgeBlocks != null) {
            for (PlatePosition p : ZONE_EDGES) {
                if (!excluded.contains(p)) map.put(p, edgeBlocks);
            }
        }

        // 3. 显式坐标（最高优先级，不过滤 exclude）
        for (PositionRequirement req : explicit) {
            // No exclude check, so an explicit entry can restore an excluded position; put also
            // replaces any earlier value.
            map.put(req.position(), req.block());
        }

        // 4. 排序：z 升序 → x 升序（稳定遍历）
        List<PositionRequirement> result = new ArrayList<>();
        // Map keys are unique, so each position appears once in the result.
        map.forEach((pos, block) -> result.add(new PositionRequirement(pos, block)));
        // The sort is stable, so entries with equal z and x (differing only in y) keep map
        // insertion order; e.g. (1,-1,-1) precedes (-1,-1,1) because z -1 < 1.
        result.sort(Comparator.comparingInt((PositionRequirement r) -> r.position().z())
                        .thenComparingInt(r -> r.position().x()));

        return List.copyOf(result);
    }

    // ────────────────────────── 访问器 ──────────────────────────

    public LayoutType getLayout() { return layout; }
    @Nullable public BlockMatch getLayoutBlock() { return layoutBlock; }
    @Nullable public BlockMatch getCenterBlock() { return centerBlock; }
    @Nullable public BlockMatch getCornerBlocks() { return cornerBlocks; }
    @Nullable public BlockMatch getEdgeBlocks() { return edgeBlocks; }
    public List<PlatePosition> getExclude() { return exclude; }
    public List<PositionRequirement> getExplicit() { return explicit; }

    /**
     * 返回解析后的最终方块需求列表。
     * <p>由 layout + 区域字段 + exclude + 显式坐标合并计算得出，缓存于构造时。
     */
    public List<PositionRequirement> getResolved() { return resolved; }

    /**
     * An empty condition makes matches return true for any world.
     */
    public boolean isEmpty() { return resolved.isEmpty(); }

    // ────────────────────────── 匹配 ──────────────────────────

    /**
     * 检查所有方块需求是否在给定世界状态下满足。
     *
     * @param level        世界
     * @param platePos     支架的方块坐标
     * @return {@code true} 表示全部满足，允许执行配方
     */
    public boolean matches(Level level, BlockPos platePos) {
        // With no requirements the loop is skipped and the method returns true.
        for (PositionRequirement req : resolved) {
            // The relative offset is added to the plate's world position before reading that
            // block's state.
            BlockState state = level.m_8055_(req.position().resolve(platePos));
            // Stops at the first failing position; the remaining positions are not read.
            if (!req.block().matches(state)) return false;
        }
        return true;
    }
}
