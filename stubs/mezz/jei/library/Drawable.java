// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import com.mojang.blaze3d.vertex.PoseStack;

import mezz.jei.api.gui.drawable.IDrawableStatic;

import net.minecraft.resources.ResourceLocation;

/** A drawable: a blank area, a texture region, or an ingredient icon (drawing is a no-op). */
public class Drawable implements IDrawableStatic {
    public final ResourceLocation texture;
    public final int u, v;
    private final int width, height;
    public final Object ingredient;

    public Drawable(ResourceLocation texture, int u, int v, int width, int height, Object ingredient) {
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
        this.ingredient = ingredient;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(PoseStack poseStack, int xOffset, int yOffset) {
    }
}
