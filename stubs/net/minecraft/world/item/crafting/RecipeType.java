// Stand-in for Minecraft 1.20.1's RecipeType: a marker that recipes name as their type.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
