// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.protocol.game;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** An entity's equipment, sent to clients. */
public class ClientboundSetEquipmentPacket implements Packet<ClientGamePacketListener> {
    private final int entity;
    private final List<Pair<EquipmentSlot, ItemStack>> slots;

    public ClientboundSetEquipmentPacket(int entity, List<Pair<EquipmentSlot, ItemStack>> slots) {
        this.entity = entity;
        this.slots = slots;
    }

    public int getEntity() {
        return entity;
    }

    public List<Pair<EquipmentSlot, ItemStack>> getSlots() {
        return slots;
    }
}
