// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A goal as the selector runs it; nothing runs goals here, so none is ever made.
package net.minecraft.world.entity.ai.goal;

public abstract class WrappedGoal extends Goal {
}
