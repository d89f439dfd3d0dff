/*
 * Defines a chain block on top of RotatedPillarBlock, whose outline is a thin bar chosen from an
 * axis property, with Y as the default. It uses the same strength pair and sound as the other
 * dragon-proof blocks. A static client hook ties it to RenderType.m_110463_ after registration.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

/**
 * Chain with the dragon-proof values. It keeps its orientation in AXIS like a log, and its shape
 * is a 3 by 3 bar along that axis.
 */
public class DragonProofChain extends RotatedPillarBlock {
    /**
     * Taken from BlockStateProperties; m_5940_ and the constructor read this field, so its values
     * decide the shape.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61365_;

    public DragonProofChain() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(15f, 1500f).m_60999_().m_60955_());
        // Default axis Y, which the Y branch of m_5940_ turns into an upright bar.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.Y));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each branch spans the full 0–16 along its own axis and 6.5–9.5 on the other two, a bar 3
        // wide centred on 8. For example, X gives x 0–16 with y and z both 6.5–9.5. The default
        // branch shares the Y box.
        switch (state.m_61143_(AXIS)) {
            case X:
                return m_49796_(0, 6.5, 6.5, 16, 9.5, 9.5);
            case Z:
                return m_49796_(6.5, 6.5, 0, 9.5, 9.5, 16);
            case Y:
            default:
                return m_49796_(6.5, 0, 6.5, 9.5, 16, 9.5);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Only RenderType.m_110463_() passes the predicate.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_PROOF_CHAIN_BLOCK.get(),
                renderType -> renderType == RenderType.m_110463_());
    }
}
