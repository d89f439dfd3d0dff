// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Random;
import net.minecraft.world.level.block.state.BlockState;

/** A test on a block state (which blocks an ore may replace). */
public abstract class RuleTest {
    /** test */
    public abstract boolean m_7715_(BlockState state, Random random);

    /** getType */
    protected abstract RuleTestType<?> m_7319_();
}
