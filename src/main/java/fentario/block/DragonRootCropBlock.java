/*
 * Crop that ages from 0 to 4 and then tries to become a tree. On success, the block below becomes
 * DRAGON_ROOT_BLOCK and the crop cell becomes Blocks.f_49999_. ATTEMPTS counts failed tree
 * attempts; once five failures are stored, the next failure removes the crop. m_7455_, m_7458_ and
 * m_7719_ each repeat this grow-or-tree logic, and every tree attempt is gated by
 * isSpaceAvailableForTree.
 */
package fentario.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;

import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.world.features.ores.DragonRootTreeGrower;

public class DragonRootCropBlock extends CropBlock {
	/**
	 * AGE has five values. m_7419_ returns 4 to match its top value, and m_7959_ hands this
	 * property to the CropBlock logic.
	 */
	public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 4);
	/**
	 * The range 0 to 5 covers every stored count. A failure increments the count only while it is
	 * below MAX_TREE_ATTEMPTS, so the highest value ever written is 5.
	 */
	public static final IntegerProperty ATTEMPTS = IntegerProperty.m_61631_("attempts", 0, 5);
	private static final int MAX_TREE_ATTEMPTS = 5;

	public DragonRootCropBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Both properties must also be registered in m_7926_, otherwise setting them here would
		// throw.
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(AGE, 0)
				.m_61124_(ATTEMPTS, 0));
	}

	public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
		return new ItemStack(FentaRioModItems.DRAGON_ROOT_CROP.get());
	}

	@Override
	public IntegerProperty m_7959_() {
		return AGE;
	}

	@Override
	public int m_7419_() {
		return 4;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(AGE, ATTEMPTS);
	}

	public void m_7455_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		// Nothing happens unless m_45524_ for the block above, with argument 0, is at least 10.
		// This one threshold gates both aging and tree attempts on this path.
		if (!level.f_46443_ && level.m_45524_(pos.m_7494_(), 0) >= 10) {
			int age = this.m_52305_(state);

			if (age < this.m_7419_()) {
				// The factor from the CropBlock helper is raised by a quarter if any of the four
				// neighbors returned by m_142127_, m_142128_, m_142126_ and m_142125_ is
				// Blocks.f_49990_.
				float speed = CropBlock.m_52272_(this, level, pos);
				if (level.m_8055_(pos.m_142127_()).m_60713_(Blocks.f_49990_) ||
						level.m_8055_(pos.m_142128_()).m_60713_(Blocks.f_49990_) ||
						level.m_8055_(pos.m_142126_()).m_60713_(Blocks.f_49990_) ||
						level.m_8055_(pos.m_142125_()).m_60713_(Blocks.f_49990_)) {
					speed *= 1.25F;
				}

				// The roll succeeds with chance 1 in (int)(25 / speed) + 1. For example, speed 5
				// gives 25 / 5 = 5, so nextInt(6) must return 0, a 1-in-6 chance. The Forge
				// pre-hook receives this roll as its default answer, and the post-hook runs only
				// after an age step.
				if (ForgeHooks.onCropsGrowPre(level, pos, state, random.nextInt((int) (25.0F / speed) + 1) == 0)) {
					// Each age step writes ATTEMPTS back to 0 along with the new age.
					level.m_7731_(pos, this.m_52289_(age + 1)
							.m_61124_(ATTEMPTS, 0), 2);
					ForgeHooks.onCropsGrowPost(level, pos, state);
				}
			} else if (isSpaceAvailableForTree(level, pos)) {
				DragonRootTreeGrower grower = new DragonRootTreeGrower();
				// The grower gets the level's generator from m_7726_().m_8481_(). Its boolean
				// result decides between converting the crop and counting a failure.
				if (grower.m_6334_(level, level.m_7726_().m_8481_(), pos, state, random)) {
					// The block below is written before the crop's own cell is replaced. Both
					// writes use flag 3, while state-only updates in this class use 2.
					level.m_7731_(pos.m_7495_(), FentaRioModBlocks.DRAGON_ROOT_BLOCK.get().m_49966_(), 3);
					level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
				} else {
					int attempts = state.m_61143_(ATTEMPTS);
					if (attempts < MAX_TREE_ATTEMPTS) {
						level.m_7731_(pos, state.m_61124_(ATTEMPTS, attempts + 1), 2);
					} else {
						// This branch runs when ATTEMPTS is already 5: counts 0 through 4 each
						// fail and increment, so the sixth failure in a row removes the crop.
						level.m_7471_(pos, false);
					}
				}
			}
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {

		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_ROOT_CROP.get(),
				(Predicate<RenderType>) renderType -> renderType == RenderType.m_110463_());
	}

	@Override
	public void m_7458_(BlockState state, ServerLevel world, BlockPos pos, Random random) {
		if (!world.f_46443_) { // Only execute on server side
			// This path never raises AGE. It only makes the age-4 tree attempt, and it needs the
			// same light threshold and space check as m_7455_.
			super.m_7458_(state, world, pos, random);
			int age = this.m_52305_(state);
			// Check if it's time to start growing a tree
			if (age == m_7419_() && world.m_45524_(pos.m_7494_(), 0) >= 10 &&
					isSpaceAvailableForTree(world, pos)) {
				// Attempt to grow the tree
				DragonRootTreeGrower grower = new DragonRootTreeGrower();
				if (grower.m_6334_(world, world.m_7726_().m_8481_(), pos, state, random)) {
					// Successful tree growth
					world.m_7731_(pos.m_7495_(), FentaRioModBlocks.DRAGON_ROOT_BLOCK.get().m_49966_(),
							3);
					world.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
				} else {
					// Tree growth was attempted but unsuccessful
					int attempts = state.m_61143_(ATTEMPTS);
					if (attempts < MAX_TREE_ATTEMPTS) {
						// Increment attempts
						world.m_7731_(pos, state.m_61124_(ATTEMPTS, attempts + 1), 2);
						// Only a counted failure queues another call, after 60. A success, a
						// removal, or a failed light or space check queues nothing from here.
						world.m_186460_(pos, this, 60);
					} else {
						// Max attempts reached, remove the crop
						world.m_7471_(pos, false);
					}
				}
			}
		}
	}

	/**
	 * Scans x and z from -1 to 1 and y from -1 to 3 around pos, which is 45 cells. The crop's own
	 * cell is skipped. In the layer below, blocks in tag f_144274_ are allowed. Every other cell
	 * must pass m_60795_ or hold this crop block; the first cell that fails both makes the method
	 * return false.
	 */
	private boolean isSpaceAvailableForTree(ServerLevel world, BlockPos pos) {
		BlockPos startPos = pos;
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				for (int y = -1; y <= 3; y++) {
					BlockPos checkPos = startPos.m_142082_(x, y, z);
					BlockState checkState = world.m_8055_(checkPos);
					if (y == 0 && checkPos.equals(pos)) {
						continue;
					}
					if (y == -1 && checkState.m_204336_(BlockTags.f_144274_)) {
						continue;
					}
					if (!checkState.m_60795_() && !checkState.m_60713_(this)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	@Override
	public boolean m_6266_(BlockState state, BlockGetter world, BlockPos pos) {
		// Ground is valid only when its state is in tag f_144274_, the same tag the tree-space
		// scan accepts in the layer below.
		return state.m_204336_(BlockTags.f_144274_);
	}

	@Override
	public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClient) {
		// Returns false whenever isClient is true. Otherwise it returns true while the crop can
		// still age, or once it is fully grown and the tree space is clear.
		return !isClient && (this.m_52305_(state) < this.m_7419_()
				|| isSpaceAvailableForTree((ServerLevel) level, pos));
	}

	@Override
	public boolean m_5491_(Level level, Random rand, BlockPos pos, BlockState state) {
		// Same condition as m_7370_, but it tests the level's type rather than a flag, so the cast
		// here only ever runs on a ServerLevel.
		return level instanceof ServerLevel &&
				(this.m_52305_(state) < this.m_7419_() || isSpaceAvailableForTree((ServerLevel) level, pos));
	}

	@Override
	public void m_7719_(ServerLevel world, Random rand, BlockPos pos, BlockState state) {
		// Each call advances exactly one age, with no random roll and no light check. At age 4 it
		// makes one tree attempt with the same success, counting and removal rules as m_7455_.
		if (!world.f_46443_) {
			int age = this.m_52305_(state);
			if (age < this.m_7419_()) {
				world.m_7731_(pos, this.m_52289_(age + 1).m_61124_(ATTEMPTS, 0), 2);
			} else if (isSpaceAvailableForTree(world, pos)) {
				DragonRootTreeGrower grower = new DragonRootTreeGrower();
				if (grower.m_6334_(world, world.m_7726_().m_8481_(), pos, state, rand)) {
					world.m_7731_(pos.m_7495_(), FentaRioModBlocks.DRAGON_ROOT_BLOCK.get().m_49966_(), 3);
					world.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
				} else {
					int attempts = state.m_61143_(ATTEMPTS);
					if (attempts < MAX_TREE_ATTEMPTS) {
						world.m_7731_(pos, state.m_61124_(ATTEMPTS, attempts + 1), 2);
					} else {
						world.m_7471_(pos, false);
					}
				}
			}
		}
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// Drops depend only on AGE: age 0 gives one DRAGON_ROOT_CROP, ages 1 and 2 give nothing,
		// age 3 gives one DRAGON_OF_ROOT on a coin flip, and age 4 gives several.
		List<ItemStack> drops = new ArrayList<>();

		int age = this.m_52305_(state);

		// A new Random is created on every call instead of using the loot context's, and it
		// supplies both the age 3 and age 4 rolls.
		Random random = new Random();

		if (age == 0) {
			drops.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_CROP.get(), 1));
		} else if (age == 1 || age == 2) {
			// Middle growth stages drop nothing
		} else if (age == 3) {
			if (random.nextFloat() < 0.5) {
				drops.add(new ItemStack(FentaRioModItems.DRAGON_OF_ROOT.get(), 1));
			}
		} else if (age == 4) {
			// nextInt(2) returns 0 or 1, so a fully grown crop drops 3 or 4 items.
			drops.add(new ItemStack(FentaRioModItems.DRAGON_OF_ROOT.get(), 3 + random.nextInt(2)));
		}

		return drops;
	}

}
