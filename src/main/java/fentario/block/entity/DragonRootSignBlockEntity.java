/*
 * A SignBlockEntity whose one change is that m_58903_ reports the DRAGON_ROOT_SIGN type.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModBlockEntities;

public class DragonRootSignBlockEntity extends SignBlockEntity {
    public DragonRootSignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /**
     * The super constructor is given only pos and state, so the type returned to callers of
     * m_58903_ comes from this override.
     */
    @Override
    public BlockEntityType<?> m_58903_() {
        return FentaRioModBlockEntities.DRAGON_ROOT_SIGN.get();
    }
}
