// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.resources.ResourceLocation;

public interface IGuiHelper {
    IDrawableStatic createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height);

    IDrawableStatic createBlankDrawable(int width, int height);

    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
