// Stand-in for Botania's own terra plate recipe: its inputs, mana and result, so that it can sit in a recipe manager.
// Botania's crafting and its recipe serializer are not rebuilt.
package vazkii.botania.common.crafting;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import vazkii.botania.api.recipe.TerrestrialAgglomerationRecipe;

public class TerraPlateRecipe implements TerrestrialAgglomerationRecipe {

    private final ResourceLocation id;
    private final int mana;
    private final ItemStack output;
    private final NonNullList<Ingredient> inputs = NonNullList.m_122779_();

    public TerraPlateRecipe(ResourceLocation id, int mana, ItemStack output, Ingredient... inputs) {
        this.id = id;
        this.mana = mana;
        this.output = output;
        this.inputs.addAll(List.of(inputs));
    }

    @Override
    public int getMana() {
        return mana;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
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
        return output;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return inputs;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Null, where Botania returns its terra plate recipe serializer.
        return null;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return BotaniaRecipeTypes.TERRA_PLATE_TYPE;
    }
}
