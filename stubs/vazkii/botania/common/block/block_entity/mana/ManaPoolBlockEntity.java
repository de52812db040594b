// Stand-in for Botania's ManaPoolBlockEntity: a pool holding mana.
package vazkii.botania.common.block.block_entity.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import vazkii.botania.api.mana.ManaPool;

public class ManaPoolBlockEntity extends BlockEntity implements ManaPool {

    private int mana;

    public ManaPoolBlockEntity(Level level, BlockPos pos, int mana) {
        super(level, pos);
        this.mana = mana;
    }

    @Override
    public int getCurrentMana() {
        return mana;
    }

    @Override
    public void receiveMana(int mana) {
        // Unclamped, unlike Botania, which keeps mana between zero and capacity.
        this.mana += mana;
    }
}
