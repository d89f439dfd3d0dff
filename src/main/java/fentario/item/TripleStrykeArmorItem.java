/*
 * A GeckoLib-rendered armor piece whose helmet carries an animated mask. The mask state lives in
 * the stack's tag under MaskState, TransitionTick and IsTransitioning. toggleMask flips the state
 * on the worn helmet and stamps it with the player's f_19797_ tick; when m_5776_ is true, it also
 * sends a MaskStatePacket through NetworkHandler. maskPredicate reads the same tags on each
 * animation tick to choose an open, close or held-open animation. Both onArmorTick and
 * maskPredicate force the mask closed unless all four slots hold a TripleStrykeArmorItem, and the
 * same full-set check gates canElytraFly and the helmet's effect. Colour is stored under
 * ArmorColor and display.color, and ArmorColor is read first.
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

public class TripleStrykeArmorItem extends GeoArmorItem implements IAnimatable {
	/**
	 * One factory per item instance, handed to GeckoLib through getFactory.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	private static final long COOLDOWN_TICKS = 20; // 1 секунда (20 тиков)
	/**
	 * This is kept on the item object, not on a stack, so every toggleMask call made through this
	 * item reads and updates the same value.
	 */
	private long lastActivationTick = 0;

	public TripleStrykeArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
		super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        // Each constructed armor piece registers itself on the Forge event bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		// Returns the model from the GeoArmorRenderer registered for this class, after applying
		// the default model's stats, the slot and the current stack to it.
		consumer.accept(new IItemRenderProperties() {
			@OnlyIn(Dist.CLIENT)
			@Override
			public HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
				return GeoArmorRenderer.getRenderer(TripleStrykeArmorItem.class, entityLiving).applyEntityStats(_default)
					.applySlot(armorSlot).setCurrentItem(entityLiving, itemStack, armorSlot);
			}
		});
	}

	/**
	 * Writes only ArmorColor, unlike setColor, which also writes display.color.
	 */
	public static void setItemColor(ItemStack stack, int color) {
		stack.m_41784_().m_128405_("ArmorColor", color);
	}

    /**
     * Returns true when ArmorColor is present, or when display holds a "color" entry of type 99. A
     * null, m_41619_ or untagged stack gives false.
     */
    public static boolean hasColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return false;
        // Проверяем наличие ArmorColor
        if (tag.m_128441_("ArmorColor")) return true;
        CompoundTag displayTag = stack.m_41737_("display");
        return displayTag != null && displayTag.m_128425_("color", 99);
    }

    /**
     * Priority order is ArmorColor, then display.color, then 16777215 (0xFFFFFF). For example, a
     * stack with ArmorColor 255 and a display colour of 0 returns 255.
     */
    public static int getItemColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 16777215;
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // Проверяем ArmorColor — он имеет приоритет
            if (tag.m_128441_("ArmorColor")) {
                return tag.m_128451_("ArmorColor");
            }
            // Проверяем цвет из тега display
            CompoundTag displayTag = stack.m_41737_("display");
            if (displayTag != null && displayTag.m_128425_("color", 99)) {
                return displayTag.m_128451_("color");
            }
        }
        return 16777215;
    }

    /**
     * Writes the colour to both keys, so hasColor and getItemColor find it whichever key they
     * check first.
     */
    public static void setColor(ItemStack stack, int color) {
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128405_("ArmorColor", color);
        stack.m_41698_("display").m_128405_("color", color);
    }

    /**
     * Removes both colour keys and leaves other display entries in place; an untagged stack is
     * left untouched.
     */
    public static void clearColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_("ArmorColor");
            CompoundTag displayTag = stack.m_41737_("display");
            if (displayTag != null) {
                displayTag.m_128473_("color");
            }
        }
    }

	/**
	 * Runs for each worn piece, and each piece closes its own mask when the set is incomplete.
	 * Only the helmet, and only when f_46443_ is false, refreshes MobEffects.f_19607_, for 200
	 * ticks each time.
	 */
	@Override
	public void onArmorTick(ItemStack stack, Level world, Player player) {
		if (player == null || stack == null || world == null) return;

		// Проверяем, надета ли полная сборка доспехов
		if (!isWearingFullSet(player)) {
			// Если сборка не полная, убеждаемся, что маска закрыта
			if (getMaskState(stack) != 0) {
				// Closing stamps the current tick with transitioning false, so maskPredicate takes
				// its closed branch instead of playing close_mask.
				long currentTick = player.f_19797_;
				setMaskState(stack, 0, currentTick, false);
			}
			return;
		}

		// Накладываем эффект огнестойкости на сервере для каждого тика, если полная сборка
		if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get()) {
			// Обновляем эффект огнестойкости на 10 секунд
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
		}
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The controller runs with a transition length of 0 and routes every mask animation
		// through maskPredicate.
		data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
	}

	/**
	 * An upgrade texture variant takes precedence over dye, so at most one colour line is added.
	 * An ability line follows for the seven listed UpgradeType values; any other type, including
	 * null, adds nothing.
	 */
	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, world, tooltip, flag);
		String variant = ArmorUpgradeUtil.getTextureVariant(stack);
		if (variant != null && !variant.isEmpty()) {
			// Если есть цвет из апгрейда, добавляем его
			tooltip.add(new TranslatableComponent("tooltip.fentario.color", new TranslatableComponent("color.fentario." + variant)));
		} else if (hasColor(stack)) {
			// Если цвет задан краской
			tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
		}
		
		// Дополнительно: добавляем информацию о способности, если она есть
		UpgradeType type = ArmorUpgradeUtil.getType(stack);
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

	/**
	 * Chooses what the mask controller plays on each call. Every path that has nothing to show
	 * clears the animation cache and returns STOP.
	 */
	private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
		// Uses the first LivingEntity in the event's extra data; the check below also covers a
		// null entry.
		LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
		if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
			// Если entity равен null или не Player, или level отсутствует, останавливаем анимации
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// Проверяем, что мы на клиенте
		if (!player.f_19853_.f_46443_) {
			// На сервере не выполняем анимации
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// The state is always read from the head slot's stack, so the animation follows the
		// helmet's tags whichever piece is being animated.
		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof TripleStrykeArmorItem)) {
			// Останавливаем анимации, если мы больше не в шлеме
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// Проверка полной сборки
		if (!isWearingFullSet(player)) {
			// Если сборка не полная, убеждаемся, что маска закрыта
			if (getMaskState(headStack) != 0) {
				long currentTick = player.f_19797_;
				setMaskState(headStack, 0, currentTick, false);
			}
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		AnimationBuilder builder = new AnimationBuilder();
		long currentTick = player.f_19797_;
		int maskState = getMaskState(headStack);
		boolean isTransitioning = isTransitioning(headStack);
		long transitionTick = getTransitionTick(headStack);
		long animationDurationTicks = 10; // 0.5 секунды
		long latencyToleranceTicks = 6; // ~300ms задержки пакета (300ms / 50ms на тик = 6 тиков)

		// A transition is shown for 10 + 6 = 16 ticks. For example, a toggle at tick 100 plays
		// open_mask or close_mask through tick 115, and from tick 116 falls to the next branch. A
		// TransitionTick ahead of f_19797_ gives a negative difference, which still counts as
		// inside the window. A state other than 0 or 1 adds no animation here but still returns
		// CONTINUE.
		if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
			// Проигрываем переходную анимацию
			if (maskState == 1) {
				builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			} else if (maskState == 0) {
				builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			}
		} else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
			// Переход завершён, сбрасываем флаг (на клиенте, только для визуальных эффектов)
			setTransitioning(headStack, false);
			// Once the flag is cleared, later calls reach the plain open or closed branches below.
			if (maskState == 1) {
				builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
			} else {
				// Если маска закрыта, останавливаем анимацию
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}
		} else if (maskState == 1) {
			// Маска открыта, проигрываем анимацию открытой маски
			builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
		} else {
			// Маска закрыта, останавливаем анимацию
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		event.getController().setAnimation(builder);
		return PlayState.CONTINUE;
	}

	// Проверка полной сборки
	private boolean isWearingFullSet(Player player) {
		// Requires all four slots to hold a non-m_41619_ stack whose item is a
		// TripleStrykeArmorItem; subclass instances also pass.
		if (player == null) return false;
		ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
		ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
		ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
		ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

		return head != null && !head.m_41619_() && head.m_41720_() instanceof TripleStrykeArmorItem
			&& chest != null && !chest.m_41619_() && chest.m_41720_() instanceof TripleStrykeArmorItem
			&& legs != null && !legs.m_41619_() && legs.m_41720_() instanceof TripleStrykeArmorItem
			&& feet != null && !feet.m_41619_() && feet.m_41720_() instanceof TripleStrykeArmorItem;
	}

	/**
	 * maskPredicate treats 1 as open, and any other value as closed once the transition has
	 * settled.
	 */
	public int getMaskState(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return 0;
		CompoundTag tag = stack.m_41784_();
		return tag.m_128451_("MaskState");
	}

	/**
	 * Writes all three mask keys together, so each state change carries its own start tick and
	 * transition flag.
	 */
	public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
		if (stack == null || stack.m_41619_()) return;
		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("MaskState", newState);
		tag.m_128356_("TransitionTick", transitionTick);
		tag.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(tag); // Записываем тег обратно в стек
	}

	public long getTransitionTick(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return 0;
		CompoundTag tag = stack.m_41784_();
		return tag.m_128454_("TransitionTick");
	}

	public boolean isTransitioning(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return false;
		CompoundTag tag = stack.m_41784_();
		return tag.m_128471_("IsTransitioning");
	}

	/**
	 * Changes only IsTransitioning and leaves MaskState and TransitionTick as they were.
	 * maskPredicate calls it to end a finished transition.
	 */
	public void setTransitioning(ItemStack stack, boolean transitioning) {
		if (stack == null || stack.m_41619_()) return;
		CompoundTag tag = stack.m_41784_();
		tag.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(tag); // Записываем тег обратно в стек
	}

	@Override
	public AnimationFactory getFactory() {
		return factory;
	}

	// Полёт как на элитрах доступен только в полной сборке
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// Any LivingEntity that is not a Player gets false.
		if (entity instanceof Player player) {
			return isWearingFullSet(player);
		}
		return false;
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// The method returns true on every call. When f_46443_ is false and flightTicks is a
		// multiple of 200 (0, 200, 400 and so on), m_41622_ is called on this stack with 1.
		if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
			stack.m_41622_(1, entity, wearer -> wearer.m_21166_(m_40402_()));
		}
		return true;
	}

	// Метод для переключения маски с кулдауном
	public void toggleMask(Player player) {
		if (player == null || !isWearingFullSet(player)) return;
		// Проверяем кулдаун активации (20 тиков, ~1 секунда)
		long currentTick = player.f_19797_;
		// Blocks toggles for 20 ticks; for example, with a stored value of 100, tick 115 is
		// blocked and tick 120 is allowed. A tick counter below the stored value, such as another
		// player's f_19797_, skips the check.
		if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
			return; // Кулдаун не завершён, игнорируем попытку
		}
		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		if (headStack == null || headStack.m_41619_()) return;
		// A transition that started within the last 10 ticks blocks a toggle. This uses only the
		// animation length, without the 6-tick tolerance that maskPredicate adds.
		if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack) < 10)) {
			return; // Анимация ещё не завершена, игнорируем попытку
		}
		int currentState = getMaskState(headStack);
		// Any state other than 0 flips to 0.
		int newState = (currentState == 0) ? 1 : 0; // Переключаем состояние
		setMaskState(headStack, newState, currentTick, true); // Устанавливаем локально
		lastActivationTick = currentTick; // Обновляем время последней активации
		// Если на клиенте, отправляем пакет на сервер
		if (player.f_19853_.m_5776_()) {
			ResourceLocation armorType = FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get().getRegistryName();
			if (armorType != null) {
				NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
			}
		}
	}
}
