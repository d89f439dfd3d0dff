// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A sound id; playing it is a no-op here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) { this.location = location; }

    public ResourceLocation m_11660_() { return location; }

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
