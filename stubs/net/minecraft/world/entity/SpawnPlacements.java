// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Keeps each type's spawn rule; nothing spawns naturally here.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    static final Map<EntityType<?>, SpawnPredicate<?>> RULES = new HashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> rule) {
        RULES.put(type, rule);
    }

    public enum Type {
        ON_GROUND
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_21758_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, Random random);
    }
}
