/*
 * Sign block entity whose m_58903_ returns the GRAY_OAK_SIGN type from the registry instead of
 * relying on what the parent constructor sets.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModBlockEntities;

public class GrayOakSignBlockEntity extends SignBlockEntity {
    public GrayOakSignBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(pPos, pBlockState);
    }

    /**
     * Looked up on every call, so the registry entry must exist before this runs.
     */
    @Override
    public BlockEntityType<?> m_58903_() {
        return FentaRioModBlockEntities.GRAY_OAK_SIGN.get();
    }
}
