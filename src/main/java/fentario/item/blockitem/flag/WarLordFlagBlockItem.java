/*
 * Lets the war lord flag block be held and placed as an item that GeckoLib treats as animatable,
 * with its own client renderer for the stack. GeckoLib gathers controllers through
 * registerControllers and keeps their state in the factory returned by getFactory.
 * initializeClient gives Forge a render-properties object that creates one
 * WarLordFlagBlockItemRenderer when it is first asked and returns that instance from then on.
 */
package fentario.item.blockitem.flag;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.block.flag.WarLordFlagBlock;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Block item for the war lord flag. Its texture is picked per stack by the model, not per item.
 */
public class WarLordFlagBlockItem extends BlockItem implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public WarLordFlagBlockItem(WarLordFlagBlock block) {
		super(block, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// STOP is returned on every call, so the controller never starts an animation and the flag
		// keeps its rest pose.
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The controller uses a transition length of 0 ticks, so any change of animation would
		// switch immediately.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {
			// This is null until the first render request, then holds the single renderer shared
			// by all later requests.
			private WarLordFlagBlockItemRenderer renderer = null;

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				// The renderer is built lazily on the first request rather than when the
				// properties object is made.
				if (this.renderer == null)
					this.renderer = new WarLordFlagBlockItemRenderer();
				return this.renderer;
			}
		});
	}
}
