/*
 * Tests the recipe serializer on one recipe that uses every field, and on recipes it must reject.
 * The full recipe is checked field by field and through two round trips: the network sync and
 * toJson followed by a second parse. Both round trips are compared with TestHost.snapshot. The
 * rejected cases check both the exception type and a fragment of its message.
 */
package com.example.terraplateextension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.terraplateextension.example.Example;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.PlatePosition;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class RecipeSerializerTest {

    /**
     * Uses string and object ingredients, an output count, a ring with corner blocks, exclusions,
     * explicit positions (one with a block state), result_blocks and transform_all.
     */
    static final String FULL = """
            {"ingredients": ["minecraft:diamond", {"item": "minecraft:emerald"}],
             "mana": 1000, "output": {"item": "botania:mana_diamond", "count": 2},
             "below": {"layout": "ring", "block": "minecraft:stone", "corners": "minecraft:dirt",
                       "exclude": [{"x": 1, "z": 0}, {"x": 0, "z": 1}],
                       "positions": [{"x": 1, "z": 1, "block": "minecraft:gold_block"},
                                     {"x": 0, "z": 1, "block": {"id": "minecraft:oak_log", "state": {"axis": "x"}}}]},
             "result_blocks": [{"x": 0, "z": 0, "block": "botania:livingrock"}],
             "transform_all": {"block": "minecraft:glass"}}""";

    @Test
    void fullRecipeParsesToResolvedRequirementsAndTransforms() {
        // Ring cells: the eight cells around 0,0. Corners turn -1,-1, 1,-1, -1,1 and 1,1 into
        // dirt. Exclude drops 1,0 and 0,1. The explicit positions then set 1,1 to gold and bring
        // 0,1 back as an x-axis oak log. That leaves seven requirements.
        ExtendedTerraPlateRecipe r = TestHost.parse("full", FULL);
        assertEquals(1000, r.getMana());
        // The output is compared through its text form, the count followed by the item id.
        assertEquals("2 botania:mana_diamond", r.getOutput().toString());
        // The plain string ingredient and the {"item": ...} object each parse to an ingredient
        // that accepts that item.
        assertTrue(r.getInputs().get(0).test(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("diamond")))));
        assertTrue(r.getInputs().get(1).test(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("emerald")))));
        // Corners override the layout, positions override both and ignore exclude; sorted by z, then x.
        assertEquals(List.of("-1,-1=minecraft:dirt", "0,-1=minecraft:stone", "1,-1=minecraft:dirt", "-1,0=minecraft:stone",
                        "-1,1=minecraft:dirt", "0,1=minecraft:oak_log{axis=x}", "1,1=minecraft:gold_block"),
                r.getResolvedRequirements().stream()
                        .map(q -> q.position().x() + "," + q.position().z() + "=" + q.block()).toList());
        // Each result_blocks entry becomes a transform holding a position and a target block.
        assertEquals(PlatePosition.of(0, 0), r.getTransforms().get(0).position());
        assertEquals("botania:livingrock", r.getTransforms().get(0).target().toString());
        assertEquals("minecraft:glass", r.getTransformAll().toString());
    }

    @Test
    void syncThroughTheNetworkKeepsTheWholeRecipe() {
        ExtendedTerraPlateRecipe r = TestHost.parse("full", FULL);
        // Example.sync writes the recipe out for the network and reads it back. The snapshots must
        // be equal in every field.
        assertEquals(TestHost.snapshot(r), TestHost.snapshot(Example.sync(r)));
    }

    @Test
    void toJsonReadsBackAsTheSameRecipe() {
        ExtendedTerraPlateRecipe r = TestHost.parse("full", FULL);
        JsonObject json = new JsonObject();
        // toJson writes into an empty object, which is then parsed again under the same recipe id.
        TestHost.serializer().toJson(json, r);
        assertEquals(TestHost.snapshot(r), TestHost.snapshot(TestHost.serializer().m_6729_(r.m_6423_(), json)));
    }

    /**
     * Each row holds a message fragment and the JSON that follows the ingredients. The '|'
     * delimiter is needed because the JSON itself contains commas. In order, the rows cover: no
     * mana, an unknown block id, an unknown layout name, a position with y 0, x 2, an empty below,
     * a layout without a block, and a result_blocks entry that has id but no block.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "Missing mana | \"output\": {\"item\": \"minecraft:emerald\"}",
            "未知的方块 | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"below\": {\"layout\": \"cross\", \"block\": \"minecraft:nope\"}",
            "未知的 layout | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"below\": {\"layout\": \"star\", \"block\": \"minecraft:stone\"}",
            "y 必须为 -1 | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"below\": {\"positions\": [{\"y\": 0, \"block\": \"minecraft:stone\"}]}",
            "超出凝聚板下方 | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"below\": {\"positions\": [{\"x\": 2, \"block\": \"minecraft:stone\"}]}",
            "below 必须包含 | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"below\": {}",
            "必须提供 block | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"below\": {\"layout\": \"3x3\"}",
            "缺少 block | \"mana\": 1, \"output\": {\"item\": \"minecraft:emerald\"}, \"result_blocks\": [{\"x\": 1, \"id\": \"minecraft:stone\"}]"})
    void invalidRecipesAreRejectedWithTheirReason(String reason, String rest) {
        // Every row gets one valid diamond ingredient, so the recipe fails only on the part that
        // row supplies.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> TestHost.parse("bad", "{\"ingredients\": [\"minecraft:diamond\"], " + rest + "}"));
        // Minecraft's recipe loader skips a recipe only for these two; any other exception stops the whole load.
        assertTrue(e instanceof IllegalArgumentException || e instanceof JsonParseException, e.toString());
        // Checking the message confirms the recipe was rejected for the intended reason, not some
        // other one.
        assertTrue(e.getMessage().contains(reason), e.getMessage());
    }
}
