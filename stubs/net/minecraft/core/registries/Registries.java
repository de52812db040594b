// Stand-in for Minecraft 1.20.1's Registries: only the members this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public final class Registries {

    /** RECIPE_TYPE */
    public static final ResourceKey<Registry<RecipeType<?>>> f_256954_ =
            ResourceKey.createRegistryKey(new ResourceLocation("recipe_type"));

    private Registries() {
    }
}
