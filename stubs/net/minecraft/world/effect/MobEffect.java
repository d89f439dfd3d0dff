// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An effect type; what it does each tick and on add/remove is up to the subclass (vanilla effects do nothing here).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class MobEffect extends ForgeRegistryEntry<MobEffect> {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) { }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) { }

    public String m_19481_() {
        return getRegistryName() == null ? "effect.unknown" : "effect." + getRegistryName().m_135827_() + "." + getRegistryName().m_135815_();
    }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    @Override
    public String toString() { return m_19481_(); }
}
