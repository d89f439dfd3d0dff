// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * A kind of world-generation feature. Placing runs place(context); the vanilla features' own
 * generation is not computed here (they place nothing and answer false), a mod's override runs.
 */
public class Feature<FC extends FeatureConfiguration> extends ForgeRegistryEntry<Feature<?>> {
    /** ORE */
    public static final Feature<OreConfiguration> f_65731_ = reg("f_65731_", new OreFeature(OreConfiguration.f_67837_));
    /** SIMPLE_BLOCK */
    public static final Feature<SimpleBlockConfiguration> f_65741_ = reg("f_65741_", new Feature<>(Codec.unit(() -> null)));
    /** TREE */
    public static final Feature<TreeConfiguration> f_65760_ = reg("f_65760_", new Feature<>(Codec.unit(() -> null)));
    /** RANDOM_PATCH */
    public static final Feature<RandomPatchConfiguration> f_65763_ = reg("f_65763_", new Feature<>(Codec.unit(() -> null)));

    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    /** place: not computed for vanilla features */
    public boolean m_142674_(FeaturePlaceContext<FC> context) {
        return false;
    }

    private static <C extends FeatureConfiguration, F extends Feature<C>> F reg(String name, F feature) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        feature.setRegistryName(id);
        return Registry.m_122965_(Registry.<Feature<?>>named("worldgen/feature"), id, feature);
    }
}
