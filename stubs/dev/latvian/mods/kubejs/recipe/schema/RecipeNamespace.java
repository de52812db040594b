// Stand-in for KubeJS 6's RecipeNamespace: the schemas registered under one namespace, by recipe path.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;

public class RecipeNamespace extends LinkedHashMap<String, RecipeSchema> {

    public RecipeNamespace register(String path, RecipeSchema schema) {
        put(path, schema);
        return this;
    }
}
