/*
 * Lets the team statue block be held and placed as an item that GeckoLib treats as animatable,
 * with a client renderer of its own for the stack. GeckoLib gathers controllers through
 * registerControllers and keeps their state in the factory from getFactory. initializeClient gives
 * Forge a render-properties object that creates one BugraaKTeamStatueItemRenderer on demand and
 * keeps it.
 */
package fentario.item.blockitem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.block.BugraaKTeamStatue;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class BugraaKTeamStatueItem extends BlockItem implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public BugraaKTeamStatueItem(BugraaKTeamStatue block) {
		super(block, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// STOP is returned for every event, so the controller never plays an animation and the
		// statue keeps its rest pose.
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The controller uses a transition length of 0 ticks, so any change of animation would
		// switch straight away.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {
			// This stays null until the first render request, then holds the single renderer this
			// properties object makes.
			private BugraaKTeamStatueItemRenderer renderer = null;

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				// Created on first use
				if (renderer == null) {
					renderer = new BugraaKTeamStatueItemRenderer();
				}
				return renderer;
			}
		});
	}
}
