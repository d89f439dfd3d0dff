// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * The server side of a level. Build it with {@code new ServerLevel(server, Level.f_46428_)} (server may be
 * null; a server is told of its new level); add players and other entities with {@code m_7967_}; advance it
 * with {@code m_8793_(() -> true)}: one more game and day tick, the block ticks that are due, the block
 * entity tickers, then each non-player entity's tick.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    @Nullable
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(@Nullable MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        if (server != null) server.addLevel(dimension, this);
    }

    /** tick */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) if (t.due() <= gameTime) due.add(t);
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) t.block().m_7458_(state, this, t.pos(), f_46441_);
        }
        for (BlockEntity be : blockEntities()) {
            if (be.m_58901_() || m_7702_(be.m_58899_()) != be) continue;
            BlockState state = be.m_58900_();
            if (!(state.m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.m_142354_(this, state, (BlockEntityType) be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
        for (Entity e : liveEntities()) {
            if (!(e instanceof Player) && !e.m_146910_()) e.m_8119_();
        }
    }

    @Override
    @Nullable
    public MinecraftServer m_142572_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    @Override
    public long m_7328_() { return 0L; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : super.m_6907_()) if (p instanceof ServerPlayer sp) out.add(sp);
        return out;
    }

    /** getEntity by UUID */
    @Nullable
    public Entity m_8791_(UUID id) {
        for (Entity e : liveEntities()) if (e.m_142081_().equals(id)) return e;
        return null;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /** getSharedSpawnPos */
    public BlockPos m_8900_() { return sharedSpawnPos; }

    /** sendParticles (not drawn; no player is sent anything) */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }
}
