/*
 * Runs a fuel-burning forge with three item slots: slot 0 takes one of two ingot items, slot 1
 * takes one of two additive items, and slot 2 is output that only the tick code fills. addStick
 * counts sticks up to 16 and shows a STICKS level in the block state. Once canIgnite holds, ignite
 * loads burnTime and sets LIT. serverTick, while LIT and fueled, spends one tick of burnTime and
 * advances craftProgress whenever a recipe matches. At CRAFT_TIME_MAX it consumes one of each
 * input and adds one output. When fuel runs out it clears LIT and STICKS. burnTime and
 * craftProgress reach a menu through ContainerData, and all four counters and the inventory are
 * saved to NBT.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import fentario.block.BerserkerForgeBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.BerserkerForgeMenu;

public class BerserkerForgeBlockEntity extends BlockEntity implements MenuProvider {
   // Indici slot e costanti di tempo
   private static final int INPUT1 = 0, INPUT2 = 1, OUTPUT = 2;
   /**
    * Progress only advances on burning ticks and is reset when the forge goes out, so one
    * 2400-tick burn yields at most 2400 / 100 = 24 crafted items.
    */
   private static final int BURN_TIME_MAX = 2400, CRAFT_TIME_MAX = 100; // 2min, 100t

   // Inventario IItemHandler personalizzato: 3 slot con regole di inserimento
   private final ItemStackHandler inventory = new ItemStackHandler(3) {
      @Override
      protected void onContentsChanged(int slot) {
         // Only when a level is present and its f_46443_ flag is clear, m_7260_ is posted with the
         // same state as old and new (flag 3), so viewers refresh after a slot change.
         m_6596_();
         if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
         }
      }

      @Override
      public boolean isItemValid(int slot, ItemStack stack) {
         if (slot == INPUT1)
            return stack.m_150930_(Items.f_42416_) ||
                   stack.m_150930_(FentaRioModItems.STEEL_INGOT.get());
         if (slot == INPUT2)
            return stack.m_150930_(FentaRioModItems.COAL_DUST.get()) ||
                   stack.m_150930_(FentaRioModItems.LAVA_ROCKS.get());
         if (slot == OUTPUT)
            return false; // Output solo estraibile
         return false;
      }

      // Both branches defer to super, so every slot, inputs included, can be extracted the same
      // way.
      @Override
      public ItemStack extractItem(int slot, int amount, boolean simulate) {
         if (slot == OUTPUT) {
            return super.extractItem(slot, amount, simulate);
         }
         return super.extractItem(slot, amount, simulate);
      }
   };

   // Contatori stato fornace
   private int burnTime = 0;
   private int craftProgress = 0;
   /**
    * Kept in 0..39 by the modulo in serverTick and read by getLightLevel.
    */
   private int lightAnimationTick = 0;
   /**
    * Ranges from 0 to 16; addStick refuses beyond 16 and ignite resets it to 0.
    */
   private int stickCount = 0;

   // ContainerData per GUI (sincronizzazione client/server)
   private final ContainerData data = new ContainerData() {
      @Override
      public int m_6413_(int index) {
         return switch (index) {
            case 0 -> burnTime;
            case 1 -> craftProgress;
            default -> 0;
         };
      }

      @Override
      public void m_8050_(int index, int value) {
         switch (index) {
            case 0 -> burnTime = value;
            case 1 -> craftProgress = value;
         }
      }

      @Override
      public int m_6499_() {
         return 2;
      }
   };

   public BerserkerForgeBlockEntity(BlockPos pos, BlockState state) {
      super((BlockEntityType)FentaRioModBlockEntities.BERSERKER_FORGE.get(), pos, state);
   }

   // Tick server-side: gestisce combustione, crafting e animazione luce
   public static void serverTick(Level level, BlockPos pos, BlockState state, BerserkerForgeBlockEntity entity) {
      if (level.f_46443_)
         return;
      boolean dirty = false;
      // Burning is gated by the LIT property in the block state, not by burnTime alone; an unlit
      // forge with fuel left does nothing.
      boolean wasLit = state.m_61143_(BerserkerForgeBlock.LIT).booleanValue();
      if (wasLit) {
         if (entity.burnTime > 0) {
            entity.burnTime--;
            entity.lightAnimationTick = (entity.lightAnimationTick + 1) % 40;
            ItemStack in1 = entity.inventory.getStackInSlot(0);
            ItemStack in2 = entity.inventory.getStackInSlot(1);
            ItemStack out = entity.inventory.getStackInSlot(2);
            // Verifica ricette disponibili
            boolean canCraftSteel = (in1.m_150930_(Items.f_42416_) && in2.m_150930_(FentaRioModItems.COAL_DUST.get()) && in1.m_41613_() >= 1 && in2.m_41613_() >= 1 && (out.m_41619_() || (out.m_150930_(FentaRioModItems.STEEL_INGOT.get()) && out.m_41613_() < 64)));
            // The two recipes need different items in slot 0, so at most one of canCraftSteel and
            // canCraftHellSteel is true.
            boolean canCraftHellSteel = (in1.m_150930_(FentaRioModItems.STEEL_INGOT.get()) && in2.m_150930_(FentaRioModItems.LAVA_ROCKS.get()) && in1.m_41613_() >= 1 && in2.m_41613_() >= 1 && (out.m_41619_() || (out.m_150930_(FentaRioModItems.HELL_OF_STEEL_INGOT.get()) && out.m_41613_() < 64)));
            if (canCraftSteel || canCraftHellSteel) {
               entity.craftProgress++;
               if (entity.craftProgress >= CRAFT_TIME_MAX) {
                  // Inputs are shrunk on the stack objects directly, which does not go through
                  // onContentsChanged, so the dirty flag carries the change instead.
                  in1.m_41774_(1);
                  in2.m_41774_(1);
                  ItemStack result = canCraftSteel ? new ItemStack(FentaRioModItems.STEEL_INGOT.get()) : new ItemStack(FentaRioModItems.HELL_OF_STEEL_INGOT.get());
                  // A fresh stack is placed into an empty output. Otherwise the existing output
                  // stack is changed in place through m_41769_(1).
                  if (out.m_41619_()) {
                     entity.inventory.setStackInSlot(2, result);
                  } else {
                     out.m_41769_(1);
                  }
                  entity.craftProgress = 0;
                  level.m_6263_(null, pos
                     .m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, SoundEvents.f_11671_, SoundSource.BLOCKS, 0.8F, 1.2F);
                  dirty = true;
               }
            } else if (entity.craftProgress > 0) {
               entity.craftProgress = 0;
               dirty = true;
            }
            // burnTime changed this tick, so the entity is marked even without a craft.
            dirty = true;
         } else {
            // Spegni la fornace quando il carburante finisce
            level.m_7731_(pos,
               state.m_61124_(BerserkerForgeBlock.LIT, Boolean.valueOf(false))
               .m_61124_(BerserkerForgeBlock.STICKS, Integer.valueOf(0)), 3);
            entity.lightAnimationTick = 0;
            entity.craftProgress = 0;
            dirty = true;
         }
      } else {
         entity.lightAnimationTick = 0;
         entity.craftProgress = 0;
      }
      if (dirty) {
         entity.m_6596_();
      }
   }

   /**
    * Refused while fuel remains, which stops sticks being stacked onto a running burn.
    */
   public boolean addStick() {
      if (this.stickCount >= 16 || this.burnTime > 0)
         return false;
      this.stickCount++;
      m_6596_();
      if (!this.f_58857_.f_46443_) {
         // Visual level is stickCount / 3 + 1, capped at 5. For example, 1 stick gives 1, 7 give
         // 3, and 12 or more give 5.
         int lvl = Math.min(this.stickCount / 3 + 1, 5);
         this.f_58857_.m_7731_(this.f_58858_, m_58900_().m_61124_(BerserkerForgeBlock.STICKS, Integer.valueOf(lvl)), 3);
      }
      return true;
   }

   /**
    * Ignition needs exactly the full 16 sticks and no fuel left.
    */
   public boolean canIgnite() {
      return (this.stickCount == 16 && this.burnTime == 0);
   }

   /**
    * Does not check canIgnite itself, so callers must check first; it always gives a full
    * 2400-tick burn.
    */
   public void ignite() {
      this.burnTime = 2400;
      this.stickCount = 0;
      m_6596_();
      if (!this.f_58857_.f_46443_)
         this.f_58857_.m_7731_(this.f_58858_,
            m_58900_().m_61124_(BerserkerForgeBlock.LIT, Boolean.valueOf(true))
            .m_61124_(BerserkerForgeBlock.STICKS, Integer.valueOf(0)), 3);
   }

   public int getStickCount() {
      return this.stickCount;
   }

   /**
    * Spawns each non-empty stack at the block's integer coordinates; the slots themselves are left
    * as they are.
    */
   public void dropItems() {
      for (int i = 0; i < this.inventory.getSlots(); i++) {
         ItemStack stack = this.inventory.getStackInSlot(i);
         if (!stack.m_41619_())
            Containers.m_18992_(this.f_58857_, this.f_58858_.m_123341_(), this.f_58858_
               .m_123342_(), this.f_58858_.m_123343_(), stack);
      }
   }

   /**
    * The phase steps through 8, 9, 10, 9 every ten ticks. For example, phase 25 gives 10 and phase
    * 35 gives 9.
    */
   public int getLightLevel() {
      if (!m_58900_().m_61143_(BerserkerForgeBlock.LIT).booleanValue())
         return 0;
      int phase = this.lightAnimationTick % 40;
      return (phase < 10) ? 8 : ((phase < 20) ? 9 : ((phase < 30) ? 10 : 9));
   }

   // Sincronizzazione con GUI
   public void setBurnTime(int value) {
      this.burnTime = value;
   }

   public int getBurnTime() {
      return this.burnTime;
   }

   public void setCraftProgress(int value) {
      this.craftProgress = value;
   }

   public int getCraftProgress() {
      return this.craftProgress;
   }

   public IItemHandler getInventory() {
      return this.inventory;
   }

   public ContainerData getContainerData() {
      return this.data;
   }

   /**
    * The menu receives this entity, from which it can reach the inventory and ContainerData.
    */
   public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
      return (AbstractContainerMenu)new BerserkerForgeMenu(id, inv, this);
   }

   public Component m_5446_() {
      return (Component)new TextComponent("Berserker Forge");
   }

   // NBT e sincronizzazione
   protected void m_183515_(CompoundTag nbt) {
      super.m_183515_(nbt);
      nbt.m_128365_("Inventory", this.inventory.serializeNBT());
      nbt.m_128405_("BurnTime", this.burnTime);
      nbt.m_128405_("CraftProgress", this.craftProgress);
      nbt.m_128405_("LightAnimationTick", this.lightAnimationTick);
      nbt.m_128405_("StickCount", this.stickCount);
   }

   public void m_142466_(CompoundTag nbt) {
      super.m_142466_(nbt);
      this.inventory.deserializeNBT(nbt.m_128469_("Inventory"));
      this.burnTime = nbt.m_128451_("BurnTime");
      this.craftProgress = nbt.m_128451_("CraftProgress");
      this.lightAnimationTick = nbt.m_128451_("LightAnimationTick");
      this.stickCount = nbt.m_128451_("StickCount");
   }

   public ClientboundBlockEntityDataPacket getUpdatePacket() {
      return ClientboundBlockEntityDataPacket.m_195640_(this);
   }

   /**
    * The update tag carries the full saved data, so clients also receive the inventory and
    * counters.
    */
   public CompoundTag m_5995_() {
      CompoundTag tag = super.m_5995_();
      m_183515_(tag);
      return tag;
   }

   public Packet m_183216_() {
      return getUpdatePacket();
   }
}
