/*
 * Carries the world, the plate position, the plate block entity and the matched recipe of an
 * extended craft. The plate mixin posts the Pre subclass just before crafting and the Post
 * subclass right after. If a handler cancels Pre, the mixin skips that recipe for this tick and
 * goes on to the next matching one. All base fields are final and set once in the constructor.
 */
package com.example.terraplateextension.event;

import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;

/**
 * 泰拉凝聚板扩展合成事件基类。
 * <p>
 * <ul>
 *   <li>{@link Pre}：配方匹配成功、魔力已满、尚未扣除物品/执行变换时触发。
 *       可取消——调用方可用来实现自定义锁定、统计等</li>
 *   <li>{@link Post}：合成与变换执行完毕后触发，用于通知/统计</li>
 * </ul>
 * 均在服务端发布到 Forge 总线（MinecraftForge.EVENT_BUS）。
 * </p>
 */
public abstract class PlateCraftEvent extends Event {

    private final Level level;
    private final BlockPos pos;
    private final TerrestrialAgglomerationPlateBlockEntity plate;
    private final ExtendedTerraPlateRecipe recipe;

    protected PlateCraftEvent(Level level, BlockPos pos,
                              TerrestrialAgglomerationPlateBlockEntity plate,
                              ExtendedTerraPlateRecipe recipe) {
        this.level = level;
        this.pos = pos;
        this.plate = plate;
        this.recipe = recipe;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public TerrestrialAgglomerationPlateBlockEntity getPlate() {
        return plate;
    }

    public ExtendedTerraPlateRecipe getRecipe() {
        return recipe;
    }

    /**
     * 合成执行前事件（可取消）。
     * 取消后本 tick 不执行该配方的合成，物品与魔力保持不变。
     */
    @Cancelable
    public static class Pre extends PlateCraftEvent {

        private final List<ItemStack> stacksOnPlate;

        public Pre(Level level, BlockPos pos,
                   TerrestrialAgglomerationPlateBlockEntity plate,
                   ExtendedTerraPlateRecipe recipe,
                   List<ItemStack> stacksOnPlate) {
            super(level, pos, plate, recipe);
            // List.copyOf makes an unmodifiable shallow copy. Later changes to the caller's list
            // don't show here, but the ItemStack objects are the same instances. A null list or a
            // null element throws NullPointerException.
            this.stacksOnPlate = List.copyOf(stacksOnPlate);
        }

        /** 当前板上待合成的物品栈快照 */
        public List<ItemStack> getStacksOnPlate() {
            return stacksOnPlate;
        }
    }

    /**
     * 合成执行完毕事件（不可取消）。
     * 物品与魔力已处理，变换已应用到世界，常用于通知/统计/成就。
     */
    public static class Post extends PlateCraftEvent {

        /**
         * Adds no state of its own; the mixin posts it after craftExtended returns and before it
         * cancels Botania's tick.
         */
        public Post(Level level, BlockPos pos,
                    TerrestrialAgglomerationPlateBlockEntity plate,
                    ExtendedTerraPlateRecipe recipe) {
            super(level, pos, plate, recipe);
        }
    }
}
