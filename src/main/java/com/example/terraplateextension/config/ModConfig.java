/*
 * Builds the common Forge config spec in a static block, with three feedback options inside a
 * general section; the plate mixin reads them when a recipe's block condition fails.
 */
package com.example.terraplateextension.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 通用配置。
 * <p>
 * 使用 Builder 构建配置树，选项放在 general 分组内。条件不满足时可向附近玩家发送提示。
 * </p>
 */
public final class ModConfig {

    public static final ForgeConfigSpec COMMON_SPEC;

    /** 是否启用条件失败提示 */
    public static final ForgeConfigSpec.BooleanValue FEEDBACK_ENABLED;
    /** 提示发送半径（方块） */
    public static final ForgeConfigSpec.IntValue FEEDBACK_RADIUS;
    /** 同一失败条件的最短提示间隔（tick，20=1 秒） */
    public static final ForgeConfigSpec.IntValue FEEDBACK_INTERVAL_TICKS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.comment("泰拉凝聚板扩展通用配置").push("general");

        FEEDBACK_ENABLED = b
                .comment("条件不满足时是否向附近玩家发送提示信息")
                .define("feedbackEnabled", true);
        FEEDBACK_RADIUS = b
                .comment("提示信息的发送半径（方块）")
                .defineInRange("feedbackRadius", 8, 1, 64);
        // The lower bound of 1 keeps the modulo in the mixin's feedback check from dividing by
        // zero. At the default of 20, a message goes out on tick 40 and tick 60 but not on tick
        // 41.
        FEEDBACK_INTERVAL_TICKS = b
                .comment("同一次失败条件的最短重复提示间隔（tick，20 = 1 秒）")
                .defineInRange("feedbackIntervalTicks", 20, 1, 200);

        b.pop();
        COMMON_SPEC = b.build();
    }

    private ModConfig() {
    }
}
