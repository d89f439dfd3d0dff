// Stand-in for Minecraft 1.18.2 (the host, absent here): written for the dispenser behaviours.
// Where a dispenser fires from: its level, position and facing.
package net.minecraft.core;

import net.minecraft.world.level.Level;

public record BlockSource(Level level, BlockPos pos, Direction facing) {
}
