/*
 * Gives one flag block a GeckoLib block entity of the STOKER_CLASS_FLAG type. registerControllers
 * adds a single controller whose predicate returns STOP on every call, and getFactory returns the
 * factory built from this instance, so no clip is ever set on that controller.
 */
package fentario.block.entity.flag;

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
 * Block entity of a class flag, drawn through GeckoLib with a fixed texture. It keeps no state of
 * its own.
 */
public class StokerClassFlagEntity extends BlockEntity implements IAnimatable {
    /**
     * Built once per instance with this as its owner; getFactory hands back this same object on
     * every call.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public StokerClassFlagEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.STOKER_CLASS_FLAG.get(), pos, state);
    }

    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        return PlayState.STOP; // No animation is played
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Named "controller" with a transition length of 0f; its predicate is the STOP-only method
        // above.
        data.addAnimationController(new AnimationController(this, "controller", 0f, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
