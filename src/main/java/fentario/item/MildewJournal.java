/*
 * Sword on the HTTYDTier JOURNAL rank, with 3 and -3.6F as its damage and speed modifiers, that
 * draws itself through a MildewStaffRenderer. It registers one GeckoLib controller whose predicate
 * always returns STOP, so no animation ever plays.
 */
package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.MildewStaffRenderer;
import fentario.item.tier.HTTYDTier;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class MildewJournal extends SwordItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public MildewJournal() {
        super(new HTTYDTier(HTTYDTier.Rank.JOURNAL), 3, -3.6F,
                new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        // The renderer is created on the first getItemStackRenderer call and the same one is
        // returned afterwards, so one renderer serves every later request from this properties
        // object.
        consumer.accept(new IItemRenderProperties() {
            private MildewStaffRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null) {
                    renderer = new MildewStaffRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The controller is named controller, with 0 passed as its transition length.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        return PlayState.STOP; // No animations for a simple sword
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
