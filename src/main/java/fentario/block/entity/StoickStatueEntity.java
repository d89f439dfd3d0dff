/*
 * Carries the statue's GeckoLib model for its block. The constructor binds the registered statue
 * type, and registerControllers adds the only controller. That controller polls predicate, which
 * answers STOP every time, so the statue stays in the pose its model file defines and never
 * animates.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModBlockEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Decorative block entity drawn through GeckoLib. Its model names no animation file, so the
 * controller plays nothing.
 */
public class StoickStatueEntity extends BlockEntity implements IAnimatable {
    /**
     * Built once for each statue with this entity as owner; getFactory hands back this same
     * instance.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public StoickStatueEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.STOICK_STATUE.get(), pos, state);
    }

    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Because this returns STOP without setting a clip, the controller stays idle on every
        // update.
        return PlayState.STOP; // No animation is played
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Adds the single controller, named "controller", with a transition length of zero ticks.
        data.addAnimationController(new AnimationController(this, "controller", 0f, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
