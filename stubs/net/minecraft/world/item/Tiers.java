// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The vanilla tool tier the mod compares against (iron: mining level 2).
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    IRON(2, 250, 6.0F, 2.0F, 14);

    private final int level, uses, enchantmentValue;
    private final float speed, damage;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int m_6609_() { return uses; }

    @Override
    public float m_6624_() { return speed; }

    @Override
    public float m_6631_() { return damage; }

    @Override
    public int m_6604_() { return level; }

    @Override
    public int m_6601_() { return enchantmentValue; }

    @Override
    public Ingredient m_6282_() { return Ingredient.m_43929_(Items.f_42416_); }
}
