/*
 * Block item for AlphaThootlessTorch that takes part in GeckoLib animation. Each instance owns its
 * AnimationFactory and registers one controller whose predicate always stops it. On the client it
 * supplies AlphaThootlessTorchItemRenderer as its stack renderer.
 */
package fentario.item.blockitem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.block.AlphaThootlessTorch;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class AlphaThootlessTorchItem extends BlockItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public AlphaThootlessTorchItem(AlphaThootlessTorch block) {
        super(block, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
    }

    /**
     * Returning STOP on every call keeps this controller from playing anything from the animation
     * file that AlphaThootlessTorchItemModel names.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The 0 is the transition length in ticks, and this::predicate is consulted each time the
        // controller updates.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            // Stays null until the first getItemStackRenderer call builds it; that one instance
            // then serves every later request from this properties object.
            private AlphaThootlessTorchItemRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null)
                    renderer = new AlphaThootlessTorchItemRenderer();

                return this.renderer;
            }
        });
    }

}
