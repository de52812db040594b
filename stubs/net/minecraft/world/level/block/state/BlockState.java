// Stand-in for Minecraft 1.20.1's BlockState: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {

    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " of " + block);
        }
        return (T) values.get(property);
    }

    /** setValue */
    public <T extends Comparable<T>> BlockState m_61124_(Property<T> property, T value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // Each call builds a new state, while Minecraft hands back one shared instance for each
        // combination of values, so states here must be compared with equals, not ==.
        return new BlockState(block, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && block == s.block && values.equals(s.values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder props = new StringBuilder();
        values.forEach((p, v) -> props.append(props.length() == 0 ? "[" : ",").append(p.getName()).append('=').append(v));
        return block + (props.length() == 0 ? "" : props + "]");
    }
}
