// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** A registered kind of menu, keeping the factory the client side builds its menu with. */
public class MenuType<T extends AbstractContainerMenu> extends ForgeRegistryEntry<MenuType<?>> implements IForgeMenuType<T> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Builds a menu from the extra data the server wrote when opening it. */
    @Override
    public T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
        return factory.create(windowId, playerInv, extraData);
    }
}
