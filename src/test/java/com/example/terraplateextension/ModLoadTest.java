/*
 * Checks what constructing the mod and loading KubeJS plugins leave behind: the registered
 * serializer, recipe type and COMMON config, and the JSON recipe schema with its mapping.
 */
package com.example.terraplateextension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.terraplateextension.config.ModConfig;
import com.example.terraplateextension.example.Example;
import com.example.terraplateextension.recipe.ModRecipeSerializers;
import com.example.terraplateextension.recipe.ModRecipeTypes;

import dev.latvian.mods.kubejs.recipe.schema.JsonRecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void constructingTheModRegistersSerializerRecipeTypeAndCommonConfig() {
        // TestHost constructs the mod, as Forge does.
        RecipeSerializer<?> registered = TestHost.serializer();
        // assertSame requires the very instance held by the mod's registry object, not just an
        // equal one.
        assertSame(ModRecipeSerializers.TERRA_PLATE.get(), registered);
        // The recipe type is found under the same id as the serializer.
        assertSame(ModRecipeTypes.TERRA_PLATE.get(), BuiltInRegistries.RECIPE_TYPE.m_7745_(Example.TERRA_PLATE));
        assertSame(ModConfig.COMMON_SPEC,
                ModLoadingContext.get().configs.get(net.minecraftforge.fml.config.ModConfig.Type.COMMON));
    }

    @Test
    void kubeJsFindsThePluginAndItRegistersTheJsonSchema() throws Exception {
        // The plugin is found through the kubejs.plugins.txt on the test class path.
        RegisterRecipeSchemasEvent event = Example.registerKubeJSPlugins();
        assertSame(JsonRecipeSchema.SCHEMA, event.namespaces.get("terra_plate_extension").get("terra_plate"));
        // The recipe name, with its namespace, maps to the same id.
        assertEquals(Example.TERRA_PLATE, event.mappedRecipes.get("terra_plate_extension:terra_plate"));
    }
}
