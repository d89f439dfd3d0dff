/*
 * Holds a 27-slot item store for a chest block and serves it both through the Container methods
 * and through a Forge item-handler capability. It also counts how many players have the chest
 * open. On the server, m_5856_ and m_5785_ move openCount up and down. The first open and the last
 * close set isOpen, write the OPEN property into the block state, play a sound, and send a
 * GoldenChestGuiPacket to nearby players plus a block update packet through the server. Creating a
 * menu through m_7208_ counts as an open. The items are saved with openCount, cooldownTicks and
 * isOpen, and the GeckoLib predicate picks a looping pose from isOpen.
 */
package fentario.block.entity;

import io.netty.buffer.Unpooled;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.block.GoldenChestBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.network.GoldenChestGuiPacket;
import fentario.world.inventory.ChestMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class GoldenChestBlockEntity extends BlockEntity implements IAnimatable, MenuProvider, Container {
  private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
  /**
   * Always 27 empty stacks to start, matching the count m_6643_ returns; m_142466_ swaps in a
   * fresh list of the same size on load.
   */
  private NonNullList<ItemStack> items = NonNullList.<ItemStack>m_122780_(27, ItemStack.f_41583_);
  /**
   * One wrapper around this container, shared by every caller of getCapability and invalidated by
   * invalidateCaps and m_7651_.
   */
  private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this));

  // Track number of players that have the chest open
  private int openCount = 0;
  // Cooldown ticks, saved with the block
  private int cooldownTicks = 0;
  // Current state of the chest
  private boolean isOpen = false;
  // Animation controller for client sync
  private AnimationController<?> controller;

  public GoldenChestBlockEntity(BlockPos position, BlockState state) {
    super(FentaRioModBlockEntities.GOLDEN_CHEST.get(), position, state);
  }

  public boolean isOpen() {
    return isOpen;
  }

  @Override
  public int m_6643_() {
    return 27;
  }

  @Override
  public boolean m_7983_() {
    // Stops at the first non-empty stack and returns false; it returns true only when all 27 slots
    // are empty.
    for (ItemStack itemstack : this.items) {
      if (!itemstack.m_41619_()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public ItemStack m_8020_(int index) {
    return this.items.get(index);
  }

  @Override
  public ItemStack m_7407_(int index, int count) {
    // ContainerHelper splits up to count items off the slot; m_6596_ runs only when something was
    // actually removed, so a request on an empty slot leaves the entity untouched.
    ItemStack stack = ContainerHelper.m_18969_(this.items, index, count);
    if (!stack.m_41619_()) {
      this.m_6596_();
    }
    return stack;
  }

  @Override
  public ItemStack m_8016_(int index) {
    return ContainerHelper.m_18966_(this.items, index);
  }

  @Override
  public void m_6836_(int index, ItemStack stack) {
    this.items.set(index, stack);
    // The stack is stored first and then trimmed in place, so the slot holds the trimmed object;
    // if m_6893_ returned 64, a stack of 80 would be cut to 64.
    if (stack.m_41613_() > this.m_6893_()) {
      stack.m_41764_(this.m_6893_());
    }
    this.m_6596_();
  }

  @Override
  public boolean m_6542_(Player player) {
    // A player can use the chest only while the level's entity at this position is this same
    // object, so a replaced or detached chest refuses everyone. After that, m_20275_ measured to
    // the block centre must be at most 64.0; block 10, 64, -3 gives the centre 10.5, 64.5, -2.5.
    if (this.f_58857_ != null && this.f_58857_.m_7702_(this.f_58858_) == this) {
      return player.m_20275_((double) this.f_58858_.m_123341_() + 0.5D, (double) this.f_58858_.m_123342_() + 0.5D,
          (double) this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }
    return false;
  }

  @Override
  public void m_6211_() {
    this.items.clear();
    this.m_6596_();
  }

  @Override
  public void m_142466_(CompoundTag compound) {
    super.m_142466_(compound);
    // A fresh list of empty stacks is built before reading, so slots absent from the tag end up
    // empty instead of keeping earlier contents.
    this.items = NonNullList.<ItemStack>m_122780_(this.m_6643_(), ItemStack.f_41583_);
    ContainerHelper.m_18980_(compound, this.items);
    // Restores the open bookkeeping, so a reload keeps the counter and the pose the predicate
    // reads from isOpen.
    this.openCount = compound.m_128451_("OpenCount");
    this.cooldownTicks = compound.m_128451_("CooldownTicks");
    this.isOpen = compound.m_128471_("IsOpen");
  }

  @Override
  public void m_183515_(CompoundTag compound) {
    super.m_183515_(compound);
    // Items are written first, then the three fields under the same keys m_142466_ reads back.
    ContainerHelper.m_18973_(compound, this.items);
    compound.m_128405_("OpenCount", this.openCount);
    compound.m_128405_("CooldownTicks", this.cooldownTicks);
    compound.m_128379_("IsOpen", this.isOpen);
  }

  // Sync to client
  public ClientboundBlockEntityDataPacket getUpdatePacket() {
    // Built from this entity; m_183216_ hands this packet out.
    return ClientboundBlockEntityDataPacket.m_195640_(this);
  }

  @Override
  public CompoundTag m_5995_() {
    return this.m_187480_();
  }

  // Start open animation when a player opens chest
  public void m_5856_(Player player) {
    // Runs only with a level, where f_46443_ is false and while f_58859_ is false; otherwise the
    // call changes nothing.
    if (this.f_58857_ != null && !this.f_58857_.f_46443_ && !this.f_58859_) {
      // Players for whom m_5833_ is true are not counted and trigger no sound or packets.
      if (!player.m_5833_()) {
        // Each counted open adds one even when the chest is already open, so every open needs a
        // matching m_5785_ before the chest closes. The state update, sound and packets below
        // repeat on every counted open.
        this.openCount++;
        this.isOpen = true;
          
        // Update block state for animation sync to all clients
        BlockState state = this.m_58900_().m_61124_(GoldenChestBlock.OPEN, true);
        // The state with OPEN set to true is written with flag 3 and then passed to m_7260_ as
        // both old and new state.
        this.f_58857_.m_7731_(this.f_58858_, state, 3);
        this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
          
        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, 1.0F);
          
        // Send GUI packet to all nearby players to sync GUI and animation
        FentaRioMod.PACKET_HANDLER.send(
            PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 32, 
                this.f_58857_.m_46472_())), 
            new GoldenChestGuiPacket(this.f_58858_, true));
          
        // Force block update packet to all clients with "open" state for animation
        if (this.f_58857_.m_142572_() != null) {
          this.f_58857_.m_142572_().m_6846_().m_11270_(new ClientboundBlockUpdatePacket(this.f_58858_, state),
              this.f_58857_.m_46472_());
        }
        this.m_6596_();
      }
    }
  }

  // Close animation when player closes chest
  public void m_5785_(Player player) {
    if (this.f_58857_ != null && !this.f_58857_.f_46443_ && !this.f_58859_) {
      // A null player is accepted, so a close can be counted without a player. An openCount of 2
      // drops to 1 and the chest stays open; 1 drops to 0 and the chest closes; 0 stays 0 because
      // of Math.max.
      if (player == null || !player.m_5833_()) {
        this.openCount = Math.max(0, this.openCount - 1);
        if (this.openCount <= 0) {
          this.openCount = 0;
          this.isOpen = false;
          
          // Update block state for animation sync to all clients
          BlockState state = this.m_58900_().m_61124_(GoldenChestBlock.OPEN, false);
          this.f_58857_.m_7731_(this.f_58858_, state, 3);
          this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
          
          // Same volume as the opening sound but a lower pitch, 0.8 instead of 1.0.
          this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, 0.8F);
          
          // Send GUI packet to all nearby players to sync GUI and animation
          FentaRioMod.PACKET_HANDLER.send(
              PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                  this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 32, 
                  this.f_58857_.m_46472_())), 
              new GoldenChestGuiPacket(this.f_58858_, false));
          
          // Force block update packet to all clients with "closed" state for animation
          if (this.f_58857_.m_142572_() != null) {
            this.f_58857_.m_142572_().m_6846_().m_11270_(new ClientboundBlockUpdatePacket(this.f_58858_, state),
                this.f_58857_.m_46472_());
          }
        }
        // Runs after every counted close, including those that leave the chest open.
        this.m_6596_();
      }
    }
  }

  // Sets the open state and syncs block state and animation to nearby players
  public void setOpenState(boolean open) {
    // Does nothing when the requested state already matches isOpen, so repeated calls send no
    // packets; openCount is never touched here.
    if (this.isOpen != open) {
      this.isOpen = open;
      this.m_6596_();
      
      // Update block state for animation sync
      if (this.f_58857_ != null) {
        BlockState state = this.m_58900_().m_61124_(GoldenChestBlock.OPEN, open);
        this.f_58857_.m_7731_(this.f_58858_, state, 3);
        this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
        
        // Send GUI packet to all nearby players to sync animation
        FentaRioMod.PACKET_HANDLER.send(
            PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 32, 
                this.f_58857_.m_46472_())), 
            new GoldenChestGuiPacket(this.f_58858_, open));
            
        // Force block update packet to all clients with the new state for animation
        if (!this.f_58857_.f_46443_ && this.f_58857_.m_142572_() != null) {
          this.f_58857_.m_142572_().m_6846_().m_11270_(new ClientboundBlockUpdatePacket(this.f_58858_, state),
              this.f_58857_.m_46472_());
        }
      }
    }
  }

  // Resets the open state and counters
  public void clearAnimationState() {
    // Only the fields change; the block state's OPEN property and what clients were sent stay as
    // they were.
    this.isOpen = false;
    this.openCount = 0;
    this.cooldownTicks = 0;
  }

  // Call this when block is removed
  public void onRemovedSafely() {
    // Capabilities are invalidated first, then the counters and the open flag are reset.
    invalidateCaps();
    clearAnimationState();
  }

  // GeckoLib animation logic
  public void registerControllers(AnimationData data) {
    // Transition length 0; the controller is kept in the field, which predicate later overwrites
    // with the controller from its event.
    controller = new AnimationController<>(this, "golden_chest_controller", 0, this::predicate);
    data.addAnimationController(controller);
  }

  private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
    // Animation runs only where f_46443_ is true; everywhere else the controller is told to stop.
    if (this.f_58857_ != null && this.f_58857_.f_46443_) {
      AnimationController<?> controller = (AnimationController<?>) event.getController();
      this.controller = controller;
      
      // Simple animation control based on isOpen field
      if (isOpen) {
        // Both poses are added with looping on, so the chosen pose is held until isOpen changes.
        controller.setAnimation(new AnimationBuilder().addAnimation("open_pose", true));
      } else {
        controller.setAnimation(new AnimationBuilder().addAnimation("close_pose", true));
      }
      
      return PlayState.CONTINUE;
    }
    return PlayState.STOP;
  }

  @Override
  public AnimationFactory getFactory() {
    return this.factory;
  }

  // Menu and container boilerplate
  @Override
  public Component m_5446_() {
    return new TextComponent("Golden Chest");
  }

  @Override
  public @Nullable AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
    // Every menu made here first goes through m_5856_, so opening the GUI raises openCount and may
    // switch the block to open.
    this.m_5856_(player);
    // The buffer handed to ChestMenu holds only this block's position, not the items.
    return new ChestMenu(id, playerInventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(f_58858_));
  }

  public Container getContainer() {
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
    // Only the item capability is handled, for any side including null; every caller gets the same
    // LazyOptional.
    if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
      return (LazyOptional<T>) itemHandler;
    }
    return super.getCapability(cap, side);
  }

  @Override
  public void invalidateCaps() {
    super.invalidateCaps();
    itemHandler.invalidate();
  }

  @Override
  public void m_7651_() {
    super.m_7651_();
    // Drops the shared wrapper as well, so holders of the optional see it invalidated.
    itemHandler.invalidate();
  }

  @Override
  public Packet m_183216_() {
    return this.getUpdatePacket();
  }
}
