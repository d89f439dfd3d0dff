// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// One trade: what it costs, what it gives, how often, xp and price multiplier.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA, costB, result;
    private final int maxUses, xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    /** Stand-in readers (the trading screen is not part of the host here). */
    public ItemStack costA() { return costA; }

    public ItemStack costB() { return costB; }

    public ItemStack result() { return result; }

    public int maxUses() { return maxUses; }

    public int xp() { return xp; }

    public float priceMultiplier() { return priceMultiplier; }
}
