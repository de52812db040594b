package com.example.terraplateextension.recipe;

/**
 * 配方完成后需要放置的方块变换。
 *
 * @param position 本地坐标
 * @param target   目标方块
 */
public record BlockTransform(PlatePosition position, BlockMatch target) {
}
