// Stand-in for Botania's VanillaPacketDispatcher: packets are not rebuilt, so dispatching is a no-op.
package vazkii.botania.api.internal;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class VanillaPacketDispatcher {

    private VanillaPacketDispatcher() {
    }

    public static void dispatchTEToNearbyPlayers(BlockEntity blockEntity) {
    }
}
