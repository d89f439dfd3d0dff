// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/** Changes or drops the blocks of a template as it is placed. */
public abstract class StructureProcessor {
    /** processBlock: the block to place instead, or null to skip it */
    @Nullable
    public abstract StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos worldPos, BlockPos templateOrigin,
            StructureTemplate.StructureBlockInfo originalInfo, StructureTemplate.StructureBlockInfo currentInfo, StructurePlaceSettings settings);

    /** getType */
    protected abstract StructureProcessorType<?> m_6953_();
}
