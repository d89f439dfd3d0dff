/*
 * Opens or closes the trapdoor block entity at a position, on whichever side receives the packet.
 * The buffer constructor reads the position and flag in the order toBytes writes them. handle uses
 * the sender's level on the server or the client level otherwise. On the server it first requires
 * two level checks at pos with the sender to pass before touching anything.
 */
package fentario.network.animation;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.trapdoor.DeadlyNadderTrapdoorEntity;
import fentario.block.entity.trapdoor.GronckleOakTrapdoorEntity;
import fentario.block.entity.trapdoor.HideousZipplebackTrapdoorEntity;
import fentario.block.entity.trapdoor.LightFuryTrapdoorEntity;
import fentario.block.entity.trapdoor.MonsterNightmareTrapdoorEntity;
import fentario.block.entity.trapdoor.NightFuryTrapdoorEntity;

/**
 * Sets a trapdoor open or closed at pos: sent by the trapdoor block entities to clients.
 */
public class TrapdoorStatePacket {
    private final BlockPos pos;
    private final boolean isOpen;

    public TrapdoorStatePacket(BlockPos pos, boolean isOpen) {
        this.pos = pos;
        this.isOpen = isOpen;
    }

    public TrapdoorStatePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.isOpen = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeBoolean(isOpen);
    }

    /**
     * On the client getSender gives null, so the state is applied to the client level. The method
     * returns true whatever the outcome.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            Level level = sender != null ? sender.f_19853_ : Minecraft.m_91087_().f_91073_;
            // With no level available, nothing is done.
            if (level != null) {
                // The checks run only when a sender exists; on the client the position is used
                // without them. If either m_46749_ or m_7966_ gives false, the packet has no
                // effect.
                if (sender != null && (!level.m_46749_(pos) || !level.m_7966_(sender, pos))) {
                    return;
                }
                // A missing block entity fails every instanceof test below and is left alone.
                BlockEntity blockEntity = level.m_7702_(pos);

                // Check if the block entity is an instance of GronckleOakTrapdoorEntity
                if (blockEntity instanceof GronckleOakTrapdoorEntity) {
                    // Cast the block entity to GronckleOakTrapdoorEntity
                    GronckleOakTrapdoorEntity trapdoorEntity = (GronckleOakTrapdoorEntity) blockEntity;
                    // Update the trapdoor's state
                    trapdoorEntity.setOpen(isOpen);
                }
                // These are separate ifs rather than else-ifs, so an entity that is an instance of
                // several listed classes gets setOpen once per match, while one of none of them is
                // untouched.
                if (blockEntity instanceof NightFuryTrapdoorEntity) {
                    NightFuryTrapdoorEntity trapdoorEntity = (NightFuryTrapdoorEntity) blockEntity;
                    trapdoorEntity.setOpen(isOpen);
                }
                if (blockEntity instanceof LightFuryTrapdoorEntity) {
                    LightFuryTrapdoorEntity trapdoorEntity = (LightFuryTrapdoorEntity) blockEntity;
                    trapdoorEntity.setOpen(isOpen);
                }
                if (blockEntity instanceof MonsterNightmareTrapdoorEntity) {
                    MonsterNightmareTrapdoorEntity trapdoorEntity = (MonsterNightmareTrapdoorEntity) blockEntity;
                    trapdoorEntity.setOpen(isOpen);
                }
                if (blockEntity instanceof DeadlyNadderTrapdoorEntity) {
                    DeadlyNadderTrapdoorEntity trapdoorEntity = (DeadlyNadderTrapdoorEntity) blockEntity;
                    trapdoorEntity.setOpen(isOpen);
                }
                if (blockEntity instanceof HideousZipplebackTrapdoorEntity) {
                    HideousZipplebackTrapdoorEntity trapdoorEntity = (HideousZipplebackTrapdoorEntity) blockEntity;
                    trapdoorEntity.setOpen(isOpen);
                }
            }
        });
        return true;
    }
}
