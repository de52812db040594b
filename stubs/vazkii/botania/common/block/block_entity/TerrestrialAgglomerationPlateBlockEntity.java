// Stand-in for Botania's TerrestrialAgglomerationPlateBlockEntity: mana, an attachable spark and the items on the plate.
// Botania's own crafting and mana target are not rebuilt: serverTick is a no-op, and the plate takes any mana it is sent.
package vazkii.botania.common.block.block_entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import vazkii.botania.api.mana.ManaReceiver;
import vazkii.botania.api.mana.spark.ManaSpark;

public class TerrestrialAgglomerationPlateBlockEntity extends BlockEntity implements ManaReceiver {

    private int mana;
    private ManaSpark spark;

    public TerrestrialAgglomerationPlateBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TerrestrialAgglomerationPlateBlockEntity self) {
    }

    /** The stacks of the live item entities in the plate's own block space. */
    protected List<ItemStack> getItems() {
        BlockPos pos = getBlockPos();
        return m_58904_().m_45976_(ItemEntity.class, new AABB(pos, pos.m_7918_(1, 1, 1))).stream()
                .map(ItemEntity::getItem).toList();
    }

    @Override
    public int getCurrentMana() {
        return mana;
    }

    @Override
    public void receiveMana(int mana) {
        this.mana += mana;
    }

    public ManaSpark getAttachedSpark() {
        return spark;
    }

    public void attachSpark(ManaSpark spark) {
        this.spark = spark;
    }

    public boolean areIncomingTranfersDone() {
        return true;
    }

    public boolean isFull() {
        return false;
    }

    public int getAvailableSpaceForMana() {
        return Integer.MAX_VALUE - mana;
    }
}
