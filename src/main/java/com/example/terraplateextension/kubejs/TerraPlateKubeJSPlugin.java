/*
 * Registers a terra_plate recipe schema with KubeJS under this mod's namespace, backed by KubeJS's
 * generic JsonRecipeSchema. It also maps the literal recipe id string to RECIPE_ID. KubeJS itself
 * calls registerRecipeSchemas.
 */
package com.example.terraplateextension.kubejs;

import com.example.terraplateextension.TerraPlateExtension;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.JsonRecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;

import net.minecraft.resources.ResourceLocation;

public class TerraPlateKubeJSPlugin extends KubeJSPlugin {

    /**
     * Built from MOD_ID when the class loads, apart from the hard-coded string passed to
     * mapRecipe.
     */
    public static final ResourceLocation RECIPE_ID = new ResourceLocation(
            TerraPlateExtension.MOD_ID, "terra_plate");

    @Override
    public void registerRecipeSchemas(RegisterRecipeSchemasEvent event) {
        // 注册命名空间级别 schema
        event.namespace(TerraPlateExtension.MOD_ID)
                .register("terra_plate", JsonRecipeSchema.SCHEMA);
        // 将配方 ID 映射到 RECIPE_ID
        event.mapRecipe("terra_plate_extension:terra_plate", RECIPE_ID);
        TerraPlateExtension.LOGGER.info("[{}] KubeJS 配方 schema 已注册。",
                TerraPlateExtension.MOD_ID);
    }
}
