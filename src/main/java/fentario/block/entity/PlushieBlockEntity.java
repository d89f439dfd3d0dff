/*
 * Counts right-clicks on a plushie and, after the third, runs a timed sequence that ends in an
 * explosion at the block. onRightClick on the server plays a sound, starts a 30-tick touch phase
 * and syncs. tick ends the touch phase; once it is over and the explode flag is set, tick counts
 * 40 server ticks before explode runs. The GeckoLib predicate reads the same flags to pick the
 * boom, touch or idle animation, and all five fields are saved and sent to clients in the update
 * tag.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModBlockEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class PlushieBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Never reset here, so clicks accumulate for the life of the block and across saves.
     */
    private int clickCount = 0;
    private boolean isPlayingTouch = false;
    private boolean shouldExplode = false;
    private int explosionTimer = 0;
    private int touchTimer = 0;

    public PlushieBlockEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.PLUSHIE.get(), pos, state);
    }

    public void onRightClick() {
        // Clicks are counted only server side; clients learn of them through the sync at the end.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        clickCount++;
        isPlayingTouch = true;
        // A click during a touch restarts its 30-tick timer, which also delays the explosion
        // countdown.
        touchTimer = 0;

        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12632_, SoundSource.BLOCKS, 1.0F, 1.0F);

        // Uses >= so clicks after the third keep the flag set; nothing here clears it.
        if (clickCount >= 3) {
            shouldExplode = true;
        }

        markDirtyAndSync();
    }

    public void tick() {
        if (f_58857_ == null) return;

        // The touch timer runs on whichever side tick is called, but only the server syncs when it
        // ends.
        if (isPlayingTouch) {
            touchTimer++;
            if (touchTimer >= 30) {
                isPlayingTouch = false;
                touchTimer = 0;
                if (!f_58857_.f_46443_) {
                    markDirtyAndSync();
                }
            }
        }

        // The countdown is server only and waits for the touch phase to end; e.g. after the third
        // click, touch ends on its 30th tick, and in that same tick the countdown reaches 1 and
        // the warning sound plays; explode runs 39 ticks later.
        if (!f_58857_.f_46443_ && shouldExplode && !isPlayingTouch) {
            explosionTimer++;

            if (explosionTimer == 1) {
                f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            if (explosionTimer >= 40) {
                explode();
            }
        }
    }

    private void explode() {
        if (f_58857_ == null) return;

        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        // Strength 4 centered on the block, with the DESTROY interaction.
        f_58857_.m_46511_(null,
                f_58858_.m_123341_() + 0.5D,
                f_58858_.m_123342_() + 0.5D,
                f_58858_.m_123343_() + 0.5D,
                4.0F,
                Explosion.BlockInteraction.DESTROY
        );
        // m_7471_ then runs on the plushie's own position after the blast.
        f_58857_.m_7471_(f_58858_, false);
    }

    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // The order sets priority: boom outranks touch, which outranks the looping idle; boom and
        // touch play once.
        if (shouldExplode && !isPlayingTouch) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("boom", false));
            return PlayState.CONTINUE;
        }

        if (isPlayingTouch) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("touch", false));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ClickCount", clickCount);
        // Flags and timers are saved, so a reload mid-sequence resumes the touch phase or the
        // countdown.
        tag.m_128379_("IsPlayingTouch", isPlayingTouch);
        tag.m_128379_("ShouldExplode", shouldExplode);
        tag.m_128405_("ExplosionTimer", explosionTimer);
        tag.m_128405_("TouchTimer", touchTimer);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        clickCount = tag.m_128451_("ClickCount");
        isPlayingTouch = tag.m_128471_("IsPlayingTouch");
        shouldExplode = tag.m_128471_("ShouldExplode");
        explosionTimer = tag.m_128451_("ExplosionTimer");
        touchTimer = tag.m_128451_("TouchTimer");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag is the full save, so clients get shouldExplode and isPlayingTouch for the
        // predicate.
        m_183515_(tag);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    private void markDirtyAndSync() {
        m_6596_();
        // The level check covers calls made before placement, and the update is sent only server
        // side.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public Packet m_183216_() {
        return getUpdatePacket();
    }
}
