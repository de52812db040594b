// Stand-in for Minecraft 1.20.1's Registry: a map of ids to values, with only the members this mod and its stand-ins call.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idOf = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
        byId.put(id, value);
        idOf.put(value, id);
        return value;
    }

    /** getKey: the id of a registered value, null for others. */
    public ResourceLocation m_7981_(T value) {
        return idOf.get(value);
    }

    /** containsKey */
    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }

    /** get: the value for an id, null when it is unknown. */
    public T m_7745_(ResourceLocation id) {
        // This gives null for an unknown id, but Minecraft's item and block registries return air.
        return byId.get(id);
    }
}
