/*
 * A GeckoLib armor item with no animation controllers that permits elytra flight for any wearer,
 * whatever else they wear. During flight, elytraFlightTick charges the stack on the server side at
 * a fixed tick interval. The mask methods return a constant state and ignore updates.
 */
package fentario.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.item.GeoArmorItem;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class HiccupArmorItem extends GeoArmorItem implements IAnimatable {

  private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

  public HiccupArmorItem (ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
    super(
    armorMaterial,
    slot, // Slot
    properties.m_41491_(
    FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR)
    );
  }

  @Override
  public void registerControllers(AnimationData data) {
      // No animations for this item
  }

  @Override
  public AnimationFactory getFactory() {
    return this.factory;
  }

  @Override
  public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
    // Unconditionally true, unlike the dragon scale armor, which requires a full set.
    return true;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
    // Runs m_41622_ with 1 only when f_46443_ is false and flightTicks is a multiple of 20, e.g.
    // three times over flight ticks 1 to 60.
    if (!entity.f_19853_.f_46443_ && flightTicks % 20 == 0) {
      stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
    }
    return true;
  }

  public int getMaskState() {
    return 0; // Simple placeholder since masks aren't supported
  }

  public void setMaskState(int newState, long transitionTick, boolean isTransitioning) {
      // No-op, since masks aren't supported for HiccupArmorItem
  }
}
