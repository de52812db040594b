// Stand-in for JEI 15's IRecipeRegistration (a class here, an interface in JEI): records the recipes a plugin adds, by recipe type.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;

public class IRecipeRegistration {

    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }
}
