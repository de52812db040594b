// Stand-in for KubeJS 6's RegisterRecipeSchemasEvent: records the schemas and recipe mappings that plugins register.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RegisterRecipeSchemasEvent {

    public final Map<String, RecipeNamespace> namespaces = new LinkedHashMap<>();
    public final Map<String, ResourceLocation> mappedRecipes = new LinkedHashMap<>();

    public RecipeNamespace namespace(String namespace) {
        return namespaces.computeIfAbsent(namespace, n -> new RecipeNamespace());
    }

    public void mapRecipe(String name, ResourceLocation type) {
        mappedRecipes.put(name, type);
    }
}
