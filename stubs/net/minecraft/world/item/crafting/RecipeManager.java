// Stand-in for Minecraft 1.20.1's RecipeManager: the loaded recipes, in load order.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public class RecipeManager {

    private final List<Recipe<?>> recipes = new ArrayList<>();

    public void replaceRecipes(Iterable<? extends Recipe<?>> loaded) {
        recipes.clear();
        loaded.forEach(recipes::add);
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return recipes.stream().filter(r -> r.m_6671_() == type).map(r -> (T) r).toList();
    }
}
