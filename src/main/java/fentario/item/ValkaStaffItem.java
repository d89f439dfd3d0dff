/*
 * Defines a GeckoLib-animated staff built on SwordItem that can be raised to block like a shield.
 * Right-clicking starts a use lasting up to 72000 ticks, shield tool actions are granted alongside
 * sword ones, and a ValkaStaffRenderer created on first request draws it. Its single animation
 * controller asks PlayerAnimationClientHandler for a state number and plays spin for 2, shield for
 * 1 and idle for anything else. A new animation is set only when a different one is playing or
 * none is.
 */
package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.fml.loading.FMLEnvironment;

import fentario.client.PlayerAnimationClientHandler;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.ValkaStaffRenderer;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class ValkaStaffItem extends SwordItem implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public ValkaStaffItem() {
		// Anonymous tier with the fixed values 250, 4, 8, 5 and 8 and Ingredient.f_43901_ as the
		// repair ingredient; the sword adds 3 and -2.5 on top of it.
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 8f;
			}

			public int m_6604_() {
				return 5;
			}

			public int m_6601_() {
				return 8;
			}

			public Ingredient m_6282_() {
				return Ingredient.f_43901_;
			}
		}, 3, -2.5f, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41486_());
	}

	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {
			// Created on first request and reused, so each properties object keeps a single
			// renderer.
			private ValkaStaffRenderer renderer = null;

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				if (renderer == null)
					renderer = new ValkaStaffRenderer();
				return renderer;
			}
		});
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A use duration of 72000 lets the blocking pose last as long as the use button is held.
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BLOCK;
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		// Adding DEFAULT_SHIELD_ACTIONS lets Forge treat the raised staff as a shield for
		// blocking, while sword actions still come from the superclass.
		return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction) || super.canPerformAction(stack, toolAction);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Starts using the item in the given hand and returns the unchanged stack through
		// InteractionResultHolder.m_19096_.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Read the animation state from the client handler
		int state = 0;
		// Only the client reads the handler; elsewhere the state stays 0 and idle plays.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			state = PlayerAnimationClientHandler.getPlayerStateForItem(this, 1);
		}
		boolean isUsing = (state == 1); // 1 = using (shield pose)
		boolean isTaming = (state == 2); // 2 = spin animation (taming ability)
		
		AnimationController<?> controller = event.getController();
		
		// Priority 1: Taming (spin animation)
		if (isTaming) {
			// The spin animation is replaced only when nothing is playing or another animation is,
			// so an animation that is already running is not set again each frame.
			if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("spin")) {
				controller.setAnimation(new AnimationBuilder().addAnimation("spin", ILoopType.EDefaultLoopTypes.LOOP));
			}
			return PlayState.CONTINUE;
		}
		
		// Priority 2: Using staff (shield animation)
		if (isUsing) {
			if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("shield")) {
				controller.setAnimation(new AnimationBuilder().addAnimation("shield", ILoopType.EDefaultLoopTypes.LOOP));
			}
			return PlayState.CONTINUE;
		}
		
		// Priority 3: Idle (default)
		if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("idle")) {
			// Any state other than 1 or 2, including 0 off the client, falls through to idle.
			controller.setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
