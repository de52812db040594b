// Stand-in for Forge 47's IForgeRegistry: only the members this mod and its hosts call.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    void register(ResourceLocation key, V value);

    /** The value for an id, null when it is unknown. */
    V getValue(ResourceLocation key);
}
