// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

/** A kind of structure processor, known by its codec. */
@FunctionalInterface
public interface StructureProcessorType<P extends StructureProcessor> {
    /** BLOCK_IGNORE */
    StructureProcessorType<BlockIgnoreProcessor> f_74456_ = () -> Codec.unit(() -> null);

    Codec<P> codec();
}
