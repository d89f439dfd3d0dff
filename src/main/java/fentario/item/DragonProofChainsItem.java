/*
 * Declares an item with no added behaviour; all of its properties come from the caller.
 */
package fentario.item;

import net.minecraft.world.item.Item;

public class DragonProofChainsItem extends Item {
    public DragonProofChainsItem(Properties properties) {
        super(properties);
    }
}
