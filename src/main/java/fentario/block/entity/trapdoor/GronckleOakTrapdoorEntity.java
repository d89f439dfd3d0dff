/*
 * Drives the GeckoLib open and close animation of a trapdoor from the block's f_61446_ value. When
 * the level's m_5776_ is false, setOpen and each tag load record the start tick, call m_6596_ and
 * m_7260_, and send a TrapdoorStatePacket to all players in the dimension. Where m_5776_ is true,
 * predicate checks the live block state on every call and restarts a 20-tick clip whenever it
 * differs from isOpen. isOpen, isAnimationPlaying and animationStartTick persist under NBT keys of
 * the same names and travel in both the update tag and the update packet.
 */
package fentario.block.entity.trapdoor;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.network.animation.TrapdoorStatePacket;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class GronckleOakTrapdoorEntity extends BlockEntity implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	private boolean isOpen = false;
	private boolean isAnimationPlaying = false;
	/**
	 * Holds -1 until a clip is timed, and predicate ignores the timed branch while it does.
	 */
	private long animationStartTick = -1;
	private static final int ANIMATION_DURATION = 20;

	public GronckleOakTrapdoorEntity(BlockPos pos, BlockState state) {
		super(FentaRioModBlockEntities.GRONCKLE_OAK_TRAPDOOR.get(), pos, state);

		// isOpen copies f_61446_ only when the state is present and has that property; otherwise
		// it stays false, and a door that is open would then replay "open" on first render.
		if (state != null && state.m_61138_(BlockStateProperties.f_61446_)) {
			this.isOpen = state.m_61143_(BlockStateProperties.f_61446_);
		}
	}

	@Override
	public void m_142466_(CompoundTag nbt) {
		super.m_142466_(nbt);
		this.isOpen = nbt.m_128471_("isOpen");
		this.isAnimationPlaying = nbt.m_128471_("isAnimationPlaying");
		this.animationStartTick = nbt.m_128454_("animationStartTick");
		// Each load ends in updateAnimationState, so where m_5776_ is false the stored isOpen is
		// re-sent to the dimension right away.
		updateAnimationState();
	}

	@Override
	protected void m_183515_(CompoundTag nbt) {
		super.m_183515_(nbt);
		nbt.m_128379_("isOpen", this.isOpen);
		nbt.m_128379_("isAnimationPlaying", this.isAnimationPlaying);
		nbt.m_128356_("animationStartTick", this.animationStartTick);
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.serializeNBT();
	}

	@Override
	public void handleUpdateTag(CompoundTag tag) {
		super.handleUpdateTag(tag);
		this.m_142466_(tag);
	}

	public void updateAnimationState() {
		if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
			this.m_6596_();

			// PacketDistributor.DIMENSION reaches every player in the dimension given by m_46472_,
			// whatever their distance.
			FentaRioMod.PACKET_HANDLER.send(
					PacketDistributor.DIMENSION.with(() -> this.f_58857_.m_46472_()),
					new TrapdoorStatePacket(this.f_58858_, this.isOpen)
			);
		}
	}

	public void setOpen(boolean open) {
		this.isOpen = open;
		this.isAnimationPlaying = true;
		// Without a level the tick stored is 0, so the first real comparison, for example 3000 - 0
		// = 3000, is already past 20 and the resting pose shows at once.
		this.animationStartTick = this.f_58857_ != null ? this.f_58857_.m_46467_() : 0;
		this.m_6596_();
		updateAnimationState();
	}

	public void registerControllers(AnimationData data) {
		// predicate overrides this 0 transition length with 15 each time it runs.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (this.f_58857_ == null || !this.f_58857_.m_5776_()) {
			return PlayState.STOP;
		}

		// Reading the state here, not isOpen, lets a toggle that only changed the block still
		// start the clip.
		BlockState currentBlockState = this.f_58857_.m_8055_(this.f_58858_);
		if (currentBlockState == null || !currentBlockState.m_60713_(FentaRioModBlocks.GRONCKLE_OAK_TRAPDOOR.get())) {
			return PlayState.STOP;
		}

		if (!currentBlockState.m_61138_(BlockStateProperties.f_61446_)) {
			return PlayState.STOP;
		}

		AnimationController<?> controller = event.getController();
		controller.transitionLengthTicks = 15;

		boolean stateOpen = currentBlockState.m_61143_(BlockStateProperties.f_61446_);

		// A mismatch makes isOpen match the block and restarts timing from the current game time.
		if (stateOpen != this.isOpen) {
			this.isOpen = stateOpen;
			this.isAnimationPlaying = true;
			this.animationStartTick = this.f_58857_.m_46467_();
		}

		// Example: a start of 200 gives 10 elapsed at tick 210, so the one-shot clip plays; at 220
		// the 20 elapsed ticks settle it.
		if (this.isAnimationPlaying && this.animationStartTick != -1) {
			long currentTick = this.f_58857_.m_46467_();
			long elapsedTicks = currentTick - this.animationStartTick;

			// After the clip, an open door holds a looping "open_pose" and a closed one holds the
			// final frame of a single "close" play.
			if (elapsedTicks >= ANIMATION_DURATION) {
				this.isAnimationPlaying = false;
				controller.setAnimation(new AnimationBuilder().addAnimation(this.isOpen ? "open_pose" : "close", this.isOpen));
			} else {
				controller.setAnimation(new AnimationBuilder().addAnimation(this.isOpen ? "open" : "close", false));
			}
		} else {
			// An idle door, or one without a start tick, gets the resting clip directly, so a
			// reloaded door shows its pose without replaying the motion.
			controller.setAnimation(new AnimationBuilder().addAnimation(this.isOpen ? "open_pose" : "close", this.isOpen));
		}

		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	public Packet m_183216_() {
		// Hands back the same packet as getUpdatePacket, typed as a raw Packet.
		return (Packet) getUpdatePacket();
	}
}
