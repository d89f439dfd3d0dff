// Stand-in for Forge 1.18.2's HUD overlay events (the host, absent here): written from the mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    private final PoseStack poseStack;
    private final float partialTicks;
    private final ElementType type;

    public RenderGameOverlayEvent(PoseStack poseStack, float partialTicks, ElementType type) {
        this.poseStack = poseStack;
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public PoseStack getMatrixStack() {
        return poseStack;
    }

    public ElementType getType() {
        return type;
    }

    public enum ElementType { ALL, BOSSINFO }

    public static class Post extends RenderGameOverlayEvent {
        public Post(PoseStack poseStack, float partialTicks, ElementType type) {
            super(poseStack, partialTicks, type);
        }
    }

    public static class BossInfo extends RenderGameOverlayEvent {
        private final LerpingBossEvent bossEvent;
        /** The game's first bar row and the spacing to the next bar. */
        private final int y = 12;
        private int increment = 19;

        public BossInfo(PoseStack poseStack, float partialTicks, LerpingBossEvent bossEvent) {
            super(poseStack, partialTicks, ElementType.BOSSINFO);
            this.bossEvent = bossEvent;
        }

        public LerpingBossEvent getBossEvent() {
            return bossEvent;
        }

        /**
         * This is always 12 here, for every bar, while in Forge the game passes each bar's own y
         * and adds getIncrement to it before the next bar.
         */
        public int getY() {
            return y;
        }

        public void setIncrement(int increment) {
            this.increment = increment;
        }
    }
}
