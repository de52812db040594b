/*
 * Runs the plate's server tick through Example.tick on a plate holding a diamond and an emerald
 * over a cross of blocks. The tests check what a craft takes, drops, spends and places, which
 * craft events it posts, and when nearby players are told that a condition fails. Each test
 * registers its own Recorder on the Forge bus for its duration.
 */
package com.example.terraplateextension;

import static com.example.terraplateextension.TestHost.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.terraplateextension.config.ModConfig;
import com.example.terraplateextension.event.PlateCraftEvent;
import com.example.terraplateextension.example.Example;
import com.example.terraplateextension.recipe.ExtendedTerraPlateRecipe;
import com.example.terraplateextension.recipe.LayoutType;
import com.example.terraplateextension.recipe.PlatePosition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlateTickTest {

    /** Records the craft events, and cancels Pre when asked. */
    public static class Recorder {

        /**
         * Event classes in the order they were posted, so a test can check that Pre came before
         * Post or that Post never came.
         */
        final List<Class<?>> events = new ArrayList<>();
        boolean cancelPre;

        @SubscribeEvent
        public void onPre(PlateCraftEvent.Pre event) {
            events.add(event.getClass());
            // Setting false leaves Pre uncancelled, so one handler serves both the crafting and
            // the cancelling tests.
            event.setCanceled(cancelPre);
        }

        @SubscribeEvent
        public void onPost(PlateCraftEvent.Post event) {
            events.add(event.getClass());
        }
    }

    private final Recorder recorder = new Recorder();

    @BeforeEach
    void listen() {
        // The recorder is registered per test and removed afterwards, so no recorder sees another
        // test's events.
        MinecraftForge.EVENT_BUS.register(recorder);
    }

    @AfterEach
    void stopListening() {
        MinecraftForge.EVENT_BUS.unregister(recorder);
    }

    /**
     * The recipe asks for a stone cross below. After crafting, the center becomes livingrock, the
     * cell at z -1 an oak log with axis z, and the other matched cells glass.
     */
    static ExtendedTerraPlateRecipe recipe(String id, int mana, String output) {
        return TestHost.parse(id, """
                {"ingredients": ["minecraft:diamond", "minecraft:emerald"], "mana": %d, "output": {"item": "%s", "count": 2},
                 "below": {"layout": "cross", "block": "minecraft:stone"},
                 "result_blocks": [{"x": 0, "z": 0, "block": "botania:livingrock"},
                                   {"x": 0, "z": -1, "block": {"id": "minecraft:oak_log", "state": {"axis": "z"}}}],
                 "transform_all": {"block": "minecraft:glass"}}""".formatted(mana, output));
    }

    /** A plate with a diamond and an emerald on it, over a cross of stone (or of dirt, which the recipes refuse). */
    static Example.Plate plate(int poolMana, String cross, ExtendedTerraPlateRecipe... recipes) {
        // TestHost.plate is given the pool's mana and the recipes to use.
        Example.Plate plate = TestHost.plate(poolMana, recipes);
        Level level = plate.m_58904_();
        // The cross blocks go in the layer under the plate, each offset resolved against POS.
        for (PlatePosition p : LayoutType.CROSS.getOffsets()) {
            level.m_7731_(p.resolve(POS), TestHost.block(cross), 3);
        }
        for (String item : List.of("diamond", "emerald")) {
            Example.dropOnPlate(level, POS, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(item))));
        }
        return plate;
    }

    /**
     * The same box that Example.runWorld prints from, covering the plate's 3 by 3 columns.
     */
    static List<String> itemsAround(Level level) {
        return level.m_45976_(ItemEntity.class, new AABB(POS.m_7918_(-1, -1, -1), POS.m_7918_(2, 3, 2))).stream()
                .map(e -> e.getItem().toString()).toList();
    }

    @Test
    void craftTakesItemsAndManaDropsOutputPlacesBlocksAndCancelsBotaniaTick() {
        Example.Plate plate = plate(300000, "minecraft:stone", recipe("cross", 100000, "botania:mana_diamond"));
        Level level = plate.m_58904_();
        // An item beside the plate is not an ingredient and stays.
        level.m_7967_(new ItemEntity(level, 1.5, 64.2, 0.5, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("gold_ingot")))));
        // true means the hook cancelled Botania's own tick after crafting.
        assertTrue(Example.tick(level, plate));
        // The gold ingot beside the plate stays, the two ingredients are gone, and the output
        // drops as one stack of 2.
        assertEquals(List.of("1 minecraft:gold_ingot", "2 botania:mana_diamond"), itemsAround(level));
        // 200000 is the pool's 300000 less the recipe's 100000 cost.
        assertEquals(200000, plate.getCurrentMana());
        assertEquals(TestHost.block("botania:livingrock"), level.m_8055_(POS.m_7918_(0, -1, 0)));
        // (1,0) is a cross arm not named in result_blocks, so transform_all made it glass.
        assertEquals(TestHost.block("minecraft:glass"), level.m_8055_(POS.m_7918_(1, -1, 0)));
        assertEquals("Block{minecraft:oak_log}[axis=z]", level.m_8055_(POS.m_7918_(0, -1, -1)).toString());
        // (1,1) is outside the cross and stays air.
        assertEquals(TestHost.block("minecraft:air"), level.m_8055_(POS.m_7918_(1, -1, 1)));
        assertEquals(List.of(PlateCraftEvent.Pre.class, PlateCraftEvent.Post.class), recorder.events);
    }

    @Test
    void failingConditionTellsPlayersInRadiusOnIntervalTicksUnlessDisabled() {
        Example.Plate plate = plate(300000, "minecraft:dirt", recipe("cross", 100000, "botania:mana_diamond"));
        Level level = plate.m_58904_();
        // The near player is 3 blocks from the plate and the far one 9, on either side of the
        // radius the mod uses.
        ServerPlayer near = new ServerPlayer(level, 3.5, 64, 0.5);
        ServerPlayer far = new ServerPlayer(level, 9.5, 64, 0.5);
        level.m_7967_(near);
        level.m_7967_(far);
        // Three ticks, at game times 20, 21 and 40 with feedback off for the last, must tell the
        // near player exactly once.
        level.setGameTime(20);
        assertFalse(Example.tick(level, plate));
        level.setGameTime(21);
        assertFalse(Example.tick(level, plate));
        ModConfig.FEEDBACK_ENABLED.set(false);
        try {
            level.setGameTime(40);
            Example.tick(level, plate);
        } finally {
            // finally restores the shared config value so later tests run with feedback on.
            ModConfig.FEEDBACK_ENABLED.set(true);
        }
        assertEquals(1, near.shown.size());
        assertTrue(near.shown.get(0).actionBar());
        assertEquals("message.terra_plate_extension.condition_fail", near.shown.get(0).message().getString());
        assertTrue(far.shown.isEmpty());
        assertEquals(2, itemsAround(level).size());
        // A failing condition stops before Pre, so no event is posted.
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    void cancelledPreLeavesItemsManaAndBlocks() {
        // Set before the tick, so the Pre of the only craft is cancelled.
        recorder.cancelPre = true;
        Example.Plate plate = plate(300000, "minecraft:stone", recipe("cross", 100000, "botania:mana_diamond"));
        // false: with Pre cancelled, the hook lets Botania's tick run.
        assertFalse(Example.tick(plate.m_58904_(), plate));
        assertEquals(List.of("1 minecraft:diamond", "1 minecraft:emerald"), itemsAround(plate.m_58904_()));
        assertEquals(300000, plate.getCurrentMana());
        assertEquals(TestHost.block("minecraft:stone"), plate.m_58904_().m_8055_(POS.m_7918_(0, -1, 0)));
        assertEquals(List.of(PlateCraftEvent.Pre.class), recorder.events);
    }

    @Test
    void notEnoughManaNeitherCraftsNorCancels() {
        // 99999 is one short of the cost, so the plate neither crafts nor cancels Botania's tick.
        Example.Plate plate = plate(99999, "minecraft:stone", recipe("cross", 100000, "botania:mana_diamond"));
        assertFalse(Example.tick(plate.m_58904_(), plate));
        assertEquals(2, itemsAround(plate.m_58904_()).size());
        assertEquals(99999, plate.getCurrentMana());
    }

    @Test
    void firstRecipeThatCraftsWins() {
        // The costly recipe needs 1000000, more than the pool's 300000, so it is passed over.
        // first crafts and takes the items, so second never gets them.
        Example.Plate plate = plate(300000, "minecraft:stone", recipe("costly", 1000000, "botania:terrasteel_ingot"),
                recipe("first", 100000, "botania:mana_diamond"), recipe("second", 100000, "minecraft:gold_ingot"));
        assertTrue(Example.tick(plate.m_58904_(), plate));
        assertEquals(List.of("2 botania:mana_diamond"), itemsAround(plate.m_58904_()));
    }
}
