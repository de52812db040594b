/*
 * Hooks Botania's terrestrial agglomeration plate so that recipes of this mod's type are tried
 * before Botania's own crafting. At the head of each server tick it reads the items on the plate
 * and walks the extended recipes in list order. For the first recipe whose items match, whose
 * block conditions hold and whose mana is full, it posts PlateCraftEvent.Pre, crafts, posts Post
 * and cancels Botania's tick. Otherwise Botania's tick continues. Four more head injections
 * replace the plate's mana queries, and drop its negative mana changes, whenever pendingRecipe
 * finds an item match, so the reported capacity and fullness follow that recipe's cost.
 */
package com.example.terraplateextension.mixin;

import com.example.terraplateextension.TerraPlateExtension;
import com.example.terraplateextension.config.ModConfig;
import com.example.terraplateextension.event.PlateCraftEvent;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.ModRecipeTypes;
import com.example.terraplateextension.recipe.PlateCondition;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.api.mana.ManaPool;
import vazkii.botania.api.mana.spark.ManaSpark;
import vazkii.botania.api.mana.spark.SparkHelper;
import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;
import vazkii.botania.common.handler.BotaniaSounds;
import vazkii.botania.network.EffectType;
import vazkii.botania.network.clientbound.BotaniaEffectPacket;
import vazkii.botania.xplat.XplatAbstractions;

@Mixin(TerrestrialAgglomerationPlateBlockEntity.class)
public abstract class TerrestrialAgglomerationPlateBlockEntityMixin {

    // =========================================================
    // HEAD 注入 —— 扩展配方优先于 Botania 合成逻辑
    // =========================================================

    @Inject(
            method = "serverTick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lvazkii/botania/common/block/block_entity/TerrestrialAgglomerationPlateBlockEntity;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void terraPlateExtension$onServerTick(
            Level level, BlockPos pos, BlockState state,
            TerrestrialAgglomerationPlateBlockEntity plate, CallbackInfo ci) {

        if (level.f_46443_) return;
        List<ItemStack> items = collectItems(plate);
        // With nothing on the plate the hook returns without cancelling, and Botania's tick
        // proceeds.
        if (items.isEmpty()) return;

        // 调试：扩展逻辑已触发
        TerraPlateExtension.LOGGER.info("[TPE][调试] serverTick 注入生效！板上物品 {} 个: {}",
                items.size(),
                items.stream().map(s -> BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()) + " x" + s.m_41613_()).toList());

        // The first recipe that passes every check crafts and ends the loop; any recipe that fails
        // a check falls through to the next one.
        for (ExtendedTerraPlateRecipe recipe : extendedRecipes(level)) {
            if (!recipe.matchesStacks(items)) continue;
            TerraPlateExtension.LOGGER.info("[TPE][调试] 配方 {} 物品匹配成功",recipe.m_6423_());

            // 条件不满足：记录不匹配的位置，向附近玩家提示，继续尝试其他配方
            if (!recipe.checkCondition(level, pos)) {
                // Logs each unmet position with the block it needs and the block found at the
                // requirement's position, resolved against the plate. This only logs and does not
                // change which recipe is tried next.
                for (PlateCondition.PositionRequirement req : recipe.getResolvedRequirements()) {
                    BlockPos p = req.position().resolve(pos);
                    BlockState actual = level.m_8055_(p);
                    if (!req.block().matches(actual)) {
                        TerraPlateExtension.LOGGER.info("[TPE][调试] 位置({},{},{}) 需要 {}，实际方块 {}",
                                req.position().x(), req.position().y(), req.position().z(),
                                req.block(),
                                BuiltInRegistries.f_256975_.m_7981_(actual.m_60734_()));
                    }
                }
                // Feedback is attempted for every item-matched recipe whose condition fails,
                // before the loop moves on.
                sendConditionFeedback(level, pos);
                continue;
            }

            // Transfers are requested only once the items match and the condition holds, so a
            // plate with wrong surrounding blocks draws no mana through this path.
            transferManaViaSparks(level, pos, plate);
            TerraPlateExtension.LOGGER.info("[TPE][调试] 条件满足, mana={}/{}",
                    plate.getCurrentMana(), recipe.getMana());

            if (plate.getCurrentMana() > 0) {
                VanillaPacketDispatcher.dispatchTEToNearbyPlayers(plate);
                // Progress is current over cost, with the cost clamped to at least 1 so a
                // zero-mana recipe doesn't divide by zero: 250000 of 500000 sends 0.5.
                sendTerraPlateEffect(level, pos, (float) plate.getCurrentMana() / Math.max(1, recipe.getMana()));
            }

            // Short of the cost, the loop tries the next recipe, and if none crafts, Botania's
            // tick runs for this tick too.
            if (plate.getCurrentMana() < recipe.getMana()) continue;

            PlateCraftEvent.Pre pre = new PlateCraftEvent.Pre(level, pos, plate, recipe, items);
            // Forge's post returns true when Pre was cancelled; the recipe is then skipped with
            // items and mana left as they are.
            if (MinecraftForge.EVENT_BUS.post(pre)) continue;

            TerraPlateExtension.LOGGER.info("[TPE][调试] 开始合成: {}", recipe.getOutput());
            craftExtended(level, pos, recipe, plate);
            TerraPlateExtension.LOGGER.info("[TPE][调试] 合成完成！");
            MinecraftForge.EVENT_BUS.post(new PlateCraftEvent.Post(level, pos, plate, recipe));
            // Cancelling keeps Botania's own serverTick body from running after an extended craft,
            // and the return limits this hook to one craft per tick.
            ci.cancel();
            return;
        }
        // 无可合成的扩展配方 → 不取消，让 Botania 自己处理
    }

    // =========================================================
    // 静态辅助方法
    // =========================================================

    private static List<ItemStack> collectItems(TerrestrialAgglomerationPlateBlockEntity plate) {
        return ((TerrestrialAgglomerationPlateBlockEntityAccessor) plate).terraPlateExtension$getItems();
    }

    /**
     * The list is fetched on every call using ModRecipeTypes.TERRA_PLATE. Its order decides which
     * recipe serverTick and pendingRecipe reach first.
     */
    private static List<ExtendedTerraPlateRecipe> extendedRecipes(Level level) {
        return level.m_7465_().m_44013_(ModRecipeTypes.TERRA_PLATE.get());
    }

    private static void transferManaViaSparks(Level level, BlockPos pos,
                                              TerrestrialAgglomerationPlateBlockEntity plate) {
        ManaSpark spark = plate.getAttachedSpark();
        TerraPlateExtension.LOGGER.info("[TPE][调试] 凝聚板火花: {}", spark);
        // Without a spark on the plate, no transfer is requested at all.
        if (spark == null) return;

        // Only sparks on the same colour network as the plate's spark are gathered, searched
        // around the block centre.
        DyeColor network = spark.getNetwork();
        List<ManaSpark> nearby = SparkHelper.getSparksAround(level,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, network);

        TerraPlateExtension.LOGGER.info("[TPE][调试] 附近火花 {} 个（网络 {}）:", nearby.size(), network);
        for (ManaSpark s : nearby) {
            var receiver = s.getAttachedManaReceiver();
            TerraPlateExtension.LOGGER.info("[TPE][调试]   - 火花 {} -> 接收器: {} , mana={}",
                    s, receiver == null ? "null" : receiver.getClass().getSimpleName(),
                    receiver == null ? -1 : receiver.getCurrentMana());
        }

        // 附近连着魔力池的火花向凝聚板火花输送魔力
        for (ManaSpark other : nearby) {
            // The plate's own spark is skipped. Only sparks whose attached receiver is a ManaPool
            // are asked to send to the plate's spark.
            if (other != spark && other.getAttachedManaReceiver() instanceof ManaPool) {
                other.registerTransfer(spark);
            }
        }
    }

    /**
     * 找出当前板上会触发的扩展配方（无论条件是否满足），供 @Inject 钩子使用
     */
    private static ExtendedTerraPlateRecipe pendingRecipe(TerrestrialAgglomerationPlateBlockEntity plate) {
        // Returns null when the block entity has no level. The result is the first recipe in list
        // order whose items match, which need not be the one serverTick crafts when several match.
        Level level = plate.m_58904_();
        if (level == null) return null;
        List<ItemStack> items = collectItems(plate);
        if (items.isEmpty()) return null;
        for (ExtendedTerraPlateRecipe recipe : extendedRecipes(level)) {
            if (recipe.matchesStacks(items)) return recipe;
        }
        return null;
    }

    @Unique
    private TerrestrialAgglomerationPlateBlockEntity terraPlateExtension$this() {
        // The cast goes through Object because this mixin class is not a subtype of the target at
        // compile time.
        return (TerrestrialAgglomerationPlateBlockEntity)(Object) this;
    }

    @Inject(method = "areIncomingTranfersDone()Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void terraPlateExtension$areIncomingTranfersDone(CallbackInfoReturnable<Boolean> cir) {
        // While a recipe matches, incoming transfers are reported as never done; without a match,
        // Botania's own method answers.
        if (pendingRecipe(terraPlateExtension$this()) != null) cir.setReturnValue(false);
    }

    @Inject(method = "isFull()Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void terraPlateExtension$isFull(CallbackInfoReturnable<Boolean> cir) {
        TerrestrialAgglomerationPlateBlockEntity plate = terraPlateExtension$this();
        ExtendedTerraPlateRecipe recipe = pendingRecipe(plate);
        // With a match, full means holding at least the recipe's cost, so 500000 of 500000 counts
        // as full; without a match, the original method runs.
        if (recipe != null) cir.setReturnValue(plate.getCurrentMana() >= recipe.getMana());
    }

    @Inject(method = "getAvailableSpaceForMana()I", at = @At("HEAD"), cancellable = true, remap = false)
    private void terraPlateExtension$getAvailableSpaceForMana(CallbackInfoReturnable<Integer> cir) {
        TerrestrialAgglomerationPlateBlockEntity plate = terraPlateExtension$this();
        ExtendedTerraPlateRecipe recipe = pendingRecipe(plate);
        // Free space is the cost minus current mana, floored at 0: a cost of 500000 with 600000
        // held gives 0, not -100000.
        if (recipe != null) cir.setReturnValue(Math.max(0, recipe.getMana() - plate.getCurrentMana()));
    }

    @Inject(method = "receiveMana(I)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void terraPlateExtension$blockIdleDrain(int amount, CallbackInfo ci) {
        // Only negative amounts are cancelled, and only while the plate's items match a recipe;
        // positive amounts pass through.
        if (amount < 0 && pendingRecipe(terraPlateExtension$this()) != null) ci.cancel();
    }

    private static void craftExtended(Level level, BlockPos pos,
                                      ExtendedTerraPlateRecipe recipe,
                                      TerrestrialAgglomerationPlateBlockEntity plate) {
        // The box is the plate's own block, the same one getItems reads, so only the items that
        // matched are removed.
        AABB box = new AABB(pos, pos.m_7918_(1, 1, 1));
        List<ItemEntity> toDiscard = level.m_45976_(ItemEntity.class, box);
        TerraPlateExtension.LOGGER.info("[TPE][调试] 合成清理: 区域 {} 内物品实体 {} 个", box, toDiscard.size());
        // Every item entity in the box is discarded before the mana is taken below. The
        // receiveMana hook cancels negative amounts while pendingRecipe still finds matching items
        // on the plate.
        for (ItemEntity item : toDiscard) item.m_146870_();

        plate.receiveMana(-recipe.getMana());
        ItemStack out = recipe.getOutput().m_41777_();
        // The output spawns at the block's horizontal centre, 0.2 above its base.
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.2,
                pos.m_123343_() + 0.5, out));

        // World transforms run after the output is spawned, followed by the full-progress effect
        // of 1.0 and the craft sound.
        recipe.applyTransforms(level, pos);
        sendTerraPlateEffect(level, pos, 1.0f);
        level.m_5594_(null, pos, BotaniaSounds.terrasteelCraft, SoundSource.BLOCKS, 1.0f, 1.0f);
        TerraPlateExtension.LOGGER.debug("扩展泰拉凝聚板合成完成: {} -> {} @ {}",
                recipe.getInputs(), recipe.getOutput(), pos);
    }

    private static void sendTerraPlateEffect(Level level, BlockPos pos, float completion) {
        // The completion value travels as its raw float bits in a one-element int array.
        XplatAbstractions.INSTANCE.sendToNear(level, pos,
                new BotaniaEffectPacket(EffectType.TERRA_PLATE,
                        pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                        new int[]{Float.floatToIntBits(completion)}));
    }

    private static void sendConditionFeedback(Level level, BlockPos pos) {
        if (!ModConfig.FEEDBACK_ENABLED.get()) return;
        long time = level.m_46467_();
        // Sends only on ticks whose game time is a multiple of the interval. The timing is shared
        // by every plate and recipe rather than kept per condition.
        if (time % ModConfig.FEEDBACK_INTERVAL_TICKS.get() != 0) return;
        int radius = ModConfig.FEEDBACK_RADIUS.get();
        // Players are checked against the squared radius, so a radius of 8 compares with 64.0.
        double radiusSq = (double) radius * radius;
        Component msg = Component.m_237115_("message.terra_plate_extension.condition_fail")
                .m_130940_(ChatFormatting.RED);
        // Only ServerPlayer instances within the radius of the block centre receive the message.
        for (Player player : level.m_6907_()) {
            if (player instanceof ServerPlayer sp
                    && sp.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= radiusSq) {
                sp.m_5661_(msg, true);
            }
        }
    }
}
