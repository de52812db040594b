/*
 * Converts ExtendedTerraPlateRecipe to and from recipe JSON and the network buffer. JSON reading
 * builds the ingredients, mana, output, an optional below condition, result_blocks transforms and
 * an optional transform_all target, and checks every local position against the 3x3 layer at
 * DEFAULT_Y; toJson writes the same keys back. The buffer writer and reader must stay in
 * lock-step: fields go in the same order, with a boolean before each optional part and a count
 * before each list. Block matches travel as an id string plus property pairs and are resolved
 * again through BlockMatch.parseBlock when read.
 */
package com.example.terraplateextension.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

/**
 * 扩展聚魂板配方的 JSON 序列化器。
 * <p>
 * 支持本地坐标 + Block 类型 + below 条件的格式。
 */
public class ExtendedTerraPlateRecipeSerializer implements RecipeSerializer<ExtendedTerraPlateRecipe> {

    @Override
    public ExtendedTerraPlateRecipe m_6729_(ResourceLocation id, JsonObject json) {
        // ingredients is required; each element is either a bare item id string or a full
        // ingredient object.
        JsonArray ingArr = GsonHelper.m_13933_(json, "ingredients");
        List<Ingredient> ingredients = new ArrayList<>();
        for (JsonElement el : ingArr) {
            ingredients.add(parseIngredient(el));
        }

        int mana = GsonHelper.m_13927_(json, "mana");

        JsonObject outObj = GsonHelper.m_13930_(json, "output");
        ItemStack output = ShapedRecipe.m_151274_(outObj);

        PlateCondition condition = null;
        // below is optional; without it the recipe has no condition, and transform_all then has no
        // positions to fill.
        if (json.has("below")) {
            condition = readCondition(GsonHelper.m_13930_(json, "below"));
        }

        List<BlockTransform> transforms = new ArrayList<>();
        if (json.has("result_blocks")) {
            for (JsonElement el : GsonHelper.m_13933_(json, "result_blocks")) {
                // Each result_blocks entry must be an object holding a position and a block key; a
                // missing block throws from readBlockMatch.
                JsonObject obj = el.getAsJsonObject();
                transforms.add(new BlockTransform(
                        readPosition(obj),
                        readBlockMatch(obj.get("block"))
                ));
            }
        }

        BlockMatch transformAll = null;
        if (json.has("transform_all")) {
            // Only the block key of transform_all is read; the positions it fills come from the
            // below condition when the transforms are applied.
            transformAll = readBlockMatch(GsonHelper.m_13930_(json, "transform_all").get("block"));
        }

        return new ExtendedTerraPlateRecipe(id, ingredients, mana, output, condition, transforms, transformAll);
    }

    private static Ingredient parseIngredient(JsonElement el) {
        // A string is wrapped as an object with an item key, so it goes through the same
        // ingredient parser as a full object.
        if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
            // 纯字符串 → 该物品的单物品 Ingredient
            JsonObject obj = new JsonObject();
            obj.addProperty("item", el.getAsString());
            return Ingredient.m_43917_(obj);
        }
        // 完整 JSON 对象 → 标准 Ingredient 解析（支持 tag 等）
        return Ingredient.m_43917_(el);
    }

    private PlateCondition readCondition(JsonObject obj) {
        // layout defaults to NONE when absent; any other name is mapped by
        // LayoutType.fromJsonName.
        LayoutType layout = LayoutType.NONE;
        if (obj.has("layout")) {
            layout = LayoutType.fromJsonName(GsonHelper.m_13906_(obj, "layout"));
        }

        BlockMatch layoutBlock = null;
        if (obj.has("block")) {
            layoutBlock = readBlockMatch(obj.get("block"));
        }

        BlockMatch center = null;
        if (obj.has("center")) {
            center = readBlockMatch(obj.get("center"));
        }
        BlockMatch corners = null;
        if (obj.has("corners")) {
            corners = readBlockMatch(obj.get("corners"));
        }
        BlockMatch edges = null;
        if (obj.has("edges")) {
            edges = readBlockMatch(obj.get("edges"));
        }

        // Excluded positions are read with the same defaults and range checks as any other
        // position.
        List<PlatePosition> exclude = new ArrayList<>();
        if (obj.has("exclude")) {
            for (JsonElement el : GsonHelper.m_13933_(obj, "exclude")) {
                exclude.add(readPosition(el.getAsJsonObject()));
            }
        }

        List<PlateCondition.PositionRequirement> explicit = new ArrayList<>();
        if (obj.has("positions")) {
            for (JsonElement el : GsonHelper.m_13933_(obj, "positions")) {
                JsonObject p = el.getAsJsonObject();
                explicit.add(new PlateCondition.PositionRequirement(
                        readPosition(p),
                        readBlockMatch(p.get("block"))
                ));
            }
        }

        // At least one of layout, positions, center, corners or edges is required; a below holding
        // only block or only exclude is rejected.
        if (layout == LayoutType.NONE && explicit.isEmpty()
                && center == null && corners == null && edges == null) {
            throw new IllegalArgumentException(
                    "below 必须包含 layout、positions、center、corners、edges 之一");
        }
        // A layout shorthand needs block, since that is the match its expanded positions use.
        if (layout != LayoutType.NONE && layoutBlock == null) {
            throw new IllegalArgumentException("使用 layout 快捷模式时必须提供 block");
        }

        return new PlateCondition(layout, layoutBlock, center, corners, edges, exclude, explicit);
    }

    private PlatePosition readPosition(JsonObject obj) {
        // x and z default to 0 and y to DEFAULT_Y, so an empty object means the centre of the 3x3
        // grid.
        int x = GsonHelper.m_13824_(obj, "x", 0);
        int z = GsonHelper.m_13824_(obj, "z", 0);
        int y = GsonHelper.m_13824_(obj, "y", PlatePosition.DEFAULT_Y);
        validatePosition(x, y, z);
        return new PlatePosition(x, y, z);
    }

    private static void validatePosition(int x, int y, int z) {
        // Only the layer at DEFAULT_Y is accepted, and x and z must each lie in -1..1, giving nine
        // positions; e.g. x=2 throws. Network reads go through the same check.
        if (y != PlatePosition.DEFAULT_Y) {
            throw new IllegalArgumentException("位置 y 必须为 -1（凝聚板正下方一层），实际为 " + y);
        }
        if (Math.abs(x) > 1 || Math.abs(z) > 1) {
            throw new IllegalArgumentException(
                    "位置 (x=" + x + ", z=" + z + ") 超出凝聚板下方 3x3 范围（x、z 必须在 -1..1 之间）");
        }
    }

    /**
     * 解析方块匹配。支持两种格式：
     * <ul>
     *   <li>字符串：{@code "terra_plate:arcane_stone"}</li>
     *   <li>JSON 对象：{@code {"id": "terra_plate:arcane_stone", "state": {"facing": "north"}}}</li>
     * </ul>
     */
    private BlockMatch readBlockMatch(JsonElement el) {
        // A missing block is reported as a recipe error, like any other missing key.
        if (el == null) {
            // A missing block key arrives here as null and fails the whole recipe with this
            // message.
            throw new IllegalArgumentException("缺少 block");
        }
        // Any primitive is taken as a block id string with no state properties.
        if (el.isJsonPrimitive()) {
            return new BlockMatch(BlockMatch.parseBlock(el.getAsString()), Map.of());
        }
        JsonObject obj = el.getAsJsonObject();
        String id = GsonHelper.m_13906_(obj, "id");
        Map<String, String> props = new HashMap<>();
        if (obj.has("state")) {
            JsonObject state = GsonHelper.m_13930_(obj, "state");
            for (String key : state.keySet()) {
                // Values are read with getAsString, so a JSON number or boolean becomes its text
                // form, the same form BlockMatch compares against.
                props.put(key, state.get(key).getAsString());
            }
        }
        return new BlockMatch(BlockMatch.parseBlock(id), props);
    }

    /**
     * Writes the keys that m_6729_ reads: ingredients, mana and output always, then below,
     * result_blocks and transform_all only when present.
     */
    public void toJson(JsonObject json, ExtendedTerraPlateRecipe recipe) {
        JsonArray ing = new JsonArray();
        for (Ingredient i : recipe.getInputs()) {
            ing.add(i.m_43942_());
        }
        json.add("ingredients", ing);
        json.addProperty("mana", recipe.getMana());

        // output（物品 ID 与数量）
        JsonObject out = new JsonObject();
        out.addProperty("item", BuiltInRegistries.f_257033_
                .m_7981_(recipe.getOutput().m_41720_()).toString());
        // count is written only above 1, and the output object carries just the item id and that
        // count.
        if (recipe.getOutput().m_41613_() > 1) {
            out.addProperty("count", recipe.getOutput().m_41613_());
        }
        json.add("output", out);

        // below condition
        if (recipe.getCondition() != null) {
            PlateCondition cond = recipe.getCondition();
            JsonObject below = new JsonObject();
            // layout is always written through getJsonName, including when the condition uses
            // NONE.
            below.addProperty("layout", cond.getLayout().getJsonName());
            if (cond.getLayoutBlock() != null) {
                below.add("block", writeBlockMatch(cond.getLayoutBlock()));
            }
            if (cond.getCenterBlock() != null) {
                below.add("center", writeBlockMatch(cond.getCenterBlock()));
            }
            if (cond.getCornerBlocks() != null) {
                below.add("corners", writeBlockMatch(cond.getCornerBlocks()));
            }
            if (cond.getEdgeBlocks() != null) {
                below.add("edges", writeBlockMatch(cond.getEdgeBlocks()));
            }
            if (!cond.getExclude().isEmpty()) {
                JsonArray ex = new JsonArray();
                for (PlatePosition p : cond.getExclude()) {
                    ex.add(writePosition(p));
                }
                below.add("exclude", ex);
            }
            if (!cond.getExplicit().isEmpty()) {
                JsonArray ps = new JsonArray();
                for (PlateCondition.PositionRequirement req : cond.getExplicit()) {
                    JsonObject p = writePosition(req.position());
                    p.add("block", writeBlockMatch(req.block()));
                    ps.add(p);
                }
                below.add("positions", ps);
            }
            json.add("below", below);
        }

        // result_blocks
        if (!recipe.getTransforms().isEmpty()) {
            JsonArray rb = new JsonArray();
            for (BlockTransform t : recipe.getTransforms()) {
                JsonObject p = writePosition(t.position());
                p.add("block", writeBlockMatch(t.target()));
                rb.add(p);
            }
            json.add("result_blocks", rb);
        }

        // transform_all
        if (recipe.getTransformAll() != null) {
            JsonObject ta = new JsonObject();
            ta.add("block", writeBlockMatch(recipe.getTransformAll()));
            json.add("transform_all", ta);
        }
    }

    private JsonObject writePosition(PlatePosition pos) {
        JsonObject o = new JsonObject();
        o.addProperty("x", pos.x());
        o.addProperty("z", pos.z());
        // y is omitted when it equals DEFAULT_Y, since readPosition falls back to that value;
        // validatePosition accepts no other y.
        if (pos.y() != PlatePosition.DEFAULT_Y) {
            o.addProperty("y", pos.y());
        }
        return o;
    }

    private JsonObject writeBlockMatch(BlockMatch match) {
        JsonObject o = new JsonObject();
        o.addProperty("id", match.getBlockId().toString());
        if (!match.getStateProperties().isEmpty()) {
            JsonObject state = new JsonObject();
            for (Map.Entry<String, String> e : match.getStateProperties().entrySet()) {
                state.addProperty(e.getKey(), e.getValue());
            }
            o.add("state", state);
        }
        return o;
    }

    @Override
    public ExtendedTerraPlateRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
        // Read order mirrors m_6178_: ingredient count and ingredients, mana, output, condition
        // flag and condition, transform count and entries, transformAll flag and match.
        int ingCount = buf.m_130242_();
        List<Ingredient> ingredients = new ArrayList<>();
        for (int i = 0; i < ingCount; i++) {
            ingredients.add(Ingredient.m_43940_(buf));
        }

        int mana = buf.m_130242_();
        ItemStack output = buf.m_130267_();

        PlateCondition condition = null;
        if (buf.readBoolean()) {
            condition = readConditionFromNetwork(buf);
        }

        int transformCount = buf.m_130242_();
        List<BlockTransform> transforms = new ArrayList<>();
        for (int i = 0; i < transformCount; i++) {
            PlatePosition pos = readPositionFromNetwork(buf);
            BlockMatch target = readBlockMatchFromNetwork(buf);
            transforms.add(new BlockTransform(pos, target));
        }

        BlockMatch transformAll = null;
        if (buf.readBoolean()) {
            transformAll = readBlockMatchFromNetwork(buf);
        }

        return new ExtendedTerraPlateRecipe(id, ingredients, mana, output, condition, transforms, transformAll);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, ExtendedTerraPlateRecipe recipe) {
        // Mana goes through the same integer writer as the counts and is read back by the matching
        // reader in m_8005_.
        buf.m_130130_(recipe.getInputs().size());
        for (Ingredient ingredient : recipe.getInputs()) {
            ingredient.m_43923_(buf);
        }
        buf.m_130130_(recipe.getMana());
        buf.m_130055_(recipe.getOutput());

        PlateCondition condition = recipe.getCondition();
        buf.writeBoolean(condition != null);
        if (condition != null) {
            writeConditionToNetwork(buf, condition);
        }

        buf.m_130130_(recipe.getTransforms().size());
        for (BlockTransform t : recipe.getTransforms()) {
            writePositionToNetwork(buf, t.position());
            writeBlockMatchToNetwork(buf, t.target());
        }

        buf.writeBoolean(recipe.getTransformAll() != null);
        if (recipe.getTransformAll() != null) {
            writeBlockMatchToNetwork(buf, recipe.getTransformAll());
        }
    }

    private PlateCondition readConditionFromNetwork(FriendlyByteBuf buf) {
        // Layout crosses the network as its JSON name and is mapped back through fromJsonName.
        LayoutType layout = LayoutType.fromJsonName(buf.m_130277_());
        // Each optional match is preceded by its presence flag, in the order layout block, center,
        // corners, edges, the same order writeConditionToNetwork uses.
        BlockMatch layoutBlock = buf.readBoolean() ? readBlockMatchFromNetwork(buf) : null;

        BlockMatch center = buf.readBoolean() ? readBlockMatchFromNetwork(buf) : null;
        BlockMatch corners = buf.readBoolean() ? readBlockMatchFromNetwork(buf) : null;
        BlockMatch edges = buf.readBoolean() ? readBlockMatchFromNetwork(buf) : null;

        int excludeCount = buf.m_130242_();
        List<PlatePosition> exclude = new ArrayList<>();
        for (int i = 0; i < excludeCount; i++) {
            exclude.add(readPositionFromNetwork(buf));
        }

        int explicitCount = buf.m_130242_();
        List<PlateCondition.PositionRequirement> explicit = new ArrayList<>();
        for (int i = 0; i < explicitCount; i++) {
            PlatePosition pos = readPositionFromNetwork(buf);
            BlockMatch block = readBlockMatchFromNetwork(buf);
            explicit.add(new PlateCondition.PositionRequirement(pos, block));
        }

        // Unlike readCondition, no shorthand check runs here; the condition is rebuilt from
        // exactly what was sent.
        return new PlateCondition(layout, layoutBlock, center, corners, edges, exclude, explicit);
    }

    private void writeConditionToNetwork(FriendlyByteBuf buf, PlateCondition condition) {
        buf.m_130070_(condition.getLayout().getJsonName());
        buf.writeBoolean(condition.getLayoutBlock() != null);
        if (condition.getLayoutBlock() != null) {
            writeBlockMatchToNetwork(buf, condition.getLayoutBlock());
        }

        buf.writeBoolean(condition.getCenterBlock() != null);
        if (condition.getCenterBlock() != null) {
            writeBlockMatchToNetwork(buf, condition.getCenterBlock());
        }
        buf.writeBoolean(condition.getCornerBlocks() != null);
        if (condition.getCornerBlocks() != null) {
            writeBlockMatchToNetwork(buf, condition.getCornerBlocks());
        }
        buf.writeBoolean(condition.getEdgeBlocks() != null);
        if (condition.getEdgeBlocks() != null) {
            writeBlockMatchToNetwork(buf, condition.getEdgeBlocks());
        }

        buf.m_130130_(condition.getExclude().size());
        for (PlatePosition p : condition.getExclude()) {
            writePositionToNetwork(buf, p);
        }

        buf.m_130130_(condition.getExplicit().size());
        for (PlateCondition.PositionRequirement req : condition.getExplicit()) {
            writePositionToNetwork(buf, req.position());
            writeBlockMatchToNetwork(buf, req.block());
        }
    }

    private PlatePosition readPositionFromNetwork(FriendlyByteBuf buf) {
        int x = buf.m_130242_();
        // Network order is x, y, z, and it must match writePositionToNetwork; the JSON form uses
        // named keys instead.
        int y = buf.m_130242_();
        int z = buf.m_130242_();
        // Received positions are still range-checked, so one outside the 3x3 layer throws during
        // the read.
        validatePosition(x, y, z);
        return new PlatePosition(x, y, z);
    }

    private void writePositionToNetwork(FriendlyByteBuf buf, PlatePosition pos) {
        buf.m_130130_(pos.x());
        buf.m_130130_(pos.y());
        buf.m_130130_(pos.z());
    }

    private BlockMatch readBlockMatchFromNetwork(FriendlyByteBuf buf) {
        String id = buf.m_130277_();
        int propCount = buf.m_130242_();
        Map<String, String> props = new HashMap<>();
        for (int i = 0; i < propCount; i++) {
            // Java evaluates arguments left to right, so the key string is read before the value
            // string, matching the write order.
            props.put(buf.m_130277_(), buf.m_130277_());
        }
        // The id is resolved against the local block registry; an id that is unknown there throws
        // IllegalArgumentException.
        return new BlockMatch(BlockMatch.parseBlock(id), props);
    }

    private void writeBlockMatchToNetwork(FriendlyByteBuf buf, BlockMatch match) {
        buf.m_130070_(match.getBlockId().toString());
        // Pairs are written in the map's iteration order; the reader puts them into a HashMap, so
        // their order carries no meaning.
        buf.m_130130_(match.getStateProperties().size());
        for (Map.Entry<String, String> e : match.getStateProperties().entrySet()) {
            buf.m_130070_(e.getKey());
            buf.m_130070_(e.getValue());
        }
    }
}
