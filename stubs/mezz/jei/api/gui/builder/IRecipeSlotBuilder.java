// Stand-in for JEI 15's IRecipeSlotBuilder (a class here, an interface in JEI): records a slot's role, position and items.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class IRecipeSlotBuilder {

    public final RecipeIngredientRole role;
    public final int x;
    public final int y;
    public final List<ItemStack> items = new ArrayList<>();

    IRecipeSlotBuilder(RecipeIngredientRole role, int x, int y) {
        this.role = role;
        this.x = x;
        this.y = y;
    }

    public IRecipeSlotBuilder addItemStack(ItemStack stack) {
        items.add(stack);
        return this;
    }

    public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
        items.addAll(List.of(ingredient.getItems()));
        return this;
    }
}
