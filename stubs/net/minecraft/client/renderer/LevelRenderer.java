// Stand-in for Minecraft 1.18.2's level renderer (the host, absent here): no lighting is computed.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class LevelRenderer {
    /** Full brightness, the neutral packed light (no lighting engine here). */
    public static int m_109541_(BlockGetter level, BlockPos pos) {
        return 0xF000F0;
    }
}
