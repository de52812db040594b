/*
 * Common read-only shape the category draws from, so it can render plugin recipes and Botania
 * recipes with the same code; each implementation supplies id, inputs, output, mana and two block
 * layouts.
 */
package com.example.terraplateextension.client.jei;

import com.example.terraplateextension.recipe.BlockLayoutEntry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 泰拉凝聚板 JEI 配方视图统一接口。
 *
 * 插件自建配方（{@link ExtendedRecipeView}）与原版 Botania 配方（{@link VanillaRecipeView}）
 * 通过此接口对分类渲染层暴露一致的数据访问方式。
 */
public interface ITerraPlateRecipeView {

    ResourceLocation getId();

    List<Ingredient> getInputs();

    ItemStack getOutput();

    int getMana();

    /**
     * False makes the category print its no-condition label.
     */
    boolean isCustom();

    /** 合成前配置方块列表（空位置 = 不限位置条件）。 */
    List<BlockLayoutEntry> getBeforeLayout();

    /** 合成后配置方块列表（空位置 = 未变换）。 */
    List<BlockLayoutEntry> getAfterLayout();
}
