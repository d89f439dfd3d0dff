/*
 * Makes the Fear class flag block an item drawn by GeckoLib. Its properties pass
 * FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND to m_41491_. A single controller is registered, and
 * its predicate always stops. initializeClient gives Forge a render-properties object that lazily
 * builds one FearClassFlagBlockItemRenderer and returns that same renderer on every later request.
 */
package fentario.item.blockitem.flag;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.block.flag.FearClassFlagBlock;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class FearClassFlagBlockItem extends BlockItem implements IAnimatable {
	/**
	 * Kept for the item's lifetime, and getFactory always returns it.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	public FearClassFlagBlockItem(FearClassFlagBlock block) {
        super(block, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
    }
	
	
	/**
	 * STOP in every case, so the Fear flag item is never animated.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	
	
	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {
			// Null until first requested; the check creates it once, then reuses it for all
			// stacks.
			private FearClassFlagBlockItemRenderer renderer = null;
			
			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				if (this.renderer == null)
					this.renderer = new FearClassFlagBlockItemRenderer();
				return this.renderer;
			}
		});
	}

}
