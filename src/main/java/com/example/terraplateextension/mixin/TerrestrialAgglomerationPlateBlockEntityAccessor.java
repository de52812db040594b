/*
 * Mixin invoker that lets the plate mixin call the plate's getItems by casting the block entity to
 * this interface, with the name taken as written rather than remapped.
 */
package com.example.terraplateextension.mixin;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;

/**
 * 暴露 Botania 内部的物品收集方法，用于获取板上的物品栈列表。
 */
@Mixin(TerrestrialAgglomerationPlateBlockEntity.class)
public interface TerrestrialAgglomerationPlateBlockEntityAccessor {

    @Invoker(value = "getItems", remap = false)
    List<ItemStack> terraPlateExtension$getItems();
}
