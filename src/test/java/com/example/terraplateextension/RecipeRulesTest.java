/*
 * Tests three matching rules of the terra plate extension: which cells each layout and zone block
 * fills under the plate, how a BlockMatch compares a block and its state properties, and how a
 * recipe matches the item stacks on the plate. Every recipe and block comes through TestHost, so
 * the mod is started before the first test runs.
 */
package com.example.terraplateextension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.terraplateextension.example.Example;
import com.example.terraplateextension.recipe.BlockMatch;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.LayoutType;
import com.example.terraplateextension.recipe.PlateCondition;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class RecipeRulesTest {

    /**
     * Builds a PlateCondition with stone as the layout block and passes zones in the third and
     * fifth argument slots. It then turns each resolved cell into an "x,z" string, so a set
     * comparison ignores the order of the cells and their blocks.
     */
    private static Set<String> cells(LayoutType layout, BlockMatch zones) {
        BlockMatch stone = new BlockMatch(TestHost.block("minecraft:stone").m_60734_(), null);
        // A NONE layout is given no layout block, so only the zones can fill cells.
        return new PlateCondition(layout, layout == LayoutType.NONE ? null : stone, zones, null, zones, List.of(), List.of())
                .getResolved().stream().map(r -> r.position().x() + "," + r.position().z()).collect(Collectors.toSet());
    }

    @Test
    void eachLayoutAndZoneCoversItsCells() {
        // The nine cells of the 3x3 area under the plate, from -1 to 1 on both x and z.
        Set<String> all = Set.of("-1,-1", "0,-1", "1,-1", "-1,0", "0,0", "1,0", "-1,1", "0,1", "1,1");
        assertEquals(all, cells(LayoutType.GRID_3X3, null));
        assertEquals(all, cells(LayoutType.DIAMOND, null));
        assertEquals(Set.of("0,-1", "-1,0", "0,0", "1,0", "0,1"), cells(LayoutType.CROSS, null));
        // A ring is the full 3x3 area without the centre 0,0.
        assertEquals(Set.of("-1,-1", "0,-1", "1,-1", "-1,0", "1,0", "-1,1", "0,1", "1,1"), cells(LayoutType.RING, null));
        // With no layout, the zone block fills only the centre and the four edge cells, not the
        // corners.
        assertEquals(Set.of("0,0", "0,-1", "-1,0", "1,0", "0,1"), cells(LayoutType.NONE, new BlockMatch(TestHost.block("minecraft:dirt").m_60734_(), null)));
    }

    @Test
    void blockMatchComparesStateProperties() {
        Block log = TestHost.block("minecraft:oak_log").m_60734_();
        // The state is parsed from the same JSON form a recipe uses for a block with properties.
        BlockState axisX = Example.blockState(JsonParser.parseString("{\"id\": \"minecraft:oak_log\", \"state\": {\"axis\": \"x\"}}"));
        assertTrue(new BlockMatch(log, Map.of("axis", "x")).matches(axisX));
        // The log's m_49966_ state does not have axis x, so a listed property that differs makes
        // the match fail.
        assertFalse(new BlockMatch(log, Map.of("axis", "x")).matches(log.m_49966_()));
        // A listed property the block does not have also makes the match fail.
        assertFalse(new BlockMatch(log, Map.of("facing", "north")).matches(axisX));
        // With no property requirements, a different block still fails.
        assertFalse(new BlockMatch(log, null).matches(TestHost.block("minecraft:stone")));
    }

    @Test
    void stacksMustHoldExactlyOneItemPerIngredient() {
        ExtendedTerraPlateRecipe r = TestHost.parse("two", "{\"ingredients\": [\"minecraft:diamond\", \"minecraft:emerald\"],"
                + " \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}}");
        ItemStack diamond = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("diamond")));
        ItemStack emeralds = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("emerald")), 2);
        // Both ingredients are present, but one stack holds two emeralds, so there is no match. A
        // copy is passed so that the stack can be reused below.
        assertFalse(r.matchesStacks(List.of(diamond, emeralds.m_41777_())));
        emeralds.m_41774_(1);
        // After m_41774_(1) the stack holds one emerald, and the two single-item stacks match the
        // two ingredients.
        assertTrue(r.matchesStacks(List.of(diamond, emeralds)));
        assertEquals(1, emeralds.m_41613_(), "matching must not change the stacks on the plate");
        // Each stack fills one ingredient, so two diamonds leave the emerald ingredient unfilled.
        assertFalse(r.matchesStacks(List.of(diamond, diamond)));
        // A recipe with no ingredients does not match an empty plate.
        assertFalse(TestHost.parse("none", "{\"ingredients\": [], \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}}")
                .matchesStacks(List.of()));
    }
}
