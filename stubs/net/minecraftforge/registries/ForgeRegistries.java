// Stand-in for Forge 47's ForgeRegistries: only the members this mod calls.
package net.minecraftforge.registries;

import net.minecraft.world.item.crafting.RecipeSerializer;

public final class ForgeRegistries {

    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new ForgeRegistry<>();

    private ForgeRegistries() {
    }
}
