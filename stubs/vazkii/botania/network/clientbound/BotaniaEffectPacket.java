// Stand-in for Botania's BotaniaEffectPacket: the effect's type, position and arguments.
package vazkii.botania.network.clientbound;

import vazkii.botania.network.EffectType;

public record BotaniaEffectPacket(EffectType type, double x, double y, double z, int... args) {
}
