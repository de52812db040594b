// Stand-in for Botania's TerrestrialAgglomerationRecipe: only the members this mod calls.
package vazkii.botania.api.recipe;

import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;

public interface TerrestrialAgglomerationRecipe extends Recipe<Container> {

    int getMana();
}
