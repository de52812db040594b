/*
 * Listens on the Forge bus for PlateCraftEvent.Post and logs the crafted output and plate position
 * at debug level, without changing any game state.
 */
package com.example.terraplateextension.event;

import com.example.terraplateextension.TerraPlateExtension;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Forge 自身事件总线上的订阅者 */
@Mod.EventBusSubscriber(modid = TerraPlateExtension.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModForgeEvents {

    private ModForgeEvents() {
    }

    @SubscribeEvent
    public static void onPlateCraftPost(PlateCraftEvent.Post event) {
        TerraPlateExtension.LOGGER.debug("收到扩展合成完成事件: {} @ {}",
                event.getRecipe().getOutput(), event.getPos());
    }
}
