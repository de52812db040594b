/*
 * Checks the client side of the mod. It tests which recipes, category, slot layout and cell
 * tooltips the JEI plugin builds from the client level, and the grid background that
 * BlockLayoutRenderer fills for a block layout. Tooltips go through Example.tooltip, so cell
 * coordinates match the demo's.
 */
package com.example.terraplateextension;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.terraplateextension.client.jei.ITerraPlateRecipeView;
import com.example.terraplateextension.client.jei.TerraPlateExtensionJeiPlugin;
import com.example.terraplateextension.client.render.BlockLayoutRenderer;
import com.example.terraplateextension.example.Example;
import com.example.terraplateextension.recipe.BlockLayoutEntry;
import com.example.terraplateextension.recipe.BlockMatch;
import com.example.terraplateextension.recipe.PlatePosition;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.junit.jupiter.api.Test;

import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.crafting.TerraPlateRecipe;

class ClientTest {

    /**
     * Turns the tooltip lines into plain strings, which here are translation keys, so they compare
     * as text.
     */
    private static List<String> tooltip(IRecipeCategory<ITerraPlateRecipeView> category, ITerraPlateRecipeView view,
                                        boolean after, int x, int z) {
        return Example.tooltip(category, view, after, x, z).stream().map(Component::getString).toList();
    }

    @Test
    @SuppressWarnings("unchecked")
    void jeiShowsEachRecipeWithInputsRingedAroundOutputAndBlockTooltips() {
        TerraPlateExtensionJeiPlugin plugin = new TerraPlateExtensionJeiPlugin();
        IRecipeRegistration recipes = new IRecipeRegistration();
        // With no client level, the plugin registers no recipes.
        Minecraft.m_91087_().f_91073_ = null;
        plugin.registerRecipes(recipes);
        assertTrue(recipes.getRecipes(TerraPlateExtensionJeiPlugin.RECIPE_TYPE).isEmpty());

        ClientLevel client = new ClientLevel();
        // The level holds one mod recipe and one plain Botania recipe, in that order.
        client.m_7465_().replaceRecipes(List.of(PlateTickTest.recipe("cross", 1000, "botania:mana_diamond"),
                new TerraPlateRecipe(new ResourceLocation("botania", "terrasteel"), 500000, new ItemStack(BotaniaBlocks.livingrock),
                        Ingredient.of(BotaniaBlocks.livingrock))));
        Minecraft.m_91087_().f_91073_ = client;
        // The same registration is reused. The first call added nothing, so only these two views
        // are present.
        plugin.registerRecipes(recipes);
        IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration();
        plugin.registerCategories(categories);
        assertEquals(1, categories.categories.size());
        IRecipeCategory<ITerraPlateRecipeView> category = (IRecipeCategory<ITerraPlateRecipeView>) categories.categories.get(0);
        List<ITerraPlateRecipeView> views = recipes.getRecipes(category.getRecipeType());
        // Views keep the level's recipe order, and only the mod's recipe is marked custom.
        assertEquals(List.of(true, false), views.stream().map(ITerraPlateRecipeView::isCustom).toList());
        assertEquals(List.of(new ResourceLocation("test", "cross"), new ResourceLocation("botania", "terrasteel")),
                views.stream().map(ITerraPlateRecipeView::getId).toList());

        IRecipeLayoutBuilder layout = new IRecipeLayoutBuilder();
        category.setRecipe(layout, views.get(0), new IFocusGroup());
        // The output, count 2, sits at 48,37, and the two inputs sit above and below it at the
        // same x, 32 pixels away.
        assertEquals(List.of("OUTPUT 48,37 [2 botania:mana_diamond]", "INPUT 48,5 [1 minecraft:diamond]", "INPUT 48,69 [1 minecraft:emerald]"),
                layout.slots.stream().map(s -> s.role + " " + s.x + "," + s.y + " " + s.items).toList());

        // Before-grid cell (1,0) is an arm of the stone cross. Its position line gives x, y, z
        // with y -1, the layer below the plate.
        assertEquals(List.of("block.minecraft.stone", "jei.terra_plate_extension.tooltip.position[1, -1, 0]"),
                tooltip(category, views.get(0), false, 1, 0));
        // In the after grid, the center is livingrock from result_blocks, while (0,1), which
        // result_blocks does not name, takes transform_all's glass.
        assertEquals("block.botania.livingrock", tooltip(category, views.get(0), true, 0, 0).get(0));
        assertEquals("block.minecraft.glass", tooltip(category, views.get(0), true, 0, 1).get(0));
        // The corner (1,1) is outside the cross, so it has no condition.
        assertEquals(List.of("jei.terra_plate_extension.tooltip.no_condition"), tooltip(category, views.get(0), false, 1, 1));
    }

    @Test
    void gridBackgroundMarksHolesAndBlocksWithoutItemForm() {
        BlockMatch stone = new BlockMatch(TestHost.block("minecraft:stone").m_60734_(), null);
        List<BlockLayoutEntry> entries = List.of(new BlockLayoutEntry(PlatePosition.of(-1, -1), stone),
                new BlockLayoutEntry(PlatePosition.of(1, -1), stone), new BlockLayoutEntry(PlatePosition.of(0, 0), stone),
                new BlockLayoutEntry(PlatePosition.of(1, 0), new BlockMatch(TestHost.block("minecraft:fire").m_60734_(), null)));
        // bounds gives minimum x, maximum x, minimum z, maximum z: x runs from -1 to 1 and z from
        // -1 to 0.
        assertArrayEquals(new int[]{-1, 1, -1, 0}, BlockLayoutRenderer.bounds(entries));

        GuiGraphics gui = new GuiGraphics();
        // With origin 10,20, cell 16 and gap 2, a column starts every 18 pixels. Three columns
        // span 52 and two rows span 34, and the backdrop reaches one pixel past them on every
        // side, from 9,19 to 63,55.
        BlockLayoutRenderer.renderGridBackground(gui, entries, 10, 20, 16, 2);
        // The empty cells (0,-1) and (-1,0) are darkened at 28,20 and 10,38. Fire, which has no
        // item form, gets a framed box at 46,38, and the stone cells get no fill.
        assertEquals(List.of(new Fill(9, 19, 63, 55, 0x40FFFFFF), new Fill(28, 20, 44, 36, 0x33000000),
                new Fill(10, 38, 26, 54, 0x33000000), new Fill(46, 38, 62, 54, 0xFF3A3A3A),
                new Fill(47, 39, 61, 53, 0xFF222222)), gui.fills);

        GuiGraphics empty = new GuiGraphics();
        BlockLayoutRenderer.renderGridBackground(empty, List.of(), 10, 20, 16, 2);
        // An empty layout draws nothing, not even the backdrop.
        assertTrue(empty.fills.isEmpty());
    }
}
