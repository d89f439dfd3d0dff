package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.DragonProofCageEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

/**
 * - Multi-block design: all parts together form a single cage.
 * - It can be broken only with the dragon proof pickaxe,
 *   and only by its owner.
 * - A steel key can be inserted into its key slot.
 * - It can be locked and unlocked by right-clicking with its key.
 * - It has an open/closed state; entities inside a closed cage are held in place.
 */
public class DragonProofCage extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final EnumProperty<CagePart> PART = EnumProperty.m_61587_("part", CagePart.class);

    /**
     * Enum constant names drive the geometry. getOffsetFromPart, getPartYLevel and getCustomShape
     * read NORTH, SOUTH, EAST, WEST, MIDDLE, BOTTOM_ and TOP_ out of name(), so renaming a
     * constant moves or reshapes its block. The middle row has no centre entry, which keeps the
     * interior empty; 9 + 8 + 9 gives the 26 parts.
     */
    public enum CagePart implements StringRepresentable {
        // Bottom row (y=0) - 9 blocks
        BOTTOM_NORTH_WEST("bottom_north_west"),
        BOTTOM_NORTH("bottom_north"),
        BOTTOM_NORTH_EAST("bottom_north_east"),
        BOTTOM_WEST("bottom_west"),
        BOTTOM_CENTER("bottom_center"),
        BOTTOM_EAST("bottom_east"),
        BOTTOM_SOUTH_WEST("bottom_south_west"),
        BOTTOM_SOUTH("bottom_south"),
        BOTTOM_SOUTH_EAST("bottom_south_east"),

        // Middle row (y=1) - 8 blocks around center
        NORTH_MIDDLE_WEST("north_middle_west"),
        NORTH_MIDDLE("north_middle"),
        NORTH_MIDDLE_EAST("north_middle_east"),
        WEST_MIDDLE("west_middle"),
        EAST_MIDDLE("east_middle"),
        SOUTH_MIDDLE_WEST("south_middle_west"),
        SOUTH_MIDDLE("south_middle"),
        SOUTH_MIDDLE_EAST("south_middle_east"),

        // Top row (y=2) - 9 blocks
        TOP_NORTH_WEST("top_north_west"),
        TOP_NORTH("top_north"),
        TOP_NORTH_EAST("top_north_east"),
        TOP_WEST("top_west"),
        TOP_CENTER("top_center"),
        TOP_EAST("top_east"),
        TOP_SOUTH_WEST("top_south_west"),
        TOP_SOUTH("top_south"),
        TOP_SOUTH_EAST("top_south_east");

        private final String name;
        
        CagePart(String name) {
            this.name = name;
        }
        
        /**
         * These lowercase strings are the stored values of the "part" property, so changing one
         * breaks saved worlds and any blockstate file keyed on it.
         */
        @Override
        public String m_7912_() {
            return name;
        }
        
        public boolean isCenter() {
            return this == BOTTOM_CENTER;
        }

        public boolean isBottom() {
            return name().startsWith("BOTTOM_");
        }

        public boolean isTop() {
            return name().startsWith("TOP_");
        }

        public boolean isMiddle() {
            return name().contains("MIDDLE");
        }
    }

    // Shape components - Individual components for better customization
    // Base plate (bottom and top)
    private static final VoxelShape BOTTOM_PLATE = Block.m_49796_(0, 0, 0, 16, 2, 16);
    private static final VoxelShape TOP_PLATE = Block.m_49796_(0, 14, 0, 16, 16, 16);

    // Vertical walls - 4 walls: North, South, East, West
    private static final VoxelShape WALL_NORTH = Block.m_49796_(0, 0, 0, 16, 16, 2);
    private static final VoxelShape WALL_SOUTH = Block.m_49796_(0, 0, 14, 16, 16, 16);
    private static final VoxelShape WALL_WEST = Block.m_49796_(0, 0, 0, 2, 16, 16);
    private static final VoxelShape WALL_EAST = Block.m_49796_(14, 0, 0, 16, 16, 16);

    // Get custom shape for each part - Customizable
    private VoxelShape getCustomShape(CagePart part, boolean open, Direction facing) {
        // Walls are picked from the unrotated part name and then rotated, so each outer block
        // keeps its wall on the outside for any facing. Opening drops only the walls that map from
        // SOUTH, the side the door faces.
        String name = part.name();
        VoxelShape shape = Shapes.m_83040_();
        
        // Base plate depending on level
        if (part.isBottom()) {
            shape = Shapes.m_83110_(shape, BOTTOM_PLATE);
        }
        if (part.isTop()) {
            shape = Shapes.m_83110_(shape, TOP_PLATE);
        }
        
        // Walls depending on position - Customizable based on part name
        if (name.contains("NORTH")) {
            shape = Shapes.m_83110_(shape, getRotatedWall(Direction.NORTH, facing));
        }
        if (name.contains("EAST")) {
            shape = Shapes.m_83110_(shape, getRotatedWall(Direction.EAST, facing));
        }
        if (name.contains("WEST")) {
            shape = Shapes.m_83110_(shape, getRotatedWall(Direction.WEST, facing));
        }
        if (name.contains("SOUTH")) {
            // South walls only if closed
            if (!open) {
                shape = Shapes.m_83110_(shape, getRotatedWall(Direction.SOUTH, facing));
            } else {
                // If open, maintain only partial walls
                if (name.contains("WEST")) {
                    shape = Shapes.m_83110_(shape, getRotatedWall(Direction.WEST, facing));
                }
                // Don't add south walls - this creates the opening
            }
        }
        
        return shape;
    }

    // Get rotated wall based on facing direction
    private VoxelShape getRotatedWall(Direction originalDir, Direction facing) {
        Direction rotatedDir = rotateDirection(originalDir, facing);
        
        switch (rotatedDir) {
            case NORTH: return WALL_NORTH;
            case SOUTH: return WALL_SOUTH;
            case EAST: return WALL_EAST;
            case WEST: return WALL_WEST;
            default: return Shapes.m_83144_();
        }
    }

    // Rotate direction based on facing
    private Direction rotateDirection(Direction direction, Direction facing) {
        // Vertical directions pass unchanged. Otherwise SOUTH facing gives zero clockwise turns,
        // WEST one, NORTH two and EAST three, matching rotateOffset. For example, facing WEST
        // turns a SOUTH wall into WEST.
        if (direction.m_122434_().m_122478_()) return direction;
        
        int rotations = 0;
        if (facing == Direction.NORTH) rotations = 2;
        else if (facing == Direction.EAST) rotations = 3;
        else if (facing == Direction.WEST) rotations = 1;
        
        Direction result = direction;
        for (int i = 0; i < rotations; i++) {
            result = result.m_122427_();
        }
        
        return result;
    }
 
	public DragonProofCage() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
				.m_60918_(SoundType.f_56743_)
				.m_60913_(5f, 1200f)
				.m_60955_()
				.m_60999_()
				.m_60953_(state -> 0));
		// The default state is the closed centre facing NORTH, and placement starts from the same
		// closed centre state.
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(OPEN, false)
				.m_61124_(PART, CagePart.BOTTOM_CENTER));
	}

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }
    
    /**
     * Returns true when no block entity is found at the derived centre, so ownership is enforced
     * only while the centre exists.
     */
    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
        // Creative players can always break
        if (player.m_7500_()) return true;
        
        // Check if using dragon proof pickaxe
        ItemStack tool = player.m_21205_();
        if (tool.m_41720_() != FentaRioModItems.DRAGON_PROOF_PICKAXE.get()) {
            return false;
        }
        
        // Check ownership for survival players
        BlockPos centerPos = getCenterPos(pos, state);
        BlockEntity te = world.m_7702_(centerPos);
        if (te instanceof DragonProofCageEntity) {
            DragonProofCageEntity cage = (DragonProofCageEntity) te;
            return cage.isOwner(player);
        }
        
        return true;
    }
    
    /**
     * Returning 0 means the block never breaks for that player, however long they mine.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter world, BlockPos pos) {
        // Creative players use the default progress
        if (player.m_7500_()) {
            return super.m_5880_(state, player, world, pos);
        }
        
        // Survival players without the pickaxe cannot break it
        ItemStack tool = player.m_21205_();
        if (tool.m_41720_() != FentaRioModItems.DRAGON_PROOF_PICKAXE.get()) {
            return 0f;
        }
        
        // Check ownership for survival players with correct pickaxe
        BlockPos centerPos = getCenterPos(pos, state);
        BlockEntity te = world.m_7702_(centerPos);
        if (te instanceof DragonProofCageEntity) {
            DragonProofCageEntity cage = (DragonProofCageEntity) te;
            if (!cage.isOwner(player)) {
                return 0f; // Cannot break if not owner
            }
        }
        
        return super.m_5880_(state, player, world, pos);
    }
    
    /**
     * Only the centre part yields the cage item, so one cage gives at most one item.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Only drop one Dragon Proof Cage from the center block
        if (state.m_61143_(PART) == CagePart.BOTTOM_CENTER) {
            return Collections.singletonList(new ItemStack(this, 1));
        }
        // Other parts drop nothing
        return Collections.emptyList();
    }
    
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Use custom shape system
		CagePart part = state.m_61143_(PART);
		boolean open = state.m_61143_(OPEN);
		Direction facing = state.m_61143_(FACING);
		
		return getCustomShape(part, open, facing);
	}
	
	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return m_5940_(state, world, pos, context);
	}

	private boolean isKeySlotPart(CagePart part) {
		// Only SOUTH_MIDDLE_EAST can receive/remove keys
		return part == CagePart.SOUTH_MIDDLE_EAST;
	}

	/**
	 * facing is not needed here. Offsets are defined for a SOUTH-facing cage and rotated at
	 * placement, so SOUTH-named parts always sit on the side FACING points to. Example: facing
	 * NORTH, SOUTH_MIDDLE (0, 1) is placed at (0, -1).
	 */
	private boolean isFrontPartForDoor(CagePart part, Direction facing) {
		// Every part on the south (door) side counts as the front
		return part.name().contains("SOUTH");
	}

	/**
	 * Inverse of getPartPos: drop by the part's row, then subtract the same rotated XZ offset that
	 * placement added. Example: facing EAST, BOTTOM_NORTH_EAST has offset (1, -1), rotated to (-1,
	 * -1), so it sits at centre + (-1, 0, -1) and centre = pos - (-1, 0, -1). Every block entity
	 * lookup goes through here, since only the centre has one.
	 */
	private BlockPos getCenterPos(BlockPos pos, BlockState state) {
 		CagePart part = state.m_61143_(PART);
 		Direction facing = state.m_61143_(FACING);
 		
 		if (part == CagePart.BOTTOM_CENTER) {
 			return pos;
 		}
 		
 		// Bring the position down to the center's Y level
 		int partY = getPartYLevel(part);
 		int centerY = pos.m_123342_() - partY;
 		
 		BlockPos centerPosAtY0 = new BlockPos(pos.m_123341_(), centerY, pos.m_123343_());
 		
 		// Undo the part's rotated XZ offset to get the base center
 		BlockPos offset = getOffsetFromPart(part);
 		BlockPos adjustedOffset = rotateOffset(offset.m_123341_(), offset.m_123343_(), facing);
 		
 		return centerPosAtY0.m_141950_(adjustedOffset);
 	}
 	
 	/**
 	 * No name holds both NORTH and SOUTH, or both WEST and EAST, so each axis gets -1, 0 or 1.
 	 * MIDDLE adds nothing. Example: NORTH_MIDDLE_WEST gives (-1, 0, -1).
 	 */
 	private BlockPos getOffsetFromPart(CagePart part) {
 		// Calculate offset based on part name (XZ plane only, no Y)
 		int x = 0, z = 0;
 		
 		// Z axis (North/South), then X axis (West/East)
 		String name = part.name();
 		if (name.contains("NORTH")) {
 			z = -1;
 		} else if (name.contains("SOUTH")) {
 			z = 1;
 		}
 		if (name.contains("WEST")) {
 			x = -1;
 		} else if (name.contains("EAST")) {
 			x = 1;
 		}
 		
 		return new BlockPos(x, 0, z);
 	}
 	
 	private int getPartYLevel(CagePart part) {
 		// Get the Y level (0=bottom, 1=middle, 2=top)
 		String name = part.name();
 		if (name.startsWith("BOTTOM_")) return 0;
 		if (name.startsWith("TOP_")) return 2;
 		if (name.contains("MIDDLE")) return 1;
 		return 1;
 	}
 	
 	/**
 	 * Must stay in step with rotateDirection so that collision walls land on the same sides the
 	 * parts were placed. Example for EAST: a south offset (0, 1) becomes (1, 0), the same as
 	 * turning SOUTH clockwise three times.
 	 */
 	private BlockPos rotateOffset(int x, int z, Direction facing) {
 		// Offsets are defined for a cage facing SOUTH
 		// SOUTH: unchanged
 		// NORTH: rotate 180°
 		// EAST/WEST: rotate a quarter turn
 		
 		switch (facing) {
 			case NORTH:
 				return new BlockPos(-x, 0, -z);
 			case SOUTH:
 				return new BlockPos(x, 0, z);
 			case EAST:
 				return new BlockPos(z, 0, -x);
 			case WEST:
 				return new BlockPos(-z, 0, x);
 			default:
 				return new BlockPos(x, 0, z);
 		}
 	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos pos = context.m_8083_();
		Level world = context.m_43725_();
		
		// Face the door toward the player
		Direction facing = context.m_8125_().m_122424_();

		// Check if we can place all 26 blocks (use CENTER position for validation)
		if (!canPlaceMultiBlock(world, pos, facing)) {
			// Returning null cancels the placement, so nothing is placed when any of the 26
			// positions is blocked.
			return null;
		}

		// The placed block is the center; the other parts are added in setPlacedBy
		BlockState centerState = this.m_49966_()
				.m_61124_(FACING, facing)
				.m_61124_(OPEN, false)
				.m_61124_(PART, CagePart.BOTTOM_CENTER);

		return centerState;
	}

	/**
	 * Checks all 26 positions, the centre included. The built context has no player and an empty
	 * stack, so only the block already at each position decides.
	 */
	private boolean canPlaceMultiBlock(Level world, BlockPos centerPos, Direction facing) {
		// Check each block position from center
		for (CagePart part : CagePart.values()) {
			BlockPos targetPos = getPartPos(centerPos, facing, part);
			
			// Check if the position can be replaced
			BlockPlaceContext ctx = new BlockPlaceContext(world, null, 
				net.minecraft.world.InteractionHand.MAIN_HAND, net.minecraft.world.item.ItemStack.f_41583_,
				new net.minecraft.world.phys.BlockHitResult(Vec3.m_82512_(targetPos), Direction.UP, targetPos, false));
			
			if (!world.m_8055_(targetPos).m_60629_(ctx)) {
				return false;
			}
		}
		
		return true;
	}

	@Override
	public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// Parts are placed on the server only. Flag 3 in placeAllParts updates neighbours and
		// sends each change to clients.
		if (world.f_46443_) return;

		Direction facing = state.m_61143_(FACING);
		
		// Place the remaining parts around the center
		placeAllParts(world, pos, facing, placer);

		// Set up the block entity of the center
		BlockEntity te = world.m_7702_(pos);
		if (te instanceof DragonProofCageEntity) {
			DragonProofCageEntity cage = (DragonProofCageEntity) te;
			// Generate unique UUID for this cage
			cage.generateUUID();
			if (placer instanceof Player) {
				cage.setOwner((Player) placer);
			}
			
			// If the item has captured entity data, transfer it to the cage
			CompoundTag tag = stack.m_41783_();
			// Captured data is copied only when the "CapturedEntity" tag exists; the name is read
			// alongside it without its own check.
			if (tag != null && tag.m_128441_("CapturedEntity")) {
				cage.setCapturedEntityData(tag.m_128469_("CapturedEntity"));
				cage.setCapturedEntityName(tag.m_128461_("CapturedEntityName"));
			}
		}
	}

	private void placeAllParts(Level world, BlockPos centerPos, Direction facing, @Nullable LivingEntity placer) {
		// Place every part except the center
		for (CagePart part : CagePart.values()) {
			if (part == CagePart.BOTTOM_CENTER) continue; // Already placed
			
			BlockPos targetPos = getPartPos(centerPos, facing, part);
			BlockState state = this.m_49966_()
					.m_61124_(FACING, facing)
					.m_61124_(OPEN, false)
					.m_61124_(PART, part);
			
			world.m_7731_(targetPos, state, 3);
		}
	}

	/**
	 * Example: facing SOUTH, TOP_EAST lands at centre + (1, 2, 0).
	 */
	private BlockPos getPartPos(BlockPos centerPos, Direction facing, CagePart part) {
 		// Start with horizontal offset
 		BlockPos offset = getOffsetFromPart(part);
 		BlockPos adjustedOffset = rotateOffset(offset.m_123341_(), offset.m_123343_(), facing);
 		
 		// Get Y level
 		int yOffset = getPartYLevel(part);
 		
 		// Apply both horizontal and vertical offsets
 		return centerPos.m_142082_(adjustedOffset.m_123341_(), yOffset, adjustedOffset.m_123343_());
 	}

	@Override
	public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
		super.m_5707_(world, pos, state, player);

		// Server only. The key drop and entity release must come before removeAllParts, because
		// removing the centre block discards the block entity that holds them.
		if (!world.f_46443_) {
			// Try to get TileEntity from any part of the multiblock
			BlockPos centerPos = getCenterPos(pos, state);
			BlockEntity te = world.m_7702_(centerPos);
			
			// Survival players need permissions
			boolean isSurvivalPlayer = !player.m_7500_();
			// A survival player with the pickaxe whose centre has no block entity leaves canBreak
			// false, so no parts are removed.
			boolean canBreak = player.m_7500_(); // Creative always can
			
			if (isSurvivalPlayer) {
				// Check if has correct pickaxe equipped
				ItemStack tool = player.m_21205_();
				if (tool.m_41720_() != FentaRioModItems.DRAGON_PROOF_PICKAXE.get()) {
					player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.needs_pickaxe"), true);
					return; // Don't drop anything
				}
				
				if (te instanceof DragonProofCageEntity) {
					DragonProofCageEntity cage = (DragonProofCageEntity) te;
					// Only the owner can break it in survival
					if (!cage.isOwner(player)) {
						player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.not_owner"), true);
						return; // Don't drop anything
					}
					canBreak = true;
				}
			}
			
			// Drop stored items and captured entity
			if (canBreak) {
				if (te instanceof DragonProofCageEntity) {
					DragonProofCageEntity cage = (DragonProofCageEntity) te;
					
					// Drop key if present
					if (cage.hasKey()) {
						ItemStack key = cage.getStoredKey();
						if (!key.m_41619_()) {
							Block.m_49840_(world, centerPos, key);
						}
					}
					
					// Release captured entity if present
					if (cage.hasCapturedEntity()) {
						cage.releaseCapturedEntity(world, centerPos);
					}
				}
				
				// The centre is removed without drops, so yield the cage item here for survival
				if (isSurvivalPlayer && !pos.equals(centerPos)) {
					Block.m_49840_(world, centerPos, new ItemStack(this, 1));
				}
				
				// Remove all blocks
				removeAllParts(world, centerPos, state.m_61143_(FACING), pos);
			}
		}
	}

	private void removeAllParts(Level world, BlockPos centerPos, Direction facing, BlockPos brokenPos) {
		// Remove all 26 blocks
		for (CagePart part : CagePart.values()) {
			// The block being broken is left for the game to remove, so its own drop still happens.
			BlockPos targetPos = getPartPos(centerPos, facing, part);
			BlockState state = world.m_8055_(targetPos);
			
			// Only remove if it's actually our cage block
			if (state.m_60734_() == this && !targetPos.equals(brokenPos)) {
				world.m_7731_(targetPos, Blocks.f_50016_.m_49966_(), 18); // 18 = notify clients, skip neighbour shape updates
			}
		}
		
		// Spawn breaking particles at center
		world.m_46796_(2001, centerPos, Block.m_49956_(this.m_49966_()));
	}

	@Override
 	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
 		// The client returns SUCCESS without changing anything; all state changes happen on the
 		// server.
 		if (world.f_46443_) {
 			return InteractionResult.SUCCESS;
 		}

 		// Which part was clicked
 		CagePart clickedPart = state.m_61143_(PART);
 		Direction facing = state.m_61143_(FACING);

 		// Always send interaction to TileEntity at CENTER position
 		BlockPos centerPos = getCenterPos(pos, state);
 		BlockEntity te = world.m_7702_(centerPos);
 		if (!(te instanceof DragonProofCageEntity)) {
 			return InteractionResult.FAIL;
 		}

 		DragonProofCageEntity cage = (DragonProofCageEntity) te;
 		ItemStack itemInHand = player.m_21120_(handIn);

 		// Insert steel key (if no key present) or lock current key
 		boolean hasSteelKeyInHand = itemInHand.m_41720_() == FentaRioModItems.STEEL_KEY.get();
 		
 		if (hasSteelKeyInHand && !cage.hasKey()) {
 			// Insert key - only from KEY_SLOT part (SOUTH_MIDDLE_EAST)
 			if (!isKeySlotPart(clickedPart)) {
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.use_key_slot"), true);
 				return InteractionResult.CONSUME;
 			}
 			
 			// Check if key is blank or if it's the correct key
 			CompoundTag tag = itemInHand.m_41783_();
 			// A key counts as blank only when neither ChestUUID nor CageUUID holds a non-empty
 			// string, so a key bound to a chest is refused here.
 			boolean hasChestUUID = tag != null && tag.m_128441_("ChestUUID") && !tag.m_128461_("ChestUUID").isEmpty();
 			boolean hasCageUUID = tag != null && tag.m_128441_("CageUUID") && !tag.m_128461_("CageUUID").isEmpty();
 			boolean isBlankKey = !hasChestUUID && !hasCageUUID;
 			boolean isCorrectKey = hasCageUUID && tag.m_128461_("CageUUID").equals(cage.getCageUUID());
 			
 			if (isBlankKey || isCorrectKey) {
 				// Accept the key
 				cage.setHasKey(true);
 				cage.setLocked(false); // Start unlocked
 				
 				// Store a copy of the key and associate it with this cage
 				ItemStack keyCopy = itemInHand.m_41777_();
 				keyCopy.m_41764_(1);
 				CompoundTag keyTag = keyCopy.m_41784_();
 				keyTag.m_128359_("CageUUID", cage.getCageUUID());
 				cage.setStoredKey(keyCopy);
 				
 				itemInHand.m_41774_(1);
 				world.m_5594_(null, centerPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0f, 1.2f);
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.key_installed"), true);
 			} else {
 				// Wrong key
 				world.m_5594_(null, centerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.wrong_key"), true);
 			}
 			return InteractionResult.CONSUME;
 		} else if (hasSteelKeyInHand && cage.hasKey()) {
 			// Lock/unlock with key
 			CompoundTag tag = itemInHand.m_41783_();
 			// Unlike insertion, an empty CageUUID counts as present here, but it still matches
 			// only when it equals the cage UUID.
 			boolean hasCageUUID = tag != null && tag.m_128441_("CageUUID");
 			boolean isCorrectKey = hasCageUUID && tag.m_128461_("CageUUID").equals(cage.getCageUUID());
 			
 			if (isCorrectKey) {
 				if (cage.isLocked()) {
 					// Unlock
 					cage.setLocked(false);
 					world.m_5594_(null, centerPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0f, 1.0f);
 					player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.unlocked"), true);
 				} else {
 					// Can only lock if closed
 					if (cage.isOpen()) {
 						// Must close first
 						player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.close_first"), true);
 						return InteractionResult.CONSUME;
 					}
 					cage.setLocked(true);
 					world.m_5594_(null, centerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 1.0f);
 					player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.locked"), true);
 				}
 			} else {
 				// Wrong key
 				world.m_5594_(null, centerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.wrong_key"), true);
 			}
 			return InteractionResult.CONSUME;
 		} else if (itemInHand.m_41619_() && player.m_6144_() && cage.hasKey() && !cage.isLocked()) {
 			// Remove key (only from KEY_SLOT part when unlocked)
 			if (!isKeySlotPart(clickedPart)) {
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.use_key_slot"), true);
 				return InteractionResult.CONSUME;
 			}
 			
 			// Removal needs an empty hand, sneaking, and an unlocked cage. If hasKey is set but
 			// the stored stack is empty, nothing changes and the method ends in PASS.
 			ItemStack keyToReturn = cage.getStoredKey();
 			if (!keyToReturn.m_41619_()) {
 				cage.setHasKey(false);
 				cage.setStoredKey(ItemStack.f_41583_);
 				if (!player.m_36356_(keyToReturn)) {
 					Block.m_49840_(world, pos, keyToReturn);
 				}
 				world.m_5594_(null, centerPos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0f, 1.0f);
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.key_removed"), true);
 				return InteractionResult.CONSUME;
 			}
 		} else if (itemInHand.m_41619_() && !player.m_6144_() && cage.hasKey() && !cage.isLocked()) {
 			// Open/close (only from a front part on the south side)
 			if (!isFrontPartForDoor(clickedPart, facing)) {
 				player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.use_front"), true);
 				return InteractionResult.CONSUME;
 			}
 			
 			// Toggling needs the key installed and the cage unlocked. Sneaking with an empty hand
 			// is taken by the key-removal branch, so it never opens or closes the cage.
 			boolean newOpenState = !cage.isOpen();
 			cage.setOpen(newOpenState);

 			// Update blocks of all parts
 			updateAllParts(world, centerPos, facing, newOpenState);

 			world.m_5594_(null, centerPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0f, newOpenState ? 1.2f : 0.8f);
 			player.m_5661_(new TranslatableComponent(newOpenState ? 
 				"block.rise_of_the_pkg_islands.dragon_proof_cage.opened" : 
 				"block.rise_of_the_pkg_islands.dragon_proof_cage.closed"), true);
 			return InteractionResult.CONSUME;
 		} else if (cage.isLocked()) {
 			// Locked and trying to open without key
 			world.m_5594_(null, centerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
 			// Catches any held item other than the steel key while locked, so a locked cage
 			// answers only to its key.
 			player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.is_locked"), true);
 			return InteractionResult.CONSUME;
 		} else if (!cage.hasKey()) {
 			// Need a key to operate
 			player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_cage.needs_key"), true);
 			return InteractionResult.CONSUME;
 		}

 		// Reached when an unlocked cage with a key is clicked with some other item, or when the
 		// stored key is empty.
 		return InteractionResult.PASS;
 	}

	/**
	 * Flag 3 resends each part so clients rebuild the collision shapes from the new OPEN value.
	 * Positions no longer holding this block are skipped.
	 */
	private void updateAllParts(Level world, BlockPos centerPos, Direction facing, boolean open) {
		// Update blockstate of all 26 blocks
		for (CagePart part : CagePart.values()) {
			BlockPos targetPos = getPartPos(centerPos, facing, part);
			BlockState state = world.m_8055_(targetPos);

			if (state.m_60734_() == this) {
				world.m_7731_(targetPos, state.m_61124_(OPEN, open), 3);
			}
		}
	}

	/**
	 * A ticker is returned only for the centre part and only on the server; the other parts have
	 * no block entity to tick.
	 */
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
		// Only the center block has a ticker
		if (state.m_61143_(PART) != CagePart.BOTTOM_CENTER) {
			return null;
		}
		
		// Ticker to restrict mobs in closed cage
		if (world.f_46443_) {
			return null;
		}
		
		return (lvl, pos, st, blockEntity) -> {
			if (blockEntity instanceof DragonProofCageEntity) {
				DragonProofCageEntity cage = (DragonProofCageEntity) blockEntity;
				// This reads the block entity's open flag, not the OPEN state property. The
				// open/close branch of the use handler keeps both in step through setOpen and
				// updateAllParts.
				if (!cage.isOpen()) {
					// Cage is closed - restrict all mobs
					restrictTrappedEntities(lvl, pos);
				}
			}
		};
	}

	/**
	 * Box around the centre column, two blocks wide, starting half a block above the floor.
	 * Example: a centre at (10, 64, 10) gives x and z from 9.5 to 11.5 and y from 64.5 to 67.0.
	 * The clamp below keeps x and z within 9.7 to 11.3.
	 */
	private void restrictTrappedEntities(Level world, BlockPos centerPos) {
		// Find entities inside the cage
		AABB checkBox = new AABB(
			centerPos.m_123341_() - 0.5,
			centerPos.m_123342_() + 0.5,
			centerPos.m_123343_() - 0.5,
			centerPos.m_123341_() + 1.5,
			centerPos.m_123342_() + 3.0,
			centerPos.m_123343_() + 1.5
		);
		
		// Creative and spectator players are left free. Every other entity in the box is held,
		// survival players included.
		List<Entity> trapped = world.m_6249_((Entity) null, checkBox,
			e -> !(e instanceof Player) || (!((Player) e).m_7500_() && !((Player) e).m_5833_()));
		
		// Runs every server tick while closed. Example: a vertical speed of -0.5 becomes -0.05, so
		// falling is slowed; a positive speed is zeroed by the next step.
		for (Entity entity : trapped) {
			// Stop horizontal movement and damp vertical movement
			entity.m_20334_(0, entity.m_20184_().f_82480_ * 0.1, 0);
			
			// Remove any remaining upward velocity
			if (entity.m_20184_().f_82480_ > 0) {
				entity.m_20334_(entity.m_20184_().f_82479_, 0, entity.m_20184_().f_82481_);
			}
			
			// Clamp entities horizontally to the cage interior
			double minX = centerPos.m_123341_() - 0.3;
			double maxX = centerPos.m_123341_() + 1.3;
			double minZ = centerPos.m_123343_() - 0.3;
			double maxZ = centerPos.m_123343_() + 1.3;
			
			double newX = Math.max(minX, Math.min(maxX, entity.m_20185_()));
			double newZ = Math.max(minZ, Math.min(maxZ, entity.m_20189_()));
			
			// Teleport back inside if they're outside bounds
			if (entity.m_20185_() != newX || entity.m_20189_() != newZ) {
				// Teleport only when the clamp moved the entity, so entities already inside keep
				// their position.
				entity.m_6021_(newX, entity.m_20186_(), newZ);
			}
		}
	}
	
	/**
	 * Only the centre gets a block entity; every other part reaches it through getCenterPos.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Only create BlockEntity for the center part
		if (state.m_61143_(PART) == CagePart.BOTTOM_CENTER) {
			return FentaRioModBlockEntities.DRAGON_PROOF_CAGE.get().m_155264_(pos, state);
		}
		return null;
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, OPEN, PART);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Use entity block animated to render with custom model
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}
	
	// Register the cutout render layer for client-side
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_PROOF_CAGE.get(), 
			renderType -> renderType == RenderType.m_110463_());
	}
}
