// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** What NetworkHooks.openGui builds a menu from: a title and the menu constructor. */
public interface MenuProvider extends MenuConstructor {
    /** getDisplayName */
    Component m_5446_();
}
