// Stand-in for Botania's XplatAbstractions: packets are not rebuilt, so sending is a no-op.
package vazkii.botania.xplat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import vazkii.botania.network.clientbound.BotaniaEffectPacket;

public class XplatAbstractions {

    public static final XplatAbstractions INSTANCE = new XplatAbstractions();

    public void sendToNear(Level level, BlockPos pos, BotaniaEffectPacket packet) {
    }
}
