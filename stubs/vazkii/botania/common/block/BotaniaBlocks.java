// Stand-in for Botania's BotaniaBlocks: only the members this mod calls.
package vazkii.botania.common.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BotaniaBlocks {

    public static final Block livingrock = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("botania", "livingrock"));
    public static final Block terraPlate = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("botania", "terra_plate"));

    private BotaniaBlocks() {
    }
}
