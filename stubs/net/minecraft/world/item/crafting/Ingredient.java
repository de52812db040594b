// Stand-in for Minecraft 1.20.1's Ingredient: a set of items that a stack must be one of; tags are not rebuilt.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = List.copyOf(items);
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList());
    }

    public ItemStack[] getItems() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        // An ingredient with no items rejects every stack here, while Minecraft's empty ingredient
        // matches an empty stack.
        return stack != null && !stack.m_41619_() && items.contains(stack.m_41720_());
    }

    /** fromJson: {"item": id}, or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        List<Item> items = new ArrayList<>();
        for (JsonElement el : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            // An entry naming a tag throws here, while Minecraft accepts {"tag": id}; an empty
            // array also gives an empty ingredient here, where Minecraft throws.
            if (!el.isJsonObject() || !el.getAsJsonObject().has("item")) {
                throw new JsonSyntaxException("An ingredient entry needs an item, got " + el);
            }
            items.add(ShapedRecipe.itemFromJson(el.getAsJsonObject()));
        }
        return new Ingredient(items);
    }

    /** toJson */
    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (Item item : items) {
            JsonObject obj = new JsonObject();
            obj.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(item).toString());
            array.add(obj);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    /** toNetwork */
    public void m_43923_(FriendlyByteBuf buf) {
        buf.m_130130_(items.size());
        for (ItemStack stack : getItems()) {
            buf.m_130055_(stack);
        }
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<Item> items = new ArrayList<>();
        for (int i = buf.m_130242_(); i > 0; i--) {
            items.add(buf.m_130267_().m_41720_());
        }
        return new Ingredient(items);
    }
}
