// Stand-in for JEI 15's IGuiHelper (a class here, an interface in JEI): rendering is not rebuilt, so each drawable is blank.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.resources.ResourceLocation;

public class IGuiHelper {

    public IDrawable createBlankDrawable(int width, int height) {
        // The size is ignored here; JEI keeps it.
        return new IDrawable();
    }

    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new IDrawable();
    }

    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new IDrawable();
    }
}
