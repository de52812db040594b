// Stand-in for Minecraft 1.20.1's StateDefinition: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {

    private final Map<String, Property<?>> byName = new HashMap<>();

    public StateDefinition(Set<Property<?>> properties) {
        properties.forEach(p -> byName.put(p.getName(), p));
    }

    /** getProperty: null when the block has no property of that name. */
    public Property<?> m_61081_(String name) {
        return byName.get(name);
    }
}
