package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.KroganAxeRenderer;
import fentario.item.tier.HTTYDTier;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Axe of the KROGAN rank of HTTYDTier, drawn by KroganAxeRenderer. It is animatable only so the
 * GeckoLib renderer can draw it; no animation is ever started.
 */
public class KroganAxeItem extends AxeItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public KroganAxeItem() {
        // 1.0F and -1.0F are AxeItem's damage and speed modifiers, as for AstridAxeItem.
        super(new HTTYDTier(HTTYDTier.Rank.KROGAN), 1.0F, -1.0F,
              new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            // Made on the first request and then reused.
            private KroganAxeRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null) {
                    renderer = new KroganAxeRenderer();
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
        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
