// Stand-in for KubeJS 6's JsonRecipeSchema: the schema under which scripts write a recipe as plain JSON.
package dev.latvian.mods.kubejs.recipe.schema;

public final class JsonRecipeSchema {

    public static final RecipeSchema SCHEMA = new RecipeSchema("json");

    private JsonRecipeSchema() {
    }
}
