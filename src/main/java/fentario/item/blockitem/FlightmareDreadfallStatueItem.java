/*
 * Turns the FlightmareDreadfallStatue block into a placeable item that GeckoLib draws as a model.
 * The item owns an AnimationFactory and registers one animation controller on it. It also gives
 * Forge a render-properties object that builds a FlightmareDreadfallStatueItemRenderer the first
 * time it is asked for one. That renderer gets its geometry, texture and animation paths from
 * FlightmareDreadfallStatueItemModel.
 */
package fentario.item.blockitem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.block.FlightmareDreadfallStatue;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class FlightmareDreadfallStatueItem extends BlockItem implements IAnimatable {
	/**
	 * Each item instance has its own factory, and GeckoLib reads this item's animation state
	 * through getFactory.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public FlightmareDreadfallStatueItem(FlightmareDreadfallStatue block) {
		// The only property set is FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND, passed to m_41491_;
		// everything else keeps the BlockItem defaults.
		super(block, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Returns STOP for every event, so the controller never starts any clip from the animation
		// file.
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The third argument is a transition length of 0 ticks, so any change of animation would
		// switch at once without blending.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {
			private FlightmareDreadfallStatueItemRenderer renderer = null;

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				// Created on first use
				if (renderer == null) {
					renderer = new FlightmareDreadfallStatueItemRenderer();
				}
				// Later calls return the same instance, so this properties object holds at most
				// one renderer and model.
				return renderer;
			}
		});
	}
}
