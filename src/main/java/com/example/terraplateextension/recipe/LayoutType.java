package com.example.terraplateextension.recipe;

import java.util.List;

/**
 * 支架周围的预设空间排列类型。
 * <p>每种类型代表一组预定义的相对坐标偏移（均位于 Y=-1 层）。
 * 在 JSON 中通过 {@code "layout": "cross"} 等字符串指定。
 * <p>与 {@link BlockMatch} 配合使用时，block 字段会填充到该 layout
 * 规定的所有位置。
 */
public enum LayoutType {

    /** 无预设，必须通过 {@link PlateCondition} 手动声明 required 列表。 */
    NONE("none", List.of()),

    /**
     * 3×3 范围 — 支架下方完整 3×3 区域（Y=-1 层）。
     * <p>包含中心 (0,-1,0) 与全部 8 个周边格。
     */
    GRID_3X3("3x3", List.of(
            PlatePosition.of(-1, -1), PlatePosition.of(0, -1), PlatePosition.of(1, -1),
            PlatePosition.of(-1, 0),  PlatePosition.of(0, 0),  PlatePosition.of(1, 0),
            PlatePosition.of(-1, 1),  PlatePosition.of(0, 1),  PlatePosition.of(1, 1)
    )),

    /**
     * 十字形 — 中心 (0,-1,0) 及其四个轴向邻居 (±1,-1,0)/(0,-1,±1)。
     */
    CROSS("cross", List.of(
            PlatePosition.of(0, -1),      // 上方
            PlatePosition.of(-1, 0),      // 左方
                            PlatePosition.of(0, 0), // 中心
            PlatePosition.of(1, 0),       // 右方
                            PlatePosition.of(0, 1)  // 下方
    )),

    /**
     * 菱形 — 覆盖与 3×3 相同的 9 个位置。
     */
    DIAMOND("diamond", List.of(
            PlatePosition.of(-1, -1), PlatePosition.of(0, -1), PlatePosition.of(1, -1),
            PlatePosition.of(-1, 0),  PlatePosition.of(0, 0),  PlatePosition.of(1, 0),
            PlatePosition.of(-1, 1),  PlatePosition.of(0, 1),  PlatePosition.of(1, 1)
    )),

    /**
     * 环形 — 支架外周 8 向，中心留空。
     * <p>相当于 3×3 去掉中心格 (0,-1,0)。
     */
    RING("ring", List.of(
            PlatePosition.of(-1, -1), PlatePosition.of(0, -1), PlatePosition.of(1, -1),
            PlatePosition.of(-1, 0),                          PlatePosition.of(1, 0),
            PlatePosition.of(-1, 1),  PlatePosition.of(0, 1),  PlatePosition.of(1, 1)
    ));

    /**
     * The string key matched exactly and case-sensitively by fromJsonName, so changing it changes
     * which recipe JSON values are accepted.
     */
    private final String jsonName;
    private final List<PlatePosition> offsets;

    LayoutType(String jsonName, List<PlatePosition> offsets) {
        this.jsonName = jsonName;
        // Copied so each constant holds an immutable list and getOffsets can hand it out without
        // callers altering a layout.
        this.offsets = List.copyOf(offsets);
    }

    public String getJsonName() { return jsonName; }

    /**
     * 返回该 layout 包含的所有偏移坐标。
     * <p>调用方需将结果与用户指定的 {@code exclude} 列表取差集后再使用。
     */
    public List<PlatePosition> getOffsets() { return offsets; }

    /**
     * 根据 JSON 中的字符串查找对应枚举。
     *
     * @throws IllegalArgumentException 未知类型时抛出
     */
    public static LayoutType fromJsonName(String name) {
        // Linear scan over the five constants; a null name reaches equals on a non-null key and so
        // falls through to the exception.
        for (LayoutType t : values()) {
            if (t.jsonName.equals(name)) return t;
        }
        // Unknown names fail fast here instead of degrading to NONE, so a typo in a recipe is
        // reported rather than silently matching nothing.
        throw new IllegalArgumentException(
            "未知的 layout: " + name + "（可用: none / 3x3 / cross / diamond / ring）"
        );
    }
}
