// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Random;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * The overridable behaviour of a block, with plain defaults (nothing of the game's own is computed:
 * no loot tables, no lighting). The Block's settings are kept from its Properties.
 */
public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    final Properties properties;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** getDrops: no loot tables here, so nothing by default */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        return List.of();
    }

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    /** getVisualShape */
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5939_(state, level, pos, context);
    }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** use (right-click) */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onRemove: the block entity goes when the block changes */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock && !newState.m_60713_(state.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    /** updateShape */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    /** tick (scheduled) */
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
    }

    /** triggerEvent */
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
        return false;
    }

    /** getLightBlock: no lighting here */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Every state blocks no light in this stub, whatever its shape. In the game, a state that
        // renders as a full solid block gives the level's maximum light level, and any other state
        // gives 0 if skylight passes down through it and 1 if not.
        return 0;
    }

    /** hasAnalogOutputSignal */
    public boolean m_7278_(BlockState state) {
        return false;
    }

    /** getAnalogOutputSignal */
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    /** getMenuProvider */
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    /** onProjectileHit */
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }

    /** getDestroyProgress: bare-hand progress from the destroy time (no dig-speed computation) */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float time = properties.destroyTime;
        // Any negative destroy time counts as unbreakable here, where the game checks for exactly
        // -1.
        if (time < 0) return 0F;
        // The game divides the player's dig speed by the destroy time, then by 30, or by 100 when
        // the player cannot harvest the block. This stub always uses a speed of 1 and a divisor of
        // 30. So a destroy time of 2 gives 1/2/30 ≈ 0.0167 a tick, about 60 ticks to break, and a
        // time of 0 gives exactly 1.
        return time == 0 ? 1F : 1F / time / 30F;
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** The settings a block is built with (builder style). */
    public static class Properties {
        Material material;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean requiresCorrectToolForDrops;
        boolean noDrops;
        float friction = 0.6F;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        /**
         * In this stub a state conducts redstone when its material check holds and it is not air.
         * The game's default instead asks whether the state's collision shape is a full block, so
         * blocks with partial shapes may be judged differently.
         */
        StatePredicate isRedstoneConductor = (s, l, p) -> s.m_60767_().m_76333_() && !s.m_60795_();

        private Properties(Material material) {
            this.material = material;
        }

        /** of */
        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0F, explosionResistance);
            return this;
        }

        /** strength(both) */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** instabreak */
        public Properties m_60966_() {
            return m_60978_(0F);
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        /** noDrops */
        public Properties m_60993_() {
            this.noDrops = true;
            return this;
        }

        /** friction */
        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        /** isRedstoneConductor */
        public Properties m_60924_(StatePredicate predicate) {
            this.isRedstoneConductor = predicate;
            return this;
        }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }
}
