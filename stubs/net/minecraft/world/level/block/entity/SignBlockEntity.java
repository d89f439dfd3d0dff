// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A sign's block entity. Its own type is the vanilla sign type, which is not registered here;
 * the mod's signs override getType with theirs.
 */
public class SignBlockEntity extends BlockEntity {
    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }
}
