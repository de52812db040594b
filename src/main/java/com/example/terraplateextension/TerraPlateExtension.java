/*
 * Forge mod entry point: the constructor, run once at mod load, attaches the mod's deferred
 * recipe-type and recipe-serializer registers to the mod event bus, registers a COMMON config
 * spec, then logs two startup lines.
 */
package com.example.terraplateextension;

import com.example.terraplateextension.recipe.ModRecipeSerializers;
import com.example.terraplateextension.recipe.ModRecipeTypes;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Terra Plate Extension 主入口。
 *
 * 扩展 Botania 泰拉凝聚板（Terra Plate）配方系统：注册自定义配方类型、序列化器与配置。
 */
@Mod(TerraPlateExtension.MOD_ID)
public class TerraPlateExtension {

    /**
     * Namespace shared by registrations, resource locations, the JEI recipe type and log prefixes
     * elsewhere in the mod.
     */
    public static final String MOD_ID = "terra_plate_extension";

    public static final Logger LOGGER = LogUtils.getLogger();

    public TerraPlateExtension() {
        // 获得 FML mod 事件总线，用于注册对象。
        final IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 注册自定义配方类型与序列化器。
        ModRecipeTypes.RECIPE_TYPES.register(eventBus);
        // Both registers must be attached to the bus during construction so their entries are
        // created during the registry events.
        ModRecipeSerializers.RECIPE_SERIALIZERS.register(eventBus);

        // 注册配置文件（COMMON 类型）。
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                com.example.terraplateextension.config.ModConfig.COMMON_SPEC
        );

        LOGGER.info("[{}] Terra Plate Extension 已加载：Botania 泰拉凝聚板扩展就绪。", MOD_ID);
        // Printed unconditionally; nothing in this constructor checks whether KubeJS is present.
        LOGGER.info("[{}] KubeJS 联动：若检测到 KubeJS，配方 schema 将由 kubejs.plugins.txt 自动注册。", MOD_ID);
    }
}
