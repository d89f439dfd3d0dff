/*
 * Snow wraith spawn egg that replaces the inherited use behaviour. On the server it creates an
 * AdultSnowWraithEntity one block above the clicked block's center, runs its spawn setup with the
 * local difficulty, adds it to the level and copies a custom stack name. Outside creative it uses
 * up one item, and its tooltip is a single blue translated line.
 */
package fentario.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.ForgeSpawnEggItem;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;
import fentario.init.FentaRioModEntities;

public class SnowWraithSpawnEggItem extends ForgeSpawnEggItem {
	private final String info;

	public SnowWraithSpawnEggItem(final Item.Properties props) {
		// White and light grey are the two egg colors passed to the Forge spawn egg.
		super(FentaRioModEntities.SNOW_WRAITH, 0xFFFFFF, 0xA0A0A0, props);
		this.info = "item.rise_of_the_pkg_islands.snow_wraith_spawn_egg_info";
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
		// The super call is not made, so this blue line is the item's only tooltip text.
		MutableComponent mutableComponent = new TranslatableComponent(this.info);
		mutableComponent.m_130940_(ChatFormatting.BLUE);
		tooltipComponents.add(mutableComponent);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		} else {
			// The created entity is cast to the adult class; a null result ends the use with FAIL.
			AdultSnowWraithEntity entity = (AdultSnowWraithEntity) ((EntityType) FentaRioModEntities.SNOW_WRAITH.get()).m_20615_(level);
			if (entity == null) return InteractionResult.FAIL;

			// The position is the clicked block's center one block up, whichever face was clicked;
			// for example, (3,64,7) gives (3.5,65,7.5). The first angle comes from the player and
			// the second is 0.
			entity.m_7678_(
					context.m_8083_().m_123341_() + 0.5,
					context.m_8083_().m_123342_() + 1,
					context.m_8083_().m_123343_() + 0.5,
					context.m_43723_().m_146908_(),
					0
			);
			// Spawn setup runs before the entity joins the level, with SPAWN_EGG as the reason and
			// no group data or tag.
			entity.m_6518_((ServerLevelAccessor) level, level.m_6436_(entity.m_142538_()), MobSpawnType.SPAWN_EGG, null, null);
			level.m_7967_(entity);

			// A custom name on the stack is passed to the entity.
			if (context.m_43722_().m_41788_()) {
				entity.m_6593_(context.m_43722_().m_41786_());
			}

			if (!context.m_43723_().m_150110_().f_35937_) {
				context.m_43722_().m_41774_(1);
			}

			return InteractionResult.SUCCESS;
		}
	}
}
