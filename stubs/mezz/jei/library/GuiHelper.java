// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.resources.ResourceLocation;

public class GuiHelper implements IGuiHelper {
    @Override
    public IDrawableStatic createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        return new Drawable(resourceLocation, u, v, width, height, null);
    }

    @Override
    public IDrawableStatic createBlankDrawable(int width, int height) {
        return new Drawable(null, 0, 0, width, height, null);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new Drawable(null, 0, 0, 16, 16, ingredient);
    }
}
