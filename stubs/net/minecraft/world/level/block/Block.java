// Stand-in for Minecraft 1.20.1's Block: only the members this mod and its stand-ins call.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block implements ItemLike {

    private final StateDefinition stateDefinition;
    private final BlockState defaultState;

    /** The block's properties, each with its default value. */
    public Block(Map<Property<?>, Comparable<?>> defaults) {
        this.stateDefinition = new StateDefinition(defaults.keySet());
        this.defaultState = new BlockState(this, defaults);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** getStateDefinition */
    public StateDefinition m_49965_() {
        return stateDefinition;
    }

    /** getName */
    public Component m_49954_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        // A '/' in the path stays in the key here, while Minecraft turns it into '.'.
        return Component.m_237115_("block." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public Item asItem() {
        // A block with no item form gives null here, while Minecraft gives the air item.
        return Item.BY_BLOCK.get(this);
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}";
    }
}
