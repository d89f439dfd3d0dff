// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;

/** Reads and writes a level: blocks, entities, ticks; sounds and particles are not played. */
public interface LevelAccessor extends LevelReader {
    /** setBlock (flags: 1 neighbours, 2 clients, 16 no shape updates, 32 no drops, 64 moving) */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** removeBlock */
    boolean m_7471_(BlockPos pos, boolean isMoving);

    /** destroyBlock */
    boolean m_46961_(BlockPos pos, boolean drop);

    /** addFreshEntity */
    boolean m_7967_(Entity entity);

    /** getEntitiesOfClass */
    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);

    /** getEntitiesOfClass with a filter */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    /** getEntities (except one) with a filter */
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

    /** getEntities (except one) */
    List<Entity> m_45933_(@Nullable Entity except, AABB box);

    /** players */
    List<? extends Player> m_6907_();

    /** getPlayerByUUID */
    @Nullable
    Player m_46003_(UUID id);

    /** getNearestPlayer to an entity */
    @Nullable
    Player m_45930_(Entity entity, double maxDistance);

    /** getNearestPlayer to a point; the flag leaves out creative players */
    @Nullable
    Player m_45924_(double x, double y, double z, double maxDistance, boolean skipCreative);

    /** getNearestPlayer meeting the conditions */
    @Nullable
    Player m_45946_(TargetingConditions conditions, LivingEntity entity);

    /** scheduleTick */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** blockUpdated: neighbours are told */
    void m_6289_(BlockPos pos, Block block);

    /** getRandom */
    Random m_5822_();

    /** getServer */
    @Nullable
    MinecraftServer m_142572_();

    /** getDifficulty */
    Difficulty m_46791_();

    /** getCurrentDifficultyAt */
    DifficultyInstance m_6436_(BlockPos pos);

    /** getWorldBorder */
    WorldBorder m_6857_();

    /** playSound (not played) */
    default void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** addParticle (not drawn) */
    default void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** levelEvent (sounds/particles: nothing) */
    default void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    /** levelEvent */
    default void m_46796_(int type, BlockPos pos, int data) {
        m_5898_(null, type, pos, data);
    }
}
