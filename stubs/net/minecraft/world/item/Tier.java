// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls (the mod implements it).
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    int m_6609_();

    float m_6624_();

    float m_6631_();

    int m_6604_();

    int m_6601_();

    Ingredient m_6282_();
}
