// Stand-in for Forge 1.18.2's end-of-level render event (the host, absent here): written from the mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelLastEvent extends Event {
    private final PoseStack poseStack;
    private final float partialTick;

    public RenderLevelLastEvent(PoseStack poseStack, float partialTick) {
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }
}
