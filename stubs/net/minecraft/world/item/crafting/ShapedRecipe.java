// Stand-in for Minecraft 1.20.1's ShapedRecipe: only its JSON helpers that this mod and its stand-ins call.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ShapedRecipe {

    private ShapedRecipe() {
    }

    /** itemStackFromJson: {"item": id, "count": n}. */
    public static ItemStack m_151274_(JsonObject json) {
        return new ItemStack(itemFromJson(json), GsonHelper.m_13824_(json, "count", 1));
    }

    /** The registered item that {"item": id} names; an unknown item throws. */
    public static Item itemFromJson(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        Item item = rl == null ? null : BuiltInRegistries.f_257033_.m_7745_(rl);
        if (item == null) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return item;
    }
}
