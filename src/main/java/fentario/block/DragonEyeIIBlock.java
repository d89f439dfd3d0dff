/*
 * A facing block with a block entity whose first five slots act as lenses that are chosen by using
 * the block. Using it without sneaking, with a Blocks.f_50083_ block (the code's "fire") on any of
 * its six sides, picks a lens number from 6 to 10 out of the filled slots. That number is written
 * to LENS_TYPE, which then starts the block entity's animation, runs a command or structure spawn
 * for that lens, and plays a sound. Sneaking use by a ServerPlayer opens DragonEyeiiGuiMenu for
 * the block's position. The block entity's items are dropped only when the block is replaced by a
 * different block, so changing LENS_TYPE keeps them.
 */
package fentario.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.block.entity.DragonEyeIIBlockEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.structure.VanaheimStructureHandler;
import fentario.world.inventory.DragonEyeiiGuiMenu;

public class DragonEyeIIBlock extends BaseEntityBlock {
    /**
     * Shared horizontal facing property; it chooses the hitbox in m_5940_ and is set from the
     * placement context.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty GUI_OPEN = BooleanProperty.m_61465_("gui_open");
    /**
     * 0 means no lens; the use handler writes slot index plus 6, so slots 0 to 4 give values 6 to
     * 10.
     */
    public static final IntegerProperty LENS_TYPE = IntegerProperty.m_61631_("lens_type", 0, 10);

    public DragonEyeIIBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(2.0f, 6.0f)
                .m_60955_()
                .m_60953_(state -> 0));
        // Default state: facing north, GUI closed, no lens
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(GUI_OPEN, false).m_61124_(LENS_TYPE, 0));
    }

    /**
     * NORTH and every unlisted facing share one box, and EAST and WEST share the other. Both boxes
     * run from y -1 to 10, one unit below the block's floor. The narrow 8-unit span lies on x for
     * north and south and on z for east and west.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos,
            CollisionContext context) {
        // Dynamic hitbox based on facing direction
        return (switch (state.m_61143_(FACING)) {
            case NORTH -> m_49796_(4, -1, 0, 12, 10, 16);
            case EAST -> m_49796_(0, -1, 4, 16, 10, 12);
            case WEST -> m_49796_(0, -1, 4, 16, 10, 12);
            default -> m_49796_(4, -1, 0, 12, 10, 16);
        });
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos,
            CollisionContext context) {
        // No collision - you can walk through it
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * An empty loot result is replaced by one item of this block, so breaking it always yields
     * something.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    /**
     * Also forces LENS_TYPE to 0, so a newly placed block starts with no lens whatever the item
     * carried.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(LENS_TYPE, 0);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    /**
     * Every property read or set on this block's states (FACING, GUI_OPEN, LENS_TYPE) must be
     * registered here, or the m_61124_ calls in the constructor and elsewhere fail.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, GUI_OPEN, LENS_TYPE);
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
    }

    /**
     * With ENTITYBLOCK_ANIMATED the block's look comes from its block entity's renderer, not a
     * static block model.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * m_152132_ returns the lambda only when the requested type is the DRAGON_EYE_II type, and
     * null otherwise, which is why the cast to DragonEyeIIBlockEntity inside holds. The level is
     * not checked, so the ticker is handed out on both sides.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        return m_152132_(type, (BlockEntityType) FentaRioModBlockEntities.DRAGON_EYE_II.get(),
                (world, pos, blockState, blockEntity) -> DragonEyeIIBlockEntity.tick(world, pos, blockState, (DragonEyeIIBlockEntity) blockEntity));
    }

    /**
     * Sneaking use by a non-server player, and non-sneaking use with no neighbouring fire or no
     * DragonEyeIIBlockEntity, both fall through to the superclass result at the end.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity,
            InteractionHand hand, BlockHitResult hit) {
        if (entity.m_6144_()) {
            // Shift-click: Open GUI
            if (entity instanceof ServerPlayer) {
                ServerPlayer player = (ServerPlayer) entity;
                // The position is passed as extra data so the client-side menu learns which block
                // it belongs to.
                NetworkHooks.openGui(player, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return new TextComponent("Dragon Eye");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                        // The server-side menu gets its own buffer holding the same position, so
                        // both sides build DragonEyeiiGuiMenu from the same block.
                        return new DragonEyeiiGuiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
                    }
                }, pos);
                return InteractionResult.SUCCESS;
            }
        } else {
            // Normal click: Check for fire adjacent to block
            boolean hasFireNearby = false;
            // Direction.values() covers all six neighbours, including above and below; the loop
            // stops at the first fire found.
            for (Direction direction : Direction.values()) {
                BlockPos offsetPos = pos.m_142300_(direction);
                BlockState adjacentState = world.m_8055_(offsetPos);
                if (adjacentState.m_60734_() == Blocks.f_50083_) {
                    hasFireNearby = true;
                    break;
                }
            }

            if (world.m_7702_(pos) instanceof DragonEyeIIBlockEntity) {
                DragonEyeIIBlockEntity blockEntity = (DragonEyeIIBlockEntity) world.m_7702_(pos);
                if (hasFireNearby) {
                    BlockState currentState = world.m_8055_(pos);

                    // Count filled slots
                    int filledSlotCount = countFilledSlots(blockEntity);

                    // Example: only slot 2 holds an item, so the count is 1 and determineLensType
                    // returns 8.
                    if (filledSlotCount == 1) {
                        // Single lens: determine and set it
                        int lensType = determineLensType(blockEntity);
                        if (lensType > 0) {
                            // Valid lens type found
                            BlockState newState = currentState.m_61124_(LENS_TYPE, lensType);
                            // Flag 3 updates neighbours and sends the new state to clients; the
                            // block stays the same, so m_6810_ does not drop the inventory.
                            world.m_7731_(pos, newState, 3);
                            blockEntity.triggerAnimation();
                            executeLocateCommand(entity, lensType);
                            playSound(world, pos);
                        }
                        // If lensType is 0, don't change the state
                    } else if (filledSlotCount > 1) {
                        // Multiple lenses: cycle through available lenses
                        int currentLensType = currentState.m_61143_(LENS_TYPE);
                        // Example: LENS_TYPE is 7 and slots 0 and 3 are filled; the search starts
                        // at slot 2, finds slot 3 next and returns 9.
                        int newLensType = getNextLensType(blockEntity, currentLensType, filledSlotCount);
                        if (newLensType > 0) {
                            // Valid lens type found
                            BlockState newState = currentState.m_61124_(LENS_TYPE, newLensType);
                            world.m_7731_(pos, newState, 3);
                            blockEntity.triggerAnimation();
                            executeLocateCommand(entity, newLensType);
                            playSound(world, pos);
                        }
                    } else {
                        // No lenses: reset to 0
                        BlockState newState = state.m_61124_(LENS_TYPE, 0);
                        world.m_7731_(pos, newState, 3);
                    }
                    // SUCCESS is returned whenever fire is nearby, even if no lens was found and
                    // the state did not change.
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return super.m_6227_(state, world, pos, entity, hand, hit);
    }

    /**
     * Play the dragon eye sound effect
     */
    private void playSound(Level world, BlockPos pos) {
        // The sound is looked up in the registry on every call; if nothing is registered under
        // that name, nothing plays.
        SoundEvent dragonEyeSound = ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("rise_of_the_pkg_islands", "dragon_eye"));
        if (dragonEyeSound != null) {
            // Passing null as the player means no player is left out of hearing it.
            world.m_5594_(null, pos, dragonEyeSound, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }

    /**
     * Determine lens type based on which slot has items (for single lens)
     */
    private int determineLensType(DragonEyeIIBlockEntity blockEntity) {
        // Slot 0 = lens type 6
        // Slot 1 = lens type 7
        // Slot 2 = lens type 8
        // Slot 3 = lens type 9
        // Slot 4 = lens type 10
        for (int i = 0; i < 5; i++) {
            // Slots are scanned from 0 upward and the first non-empty one wins, so with several
            // filled the lowest index decides.
            if (!blockEntity.m_8020_(i).m_41619_()) {
                return i + 6; // Return lens type (6-10)
            }
        }
        return 0; // No lens (shouldn't happen if we check filledSlotCount == 1)
    }

    /**
     * Get the next lens type when cycling through multiple lenses
     */
    private int getNextLensType(DragonEyeIIBlockEntity blockEntity, int currentLensType, int filledSlotCount) {
        // Find the current slot index based on lens type
        int startIndex = 0;
        // Any value outside 6 to 10, such as 0, leaves startIndex at 0, so the scan begins at slot
        // 0 and that slot itself can be chosen.
        if (currentLensType >= 6 && currentLensType <= 10) {
            startIndex = currentLensType - 6;
            // Move to next slot
            startIndex = (startIndex + 1) % 5;
        }

        // Cycle through slots until we find one with an item
        for (int i = 0; i < 5; i++) {
            // The modulo wraps the search: from LENS_TYPE 10, startIndex is (4 + 1) % 5 = 0, so
            // slot 0 is checked first.
            int checkIndex = (startIndex + i) % 5;
            if (!blockEntity.m_8020_(checkIndex).m_41619_()) {
                return checkIndex + 6; // Return lens type (6-10)
            }
        }
        return 0; // No lenses found (shouldn't happen)
    }

    /**
     * Count how many slots have items
     */
    private int countFilledSlots(DragonEyeIIBlockEntity blockEntity) {
        int count = 0;
        // Only slots 0 to 4 are counted, the same range the two lens helpers scan.
        for (int i = 0; i < 5; i++) {
            if (!blockEntity.m_8020_(i).m_41619_()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Execute the appropriate /locate command or spawn command based on lens type
     */
    private void executeLocateCommand(Player entity, int lensType) {
        // Runs only for a ServerPlayer; on any other player object no lens action happens at all.
        if (entity instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) entity;
            
            // Lens type 7 is handled by the Vanaheim structure handler
            if (lensType == 7) {
                VanaheimStructureHandler.spawnVanaheimFromDragonEye(player);
                return;
            }
            
            // Handle other lens types with locate commands
            String structure = null;
            // Lens types 6, 8 and 9 match no case, so structure stays null and no command runs for
            // them.
            switch (lensType) {
                case 5:
                    structure = "rise_of_the_pkg_islands:lycanwing_island";
                    break;
                case 10:
                    structure = "rise_of_the_pkg_islands:berserker_island";
                    break;
            }
            if (structure != null) {
                // Example: lens 10 gives "/locate rise_of_the_pkg_islands:berserker_island", run
                // through the player's server with a command source built from that player.
                String command = String.format("/locate %s", structure);
                player.m_20194_().m_129892_().m_82117_(player.m_20203_(),
                        command);
            }
        }
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        // The menu provider is the block entity itself when it implements MenuProvider; otherwise
        // null is returned.
        return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ((BlockEntityType) FentaRioModBlockEntities.DRAGON_EYE_II
                .get()).m_155264_(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // The block event is passed on to the block entity, and false is returned when none exists
        // at pos.
        return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState,
            boolean isMoving) {
        // Same-block state changes, such as LENS_TYPE updates, skip this branch, so the items and
        // the block entity survive them.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof DragonEyeIIBlockEntity) {
                DragonEyeIIBlockEntity be = (DragonEyeIIBlockEntity) blockEntity;
                // Contents are dropped before super.m_6810_ runs, while the block entity is still
                // reachable at pos.
                Containers.m_19002_(world, pos, be);
                world.m_46717_(pos, this);
            }
            super.m_6810_(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
        BlockEntity tileentity = world.m_7702_(pos);
        if (tileentity instanceof DragonEyeIIBlockEntity) {
            DragonEyeIIBlockEntity be = (DragonEyeIIBlockEntity) tileentity;
            // The number comes from the block entity's contents; any other block entity, or none,
            // gives 0.
            return AbstractContainerMenu.m_38938_(be);
        }
        return 0;
    }
}
