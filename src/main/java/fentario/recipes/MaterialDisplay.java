package fentario.recipes;

import net.minecraft.world.item.ItemStack;

/**
 * Helper class to store material requirements for display
 */
public class MaterialDisplay {
    public final ItemStack itemStack;
    /**
     * The count to display is kept beside the stack rather than inside it.
     */
    public final int amount;

    public MaterialDisplay(ItemStack itemStack, int amount) {
        this.itemStack = itemStack;
        this.amount = amount;
    }
}
