// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An item made of a tier: durability and enchantability come from it.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.withDefaultDurability(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; }

    @Override
    public int m_6473_() { return tier.m_6601_(); }
}
