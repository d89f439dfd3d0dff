// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Who a message goes to; the players are picked from the current server's player list when sending. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, out) -> out.add(player));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((none, out) -> out.addAll(players()));
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((dim, out) -> {
        for (ServerPlayer p : players()) if (p.f_19853_.m_46472_().equals(dim)) out.add(p);
    });
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((tp, out) -> {
        for (ServerPlayer p : players()) {
            if (!p.f_19853_.m_46472_().equals(tp.dim)) continue;
            double dx = p.m_20185_() - tp.x, dy = p.m_20186_() - tp.y, dz = p.m_20189_() - tp.z;
            if (dx * dx + dy * dy + dz * dz < tp.r2 * tp.r2) out.add(p);
        }
    });
    /** No chunk tracking here: every player in the entity's level tracks it (the entity itself included). */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, out) -> {
        for (ServerPlayer p : players()) if (p.f_19853_ == entity.f_19853_ || p == entity) out.add(p);
    });

    private final BiConsumer<T, List<ServerPlayer>> targets;

    private PacketDistributor(BiConsumer<T, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    private static List<ServerPlayer> players() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no current server this gives no players and nothing is sent; Forge reads the
        // current server's player list without such a check.
        return server == null ? List.of() : server.m_6846_().m_11314_();
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> {
            List<ServerPlayer> out = new ArrayList<>();
            targets.accept(input.get(), out);
            return out;
        });
    }

    public PacketTarget noArg() {
        return with(() -> null);
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        /** The players it reaches now. */
        public List<ServerPlayer> players() {
            return players.get();
        }
    }

    public static class TargetPoint {
        private final double x;
        private final double y;
        private final double z;
        private final double r2;
        private final ResourceKey<Level> dim;

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }
    }
}
