/*
 * Defines a facing block whose block entity holds ten item slots and whose LENS_TYPE state records
 * which slot is the active lens. A non-sneaking-style click (the m_6144_ check false) looks at the
 * six neighbours for f_50083_. With a match, it counts filled slots, picks or cycles the lens,
 * updates the state, animates the block entity, plays a sound and may run a structure action for
 * the player. Without a match, the lens is reset. Otherwise a server player gets the
 * DragonEyeGuiMenu for this position, and removal, comparator and event calls are routed to the
 * same block entity.
 */
package fentario.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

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
import net.minecraft.world.level.block.state.properties.Property;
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

import fentario.block.entity.DragonEyeBlockEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.structure.VanaheimStructureHandler;
import fentario.world.inventory.DragonEyeGuiMenu;

public class DragonEyeBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty GUI_OPEN = BooleanProperty.m_61465_("gui_open");
    /**
     * Value 0 means no lens; values 1 to 10 are a slot index plus one, so the range matches the
     * ten slots scanned below.
     */
    public static final IntegerProperty LENS_TYPE = IntegerProperty.m_61631_("lens_type", 0, 10);  // Set lens type from 0 to 10

    public DragonEyeBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(2, 6)
                .m_60955_()
                .m_60953_(s -> 0));

        // The default state faces NORTH, has GUI_OPEN false and shows no lens; each of these
        // properties must be registered in the builder method further down.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(GUI_OPEN, false)
                .m_61124_(LENS_TYPE, 0));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        VoxelShape shape;

        // NORTH, SOUTH and any other value share one box, and EAST and WEST share the same box
        // turned a quarter turn, so the shape depends only on the axis. The y range starts at
        // -1.0, below the block's own floor.
        switch (state.m_61143_(FACING)) {
            case NORTH:
                shape = m_49796_(4.0, -1.0, 0.0, 12.0, 10.0, 16.0);
                break;
            case EAST:
                shape = m_49796_(0.0, -1.0, 4.0, 16.0, 10.0, 12.0);
                break;
            case WEST:
                shape = m_49796_(0.0, -1.0, 4.0, 16.0, 10.0, 12.0);
                break;
            case SOUTH:
            default:
                shape = m_49796_(4.0, -1.0, 0.0, 12.0, 10.0, 16.0);
                break;
        }

        return shape;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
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

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // When the loot builder yields nothing, the block still drops one item of itself, so
        // breaking it is never a loss of the block.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        } else {
            return Collections.singletonList(new ItemStack(this, 1));
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the placement context's direction passed through m_122424_, and the
        // lens starts at 0 so a freshly placed block shows none.
        return m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(LENS_TYPE, 0);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING is turned; GUI_OPEN and LENS_TYPE are carried over unchanged.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every m_61124_ call in this class uses one of these three properties, so each must be
        // listed here.
        builder.m_61104_(new Property[]{FACING, GUI_OPEN, LENS_TYPE});
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The block entity's renderer draws this block, not a static block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // DragonEyeBlockEntity::tick is returned only for the DRAGON_EYE block entity type,
        // through m_152132_.
        return m_152132_(blockEntityType, FentaRioModBlockEntities.DRAGON_EYE.get(), DragonEyeBlockEntity::tick);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        if (!entity.m_6144_()) {
            boolean hasFireNearby = false;

            // Direction.values() covers all six neighbours, including above and below; the loop
            // stops at the first match.
            for (Direction direction : Direction.values()) {
                BlockPos offsetPos = pos.m_142300_(direction);
                BlockState adjacentState = world.m_8055_(offsetPos);

                if (adjacentState.m_60734_() == Blocks.f_50083_) {
                    hasFireNearby = true;
                    break;
                }
            }

            // If the block entity here is not a DragonEyeBlockEntity, nothing changes and the call
            // falls through to the superclass result at the end.
            if (world.m_7702_(pos) instanceof DragonEyeBlockEntity blockEntity) {
                if (hasFireNearby) {
                    BlockState currentState = world.m_8055_(pos);
                    int filledSlotCount = countFilledSlots(blockEntity);

                    // With exactly one filled slot, determineLensType returns that slot's index
                    // plus one, so the lensType > 0 check always passes here. For example, only
                    // slot 6 filled gives lens 7, which hands the player to
                    // VanaheimStructureHandler.
                    if (filledSlotCount == 1) {
                        int lensType = determineLensType(blockEntity);
                        if (lensType > 0) {
                            BlockState newState = currentState.m_61124_(LENS_TYPE, lensType);
                            world.m_7731_(pos, newState, 3);
                            blockEntity.triggerAnimation();
                            executeLocateCommand(entity, lensType);
                            playSound(world, pos);
                        }

                    } else if (filledSlotCount > 1) {
                        // With two or more filled slots, each click advances from the current lens
                        // to the next filled slot, so repeated clicks cycle through the lenses.
                        int currentLensType = currentState.m_61143_(LENS_TYPE);
                        int newLensType = getNextLensType(blockEntity, currentLensType, filledSlotCount);

                        BlockState newState = currentState.m_61124_(LENS_TYPE, newLensType);
                        world.m_7731_(pos, newState, 3);
                        blockEntity.triggerAnimation();
                        executeLocateCommand(entity, newLensType);
                        playSound(world, pos);

                    } else {
                        // No filled slots resets the lens with no animation, sound or structure
                        // action.
                        BlockState newState = blockstate.m_61124_(LENS_TYPE, 0);
                        world.m_7731_(pos, newState, 3);
                    }

                    return InteractionResult.SUCCESS;
                } else {
                    // Without a matching neighbour, the lens is cleared on every click, whatever
                    // the slots hold.
                    BlockState newState = blockstate.m_61124_(LENS_TYPE, 0);
                    world.m_7731_(pos, newState, 3);
                    return InteractionResult.SUCCESS;
                }
            }

        } else if (entity instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) entity;
            // The position goes both to openGui, which sends it to the client, and into a fresh
            // buffer handed to DragonEyeGuiMenu on the server, so both sides build the menu for
            // the same block.
            NetworkHooks.openGui(player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return new TextComponent("Dragon Eye");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                    return new DragonEyeGuiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
                }
            }, pos);
            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(blockstate, world, pos, entity, hand, hit);
    }

    private void playSound(Level world, BlockPos pos) {
        // The sound is looked up on each call; if it is not registered, the click stays silent
        // rather than failing.
        SoundEvent dragonEyeSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "dragon_eye"));
        if (dragonEyeSound != null) {
            // Passing null as the player means nobody is left out, so the clicking player hears it
            // too.
            world.m_5594_(null, pos, dragonEyeSound, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    private int determineLensType(DragonEyeBlockEntity blockEntity) {
        // Scans slots 0 to 9 in order and returns the first filled one plus one, or 0 if all are
        // empty.
        for (int i = 0; i < 10; i++) {
            if (!blockEntity.m_8020_(i).m_41619_()) {
                return i + 1;
            }
        }
        return 0;
    }

    private int getNextLensType(DragonEyeBlockEntity blockEntity, int currentLensType, int filledSlotCount) {
        // The lens type is the slot index plus one, so it is also the index of the slot after the current one
        int nextIndex = currentLensType % 10;
        // Example: slots 1 and 4 are filled and the lens is 2. The scan starts at index 2, finds
        // slot 4 and returns 5. On the next click it starts at 5, wraps past 9 to 0, finds slot 1
        // and returns 2. It returns 0 only when every slot is empty, which the caller's count of
        // two or more rules out.
        for (int i = 0; i < 10; i++) {
            int checkIndex = (nextIndex + i) % 10;
            if (!blockEntity.m_8020_(checkIndex).m_41619_()) {
                return checkIndex + 1;
            }
        }
        return 0;
    }

    private int countFilledSlots(DragonEyeBlockEntity blockEntity) {
        int count = 0;
        // The block entity must offer at least ten slots, since indices 0 to 9 are read here and
        // in the two methods above.
        for (int i = 0; i < 10; i++) {
            if (!blockEntity.m_8020_(i).m_41619_()) {
                count++;
            }
        }
        return count;
    }

    private void executeLocateCommand(Player entity, int lensType) {
        // Only a ServerPlayer gets an action. Lens 7 returns early after the Vanaheim handler, so
        // it never runs a command.
        if (entity instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) entity;
            if (lensType == 7) {
                VanaheimStructureHandler.spawnVanaheimFromDragonEye(player);
                return;
            }
            String structureName = null;
            // Only lenses 5 and 10 map to a structure name; every other lens leaves structureName
            // null and does nothing.
            switch (lensType) {
                case 5:
                    structureName = "rise_of_the_pkg_islands:lycanwing_island";
                    break;
                case 10:
                    structureName = "rise_of_the_pkg_islands:berserker_island";
                    break;
                default:
                    break;
            }
            if (structureName != null) {
                String command = String.format("/locate %s", structureName);
                // The formatted command text is passed along the call chain that starts at the
                // player, together with a value that m_20203_ returns for that player.
                player.m_20194_().m_129892_().m_82117_(player.m_20203_(), command);
            }
        }
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        // Returns the block entity itself when it implements MenuProvider, and null otherwise.
        return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return FentaRioModBlockEntities.DRAGON_EYE.get().m_155264_(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // The event is forwarded to the block entity; the result is false when there is none.
        return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents are dropped only when the block itself changes, so the LENS_TYPE updates made
        // by a click, which keep the same block, never spill the slots. The superclass is also
        // called only in that case.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof DragonEyeBlockEntity be) {
                Containers.m_19002_(world, pos, be);
                // Neighbours are told about the change after the items drop.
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
        if (tileentity instanceof DragonEyeBlockEntity be) {
            // The comparator value is computed by m_38938_ from the block entity's slots; it is 0
            // when no DragonEyeBlockEntity is present.
            return AbstractContainerMenu.m_38938_(be);
        }
        return 0;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
    }
}
