// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class LootContextParams {
    /** BLOCK_ENTITY */
    public static final LootContextParam<BlockEntity> f_81462_ = new LootContextParam<>("block_entity");
    /** TOOL */
    public static final LootContextParam<ItemStack> f_81463_ = new LootContextParam<>("tool");

    private LootContextParams() {}
}
