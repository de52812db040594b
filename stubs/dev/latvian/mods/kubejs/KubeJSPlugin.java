// Stand-in for KubeJS 6's KubeJSPlugin: only the members this mod overrides.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;

public class KubeJSPlugin {

    public void registerRecipeSchemas(RegisterRecipeSchemasEvent event) {
    }
}
