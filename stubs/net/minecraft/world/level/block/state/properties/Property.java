// Stand-in for Minecraft 1.20.1's Property: a named property and the values it can take.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class Property<T extends Comparable<T>> {

    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    /** getPossibleValues */
    public Collection<T> m_6908_() {
        return values;
    }
}
