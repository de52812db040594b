/*
 * Adapts one ExtendedTerraPlateRecipe to the JEI view interface. The constructor computes the
 * before and after block layouts once and stores them as immutable lists; the remaining getters
 * simply delegate to the recipe. The before layout holds each resolved position requirement. The
 * after layout starts from the explicit per-position transforms, then gives every other required
 * position the transformAll target when one is set.
 */
package com.example.terraplateextension.client.jei;

import com.example.terraplateextension.recipe.BlockLayoutEntry;
import com.example.terraplateextension.recipe.BlockMatch;
import com.example.terraplateextension.recipe.BlockTransform;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.PlateCondition;
import com.example.terraplateextension.recipe.PlatePosition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 插件自建配方的 JEI 视图实现。
 *
 * 位置配置直接来自 {@link ExtendedTerraPlateRecipe} 的附加条件层：
 * - <b>合成前</b>：展示每个配置位置需要的方块。
 * - <b>合成后</b>：展示配方执行后板子的完整最终产物（transform_all + 个别覆盖合并）。
 */
public class ExtendedRecipeView implements ITerraPlateRecipeView {

    private final ExtendedTerraPlateRecipe recipe;
    /** 合成前视图：所有配置位置（可能为空，表示无位置约束）。 */
    private final List<BlockLayoutEntry> before;
    /** 合成后视图：合并 transform_all + 独立覆盖后的完整结果。 */
    private final List<BlockLayoutEntry> after;

    public ExtendedRecipeView(ExtendedTerraPlateRecipe recipe) {
        this.recipe = recipe;

        // --- 合成前：从 requirements 列表提取所有条件位置 ---
        List<BlockLayoutEntry> beforeList = new ArrayList<>();
        // One before entry per requirement, in requirement order; a recipe without requirements
        // yields an empty list, which the category treats as having no position condition.
        for (PlateCondition.PositionRequirement req : recipe.getResolvedRequirements()) {
            beforeList.add(new BlockLayoutEntry(req.position(), req.block()));
        }
        // Freezing the list lets the getters hand out the same instance on every call without
        // callers altering it.
        this.before = List.copyOf(beforeList);

        // --- 合成后：以 transforms 为基础，用 transformAll 补全未覆盖的位置 ---
        Map<PlatePosition, BlockMatch> transformMap = new LinkedHashMap<>();
        for (BlockTransform t : recipe.getTransforms()) {
            // If two transforms name the same position, the later one overwrites the earlier
            // target, while the key keeps its first insertion slot.
            transformMap.put(t.position(), t.target());
        }

        // transformAll 条件约束的位置若未被独立 transform 覆盖 → 使用全板变换结果
        if (recipe.getTransformAll() != null) {
            for (PlateCondition.PositionRequirement req : recipe.getResolvedRequirements()) {
                // putIfAbsent keeps explicit transforms winning: with a transform at (0,y,0) and
                // requirements at (0,y,0) and (1,y,0), only (1,y,0) receives the transformAll
                // target.
                transformMap.putIfAbsent(req.position(), recipe.getTransformAll());
            }
        }

        List<BlockLayoutEntry> afterList = new ArrayList<>();
        // The LinkedHashMap keeps explicit transforms first, then positions filled from
        // transformAll, in requirement order.
        transformMap.forEach((pos, block) -> afterList.add(new BlockLayoutEntry(pos, block)));
        this.after = List.copyOf(afterList);
    }

    @Override
    public ResourceLocation getId() {
        return recipe.m_6423_();
    }

    @Override
    public List<Ingredient> getInputs() {
        return recipe.getInputs();
    }

    @Override
    public ItemStack getOutput() {
        return recipe.getOutput();
    }

    @Override
    public int getMana() {
        return recipe.getMana();
    }

    @Override
    public boolean isCustom() {
        // Always true, so the category does not print its no-condition label for these recipes.
        return true;
    }

    @Override
    public List<BlockLayoutEntry> getBeforeLayout() {
        return before;
    }

    @Override
    public List<BlockLayoutEntry> getAfterLayout() {
        return after;
    }
}
