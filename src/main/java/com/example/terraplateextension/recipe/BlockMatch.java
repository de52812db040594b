/*
 * Describes one expected block: a fixed Block plus an optional map from state property names to
 * value strings. It serves both to test an existing BlockState and to build the state to place.
 * Both matches() and toState() look each property up by name on the block and pick the allowed
 * value whose toString equals the wanted string, so the two sides agree on the same text form.
 * parseBlock turns an id string into a registered Block, throwing IllegalArgumentException for an
 * unparsable or unknown id; the serializer calls it before construction.
 */
package com.example.terraplateextension.recipe;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

/**
 * 方块匹配条件：具体方块类型 + 可选的状态属性。
 */
public class BlockMatch {

    private final Block block;
    /**
     * Registry id resolved once in the constructor; the serializer writes this id rather than the
     * Block, and toString prints it.
     */
    private final ResourceLocation blockId;
    private final Map<String, String> stateProperties;

    public BlockMatch(Block block, @Nullable Map<String, String> stateProperties) {
        this.block = Objects.requireNonNull(block, "block");
        this.blockId = BuiltInRegistries.f_256975_.m_7981_(block);
        // Null becomes an empty map and anything else is copied with Map.copyOf, so later edits to
        // the caller's map don't change this match and the getter can return it directly;
        // Map.copyOf rejects null keys or values with NullPointerException.
        this.stateProperties = stateProperties == null
                ? Map.of()
                : Map.copyOf(stateProperties);
    }

    public Block getBlock() {
        return block;
    }

    public ResourceLocation getBlockId() {
        return blockId;
    }

    public Map<String, String> getStateProperties() {
        return stateProperties;
    }

    /**
     * 检查方块状态是否匹配此 BlockMatch 的所有属性条件。
     */
    public boolean matches(BlockState state) {
        // A different block fails at once, before any property is consulted; with an empty
        // property map the result rests on this check alone.
        if (state.m_60734_() != block) {
            return false;
        }
        for (Map.Entry<String, String> entry : stateProperties.entrySet()) {
            Property<?> property = block.m_49965_().m_61081_(entry.getKey());
            // A property name the block doesn't have fails the match, whereas toState simply skips
            // such a name.
            if (property == null) {
                return false;
            }
            String want = entry.getValue();
            // True only if some allowed value both prints as the wanted string and equals the
            // state's current value; e.g. want "north" against a state holding a value that prints
            // "south" finds no such value, so the match fails.
            boolean found = property.m_6908_().stream()
                    .anyMatch(v -> v.toString().equals(want) && state.m_61143_(property).equals(v));
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * 放置用的方块状态：默认状态加上此匹配给出的属性值。
     */
    public BlockState toState() {
        BlockState state = block.m_49966_();
        for (Map.Entry<String, String> entry : stateProperties.entrySet()) {
            Property<?> property = block.m_49965_().m_61081_(entry.getKey());
            // Unknown names are skipped, and withValue leaves the state unchanged when no allowed
            // value prints as the wanted string, so a bad entry keeps the default for that
            // property instead of throwing.
            if (property != null) {
                state = withValue(state, property, entry.getValue());
            }
        }
        return state;
    }

    /**
     * Generic over T so the value taken from the property's own value list has the type that
     * m_61124_ expects for that property.
     */
    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property,
                                                                  String want) {
        // Values are compared by their toString form, as in matches().
        for (T v : property.m_6908_()) {
            if (v.toString().equals(want)) {
                return state.m_61124_(property, v);
            }
        }
        return state;
    }

    public static Block parseBlock(String id) {
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        // A null parse result is reported as an invalid id; an id that parses but isn't in the
        // block registry gets the separate "unknown block" error below.
        if (rl == null) {
            throw new IllegalArgumentException("无效的方块 ID: " + id);
        }
        if (!BuiltInRegistries.f_256975_.m_7804_(rl)) {
            throw new IllegalArgumentException("未知的方块: " + id);
        }
        return BuiltInRegistries.f_256975_.m_7745_(rl);
    }

    @Override
    public String toString() {
        // Prints only the id when there are no properties, otherwise the id followed directly by
        // the map's own text, such as the id then {facing=north}.
        return stateProperties.isEmpty() ? blockId.toString() : blockId + stateProperties.toString();
    }
}
