// Stand-in for Botania's BotaniaRecipeTypes: only the members this mod calls.
package vazkii.botania.common.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

import vazkii.botania.api.recipe.TerrestrialAgglomerationRecipe;

public final class BotaniaRecipeTypes {

    public static final RecipeType<TerrestrialAgglomerationRecipe> TERRA_PLATE_TYPE =
            BuiltInRegistries.RECIPE_TYPE.register(new ResourceLocation("botania", "terra_plate"), new RecipeType<>() {
            });

    private BotaniaRecipeTypes() {
    }
}
