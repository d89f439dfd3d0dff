// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** A fluid kind (flowing is not computed here). */
public class Fluid extends ForgeRegistryEntry<Fluid> {
    @Override
    public String toString() { return "Fluid{" + getRegistryName() + "}"; }
}
