/*
 * Holds a deferred register for recipe types in the mod's namespace and adds one type,
 * terra_plate, that ExtendedTerraPlateRecipe recipes belong to. The type object carries no data,
 * so recipes of this type are told apart by identity.
 */
package com.example.terraplateextension.recipe;

import com.example.terraplateextension.TerraPlateExtension;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * 自定义配方类型的 {@link DeferredRegister}。
 */
public final class ModRecipeTypes {

    /**
     * Built from a registry key, where the serializer register uses a ForgeRegistries entry.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.f_256954_, TerraPlateExtension.MOD_ID);

    /** 泰拉支架扩展配方类型。 */
    public static final RegistryObject<RecipeType<ExtendedTerraPlateRecipe>> TERRA_PLATE =
            RECIPE_TYPES.register("terra_plate", () -> new RecipeType<ExtendedTerraPlateRecipe>() {
                // The anonymous type's only override makes toString return the registered path,
                // which is what logs and debug output show.
                @Override
                public String toString() {
                    return "terra_plate";
                }
            });

    /**
     * Only static holders, so instances are blocked.
     */
    private ModRecipeTypes() {}
}
