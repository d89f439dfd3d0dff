// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Vanilla effects (distinct objects, registered as "minecraft:<field>"); they have no behaviour of their own here.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19594_ = register("f_19594_", MobEffectCategory.NEUTRAL, 745784);
    public static final MobEffect f_19596_ = register("f_19596_", MobEffectCategory.BENEFICIAL, 8171462);
    public static final MobEffect f_19597_ = register("f_19597_", MobEffectCategory.HARMFUL, 5926017);
    public static final MobEffect f_19599_ = register("f_19599_", MobEffectCategory.HARMFUL, 4866583);
    public static final MobEffect f_19600_ = register("f_19600_", MobEffectCategory.BENEFICIAL, 9643043);
    public static final MobEffect f_19604_ = register("f_19604_", MobEffectCategory.HARMFUL, 5578058);
    public static final MobEffect f_19607_ = register("f_19607_", MobEffectCategory.BENEFICIAL, 14981690);
    public static final MobEffect f_19610_ = register("f_19610_", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_19612_ = register("f_19612_", MobEffectCategory.HARMFUL, 5797459);
    public static final MobEffect f_19613_ = register("f_19613_", MobEffectCategory.HARMFUL, 4738376);
    public static final MobEffect f_19614_ = register("f_19614_", MobEffectCategory.HARMFUL, 5149489);
    public static final MobEffect f_19615_ = register("f_19615_", MobEffectCategory.HARMFUL, 3484199);

    /**
     * Unlike Minecraft, which registers each vanilla effect under a fixed numeric id as well, this
     * gives it only a name, a category and a colour.
     */
    private static MobEffect register(String field, MobEffectCategory category, int color) {
        ResourceLocation id = new ResourceLocation("minecraft", field);
        MobEffect effect = new MobEffect(category, color);
        effect.setRegistryName(id);
        return Registry.m_122965_(Registry.<MobEffect>named("mob_effect"), id, effect);
    }
}
