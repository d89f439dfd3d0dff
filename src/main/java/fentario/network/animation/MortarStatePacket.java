/*
 * Copies a mortar block's state onto the client copy of that block: fluid amount, pestle stack,
 * which of two item slots must be empty, material type and processing level. The buffer
 * constructor reads fields in the order toBytes writes them, with the material type sent as its
 * enum name. handle acts only when received on a client. There, handleClientSide finds the
 * MortarBlockEntity at pos, brings fluid and slots into line, sets pestle, level and material, and
 * finally calls updateAnimationState.
 */
package fentario.network.animation;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.MortarBlockEntity;

public class MortarStatePacket {
    private final BlockPos pos;
    private final int fluidAmount;
    private final ItemStack pestleStack;
    private final boolean slot0Empty;
    private final boolean slot1Empty;
    private final MortarBlockEntity.MaterialType materialType;
    private final int processingLevel;

    public MortarStatePacket(BlockPos pos, int fluidAmount, ItemStack pestleStack,
                             boolean slot0Empty, boolean slot1Empty,
                             MortarBlockEntity.MaterialType materialType, int processingLevel) {
        this.pos = pos;
        this.fluidAmount = fluidAmount;
        this.pestleStack = pestleStack.m_41777_();
        this.slot0Empty = slot0Empty;
        this.slot1Empty = slot1Empty;
        this.materialType = materialType;
        this.processingLevel = processingLevel;
    }

    public MortarStatePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.fluidAmount = buf.readInt();
        this.pestleStack = buf.m_130267_();
        this.slot0Empty = buf.readBoolean();
        this.slot1Empty = buf.readBoolean();
        // valueOf throws IllegalArgumentException for a name that is no constant of MaterialType,
        // so both sides need the same enum.
        this.materialType = MortarBlockEntity.MaterialType.valueOf(buf.m_130277_());
        this.processingLevel = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(fluidAmount);
        buf.m_130055_(pestleStack);
        buf.writeBoolean(slot0Empty);
        buf.writeBoolean(slot1Empty);
        buf.m_130070_(materialType.name());
        buf.writeInt(processingLevel);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // On the server the queued work does nothing, yet the packet is still marked handled.
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                handleClientSide();
            }
        });
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private void handleClientSide() {
        Level clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel != null) {
            BlockEntity be = clientLevel.m_7702_(pos);
            // Any other block entity at pos, or none at all, leaves the packet without effect.
            if (be instanceof MortarBlockEntity mortar) {
                // Handle fluid state
                mortar.getFluidHandler().ifPresent(fluidHandler -> {
                    // Clear current fluid
                    int currentAmount = fluidHandler.getFluidInTank(0).getAmount();
                    // Only tank 0 is compared. When the amounts differ, the whole content is
                    // drained and refilled with Fluids.f_76193_, whatever fluid was there before.
                    // Example: 500 held and 250 sent drains 500, then fills 250; 0 sent drains
                    // only; 250 held and 250 sent leaves the tank alone.
                    if (currentAmount != fluidAmount) {
                        fluidHandler.drain(currentAmount, IFluidHandler.FluidAction.EXECUTE);

                        // Set new fluid amount if needed
                        if (fluidAmount > 0) {
                            fluidHandler.fill(new FluidStack(Fluids.f_76193_, fluidAmount),
                                    IFluidHandler.FluidAction.EXECUTE);
                        }
                    }
                });

                // Update pestle and state
                mortar.setPestle(pestleStack);
                mortar.setProcessingLevel(processingLevel);
                mortar.setMaterialType(materialType);

                // Update item states
                mortar.getItemHandler().ifPresent(itemHandler -> {
                    // Only clear slots if the server says they should be empty
                    if (slot0Empty && !itemHandler.getStackInSlot(0).m_41619_()) {
                        // Slots are only ever emptied here; a slot the server reports as filled
                        // keeps whatever the client has, and nothing is inserted.
                        itemHandler.extractItem(0, itemHandler.getStackInSlot(0).m_41613_(), false);
                    }
                    if (slot1Empty && !itemHandler.getStackInSlot(1).m_41619_()) {
                        itemHandler.extractItem(1, itemHandler.getStackInSlot(1).m_41613_(), false);
                    }
                });

                // Force update animation state
                mortar.updateAnimationState();
            }
        }
    }
}
