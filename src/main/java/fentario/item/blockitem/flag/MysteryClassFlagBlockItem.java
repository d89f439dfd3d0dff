/*
 * Makes the Mystery class flag block an item that GeckoLib draws. The constructor passes
 * FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND to m_41491_ on its item properties.
 * registerControllers adds one controller whose predicate always stops. initializeClient hands
 * Forge a render-properties object that creates MysteryClassFlagBlockItemRenderer on the first
 * request and reuses it for every stack after that.
 */
package fentario.item.blockitem.flag;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.block.flag.MysteryClassFlagBlock;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class MysteryClassFlagBlockItem extends BlockItem implements IAnimatable {
	/**
	 * Built once per item instance, and getFactory returns this same object on every call.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	public MysteryClassFlagBlockItem(MysteryClassFlagBlock block) {
        super(block, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
    }
	
	
	/**
	 * Always returns STOP, so no animation ever runs for this item.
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
			// Null until getItemStackRenderer first runs; afterwards the single cached renderer is
			// returned each time.
			private MysteryClassFlagBlockItemRenderer renderer = null;
			
			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				if (this.renderer == null)
					this.renderer = new MysteryClassFlagBlockItemRenderer();
				return this.renderer;
			}
		});
	}

}
