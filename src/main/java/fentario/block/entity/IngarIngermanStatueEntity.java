/*
 * Drives a statue block entity that loops one GeckoLib pose animation and plays the INGAR_INGERMAN
 * sound at most once per 480-tick window. tryPlaySound opens the window. The static tick clears it
 * once game time reaches the stored end, so tick must run as the ticker before a new play is
 * accepted.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModSounds;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class IngarIngermanStatueEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * isPlaying and playEndTime live only in memory; nothing here writes them to NBT.
     */
    private boolean isPlaying = false;
    private long playEndTime = 0;

    public IngarIngermanStatueEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.INGAR_INGERMAN_STATUE.get(), pos, state);
    }

    public void tryPlaySound(Level level, BlockPos pos) {
        if (isPlaying) return;
        // The sound is emitted only server side, but the guard flag is set on both sides, so a
        // client call also blocks repeats.
        if (!level.f_46443_) {
            level.m_5594_(null, pos, FentaRioModSounds.INGAR_INGERMAN, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        isPlaying = true;
        // 24 * 20 = 480 ticks, 24 seconds at 20 ticks per second; e.g. a call at game time 1000
        // refuses replays until time 1480.
        playEndTime = level.m_46467_() + (24 * 20);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, IngarIngermanStatueEntity be) {
        // Uses >= so a missed tick still ends the window instead of leaving it open.
        if (be.isPlaying && level.m_46467_() >= be.playEndTime) {
            be.isPlaying = false;
        }
    }

    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Always sets the looping statue_pose animation, whatever the value of isPlaying.
        event.getController().setAnimation(new AnimationBuilder().addAnimation("statue_pose", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition length of 0 starts the pose without blending.
        data.addAnimationController(new AnimationController(this, "controller", 0f, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
