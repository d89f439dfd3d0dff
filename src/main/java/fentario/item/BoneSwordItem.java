/*
 * A sword on an HTTYDTier of rank VIKING that also registers with GeckoLib as an animatable
 * object. initializeClient hands the client a render-properties object that builds its
 * BoneSwordRenderer on demand. registerControllers attaches one controller whose predicate returns
 * STOP on every evaluation. The AnimationFactory is made once per item instance and returned by
 * getFactory.
 */
package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.BoneSwordRenderer;
import fentario.item.tier.HTTYDTier;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class BoneSwordItem extends SwordItem implements IAnimatable {

    /**
     * Built with this item as its owner and handed back unchanged by getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public BoneSwordItem() {
        // 3 and -3.6f go to SwordItem as the attack damage and attack speed modifiers, applied on
        // top of what the tier supplies.
        super(new HTTYDTier(HTTYDTier.Rank.VIKING), 3, -3.6f, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            private BoneSwordRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                // The renderer is created on the first request and reused afterwards, so each
                // render-properties object holds at most one BoneSwordRenderer.
                if (renderer == null) {
                    renderer = new BoneSwordRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimationData data) {
        AnimationController<?> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        data.addAnimationController(controller);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
