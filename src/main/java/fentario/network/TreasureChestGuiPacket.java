/*
 * Carries a block position and an open flag to the client, where it sets the open state of the
 * treasure chest block entity at that position. The buffer constructor reads the position, then
 * the flag, in the order toBytes writes them.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.TreasureChestBlockEntity;

public class TreasureChestGuiPacket {
   private final BlockPos pos;
   private final boolean isOpen;

   public TreasureChestGuiPacket(BlockPos pos, boolean isOpen) {
      this.pos = pos;
      this.isOpen = isOpen;
   }

   public TreasureChestGuiPacket(FriendlyByteBuf buf) {
      // Field order must match toBytes: position first, then the boolean.
      this.pos = buf.m_130135_();
      this.isOpen = buf.readBoolean();
   }

   public void toBytes(FriendlyByteBuf buf) {
      buf.m_130064_(this.pos);
      buf.writeBoolean(this.isOpen);
   }

   public void handle(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         // DistExecutor runs this body only on the client dist, so a server that handles the
         // packet skips it instead of loading client-only classes such as Minecraft and
         // LocalPlayer.
         DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
               Level world = player.f_19853_;
               BlockEntity be = world.m_7702_(this.pos);
               // If the block entity found at pos is missing or of another type, the packet has no
               // effect.
               if (be instanceof TreasureChestBlockEntity) {
                  TreasureChestBlockEntity chest = (TreasureChestBlockEntity)be;
                  chest.setOpenState(this.isOpen);
               }
            }

         });
      });
      ctx.get().setPacketHandled(true);
   }
}
