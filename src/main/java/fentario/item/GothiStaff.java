/*
 * Defines a sword-type staff item drawn through a GeckoLib item renderer. The client hook hands
 * out one lazily built renderer, while the animation controller is registered to satisfy the
 * GeckoLib contract but its predicate stops on every call, so the model never animates.
 */
package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.GothiStaffRenderer;
import fentario.item.tier.HTTYDTier;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The Gothi Staff, a sword-type item rendered with a GeckoLib model.
 */
public class GothiStaff extends SwordItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public GothiStaff() {
        // Passes the JOURNAL rank tier with 3 as the attack damage modifier and -3.6 as the attack
        // speed modifier, which SwordItem combines with the tier's own bonus values.
        super(new HTTYDTier(HTTYDTier.Rank.JOURNAL), 3, -3.6F,
                new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            private GothiStaffRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                // The renderer is built on first request and then reused by this properties
                // object, so none is constructed until something actually draws the item.
                if (renderer == null) {
                    renderer = new GothiStaffRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // the staff has no animations
        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
