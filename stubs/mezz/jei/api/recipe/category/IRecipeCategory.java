// Stand-in for JEI 15's IRecipeCategory: the members this mod's category implements.
package mezz.jei.api.recipe.category;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public interface IRecipeCategory<T> {

    RecipeType<T> getRecipeType();

    Component getTitle();

    IDrawable getBackground();

    IDrawable getIcon();

    int getWidth();

    int getHeight();

    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);

    /**
     * Abstract in this stub, as is getTooltipStrings, so every category must implement both. In
     * JEI both have default bodies: draw does nothing and the tooltip list is empty.
     */
    void draw(T recipe, IRecipeSlotsView slots, GuiGraphics gui, double mouseX, double mouseY);

    List<Component> getTooltipStrings(T recipe, IRecipeSlotsView slots, double mouseX, double mouseY);
}
