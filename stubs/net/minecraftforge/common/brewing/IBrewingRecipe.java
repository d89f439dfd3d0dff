// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

/** A brewing-stand recipe: which bottles and ingredient it takes and what it makes. */
public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
