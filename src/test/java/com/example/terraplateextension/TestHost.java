/*
 * Shared setup for the tests. It starts the mod through Example once, when the class is first
 * used, and then hands out the registered recipe serializer, parsed recipes and block states, plus
 * a level with a plate and a mana pool. Its snapshot reduces a recipe to plain lists of values, so
 * two recipes can be compared with equals after a round trip.
 */
package com.example.terraplateextension;

import com.example.terraplateextension.example.Example;
import com.example.terraplateextension.recipe.BlockMatch;
import com.example.terraplateextension.recipe.BlockTransform;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipeSerializer;
import com.example.terraplateextension.recipe.PlateCondition;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the mod once, as Forge does, and sets up recipes and plates the way the example does. */
final class TestHost {

    /**
     * The plate position. The pool is placed relative to it.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        // Runs on the first use of TestHost, so Forge and the mod's registries are ready before
        // any helper reads them.
        Example.startForge();
    }

    private TestHost() {
    }

    static ExtendedTerraPlateRecipeSerializer serializer() {
        // The serializer registered under Example.TERRA_PLATE, cast to the mod's type so that its
        // toJson can be called.
        return (ExtendedTerraPlateRecipeSerializer) ForgeRegistries.RECIPE_SERIALIZERS.getValue(Example.TERRA_PLATE);
    }

    static ExtendedTerraPlateRecipe parse(String id, String json) {
        // Ids go in the "test" namespace. The JSON must be an object, or getAsJsonObject throws.
        return serializer().m_6729_(new ResourceLocation("test", id), JsonParser.parseString(json).getAsJsonObject());
    }

    static BlockState block(String id) {
        // A bare id string goes through the same parsing as a recipe's "block" field.
        return Example.blockState(new JsonPrimitive(id));
    }

    /** A server level holding the recipes, a plate with a spark at POS, and a pool holding poolMana near it. */
    static Example.Plate plate(int poolMana, Recipe<?>... recipes) {
        // false makes this a server-side level, unlike ClientLevel, which passes true.
        Level level = new Level(false);
        level.m_7465_().replaceRecipes(List.of(recipes));
        // The pool sits three blocks along +x from the plate.
        Example.placePool(level, POS.m_7918_(3, 0, 0), poolMana);
        return Example.placePlate(level, POS);
    }

    /** Everything a recipe holds, in comparable form. */
    static List<Object> snapshot(ExtendedTerraPlateRecipe r) {
        PlateCondition c = r.getCondition();
        // Ingredients become lists of their items, and the output is split into item and count. A
        // missing condition becomes "none", so the whole result compares with List.equals.
        return List.of(r.getInputs().stream().map(i -> Arrays.stream(i.getItems()).map(s -> s.m_41720_()).toList()).toList(),
                r.getMana(), r.getOutput().m_41720_(), r.getOutput().m_41613_(),
                c == null ? "none" : List.of(c.getLayout(), key(c.getLayoutBlock()), key(c.getCenterBlock()),
                        key(c.getCornerBlocks()), key(c.getEdgeBlocks()), c.getExclude(),
                        c.getExplicit().stream().map(e -> List.of(e.position(), key(e.block()))).toList()),
                r.getTransforms().stream().map((BlockTransform t) -> List.of(t.position(), key(t.target()))).toList(),
                key(r.getTransformAll()));
    }

    private static Object key(BlockMatch m) {
        // A null match becomes "none" because List.of rejects null elements.
        return m == null ? "none" : List.of(m.getBlockId(), m.getStateProperties());
    }
}
