// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraftforge.common.extensions.IForgeBlock;

/** A block: its states (from createBlockStateDefinition) and its default state. */
public class Block extends BlockBehaviour implements ItemLike, IForgeBlock {
    private static final Map<BlockState, Integer> STATE_IDS = new IdentityHashMap<>();
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** box, in pixels (0..16) */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** getId: a number per state, given in the order first asked */
    public static synchronized int m_49956_(BlockState state) {
        // Ids here start at 1 and follow the order of first calls, so they can differ between
        // runs; vanilla reads them from the block state registry filled at registration.
        if (state == null) return 0;
        return STATE_IDS.computeIfAbsent(state, s -> STATE_IDS.size() + 1);
    }

    /** popResource: drops the stack as an item entity at the block */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // The doTileDrops game rule is not checked here, unlike vanilla, and the new item entity
        // gets no default pickup delay.
        if (level.f_46443_ || stack.m_41619_()) return;
        double x = pos.m_123341_() + 0.5 + (level.f_46441_.nextDouble() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (level.f_46441_.nextDouble() - 0.5) * 0.5;
        double z = pos.m_123343_() + 0.5 + (level.f_46441_.nextDouble() - 0.5) * 0.5;
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    /** dropResources: pops what getDrops gives for this state */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        // The entity argument is ignored and no origin is set, unlike vanilla, which also passes
        // the breaker and the position to the loot context.
        LootContext.Builder builder = new LootContext.Builder(serverLevel)
                .m_78972_(LootContextParams.f_81463_, tool)
                .m_78984_(LootContextParams.f_81462_, blockEntity);
        for (ItemStack drop : state.m_60734_().m_7381_(state, builder)) m_49840_(level, pos, drop);
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getStateForPlacement */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** setPlacedBy */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** playerWillDestroy (its particles are not drawn) */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /** stepOn */
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    /** animateTick (client particles: nothing) */
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
    }

    /** propagatesSkylightDown: no lighting here */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Always false here; vanilla answers true for a state whose shape is not a full cube and
        // that holds no fluid.
        return false;
    }

    /** getCloneItemStack */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    /** asItem: the item registered for this block */
    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
