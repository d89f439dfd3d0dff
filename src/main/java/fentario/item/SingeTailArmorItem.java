/*
 * Defines a four-piece dyeable armour set whose pieces share one anonymous armour material, apply
 * a mob effect while all four equipment slots hold pieces of the set, and allow elytra flight only
 * for a player wearing the full set. Each piece's client hook builds a HumanoidModel that carries
 * only that piece's parts from SingeTailArmor. It draws them through TintedVertexConsumer using
 * the colour stored under "ArmorColor", then draws them again untinted into an overlay render
 * type. getArmorTexture picks one of four texture paths from the dye state and living.m_21255_(),
 * and the tooltip reads ArmorUpgradeUtil for a colour-variant line and an ability line.
 */
package fentario.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.client.model.SingeTailArmor;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

/**
 * Abstract base for the four pieces; any subclass counts toward the full-set checks below, because
 * they test instanceof against this class rather than against a specific piece.
 */
public abstract class SingeTailArmorItem extends ArmorItem {
	public SingeTailArmorItem(EquipmentSlot slot, Item.Properties props) {
		// Every piece constructs its own anonymous material instance, but all of them return the
		// same values, so pieces differ only in the slot passed in.
		super(new ArmorMaterial() {
			@Override
			public int m_7366_(EquipmentSlot slot) {
				// The array is indexed by slot.m_20749_() and scaled by 163; for example, index 1
				// gives 15 * 163 = 2445. The index must stay within 0..3 or the lookup throws.
				int[] durability = new int[]{13, 15, 16, 11};
				return durability[slot.m_20749_()] * 163;
			}

			@Override
			public int m_7365_(EquipmentSlot slot) {
				// Uses the same slot index as the durability array without any scaling; index 2,
				// for example, returns 10.
				int[] defense = new int[]{6, 9, 10, 7};
				return defense[slot.m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 9;
			}

			@Override
            public SoundEvent m_7344_() {
                // A ResourceLocation built without a namespace falls back to the default
                // "minecraft" namespace, so the sound is looked up under that namespace in the
                // Forge sound registry.
                return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather"));
            }


			@Override
			public Ingredient m_6230_() {
				// Builds the ingredient from one stack of the registered SINGETAIL_HEART item; the
				// supplier is read when this method is called, not when the material is
				// constructed.
				return Ingredient.m_43927_(new ItemStack(FentaRioModItems.SINGETAIL_HEART.get()));
			}

			@Override
			public String m_6082_() {
				return "skrill_dragon_armor";
			}

			@Override
			public float m_6651_() {
				return 0.2F;
			}

			@Override
			public float m_6649_() {
				return 0.0F;
			}
		}, slot, props);
	}

	@Override
	public void onArmorTick(ItemStack stack, Level world, Player player) {
		// The superclass tick runs first, so any behaviour it provides is kept before the set
		// check is made.
		super.onArmorTick(stack, world, player);
		// All four slots are read on every tick. A mix of pieces counts as a full set, because
		// each check only requires some subclass of SingeTailArmorItem.
		boolean isWearingFullSet = player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SingeTailArmorItem &&
				player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SingeTailArmorItem &&
				player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SingeTailArmorItem &&
				player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SingeTailArmorItem;
		if (isWearingFullSet) {
			// The effect is rebuilt with duration 200 and amplifier 0 on each tick the set is
			// worn, so it keeps being renewed for as long as the set stays on. The three false
			// flags mark it as not ambient, with no particles and no icon.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
		}
	}

	/**
	 * Head piece; it fills only the "head" child of its model and leaves all other children empty.
	 */
	public static class Helmet extends SingeTailArmorItem {
		public Helmet() {
			super(EquipmentSlot.HEAD, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		}

		/**
		 * Registers client render properties for this piece. getArmorModel is called with the
		 * wearer and the stack and returns a freshly built model on every call.
		 */
		@Override
		public void initializeClient(Consumer<IItemRenderProperties> consumer) {
			consumer.accept(new IItemRenderProperties() {
				@OnlyIn(Dist.CLIENT)
				public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					// An undyed stack falls back to white, 0xFFFFFF, which gives a neutral tint of
					// 1.0 on every channel.
					int color = hasColor(stack) ? getItemColor(stack) : 0xFFFFFF;
					// Splits the packed RGB value into channel factors in the range 0..1; for
					// example, 0x3366CC gives r = 0x33/255 = 0.2, g = 0x66/255 = 0.4 and b =
					// 0xCC/255 = 0.8.
					final float r = ((color >> 16) & 0xFF) / 255f;
					final float g = ((color >> 8) & 0xFF) / 255f;
					final float b = (color & 0xFF) / 255f;
					// A null living makes isFly false here, so the non-flying overlay texture is
					// chosen.
					boolean isFly = living != null && living.m_21255_();
					final ResourceLocation overlayTexture = isFly
							? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_flyteam_overlay.png")
							: new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_overlay.png");
					// The root part must hold all seven child names that the HumanoidModel
					// constructor looks up. The slots this piece does not cover get empty
					// ModelParts, so nothing is drawn for them.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of(
							"head", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).helmet,
							"hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {
						// Replaces the caller's red, green and blue with the stack's dye colour.
						// The first pass draws tinted geometry into the supplied buffer; the
						// second draws the same geometry at full white into the overlay buffer, so
						// the overlay is never dyed.
						@Override
						public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
							VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
							super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);

							// Fetches a buffer for the overlay texture's render type from the
							// client's buffer source; the overlay texture was fixed by isFly when
							// the model was built.
							VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
									.m_6299_(RenderType.m_110431_(overlayTexture));
							super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);
						}
					};
					// Two values are copied from living and one from defaultModel before the model
					// is returned, so the new model's fields follow the wearer and the default
					// model.
					armorModel.f_102817_ = living.m_6144_();
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = living.m_6162_();
					return armorModel;
				}
			});
		}

		/**
		 * Returns one of four paths; for example, a stack that is dyed and worn by a flying entity
		 * resolves to singetail_dragonarmor_flyteam_dyed.png. An entity that is not a LivingEntity
		 * is treated as not flying.
		 */
		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
			boolean isDyed = hasColor(stack);
			String base = isFly ? "singetail_dragonarmor_flyteam" : "singetail_dragonarmor";
			// isDyed depends only on the "ArmorColor" tag being present, not on its value, so a
			// stored white still selects the _dyed file.
			String file = base + (isDyed ? "_dyed" : "") + ".png";
			return "rise_of_the_pkg_islands:textures/models/armor/singetail_dragon_armor/" + file;
		}

		/**
		 * Performs the same four-slot check as onArmorTick, repeated here so the piece can use it
		 * for elytra flight.
		 */
		private boolean isWearingFullSet(Player player) {
			return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SingeTailArmorItem;
		}

		/**
		 * Any entity that is not a Player always returns false; a player needs all four slots
		 * filled with pieces of this set.
		 */
		@Override
		public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
			return entity instanceof Player player ? isWearingFullSet(player) : false;
		}

		@Override
		public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
			// Damage is applied only when flightTicks is a multiple of 200 (0, 200, 400, ...) and
			// the level's f_46443_ flag is false. Each hit costs one point, and the callback
			// passes m_40402_() to m_21166_ on the entity.
			if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
			}
			// Returns true on every tick, so flight is never stopped from here.
			return true;
		}
	}

	/**
	 * Chest piece; it fills "body", "left_arm" and "right_arm", and its other hooks match
	 * Helmet's.
	 */
	public static class Chestplate extends SingeTailArmorItem {
		public Chestplate() {
			super(EquipmentSlot.CHEST, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		}

		@Override
		public void initializeClient(Consumer<IItemRenderProperties> consumer) {
			consumer.accept(new IItemRenderProperties() {
				@OnlyIn(Dist.CLIENT)
				public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					int color = hasColor(stack) ? getItemColor(stack) : 0xFFFFFF;
					final float r = ((color >> 16) & 0xFF) / 255f;
					final float g = ((color >> 8) & 0xFF) / 255f;
					final float b = (color & 0xFF) / 255f;
					boolean isFly = living != null && living.m_21255_();
					final ResourceLocation overlayTexture = isFly
							? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_flyteam_overlay.png")
							: new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_overlay.png");
					// Each of the three covered parts comes from its own newly constructed
					// SingeTailArmor, so the layer is baked once per part on every call.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of(
							"body", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).chestplate,
							"left_arm", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).leftarm,
							"right_arm", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).rightarm,
							"head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {
						@Override
						public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
							VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
							super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);

							VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
									.m_6299_(RenderType.m_110431_(overlayTexture));
							super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);
						}
					};
					armorModel.f_102817_ = living.m_6144_();
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = living.m_6162_();
					return armorModel;
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
			boolean isDyed = hasColor(stack);
			String base = isFly ? "singetail_dragonarmor_flyteam" : "singetail_dragonarmor";
			String file = base + (isDyed ? "_dyed" : "") + ".png";
			return "rise_of_the_pkg_islands:textures/models/armor/singetail_dragon_armor/" + file;
		}

		private boolean isWearingFullSet(Player player) {
			return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SingeTailArmorItem;
		}

		@Override
		public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
			return entity instanceof Player player ? isWearingFullSet(player) : false;
		}

		@Override
		public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
			if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
			}
			return true;
		}
	}

	/**
	 * Leg piece; it fills "left_leg" and "right_leg" with the leg parts, and its other hooks match
	 * Helmet's.
	 */
	public static class Leggings extends SingeTailArmorItem {
		public Leggings() {
			super(EquipmentSlot.LEGS, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		}

		@Override
		public void initializeClient(Consumer<IItemRenderProperties> consumer) {
			consumer.accept(new IItemRenderProperties() {
				@OnlyIn(Dist.CLIENT)
				public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					int color = hasColor(stack) ? getItemColor(stack) : 0xFFFFFF;
					final float r = ((color >> 16) & 0xFF) / 255f;
					final float g = ((color >> 8) & 0xFF) / 255f;
					final float b = (color & 0xFF) / 255f;
					boolean isFly = living != null && living.m_21255_();
					final ResourceLocation overlayTexture = isFly
							? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_flyteam_overlay.png")
							: new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_overlay.png");
					// The leg parts are placed under the same child names that Boots uses, so both
					// pieces are posed as the model's legs.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of(
							"left_leg", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).leftleg,
							"right_leg", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).rightleg,
							"head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {
						@Override
						public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
							VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
							super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);

							VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
									.m_6299_(RenderType.m_110431_(overlayTexture));
							super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);
						}
					};
					armorModel.f_102817_ = living.m_6144_();
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = living.m_6162_();
					return armorModel;
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
			boolean isDyed = hasColor(stack);
			String base = isFly ? "singetail_dragonarmor_flyteam" : "singetail_dragonarmor";
			String file = base + (isDyed ? "_dyed" : "") + ".png";
			return "rise_of_the_pkg_islands:textures/models/armor/singetail_dragon_armor/" + file;
		}

		private boolean isWearingFullSet(Player player) {
			return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SingeTailArmorItem;
		}

		@Override
		public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
			return entity instanceof Player player ? isWearingFullSet(player) : false;
		}

		@Override
		public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
			if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
			}
			return true;
		}
	}

	/**
	 * Foot piece; it uses the boot parts under the leg child names, and its other hooks match
	 * Helmet's.
	 */
	public static class Boots extends SingeTailArmorItem {
		public Boots() {
			super(EquipmentSlot.FEET, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		}

		@Override
		public void initializeClient(Consumer<IItemRenderProperties> consumer) {
			consumer.accept(new IItemRenderProperties() {
				@OnlyIn(Dist.CLIENT)
				public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					int color = hasColor(stack) ? getItemColor(stack) : 0xFFFFFF;
					final float r = ((color >> 16) & 0xFF) / 255f;
					final float g = ((color >> 8) & 0xFF) / 255f;
					final float b = (color & 0xFF) / 255f;
					boolean isFly = living != null && living.m_21255_();
					final ResourceLocation overlayTexture = isFly
							? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_flyteam_overlay.png")
							: new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/singetail_dragon_armor/singetail_dragonarmor_overlay.png");
					// The boot parts are placed under "left_leg" and "right_leg", so they move
					// with the wearer's legs; every other child is empty.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of(
							"left_leg", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).leftboot,
							"right_leg", new SingeTailArmor(Minecraft.m_91087_().m_167973_().m_171103_(SingeTailArmor.LAYER_LOCATION)).rightboot,
							"head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
							"left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {
						@Override
						public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
							VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
							super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);

							VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
									.m_6299_(RenderType.m_110431_(overlayTexture));
							super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, alpha);
						}
					};
					armorModel.f_102817_ = living.m_6144_();
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = living.m_6162_();
					return armorModel;
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
			boolean isDyed = hasColor(stack);
			String base = isFly ? "singetail_dragonarmor_flyteam" : "singetail_dragonarmor";
			String file = base + (isDyed ? "_dyed" : "") + ".png";
			return "rise_of_the_pkg_islands:textures/models/armor/singetail_dragon_armor/" + file;
		}

		private boolean isWearingFullSet(Player player) {
			return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SingeTailArmorItem &&
					player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SingeTailArmorItem;
		}

		@Override
		public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
			return entity instanceof Player player ? isWearingFullSet(player) : false;
		}

		@Override
		public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
			if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
			}
			return true;
		}
	}

	/**
	 * Returns 0xFFFFFF when the stack has no tag or no "ArmorColor" key, which is the same neutral
	 * white the render code falls back to.
	 */
	public static int getItemColor(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag != null && tag.m_128441_("ArmorColor")) {
			return tag.m_128451_("ArmorColor");
		}
		return 0xFFFFFF;
	}

	/**
	 * Stores the raw int with no range check; the render code keeps only the low 24 bits, so any
	 * alpha byte in the value is ignored when tinting.
	 */
	public static void setItemColor(ItemStack stack, int color) {
		stack.m_41784_().m_128405_("ArmorColor", color);
	}

	/**
	 * Uses the same presence test as getItemColor; it is true even when the stored colour is
	 * white.
	 */
	public static boolean hasColor(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128441_("ArmorColor");
	}

	// Multiplies every vertex colour passed through by a fixed RGBA tint
	private static class TintedVertexConsumer implements VertexConsumer {
		/**
		 * Wraps the real consumer and holds the tint factors for one draw pass. A new wrapper is
		 * created on every render call, so the factors never change during its life.
		 */
		private final VertexConsumer delegate;
		private final float r, g, b, a;

		public TintedVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a) {
			this.delegate = delegate;
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			delegate.m_5483_(x, y, z);
			// Returns the wrapper rather than the delegate, so chained calls such as colour keep
			// passing through the tint.
			return this;
		}

		/**
		 * Scales each incoming channel by its factor; for example, a red of 200 with r = 0.5 gives
		 * about 100. The int cast truncates, so float rounding can land one below the exact value.
		 */
		@Override
		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			int finalR = (int) ((red / 255f) * r * 255);
			int finalG = (int) ((green / 255f) * g * 255);
			int finalB = (int) ((blue / 255f) * b * 255);
			int finalA = (int) ((alpha / 255f) * a * 255);
			delegate.m_6122_(finalR, finalG, finalB, finalA);
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			delegate.m_7421_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			delegate.m_7122_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			delegate.m_7120_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			delegate.m_5601_(x, y, z);
			return this;
		}

		/**
		 * Forwards the end-of-vertex call unchanged; only the colour methods alter any data.
		 */
		@Override
		public void m_5752_() {
			delegate.m_5752_();
		}

		/**
		 * Applies the same per-channel scaling to the default colour, so vertices that rely on it
		 * are tinted as well.
		 */
		@Override
		public void m_142461_(int red, int green, int blue, int alpha) {
			int finalR = (int) ((red / 255f) * r * 255);
			int finalG = (int) ((green / 255f) * g * 255);
			int finalB = (int) ((blue / 255f) * b * 255);
			int finalA = (int) ((alpha / 255f) * a * 255);
			delegate.m_142461_(finalR, finalG, finalB, finalA);
		}

		@Override
		public void m_141991_() {
			delegate.m_141991_();
		}
	}

	/**
	 * Shared by all four pieces; it adds at most one colour line and at most one ability line
	 * after the superclass lines.
	 */
	@Override
public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
    super.m_7373_(stack, world, tooltip, flag);

    // A non-empty texture variant takes priority: its translated name is shown and the plain dyed
    // line is skipped, even when an "ArmorColor" tag is also present.
    String variant = ArmorUpgradeUtil.getTextureVariant(stack);
    if (variant != null && !variant.isEmpty()) {
        tooltip.add(new TranslatableComponent("tooltip.fentario.color",
            new TranslatableComponent("color.fentario." + variant)));
    } else if (hasColor(stack)) {
        tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
    }
    // Only the seven listed types add an ability line; a null result or any other UpgradeType adds
    // nothing.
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
}
