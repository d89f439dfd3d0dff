// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;
import java.util.Random;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Matches the blocks of a block tag. */
public class TagMatchTest extends RuleTest {
    private static final RuleTestType<TagMatchTest> TYPE = () -> Codec.unit(() -> null);
    private final TagKey<Block> tag;

    public TagMatchTest(TagKey<Block> tag) {
        this.tag = tag;
    }

    @Override
    public boolean m_7715_(BlockState state, Random random) {
        return state.m_204336_(tag);
    }

    @Override
    protected RuleTestType<?> m_7319_() {
        return TYPE;
    }
}
