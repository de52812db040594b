/*
 * A plate recipe holding item ingredients, a mana amount, an output stack and optional block rules
 * for the layer under the plate. checkCondition tests that layer through the PlateCondition,
 * matchesStacks tests a list of stacks against the ingredients, and applyTransforms rewrites
 * blocks once the recipe fires. The resolved block requirements are taken from the condition once,
 * at construction, and reused by both hasCondition and the transformAll fill. The Recipe methods
 * m_5818_ and m_8004_ return false, so matching goes through matchesStacks.
 */
package com.example.terraplateextension.recipe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 使用本地坐标系和真实 Block 类型的扩展合成配方。
 */
public class ExtendedTerraPlateRecipe implements Recipe<Container> {

    private final ResourceLocation id;
    private final List<Ingredient> ingredients;
    private final int mana;
    private final ItemStack output;

    @Nullable
    private final PlateCondition condition;

    private final List<BlockTransform> transforms;

    @Nullable
    private final BlockMatch transformAll;

    /**
     * Snapshot of condition.getResolved() taken in the constructor; empty when there is no
     * condition.
     */
    private final List<PlateCondition.PositionRequirement> resolvedRequirements;

    public ExtendedTerraPlateRecipe(ResourceLocation id, List<Ingredient> ingredients, int mana,
                                    ItemStack output, @Nullable PlateCondition condition,
                                    List<BlockTransform> transforms, @Nullable BlockMatch transformAll) {
        this.id = id;
        // Ingredients and transforms are copied with List.copyOf, so their getters can return the
        // lists directly without callers changing the recipe.
        this.ingredients = List.copyOf(ingredients);
        this.mana = mana;
        this.output = output.m_41777_();
        this.condition = condition;
        this.transforms = List.copyOf(transforms);
        this.transformAll = transformAll;
        this.resolvedRequirements = condition == null ? List.of() : condition.getResolved();
    }

    public int getMana() {
        return mana;
    }

    public List<Ingredient> getInputs() {
        return ingredients;
    }

    /**
     * 获取触发配方后的输出物品堆栈。
     */
    public ItemStack getOutput() {
        return output;
    }

    /**
     * 获取 below 条件（可能为 null 表示无需提前布置方块）
     */
    @Nullable
    public PlateCondition getCondition() {
        return condition;
    }

    /**
     * 获取结果方块变换列表
     */
    public List<BlockTransform> getTransforms() {
        return transforms;
    }

    /**
     * 获取 transformAll 目标（可能为 null）
     */
    @Nullable
    public BlockMatch getTransformAll() {
        return transformAll;
    }

    /**
     * 获取解析后的位置需求列表（layout/shorthand 展开后的结果）
     */
    public List<PlateCondition.PositionRequirement> getResolvedRequirements() {
        return resolvedRequirements;
    }

    /**
     * 是否有 below 位置条件（需要提前布置方块）
     */
    public boolean hasCondition() {
        // A condition that resolves to no positions counts as no condition, so checkCondition
        // passes and transformAll has nothing to fill.
        return condition != null && !resolvedRequirements.isEmpty();
    }

    /**
     * 在指定位置检查 below 条件是否满足。
     *
     * @param level     世界
     * @param platePos  聚魂板方块位置
     * @return true 如果所有 below 条件都匹配
     */
    public boolean checkCondition(Level level, BlockPos platePos) {
        // Short-circuits when there is no condition, which also keeps condition.matches from being
        // reached while condition is null.
        return !hasCondition() || condition.matches(level, platePos);
    }

    /**
     * 触发配方后执行方块变换。
     * <p>
     * 显式 transforms 优先；transformAll 仅填充未被显式 transform 覆盖的位置。
     * </p>
     *
     * @param level     世界
     * @param platePos  聚魂板方块位置
     */
    public void applyTransforms(Level level, BlockPos platePos) {
        // With nothing to place, this returns before the trailing m_46672_ call, so that call
        // happens only when a transform list or transformAll is present.
        if (transforms.isEmpty() && transformAll == null) {
            return;
        }

        // Local positions already written by explicit transforms; PlatePosition equality lets
        // transformAll skip them.
        Set<PlatePosition> explicitPositions = new HashSet<>();

        // 显式 transforms 优先
        for (BlockTransform t : transforms) {
            BlockPos p = t.position().resolve(platePos);
            // Targets are placed in list order at positions resolved against the plate, so a later
            // entry for the same position overwrites an earlier one.
            level.m_7731_(p, t.target().toState(), 3);
            explicitPositions.add(t.position());
        }

        // transformAll 填充未被显式 transform 覆盖的 below 位置
        if (transformAll != null) {
            // transformAll covers only positions from the resolved below requirements; with no
            // condition it places nothing even when set.
            for (PlateCondition.PositionRequirement req : resolvedRequirements) {
                if (explicitPositions.contains(req.position())) {
                    continue;
                }
                BlockPos p = req.position().resolve(platePos);
                level.m_7731_(p, transformAll.toState(), 3);
            }
        }

        level.m_46672_(platePos, level.m_8055_(platePos).m_60734_());
    }

    public boolean matchesStacks(List<ItemStack> stacks) {
        // A recipe with no ingredients never matches.
        if (ingredients.isEmpty()) {
            return false;
        }

        // Counts items rather than stacks: a stack of 3 adds 3, because each ingredient below
        // consumes exactly one item.
        int totalInput = 0;
        for (ItemStack s : stacks) {
            if (!s.m_41619_()) {
                totalInput += s.m_41613_();
            }
        }

        // The item total must equal the ingredient count exactly, so surplus items reject the
        // match; e.g. 4 ingredients need exactly 4 items spread across the stacks.
        if (totalInput != ingredients.size()) {
            return false;
        }

        // Non-empty stacks are gathered into a separate pool that the loop below consumes one item
        // at a time.
        List<ItemStack> pool = new ArrayList<>();
        for (ItemStack s : stacks) {
            if (!s.m_41619_()) {
                pool.add(s.m_41777_());
            }
        }

        // First fit: each ingredient takes one item from the first pool stack it accepts, and a
        // stack that runs empty leaves the pool; e.g. ingredients [A, A-or-B] with stacks [A×1,
        // B×1] use the A item first, then the B item, and match.
        for (Ingredient ingredient : ingredients) {
            boolean matched = false;
            int i = 0;
            while (i < pool.size()) {
                ItemStack stack = pool.get(i);
                if (!ingredient.test(stack)) {
                    i++;
                    continue;
                }

                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    pool.remove(i);
                }

                matched = true;
                break;
            }

            // An ingredient that finds no remaining accepted item fails the whole match.
            if (!matched) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Always false, so a match through this interface method never succeeds; matchesStacks
        // carries the real test.
        return false;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return false;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Builds a fresh list on each call from the stored ingredients.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.addAll(ingredients);
        return list;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.TERRA_PLATE.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipeTypes.TERRA_PLATE.get();
    }

    @Override
    public String toString() {
        return "ExtendedTerraPlateRecipe[" + id + ", mana=" + mana + ", output=" + output + "]";
    }
}
