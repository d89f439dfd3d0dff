// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base of Entity, BlockEntity (and ItemStack): the holder calls gatherCapabilities() when made, which
 * posts AttachCapabilitiesEvent(baseClass) on MinecraftForge.EVENT_BUS and keeps what the listeners attached.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    /**
     * This stub only clears the flag, while Forge's also runs the invalidation listeners that were
     * registered when the capabilities were attached.
     */
    public void invalidateCaps() {
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }

    /** The attached serializable capabilities' state, by their key (the holder saves it with itself). */
    @SuppressWarnings("unchecked")
    protected final CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            if (e.getValue() instanceof INBTSerializable<?> s) tag.m_128365_(e.getKey().toString(), ((INBTSerializable<Tag>) s).serializeNBT());
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof INBTSerializable<?> s && tag.m_128441_(key)) ((INBTSerializable<CompoundTag>) s).deserializeNBT(tag.m_128469_(key));
        }
    }
}
