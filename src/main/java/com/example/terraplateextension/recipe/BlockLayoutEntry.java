package com.example.terraplateextension.recipe;

import org.jetbrains.annotations.Nullable;

/**
 * 解析后的本地坐标与方块匹配。
 *
 * @param position 本地坐标
 * @param block    期望方块，可为 null
 */
public record BlockLayoutEntry(PlatePosition position, @Nullable BlockMatch block) {
}
