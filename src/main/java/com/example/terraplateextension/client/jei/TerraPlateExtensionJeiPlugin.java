/*
 * JEI plugin that registers one Terra Plate category and fills it with recipe views.
 * registerRecipes reads the recipes from the client level's recipe manager, wrapping the mod's own
 * recipes in ExtendedRecipeView and Botania's in VanillaRecipeView, and hands both to JEI under a
 * single recipe type.
 */
package com.example.terraplateextension.client.jei;

import com.example.terraplateextension.TerraPlateExtension;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.ModRecipeTypes;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

import vazkii.botania.api.recipe.TerrestrialAgglomerationRecipe;
import vazkii.botania.common.crafting.BotaniaRecipeTypes;

/**
 * JEI 联动插件 — 展示泰拉凝聚板（Terra Plate）配方。
 *
 * 在配方浏览界面展示输入物品环、产物，以及板子合成前后的方块布局。
 *
 * 支持两种配方来源：
 * <ol>
 *   <li>插件自建 {@link ExtendedTerraPlateRecipe}（含位置条件和变换定义）。</li>
 *   <li>原版 Botania {@link TerrestrialAgglomerationRecipe}（无位置条件和变换）。</li>
 * </ol>
 */
@JeiPlugin
public class TerraPlateExtensionJeiPlugin implements IModPlugin {

    /**
     * The category returns this same constant from getRecipeType, so the category and the
     * registered recipes share one type.
     */
    public static final RecipeType<ITerraPlateRecipeView> RECIPE_TYPE =
            RecipeType.create(TerraPlateExtension.MOD_ID, "terra_plate", ITerraPlateRecipeView.class);

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation(TerraPlateExtension.MOD_ID, "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new ExtendedTerraPlateRecipeCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Without a loaded client level there is no recipe manager to read, so nothing is
        // registered.
        if (level == null) return;

        List<ITerraPlateRecipeView> views = new ArrayList<>();

        // 插件自建配方
        for (ExtendedTerraPlateRecipe recipe : level.m_7465_()
                .m_44013_(ModRecipeTypes.TERRA_PLATE.get())) {
            views.add(new ExtendedRecipeView(recipe));
        }

        // 原版 Botania 配方
        for (TerrestrialAgglomerationRecipe recipe : level.m_7465_()
                .m_44013_(BotaniaRecipeTypes.TERRA_PLATE_TYPE)) {
            // The registry access lets the view compute its output stack once, in its constructor.
            views.add(new VanillaRecipeView(recipe, level.m_9598_()));
        }

        registration.addRecipes(RECIPE_TYPE, views);
    }
}
