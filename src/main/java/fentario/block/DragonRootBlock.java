/*
 * On the server, this block keeps giving nearby living entities that are not players the
 * AGGRESSION effect, and it always drops one DRAGON_OF_ROOT item. m_6807_ starts the cycle by
 * passing this block and 100 to m_186460_. m_7458_ applies the effect and makes the same call
 * again, so the pass repeats. isForbiddenMob decides which of the found entities are left out.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;

public class DragonRootBlock extends Block {
	public DragonRootBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity) {
		super.m_141947_(world, pos, state, entity);
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public void m_7458_(BlockState state, ServerLevel world, BlockPos pos, Random random) {
		super.m_7458_(state, world, pos, random);

		// The search box is the block's own cell grown by 12 on every side. Players are already
		// filtered out here, before isForbiddenMob runs.
		List<LivingEntity> entities = world.m_6443_(LivingEntity.class, new AABB(pos).m_82400_(12),
				entity -> !(entity instanceof Player));
		for (LivingEntity entity : entities) {

			if (!isForbiddenMob(entity)) {
				// The effect lasts 200, with amplifier 0 and both flags false. Each pass builds a
				// new instance, so entities that stay in range have it set again on every repeat.
				entity.m_7292_(new MobEffectInstance(FentaRioModMobEffects.AGGRESSION.get(), 200, 0, false,
						false));
			}
		}

		// This call is needed for the cycle to continue. Without it, the effect would be applied
		// once after placement and never again.
		world.m_186460_(pos, this, 100);
	}

	@Override
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.m_6807_(state, world, pos, oldState, isMoving);
		// The call is queued only on the side where f_46443_ is false, the same side check that
		// DragonRootCropBlock uses for its server-only logic.
		if (!world.f_46443_) {
			world.m_186460_(pos, this, 100);
		}
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		return Collections
				.singletonList(new ItemStack(FentaRioModItems.DRAGON_OF_ROOT.get()));
	}

	/**
	 * Returns true for entities that must not get the effect: players, the ten listed ids in the
	 * rise_of_the_pkg_islands namespace, and every minecraft type except EntityType.f_20565_. Any
	 * other namespace returns false, so those entities are affected. For example, a minecraft
	 * entity of type f_20565_ falls through both checks and returns false.
	 */
	private boolean isForbiddenMob(LivingEntity entity) {

		if (entity instanceof Player) {
			return true;
		}
		// The namespace and path of the type's registry name are compared as exact strings. An id
		// spelled differently from the registry name is not matched.
		String mobModId = entity.m_6095_().getRegistryName().m_135827_();
		String mobId = entity.m_6095_().getRegistryName().m_135815_();

		if (mobModId.equals("rise_of_the_pkg_islands")) {
			if (mobId.equals("sheep") ||
					mobId.equals("johann") ||
					mobId.equals("dagurthe_deranged") ||
					mobId.equals("berserker_civilian") ||
					mobId.equals("berserker") ||
					mobId.equals("dragon_hunters") ||
					mobId.equals("mildew") ||
					mobId.equals("gothi") ||
					mobId.equals("traders") ||
					mobId.equals("snow_wraith")) {
				return true;
			}
		}

		if (mobModId.equals("minecraft")) {
			if (!entity.m_6095_().equals(EntityType.f_20565_)) {
				return true; // Among vanilla mobs only this type gets the effect
			}
		}

		return false;
	}
}
