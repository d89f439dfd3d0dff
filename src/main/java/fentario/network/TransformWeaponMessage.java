/*
 * Carries two ints to the server, where it acts on the weapon returned by m_21205_ on the sending
 * player. The buffer constructor reads the ints in the same order encode writes them, so both
 * sides must keep that order. On handling, the work is queued and the packet is marked handled.
 * The queued task checks the held item against three weapon classes and uses type to pick
 * transform (1) or releaseGas (2).
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import fentario.item.DragonBladeItem;
import fentario.item.HiccupsInfernoItem;
import fentario.item.ViggosFireSwordItem;

public class TransformWeaponMessage {
   private final int type;
   private final int data;

   public TransformWeaponMessage(int type, int data) {
      this.type = type;
      this.data = data;
   }

   /**
    * Reads type first, then data, matching encode; swapping either side would swap the two values
    * on arrival.
    */
   public TransformWeaponMessage(FriendlyByteBuf buffer) {
      this.type = buffer.readInt();
      this.data = buffer.readInt();
   }

   public void encode(FriendlyByteBuf buffer) {
      buffer.writeInt(this.type);
      buffer.writeInt(this.data);
   }

   public void handle(Supplier<NetworkEvent.Context> ctx) {
      // enqueueWork defers the body to the game's main thread, so the sender and its items are
      // read there rather than on the network thread.
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         // getSender can be null, and the message is then dropped.
         if (player != null) {
            ItemStack mainHand = player.m_21205_();
            // Only these three item classes are acted on; any other held item makes the message do
            // nothing.
            if (mainHand.m_41720_() instanceof HiccupsInfernoItem ||
                mainHand.m_41720_() instanceof ViggosFireSwordItem ||
                mainHand.m_41720_() instanceof DragonBladeItem) {
               
               // In the type 1 branch, the final else can only be DragonBladeItem, since the outer
               // check allows just three classes. The type 2 branch has no DragonBladeItem case,
               // so that weapon ignores it, and any other type value is ignored too.
               if (this.type == 1) {
                  // Weapon transformation
                  if (mainHand.m_41720_() instanceof HiccupsInfernoItem) {
                     ((HiccupsInfernoItem)mainHand.m_41720_()).transform(player, InteractionHand.MAIN_HAND);
                  } else if (mainHand.m_41720_() instanceof ViggosFireSwordItem) {
                     ((ViggosFireSwordItem)mainHand.m_41720_()).transform(player, InteractionHand.MAIN_HAND);
                  } else {
                     ((DragonBladeItem)mainHand.m_41720_()).transform(player, InteractionHand.MAIN_HAND);
                  }
               } else if (this.type == 2) {
                  // Gas release
                  if (mainHand.m_41720_() instanceof HiccupsInfernoItem) {
                     ((HiccupsInfernoItem)mainHand.m_41720_()).releaseGas(player, InteractionHand.MAIN_HAND);
                  } else if (mainHand.m_41720_() instanceof ViggosFireSwordItem) {
                     ((ViggosFireSwordItem)mainHand.m_41720_()).releaseGas(player, InteractionHand.MAIN_HAND);
                  }
               }
            }
         }
      });
      // Marked handled at once, before the queued task has run.
      ctx.get().setPacketHandled(true);
   }

   public static void pressAction(Player player, int type, int data) {
   }
}
