/*
 * Drives a container item in three ways. A GeckoLib controller picks its animation from the "worn"
 * and "open" flags in the stack's tag. Right-clicking on the server opens a HeatherSatchelMenu for
 * the hand holding it. wearBackpack and removeBackpack move the stack between the player's
 * inventory and BackpackSlot, then push the slot to all clients through FentaRioMod. The static
 * helpers read and write the same keys the predicate checks, so any of them changes what the next
 * animation pass shows.
 */
package fentario.item;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.network.NetworkHooks;

import fentario.FentaRioMod;
import fentario.capability.BackpackSlot;
import fentario.item.renderer.HeatherSatchelRenderer;
import fentario.world.inventory.HeatherSatchelMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class HeatherSatchelItem extends Item implements IAnimatable {

  /**
   * One factory per item object. Use looks up the per-stack controller in it by the name
   * registered below, so the two names must stay equal.
   */
  private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

  public HeatherSatchelItem(Properties properties) {
    super(properties.m_41487_(1));
  }

  @Override
  public void registerControllers(AnimationData data) {
    // The name "controller" is the key that use passes to getControllerForStack; a transition
    // length of 0 switches animations without blending.
    data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
  }

  /**
   * Checks "worn" before "open", so a stack with both set shows "wear" and one with neither shows
   * "idle". It always returns CONTINUE, so the controller never stops. The cast assumes the first
   * extra-data entry is the ItemStack being rendered.
   */
  private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
    // Get the ItemStack from the AnimationEvent using getExtraData
    ItemStack stack = (ItemStack) event.getExtraData().get(0);

    AnimationBuilder builder = new AnimationBuilder();
    // Both looping choices are re-picked on every evaluation, so changing "worn" switches the
    // animation at the next run. "open" is set while the satchel's menu is open and plays once.
    if (stack.m_41784_().m_128471_("worn")) {
      builder.addAnimation("wear", true);
    } else if (stack.m_41784_().m_128471_("open")) {
      builder.addAnimation("open", false);
    } else {
      builder.addAnimation("idle", true);
    }

    event.getController().setAnimation(builder);
    return PlayState.CONTINUE;
  }

  @Override
  public AnimationFactory getFactory() {
    return this.factory;
  }

  @Override
  public void initializeClient(Consumer<IItemRenderProperties> consumer) {
    consumer.accept(
        new IItemRenderProperties() {
          private HeatherSatchelRenderer renderer = null;

          @Override
          public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
            // The renderer is built on the first request and reused for every later request from
            // this properties object.
            if (renderer == null) {
              renderer = new HeatherSatchelRenderer();
            }
            return renderer;
          }
        });
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(
      Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);

    // The menu opens only for a ServerPlayer while f_46443_ is false; every other call falls
    // through to the final return.
    if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
      // A player who already has or wears a backpack according to BackpackSlot gets no menu and no
      // "open" flag.
      if (!BackpackSlot.hasBackpack(player) && !BackpackSlot.isWearingBackpack(player)) {
        // The trailing writer sends the same hand byte that createMenu builds, so the menu made
        // from the packet and the one built here read identical payloads.
        NetworkHooks.openGui(
            serverPlayer,
            new MenuProvider() {
              @Override
              public Component m_5446_() {
                // TranslatableComponent looks up this key and shows the localized name.
                return new TranslatableComponent(
                    "item.rise_of_the_pkg_islands.heather_satchel");
              }

              public HeatherSatchelMenu createMenu(
                  int id, Inventory playerInv, Player playerEntity) {
                // Payload must match what HeatherSatchelMenu reads: one byte for the hand,
                // 0 for main hand and 1 for off hand.
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
                return new HeatherSatchelMenu(id, playerInv, buf);
              }

              @Override
              public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                return createMenu(id, inv, player);
              }
            }, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));

        // The controller is reloaded and handed "open" right away, so this use starts the
        // animation from its beginning instead of waiting for the predicate's next choice.
        final AnimationController<?> controller =
            GeckoLibUtil.getControllerForStack(this.factory, stack, "controller");
        controller.markNeedsReload();
        controller.setAnimation(new AnimationBuilder().addAnimation("open", false));
        // The flag travels with the stack to clients, whose predicate plays "open"; the menu
        // clears it on close.
        stack.m_41784_().m_128379_("open", true);

        return InteractionResultHolder.m_19096_(stack);
      }
    }

    return InteractionResultHolder.m_19098_(stack);
  }

  public void wearBackpack(Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);

    if (!BackpackSlot.isWearingBackpack(player)) {
      // The worn flag goes on a copy. The copy is what BackpackSlot stores, and the original stack
      // is the one passed to the inventory call.
      ItemStack stackCopy = stack.m_41777_();
      stackCopy.m_41784_().m_128379_("worn", true);

      // The slot, inventory and clients change only while f_46443_ is false; on the other side
      // only the m_6596_ call runs.
      if (!player.f_19853_.f_46443_) {
        BackpackSlot.setBackpack(player, stackCopy);
        player.m_150109_().m_36057_(stack);
        FentaRioMod.syncBackpackToAllClients(player);
      }

      player.m_150109_().m_6596_();
    }
  }

  public static boolean isWorn(ItemStack stack) {
    CompoundTag tag = stack.m_41784_();
    return tag.m_128471_("worn");
  }

  public static void setWorn(ItemStack stack, boolean worn) {
    CompoundTag tag = stack.m_41784_();
    tag.m_128379_("worn", worn);
  }

  /**
   * Does nothing unless BackpackSlot reports a worn backpack. The stored stack gets "worn" cleared
   * and then goes to m_36054_; only if that returns false is it handed to m_36176_. The slot is
   * then set to ItemStack.f_41583_ and synced.
   */
  public void removeBackpack(Player player, InteractionHand hand) {
    if (BackpackSlot.isWearingBackpack(player)) {
      if (!player.f_19853_.f_46443_) {
        ItemStack backpack = BackpackSlot.getBackpack(player);
        backpack.m_41784_().m_128379_("worn", false);

        if (!player.m_150109_().m_36054_(backpack)) {
          player.m_36176_(backpack, false);
        }
        BackpackSlot.setBackpack(player, ItemStack.f_41583_);
        FentaRioMod.syncBackpackToAllClients(player);
      }

      player.m_150109_().m_6596_();
    }
  }

  /**
   * Adds an empty "Inventory" compound only when the key is absent, so existing contents survive
   * and repeated calls change nothing.
   */
  public static void initItemNbt(ItemStack stack) {
    CompoundTag tag = stack.m_41784_();

    if (!tag.m_128441_("Inventory")) {
      tag.m_128365_("Inventory", new CompoundTag());
    }
  }
}
