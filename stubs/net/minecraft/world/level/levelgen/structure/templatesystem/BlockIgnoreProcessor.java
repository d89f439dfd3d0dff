// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

/** Leaves out the template's blocks of the given kinds. */
public class BlockIgnoreProcessor extends StructureProcessor {
    private final List<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        this.toIgnore = List.copyOf(toIgnore);
    }

    @Nullable
    @Override
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos worldPos, BlockPos templateOrigin,
            StructureTemplate.StructureBlockInfo originalInfo, StructureTemplate.StructureBlockInfo currentInfo, StructurePlaceSettings settings) {
        return toIgnore.contains(currentInfo.f_74676_.m_60734_()) ? null : currentInfo;
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return StructureProcessorType.f_74456_;
    }
}
