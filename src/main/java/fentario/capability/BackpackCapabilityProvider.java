/*
 * Wraps one BackpackCapability for Forge's capability system: lookups for the backpack capability
 * return that instance, and NBT saving and loading pass straight to it. The owner player must be
 * set through setOwnerPlayer before the backpack's change hooks can sync.
 */
package fentario.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class BackpackCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
   
   private final BackpackCapability backpack;
   private final LazyOptional<BackpackCapability> instance;
   
   public BackpackCapabilityProvider() {
      this.backpack = new BackpackCapability();
      // Each lookup gets this same backpack object.
      this.instance = LazyOptional.of(() -> backpack);
   }
   
   public void setOwnerPlayer(Player player) {
      backpack.setOwnerPlayer(player);
   }
   
   public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
      // The side is ignored; any other capability yields an empty optional.
      return cap == BackpackCapability.BACKPACK_CAPABILITY ? instance.cast() : LazyOptional.empty();
   }
   
   @Override
   public CompoundTag serializeNBT() {
      return backpack.serializeNBT();
   }
   
   @Override
   public void deserializeNBT(CompoundTag nbt) {
      backpack.deserializeNBT(nbt);
   }
}
