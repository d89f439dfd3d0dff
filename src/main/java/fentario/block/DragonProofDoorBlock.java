/*
 * A door type with dragon-proof material, sound and strength 15 and 1500 whose only behaviour
 * change is its drops.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;

public class DragonProofDoorBlock extends DoorBlock {
    public DragonProofDoorBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(15f, 1500f));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Only the lower half yields drops, so breaking a two-block door gives loot once instead
        // of twice.
        if (state.m_61143_(BlockStateProperties.f_61401_) != DoubleBlockHalf.LOWER)
            return Collections.emptyList();
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        // For the lower half, the loot table result is used when it is non-empty; otherwise one
        // door item is dropped.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }
}
