// Stand-in for Forge 47's ForgeRegistry: a Forge registry backed by a plain id map.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {

    private final Registry<V> entries = new Registry<>();

    @Override
    public void register(ResourceLocation key, V value) {
        entries.register(key, value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.m_7745_(key);
    }
}
