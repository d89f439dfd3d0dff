// Stand-in for Forge 1.18.2's camera/fog events (the host, absent here): they carry the values the mod reads and sets.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.eventbus.api.Event;

public class EntityViewRenderEvent extends Event {
    /**
     * The renderer and partial ticks are stored, but this stub has no getters for them, unlike
     * Forge, whose event offers getRenderer and getPartialTicks.
     */
    private final GameRenderer renderer;
    private final Camera camera;
    private final double partialTicks;

    public EntityViewRenderEvent(GameRenderer renderer, Camera camera, double partialTicks) {
        this.renderer = renderer;
        this.camera = camera;
        this.partialTicks = partialTicks;
    }

    public Camera getCamera() {
        return camera;
    }

    public static class RenderFogEvent extends EntityViewRenderEvent {
        private float nearPlaneDistance, farPlaneDistance;

        /**
         * Unlike Forge's fog event, this one carries no fog mode, type or shape, only the near and
         * far plane distances.
         */
        public RenderFogEvent(GameRenderer renderer, Camera camera, double partialTicks, float nearPlaneDistance, float farPlaneDistance) {
            super(renderer, camera, partialTicks);
            this.nearPlaneDistance = nearPlaneDistance;
            this.farPlaneDistance = farPlaneDistance;
        }

        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
        public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
    }

    public static class FogColors extends EntityViewRenderEvent {
        private float red, green, blue;

        public FogColors(GameRenderer renderer, Camera camera, double partialTicks, float red, float green, float blue) {
            super(renderer, camera, partialTicks);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }

    public static class CameraSetup extends EntityViewRenderEvent {
        private float yaw, pitch, roll;

        public CameraSetup(GameRenderer renderer, Camera camera, double partialTicks, float yaw, float pitch, float roll) {
            super(renderer, camera, partialTicks);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public float getRoll() { return roll; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public void setPitch(float pitch) { this.pitch = pitch; }
        public void setRoll(float roll) { this.roll = roll; }
    }

    public static class FieldOfView extends EntityViewRenderEvent {
        private double fov;

        public FieldOfView(GameRenderer renderer, Camera camera, double partialTicks, double fov) {
            super(renderer, camera, partialTicks);
            this.fov = fov;
        }

        public double getFOV() { return fov; }
        public void setFOV(double fov) { this.fov = fov; }
    }
}
