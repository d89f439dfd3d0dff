// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends SignBlock {
    public StandingSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
    }
}
