// Stand-in for Minecraft 1.20.1's BuiltInRegistries: working registries holding a small set of vanilla and Botania content.
package net.minecraft.core.registries;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BuiltInRegistries {

    /** The registry of registries, by registry key location. */
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    /** BLOCK */
    public static final Registry<Block> f_256975_ = REGISTRY.register(new ResourceLocation("block"), new Registry<>());
    /** ITEM */
    public static final Registry<Item> f_257033_ = REGISTRY.register(new ResourceLocation("item"), new Registry<>());
    public static final Registry<RecipeType<?>> RECIPE_TYPE =
            REGISTRY.register(new ResourceLocation("recipe_type"), new Registry<>());

    static {
        // Air gets no item form here, so its asItem gives null, while Minecraft registers an air
        // item for it.
        block("minecraft:air", new Block(Map.of()), false);
        block("minecraft:fire", new Block(Map.of()), false);
        block("minecraft:oak_log", new Block(Map.of(new Property<>("axis", List.of("x", "y", "z")), "y")), true);
        for (String id : List.of("minecraft:stone", "minecraft:dirt", "minecraft:glass", "minecraft:gold_block",
                "minecraft:diamond_block", "botania:livingrock", "botania:terra_plate")) {
            block(id, new Block(Map.of()), true);
        }
        for (String id : List.of("minecraft:diamond", "minecraft:emerald", "minecraft:gold_ingot", "minecraft:iron_ingot",
                "botania:manasteel_ingot", "botania:mana_diamond", "botania:mana_pearl", "botania:terrasteel_ingot")) {
            f_257033_.register(new ResourceLocation(id), new Item());
        }
    }

    private BuiltInRegistries() {
    }

    private static void block(String id, Block block, boolean withItem) {
        f_256975_.register(new ResourceLocation(id), block);
        if (withItem) {
            Item.BY_BLOCK.put(block, f_257033_.register(new ResourceLocation(id), new Item()));
        }
    }
}
