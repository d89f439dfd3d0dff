// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    THIS addItemStack(ItemStack itemStack);

    THIS addItemStacks(List<ItemStack> itemStacks);
}
