/*
 * Places an EggSnowWraithEntity at the block next to the clicked face and copies the stack's tag
 * into it, then plays a sound and uses up one item unless the player is in creative mode.
 */
package fentario.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import fentario.entity.snow_wraith.EggSnowWraithEntity;
import fentario.init.FentaRioModEntities;

public class SnowWraithEggItem extends Item {
	public SnowWraithEggItem(Item.Properties properties) {
		super(properties.m_41487_(1).m_41503_(0)); // maxStackSize(1)
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		// The client returns success at once; all spawning happens in the server branch below,
		// which the ServerLevel cast relies on.
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		}

		BlockPos pos = context.m_8083_();
		Direction face = context.m_43719_();
		Player player = context.m_43723_();
		ItemStack stack = context.m_43722_();

		// Spawn position
		BlockPos spawnPos = pos.m_142300_(face);

		// Create and spawn the entity
		EggSnowWraithEntity egg = (EggSnowWraithEntity) ((EntityType) FentaRioModEntities.EGG_SNOW_WRAITH.get()).m_20615_((ServerLevel) level);

		if (egg == null) {
			return InteractionResult.FAIL;
		}

		// Set position
		double x = spawnPos.m_123341_() + 0.5;
		double y = spawnPos.m_123342_();
		double z = spawnPos.m_123343_() + 0.5;
		// The egg is centered horizontally in the neighbouring block and sits at its bottom; for
		// example, clicking the top of the block at (3,64,7) places it at (3.5,65,7.5) with zero
		// rotation.
		egg.m_7678_(x, y, z, 0.0F, 0.0F);

		// If the egg has data
		CompoundTag tag = stack.m_41783_();
		if (tag != null) {
			// Any tag on the stack is handed to the entity, so data carried by the item passes to
			// the placed egg.
			egg.m_7378_(tag);
		}

		// Spawn the entity into the world
		level.m_7967_(egg);

		// Sound effect
		level.m_5594_(null, spawnPos, SoundEvents.f_12486_, SoundSource.BLOCKS, 0.8F, 1.2F);

		// Consume the item if not in creative mode
		if (player == null || !player.m_150110_().f_35937_) {
			// A null player also consumes one item, so only a creative-mode player keeps the stack
			// intact.
			stack.m_41774_(1);
		}

		return InteractionResult.SUCCESS;
	}
}
