// Stand-in for Minecraft 1.18.2 (the host, absent here): the base of Forge's spawn egg item.
// Used on a block it spawns its entity type on the clicked face (one egg is used up unless creative).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** The entity type this egg spawns (Forge's egg overrides it with its supplier). */
    public EntityType<?> m_43228_(CompoundTag tag) { return defaultType; }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        Entity entity = m_43228_(stack.m_41783_()).m_20615_(level);
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.m_8083_().m_142300_(context.m_43719_());
        Player player = context.m_43723_();
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player == null ? 0.0F : player.m_146908_(), 0.0F);
        level.m_7967_(entity);
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
