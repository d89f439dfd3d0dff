// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A potion type: the effects it gives.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Potion extends ForgeRegistryEntry<Potion> {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this.effects = List.of(effects); }

    public List<MobEffectInstance> effects() { return effects; }
}
