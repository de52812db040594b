/*
 * Holds a deferred register for recipe serializers in the mod's namespace and adds one entry,
 * terra_plate, whose supplier builds an ExtendedTerraPlateRecipeSerializer. As with any Forge
 * DeferredRegister, TERRA_PLATE holds a value only after RECIPE_SERIALIZERS has been registered on
 * the mod event bus.
 */
package com.example.terraplateextension.recipe;

import com.example.terraplateextension.TerraPlateExtension;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 自定义配方序列化器的 {@link DeferredRegister}。
 */
public final class ModRecipeSerializers {

    /**
     * Every entry added here is namespaced by the mod id.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, TerraPlateExtension.MOD_ID);

    /**
     * 泰拉支架扩展配方的序列化器。
     * <p>负责将 JSON 解析为 {@link ExtendedTerraPlateRecipe}，以及反向序列化。
     */
    public static final RegistryObject<RecipeSerializer<ExtendedTerraPlateRecipe>> TERRA_PLATE =
            RECIPE_SERIALIZERS.register("terra_plate", ExtendedTerraPlateRecipeSerializer::new);

    /**
     * Only static holders, so instances are blocked.
     */
    private ModRecipeSerializers() {}
}
