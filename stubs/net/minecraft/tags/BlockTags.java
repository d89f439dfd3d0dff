// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The vanilla block tags the mod names (ids "minecraft:<field name>"; membership is added by the block stand-in).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144266_ = TagKey.of("block", new ResourceLocation("minecraft", "f_144266_"));
    public static final TagKey<Block> f_144267_ = TagKey.of("block", new ResourceLocation("minecraft", "f_144267_"));
    public static final TagKey<Block> f_144274_ = TagKey.of("block", new ResourceLocation("minecraft", "f_144274_"));

    private BlockTags() {}
}
