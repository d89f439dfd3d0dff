/*
 * Carries a block position and an open flag from server to client. There, handle finds the block
 * entity at that position in the client world and, if it is a GoldenChestBlockEntity, sets its
 * open state. toBytes and the buffer constructor must keep the same order: position first, then
 * the boolean.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.GoldenChestBlockEntity;

public class GoldenChestGuiPacket {
    private final BlockPos pos;
    private final boolean isOpen;

    public GoldenChestGuiPacket(BlockPos pos, boolean isOpen) {
        this.pos = pos;
        this.isOpen = isOpen;
    }

    // 데이터가 모자란 패킷에도 크래시하지 않는 생성자
    public GoldenChestGuiPacket(FriendlyByteBuf buf) {
        // With fewer than 9 readable bytes nothing is read, and the packet falls back to
        // BlockPos.f_121853_ with false. A short buffer therefore decodes to a closed state
        // instead of throwing.
        if (buf.isReadable() && buf.readableBytes() >= 9) {
            this.pos = buf.m_130135_();
            this.isOpen = buf.readBoolean();
        } else {
            // 데이터가 없으면 기본값 설정 (비정상 패킷 무시)
            this.pos = BlockPos.f_121853_;
            this.isOpen = false;
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeBoolean(isOpen);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // The work runs only on the client and does nothing when the client world is absent. The
        // packet is marked handled either way.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    if (Minecraft.m_91087_().f_91073_ != null) {
                        BlockEntity be = Minecraft.m_91087_().f_91073_.m_7702_(pos);
                        if (be instanceof GoldenChestBlockEntity chest) {
                            chest.setOpenState(isOpen);
                            be.m_6596_();
                        }
                    }
                }));
        ctx.setPacketHandled(true);
        return true;
    }
}
