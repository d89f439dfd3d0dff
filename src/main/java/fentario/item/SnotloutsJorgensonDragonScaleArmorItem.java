/*
 * Defines a GeckoLib-animated armor set whose helmet carries a mask that opens and closes, along
 * with dye color helpers and elytra-style flight when the full set is worn. Mask data lives in the
 * head stack's tag under MaskState, TransitionTick and IsTransitioning. toggleMask flips the
 * state, stamps the player's tick and raises the transition flag, and in the client branch also
 * sends a MaskStatePacket. The mask animation predicate reads those three values every frame to
 * choose open_mask, close_mask, the looping open pose, or nothing, and it lowers the flag once the
 * transition window has passed. Both onArmorTick and the predicate force the mask closed whenever
 * any of the four slots holds something else.
 */
package fentario.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.common.MinecraftForge;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;
import fentario.network.animation.MaskStatePacket;
import fentario.network.animation.NetworkHandler;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.item.GeoArmorItem;
import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class SnotloutsJorgensonDragonScaleArmorItem extends GeoArmorItem implements IAnimatable {

	/**
	 * Animation factory for this item, returned to GeckoLib through getFactory; both controllers
	 * registered below run through it.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Minimum gap, in player ticks, between two accepted toggleMask calls, measured from
	 * lastActivationTick.
	 */
	private static final long COOLDOWN_TICKS = 20L; // Tick-time cooldown
	/**
	 * Tick of the last accepted toggle, kept on the item object rather than in a stack tag, so
	 * every stack of this item shares this one value.
	 */
	private long lastActivationTick = 0L;

	public SnotloutsJorgensonDragonScaleArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot,
			Item.Properties properties) {
		super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {
			@Override
			@OnlyIn(Dist.CLIENT)
			public HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> defaultModel) {
				// Takes the GeckoLib renderer for this class, gives it the default model's stats,
				// the slot being drawn, and the wearer and stack, and returns it as the model to
				// draw.
				return GeoArmorRenderer.getRenderer(SnotloutsJorgensonDragonScaleArmorItem.class, entityLiving)
						.applyEntityStats(defaultModel)
						.applySlot(armorSlot)
						.setCurrentItem(entityLiving, itemStack, armorSlot);
			}
		});
	}

	/**
	 * Writes only the ArmorColor key; unlike setColor, it leaves the display color alone and has
	 * no null or empty check.
	 */
	public static void setItemColor(ItemStack stack, int color) {
		stack.m_41784_().m_128405_("ArmorColor", color);
	}

	/**
	 * A stack counts as dyed when ArmorColor exists or the display compound holds a color entry; a
	 * null or empty stack, or one with no tag, counts as undyed.
	 */
	public static boolean hasColor(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;

		CompoundTag tag = stack.m_41783_();
		if (tag == null)
			return false;

		// Eğer doğrudan renk varsa
		if (tag.m_128441_("ArmorColor"))
			return true;

		// displayTag içinde renk varsa
		CompoundTag displayTag = stack.m_41737_("display");
		return displayTag != null && displayTag.m_128425_("color", 99);
	}

	/**
	 * Uses the same lookup order as hasColor, so ArmorColor wins over the display color and every
	 * miss falls back to white 0xFFFFFF; a stack dyed exactly white therefore reads the same here
	 * as an undyed one.
	 */
	public static int getItemColor(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0xFFFFFF; // Varsayılan beyaz

		CompoundTag tag = stack.m_41783_();
		if (tag == null)
			return 0xFFFFFF;

		if (tag.m_128441_("ArmorColor"))
			return tag.m_128451_("ArmorColor");

		CompoundTag displayTag = stack.m_41737_("display");
		if (displayTag != null && displayTag.m_128425_("color", 99))
			return displayTag.m_128451_("color");

		return 0xFFFFFF;
	}

	/**
	 * Writes the color both to ArmorColor and to the display compound, so the two keys agree
	 * whichever one getItemColor finds first.
	 */
	public static void setColor(ItemStack stack, int color) {
		if (stack == null || stack.m_41619_())
			return;

		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("ArmorColor", color);

		// displayTag içindeki rengi de güncelle
		CompoundTag displayTag = stack.m_41698_("display");
		displayTag.m_128405_("color", color);
	}

	public static void clearColor(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return;

		// A stack with no tag is left untouched; otherwise only ArmorColor and the display color
		// entry are removed, and all other tag data stays.
		CompoundTag tag = stack.m_41783_();
		if (tag != null) {
			tag.m_128473_("ArmorColor");

			// displayTag içindeki rengi de temizle
			CompoundTag displayTag = stack.m_41737_("display");
			if (displayTag != null) {
				displayTag.m_128473_("color");
			}
		}
	}

	@Override
	public void onArmorTick(ItemStack stack, Level world, Player player) {
		super.onArmorTick(stack, world, player);

		// Eğer tam set giyilmiyorsa, maskeyi otomatik olarak kapat
		if (!isWearingFullSet(player)) {
			// If any slot lacks this armor, a mask that isn't closed is reset to 0 with the
			// transition flag off, so no close clip plays; the return also skips the effect grant
			// below.
			if (getMaskState(stack) != 0) { // Maske açıkken kapat
				// Maske durumunu güncelle
				long currentTick = player.f_19797_; // Oyuncunun oyun içi tick'ini al
				setMaskState(stack, 0, currentTick, false);
			}
			return;
		}
		// Only the server side and only the helmet stack refresh the effect: 200 ticks at
		// amplifier 0, not ambient, with particles and icon hidden. Because it is renewed every
		// tick, it stays on for as long as the full set is worn.
		if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get()) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
		}
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, world, tooltip, flag);

		// ArmorUpgradeUtil'den yükseltme varyasyonunu al
		String variant = ArmorUpgradeUtil.getTextureVariant(stack);
		// A texture variant from ArmorUpgradeUtil takes precedence and is named through
		// color.fentario.<variant>; for example, variant red becomes color.fentario.red inside
		// tooltip.fentario.color. The dyed line appears only when there is no variant.
		if (variant != null && !variant.isEmpty()) {
			// "Color: Variant Adı" formatında göster
			tooltip.add(new TranslatableComponent("tooltip.fentario.color", new TranslatableComponent("color.fentario." + variant)));
		} else if (hasColor(stack)) {
			// Eğer varyasyon yoksa ama renk varsa
			tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
		}

		// Yükseltme türünü al ve yeteneğini göster
		UpgradeType type = ArmorUpgradeUtil.getType(stack);
		// At most one ability line is added, chosen by upgrade type; any type outside these seven,
		// or null, adds nothing.
		if (type == UpgradeType.EMBERBREAK) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
		} else if (type == UpgradeType.STATIC_DISCHARGE) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.static_discharge"));
		} else if (type == UpgradeType.SONIC_BOOM) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
		} else if (type == UpgradeType.CIRCULAR_BOMBARDMENT) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
		} else if (type == UpgradeType.FROST_NOVA) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.frost_nova"));
		} else if (type == UpgradeType.BURNING_AURA) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.burning_aura"));
		} else if (type == UpgradeType.SPIKE_BURST) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.spike_burst"));
		}
	}

	@Override
	public void registerControllers(AnimationData data) {
		// Two independent controllers with zero transition ticks: one always loops idle, the other
		// drives the mask from the helmet's tag.
		data.addAnimationController(new AnimationController(this, "idle_controller", 0, this::idlePredicate));
		data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
	}

	private <E extends IAnimatable> PlayState idlePredicate(AnimationEvent<E> event) {
		event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		return PlayState.CONTINUE;
	}

	private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
		// The wearer arrives as extra data; if it is missing, isn't a player, or has no level, the
		// mask controller clears its cache and stops.
		List<LivingEntity> entityList = event.getExtraDataOfType(LivingEntity.class);

		if (entityList.isEmpty()) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		LivingEntity entity = entityList.get(0);

		if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}
		if (!player.f_19853_.f_46443_) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);

		// Mask data is always read from the head-slot stack, whichever armor piece this controller
		// belongs to, and the controller stops unless that stack is this item.
		if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem)) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		long currentTick = player.f_19797_; // Oyuncunun oyun içi tick'ini al
		int maskState = this.getMaskState(headStack);
		boolean isTransitioning = isTransitioning(headStack);
		long transitionTick = getTransitionTick(headStack);

		// A transition counts as running for 10 + 6 = 16 ticks after TransitionTick: the clip
		// length plus the latency allowance.
		long animationDurationTicks = 10;
		long latencyToleranceTicks = 6;

		// Applies the same full-set rule as onArmorTick on the animation side, so removing a piece
		// closes the mask with no transition.
		if (!isWearingFullSet(player)) {
			if (maskState != 0) {
				setMaskState(headStack, 0, currentTick, false);
			}
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// Worked example: after a toggle at tick 100, ticks 100 to 115 play the one-shot open or
		// close clip; at tick 116 the elapsed 16 reaches the window and the next branch takes
		// over.
		if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
			if (maskState == 1) {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			} else if (maskState == 0) {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			}
		} else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
			// Geçiş bitti, isTransitioning bayrağını temizle
			setTransitioning(headStack, false);
			// After the window, the flag is cleared in the tag and the cache reset; an open mask
			// then settles into the looping pose, and a closed one stops.
			event.getController().clearAnimationCache();

			if (maskState == 1) { // Açıkken "open_mask_pose"
				event.getController().setAnimation(new AnimationBuilder().addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP));
			} else { // Kapalıyken, bir şey çalma (animasyon cache'i temizlendi)
				return PlayState.STOP;
			}
		} else if (!isTransitioning) {
			// Steady state with no transition: state 1 loops the open pose, and anything else
			// clears the cache and stops, so no clip is held.
			if (maskState == 1) { // Açık
				event.getController().setAnimation(new AnimationBuilder().addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP));
			} else { // Kapalı (maskState == 0)
				event.getController().clearAnimationCache();
				return PlayState.STOP; // Animasyonun çalınmayacagı anlamına gelir.
			}
		}

		return PlayState.CONTINUE;
	}

	private boolean isWearingFullSet(Player player) {
		if (player == null)
			return false;

		// An empty slot fails the instanceof check, so all four slots must hold this class, though
		// any mix of its pieces counts.
		return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem &&
				player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem &&
				player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem &&
				player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem;
	}

	 /**
	  * MaskState 1 is treated as open and 0 as closed by the predicate and toggleMask; a null or
	  * empty stack reads as 0.
	  */
	 public int getMaskState(ItemStack stack) {
	        if (stack == null || stack.m_41619_()) return 0;
	        CompoundTag tag = stack.m_41784_();
	        return tag.m_128451_("MaskState");
	    }
	    
    /**
     * Writes all three mask keys together, so state, start tick and flag never disagree; passing
     * transitioning=false sets the state with no clip.
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick); // Oyuncunun oyun içi tick'ini kaydet
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    /**
     * Tick of the last state change, subtracted from the player's current tick to time both the
     * animation window and the toggle gate.
     */
    public long getTransitionTick(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0L;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }
    
    public boolean isTransitioning(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("IsTransitioning");
    }

    /**
     * Changes only the flag, leaving MaskState and TransitionTick as they were.
     */
    public void setTransitioning(ItemStack stack, boolean transitioning) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// Flight is allowed only for players wearing the full set; any other living entity gets
		// false.
		if (entity instanceof Player player) {
			return isWearingFullSet(player);
		}
		return false;
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.f_19853_.f_46443_) {
			// On the server, every 200th flight tick, including tick 0, costs this stack 1
			// durability; the consumer acts on the entity with this piece's slot value. Returning
			// true keeps flight going.
			if (flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, e -> {
					e.m_21166_(this.m_40402_());
				});
			}
		}
		return true;
	}

	public void toggleMask(Player player) {
		if (!isWearingFullSet(player)) {
			return;
		}

		long currentTick = player.f_19797_; // Oyuncunun oyun içi tick'ini al

		// Cooldown kontrolü
		if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
			return;
		}

		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		if (headStack == null || headStack.m_41619_()) {
			return;
		}

		// A toggle goes through when no transition is flagged, when the tick is below
		// TransitionTick, or when at least 10 ticks have passed since it; the state flips 0 to 1,
		// and any other stored value becomes 0.
		if (!isTransitioning(headStack) || currentTick < getTransitionTick(headStack) || (currentTick - getTransitionTick(headStack)) >= 10) {
			int currentState = getMaskState(headStack);
			int newState = currentState == 0 ? 1 : 0;

			// Maske durumunu güncelle
			setMaskState(headStack, newState, currentTick, true);
			// The flipped state is stored with transitioning=true so the predicate plays the clip,
			// and the cooldown clock restarts from this tick.
			lastActivationTick = currentTick;

			// İstemcideyse geçiş paketini sunucuya gönder
			if (player.f_19853_.m_5776_()) {
				// The packet carries the new state, the player's id value, the transition flag,
				// the start tick and the helmet's registry name; if that name is null, nothing is
				// sent, but the local change stays.
				ResourceLocation armorType = FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get().getRegistryName();
				if (armorType != null) {
					NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
				}
			}
		}
	}
}
