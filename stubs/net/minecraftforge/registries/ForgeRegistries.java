// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;

/** The registries as Forge shows them; each is a view of the vanilla Registry with the same path. */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.forge("block", Block.class);
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.forge("item", Item.class);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = ForgeRegistry.forge("mob_effect", MobEffect.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.forge("sound_event", SoundEvent.class);
    public static final IForgeRegistry<Potion> POTIONS = ForgeRegistry.forge("potion", Potion.class);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = ForgeRegistry.forge("entity_type", EntityType.class);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = ForgeRegistry.forge("block_entity_type", BlockEntityType.class);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = ForgeRegistry.forge("particle_type", ParticleType.class);
    /** The menu types: the mod fills it from RegistryEvent.Register<MenuType<?>>. */
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = ForgeRegistry.forge("menu", MenuType.class);
    public static final IForgeRegistry<Feature<?>> FEATURES = ForgeRegistry.forge("worldgen/feature", Feature.class);
    public static final IForgeRegistry<Biome> BIOMES = ForgeRegistry.forge("worldgen/biome", Biome.class);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = ForgeRegistry.forge("attribute", Attribute.class);
    /** The fluids (FluidStack saves a fluid by its id). */
    public static final IForgeRegistry<Fluid> FLUIDS = ForgeRegistry.forge("fluid", Fluid.class);
}
