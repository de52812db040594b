// Stand-in for Minecraft 1.20.1's Blocks: only the members this mod and its stand-ins call.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {

    public static final Block AIR = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("air"));
    /** STONE */
    public static final Block f_50069_ = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("stone"));

    private Blocks() {
    }
}
