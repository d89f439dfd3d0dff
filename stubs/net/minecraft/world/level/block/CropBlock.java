// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;

/** A crop with an age property; bone meal adds an age. */
public class CropBlock extends Block implements BonemealableBlock {
    private static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 7);

    /**
     * Vanilla crops also grow on random ticks; this stub has no random tick, so they only age
     * through bone meal or a direct state change.
     */
    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** getGrowthSpeed: soil moisture is not computed, so a plain 1 */
    protected static float m_52272_(Block block, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    /** getAgeProperty */
    public IntegerProperty m_7959_() {
        return AGE;
    }

    /** getMaxAge */
    public int m_7419_() {
        return 7;
    }

    /** getAge */
    protected int m_52305_(BlockState state) {
        return state.m_61143_(m_7959_());
    }

    /** getStateForAge */
    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(m_7959_(), age);
    }

    /** mayPlaceOn */
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60767_() == Material.f_76315_;
    }

    @Override
    public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClient) {
        return m_52305_(state) < m_7419_();
    }

    @Override
    public boolean m_5491_(Level level, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_7719_(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        // Vanilla bone meal adds a random 2 to 5 ages, capped at the maximum. This stub always
        // adds exactly 1, so age 6 becomes 7 and age 7 stays 7.
        level.m_7731_(pos, m_52289_(Math.min(m_52305_(state) + 1, m_7419_())), 2);
    }
}
