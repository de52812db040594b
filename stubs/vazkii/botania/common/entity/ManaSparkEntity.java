// Stand-in for Botania's ManaSparkEntity: a spark that a host places on a receiver. Botania's per-tick spark transfer is not rebuilt:
// registerTransfer records the target and moves all the mana of this spark's pool to the target's receiver at once.
package vazkii.botania.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import vazkii.botania.api.mana.ManaPool;
import vazkii.botania.api.mana.ManaReceiver;
import vazkii.botania.api.mana.spark.ManaSpark;

public class ManaSparkEntity extends Entity implements ManaSpark {

    private final DyeColor network;
    private final ManaReceiver receiver;
    public final List<ManaSpark> transfers = new ArrayList<>();

    public ManaSparkEntity(Level level, double x, double y, double z, DyeColor network, ManaReceiver receiver) {
        super(level, x, y, z);
        this.network = network;
        this.receiver = receiver;
    }

    @Override
    public DyeColor getNetwork() {
        return network;
    }

    @Override
    public ManaReceiver getAttachedManaReceiver() {
        return receiver;
    }

    @Override
    public void registerTransfer(ManaSpark target) {
        transfers.add(target);
        if (receiver instanceof ManaPool pool && target.getAttachedManaReceiver() != null) {
            int mana = pool.getCurrentMana();
            pool.receiveMana(-mana);
            target.getAttachedManaReceiver().receiveMana(mana);
        }
    }
}
