// Stand-in for KubeJS 6's RecipeSchema: the shape of a recipe that scripts write; only its name is kept here.
package dev.latvian.mods.kubejs.recipe.schema;

public record RecipeSchema(String name) {
}
