/*
 * Ties a trapdoor's open flag and a one-second animation timer together across saved tags, update
 * tags, a custom packet and a GeckoLib controller. When m_5776_() is false, setOpen records the
 * flag and the current tick, and updateAnimationState marks the entity changed, sends a block
 * update and broadcasts a TrapdoorStatePacket to the dimension. When m_5776_() is true, predicate
 * compares f_61446_ in the live block state with isOpen, restarts the timer on any mismatch, and
 * plays either a one-shot open or close clip or the looping open pose.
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

public class NightFuryTrapdoorEntity extends BlockEntity implements IAnimatable {

    /**
     * Built against this instance and returned by getFactory, the route GeckoLib takes to this
     * block entity's controller data.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private boolean isOpen = false; // Default closed
    private boolean isAnimationPlaying = false; // Track if up/down animation is playing
    private long animationStartTick = -1; // Track when animation started, -1 means not started
    private static final int ANIMATION_DURATION = 20; // 1 second = 20 ticks

    public NightFuryTrapdoorEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.NIGHT_FURY_TRAPDOOR.get(), pos, state);
        // Only a state that actually has f_61446_ sets isOpen; any other state leaves it false.
        if (state != null && state.m_61138_(BlockStateProperties.f_61446_)) {
            this.isOpen = state.m_61143_(BlockStateProperties.f_61446_);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The three keys match those m_183515_ writes. handleUpdateTag feeds received tags through
        // here too, and the final updateAnimationState call resends the restored state whenever a
        // level exists and m_5776_() is false.
        this.isOpen = tag.m_128471_("isOpen");
        this.isAnimationPlaying = tag.m_128471_("isAnimationPlaying");
        this.animationStartTick = tag.m_128454_("animationStartTick");
        updateAnimationState();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("isOpen", this.isOpen);
        tag.m_128379_("isAnimationPlaying", this.isAnimationPlaying);
        tag.m_128356_("animationStartTick", this.animationStartTick);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return serializeNBT();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        this.m_142466_(tag);
    }

    public void updateAnimationState() {
        // Sending is limited to the side where m_5776_() is false; without a level nothing
        // happens.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            // Send block update to clients
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            this.m_6596_();

            // Send custom packet
            FentaRioMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> f_58857_.m_46472_()),
                    new TrapdoorStatePacket(f_58858_, isOpen)
            );
        }
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
        this.isAnimationPlaying = true;
        // A missing level gives a start tick of 0, not -1, so predicate's timer branch still runs;
        // at a current tick of 5000 the elapsed 5000 exceeds 20 and the resting pose appears
        // immediately.
        this.animationStartTick = this.f_58857_ != null ? this.f_58857_.m_46467_() : 0;
        this.m_6596_();
        updateAnimationState();
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // STOP is returned unless the m_5776_() side has a level, the block at f_58858_ is still
        // NIGHT_FURY_TRAPDOOR and its state has f_61446_.
        if (f_58857_ != null && f_58857_.m_5776_()) {
            BlockState state = f_58857_.m_8055_(f_58858_);
            if (state != null && state.m_60713_(FentaRioModBlocks.NIGHT_FURY_TRAPDOOR.get())) {
                if (!state.m_61138_(BlockStateProperties.f_61446_)) {
                    return PlayState.STOP;
                }

                AnimationController<?> controller = event.getController();
                controller.transitionLengthTicks = 15; // 0.75 seconds blend

                boolean blockOpen = state.m_61143_(BlockStateProperties.f_61446_);
                // The block state is treated as authoritative: a different f_61446_ replaces
                // isOpen and restarts the timer at the current tick, so a toggle received only as
                // a block update still animates.
                if (blockOpen != this.isOpen) {
                    this.isOpen = blockOpen;
                    this.isAnimationPlaying = true;
                    this.animationStartTick = f_58857_.m_46467_();
                }

                // Check if animation duration has elapsed
                if (isAnimationPlaying && animationStartTick != -1) {
                    long currentTick = f_58857_.m_46467_();
                    // Example: a start at tick 100 plays the one-shot clip through tick 119. From
                    // tick 120 the resting pose takes over.
                    if (currentTick - animationStartTick >= ANIMATION_DURATION) {
                        // Once cleared, later frames fall to the else branch below, which sets the
                        // same clip and loop flag.
                        this.isAnimationPlaying = false;
                        controller.setAnimation(new AnimationBuilder()
                                .addAnimation(isOpen ? "open_pose" : "close", isOpen));
                    } else {
                        controller.setAnimation(new AnimationBuilder()
                                .addAnimation(isOpen ? "open" : "close", false));
                    }
                } else {
                    // With no timer running, an open door loops its resting pose. Closed reuses the
                    // one-shot "close" clip.
                    controller.setAnimation(new AnimationBuilder()
                            .addAnimation(isOpen ? "open_pose" : "close", isOpen));
                }

                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }
        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override public Packet m_183216_() { return this.getUpdatePacket(); }
}
