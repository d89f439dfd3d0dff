/*
 * A statue block entity that explodes after being clicked three times. onRightClick counts clicks,
 * starts a 30-tick touch phase and arms the explosion on the third click. tick runs the touch
 * timer and, once the touch phase is over, a 40-tick countdown that ends in explode. All five
 * counters and flags are saved and read back under matching tag keys and go out in the update tag.
 * The GeckoLib controller always loops a single idle animation.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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

public class FlightmareDreadfallStatueEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    
    public FlightmareDreadfallStatueEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.FLIGHTMARE_DREADFALL_STATUE.get(), pos, state);
    }

    /**
     * Calls m_6596_ and, only when a level exists and its f_46443_ is false, m_7260_ with the
     * current state as both old and new state and flag 3.
     */
    private void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_)
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    /**
     * clickCount is never reset, so every click from the third on keeps shouldExplode true; the
     * two timers count ticks and matter only while their flags are set.
     */
    private int clickCount = 0;
    private boolean isPlayingTouch = false;
    private boolean shouldExplode = false;
    private int explosionTimer = 0;
    private int touchTimer = 0;
    
    public void onRightClick() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        
        // Each click restarts the touch phase from zero; a click during the countdown sets
        // isPlayingTouch again, which pauses explosionTimer without clearing it.
        clickCount++;
        isPlayingTouch = true;
        touchTimer = 0;
        
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12632_, SoundSource.BLOCKS, 1.0F, 1.0F);
        
        if (clickCount >= 3) {
            shouldExplode = true;
        }
        
        sync();
    }
    
    public void tick() {
        if (f_58857_ == null) return;
        
        if (isPlayingTouch) {
            touchTimer++;
            if (touchTimer >= 30) {
                isPlayingTouch = false;
                touchTimer = 0;
                if (!f_58857_.f_46443_) sync();
            }
        }
        
        // The countdown advances only while f_46443_ is false and only after the touch phase,
        // which can end earlier in the same tick. Traced from a third click: the 30th tick ends
        // the touch and makes explosionTimer 1, playing the warning sound, and the 69th tick
        // reaches 40 and calls explode.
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
    
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ClickCount", clickCount);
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
        // Reuses the save method so the update tag carries the same keys that m_142466_ reads.
        m_183515_(tag);
        return tag;
    }

    private void explode() {
        if (f_58857_ == null) return;
        
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        
        // Adds 0.5 to each coordinate so the power-4 DESTROY blast is centered on the block;
        // m_7471_ then runs on the statue's own position.
        f_58857_.m_46511_(null, 
            f_58858_.m_123341_() + 0.5, 
            f_58858_.m_123342_() + 0.5, 
            f_58858_.m_123343_() + 0.5, 
            4.0F, 
            Explosion.BlockInteraction.DESTROY);
        
        f_58857_.m_7471_(f_58858_, false);
    }

    // Animation controller para la estatua
    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Ignores the event state and always loops nightfury.idle, so clicks and the countdown
        // change no animation.
        event.getController().setAnimation(
            new AnimationBuilder().addAnimation("nightfury.idle", true)
        );
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(
            new AnimationController<>(this, "controller", 0, this::predicate)
        );
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
    
}
