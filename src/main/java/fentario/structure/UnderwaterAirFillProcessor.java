/*
 * Structure processor applied while a template is placed: any block whose world Y is at or below
 * the stored sea level and whose current state passes m_60795_ is swapped for the default state of
 * Blocks.f_49990_. The swap keeps the same position and NBT, and every other block is returned
 * unchanged.
 */
package fentario.structure;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class UnderwaterAirFillProcessor extends StructureProcessor {

    /**
     * Inclusive threshold on world Y, so a block at exactly this height is still replaced.
     */
    private final int seaLevel;

    public UnderwaterAirFillProcessor(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    @Nullable
    @Override
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos worldPos, BlockPos templateOrigin,
            StructureTemplate.StructureBlockInfo originalInfo, StructureTemplate.StructureBlockInfo currentInfo,
            StructurePlaceSettings settings) {

        // Tests currentInfo rather than originalInfo, so it sees whatever an earlier processor in
        // the chain already produced.
        if (worldPos.m_123342_() <= seaLevel && currentInfo.f_74676_.m_60795_()) {
            return new StructureTemplate.StructureBlockInfo(currentInfo.f_74675_, Blocks.f_49990_.m_49966_(), currentInfo.f_74677_);
        }

        return currentInfo;
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return StructureProcessorType.f_74456_;
    }
}
