// Stand-in for Botania's ManaSpark: only the members this mod calls.
package vazkii.botania.api.mana.spark;

import net.minecraft.world.item.DyeColor;

import vazkii.botania.api.mana.ManaReceiver;

public interface ManaSpark {

    DyeColor getNetwork();

    ManaReceiver getAttachedManaReceiver();

    /** Registers a spark that this one sends mana towards. */
    void registerTransfer(ManaSpark target);
}
