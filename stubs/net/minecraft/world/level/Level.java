// Stand-in for Minecraft 1.20.1's Level: block states by position (air elsewhere), entities, a recipe manager and a game time that the host advances.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {

    /** isClientSide */
    public final boolean f_46443_;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Stores and returns true even when unchanged; Minecraft then returns false.
        blocks.put(pos, state);
        return true;
    }

    /** updateNeighborsAt: no block reacts to neighbours here. */
    public void m_46672_(BlockPos pos, Block block) {
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipeManager;
    }

    /** getEntitiesOfClass: the live entities of that class whose position lies in the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Tests the position only; Minecraft tests whether the entity's bounding box meets the
        // box.
        return entities.stream().filter(type::isInstance).filter(e -> box.contains(e.getX(), e.getY(), e.getZ()))
                .map(type::cast).toList();
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** playSound: sound is not rebuilt. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    /** players */
    public List<Player> m_6907_() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return RegistryAccess.EMPTY;
    }
}
