/*
 * Adapts a Botania Terra Plate recipe to the JEI view interface; id, inputs and mana delegate to
 * the recipe, and the output is read once when the view is built. Both layouts are always empty
 * and isCustom is false, so the category shows its default before grid, an all-empty after grid
 * and the no-condition label.
 */
package com.example.terraplateextension.client.jei;

import com.example.terraplateextension.recipe.BlockLayoutEntry;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import vazkii.botania.api.recipe.TerrestrialAgglomerationRecipe;

/**
 * 原版 Botania 泰拉凝聚板配方的 JEI 视图实现。
 *
 * 原版配方没有位置条件和变换定义，合成前/后布局均为空（plate 留白）。
 */
public class VanillaRecipeView implements ITerraPlateRecipeView {

    private final TerrestrialAgglomerationRecipe recipe;
    private final ItemStack output;

    public VanillaRecipeView(TerrestrialAgglomerationRecipe recipe, RegistryAccess registryAccess) {
        this.recipe = recipe;
        // The output is resolved once with the supplied registry access, so getOutput never needs
        // one.
        this.output = recipe.m_8043_(registryAccess);
    }

    @Override
    public ResourceLocation getId() {
        return recipe.m_6423_();
    }

    @Override
    public List<Ingredient> getInputs() {
        return recipe.m_7527_();
    }

    @Override
    public ItemStack getOutput() {
        return output;
    }

    @Override
    public int getMana() {
        return recipe.getMana();
    }

    @Override
    public boolean isCustom() {
        // False tells the category to print its no-condition label for this recipe.
        return false;
    }

    @Override
    public List<BlockLayoutEntry> getBeforeLayout() {
        // 原版配方无位置条件 → 空 = plate 留白
        return List.of();
    }

    @Override
    public List<BlockLayoutEntry> getAfterLayout() {
        // 原版配方无变换 → 空 = plate 留白
        return List.of();
    }
}
