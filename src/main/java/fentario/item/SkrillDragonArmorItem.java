/*
 * Defines a four-piece dyeable armor set whose pieces share one armor material and are each built
 * as a nested subclass. Each piece supplies a client model that draws its own part of a
 * SkrillDragonArmor layer twice: first tinted by the color stored under the stack's ArmorColor
 * tag, then untinted with an overlay texture. The overlay and, for three pieces, the base texture
 * switch to flysuit files while the wearer's m_21255_ is true. Wearing any mix of the four pieces
 * in all four slots reapplies a status effect on each armor tick and lets a player glide, at a
 * durability cost every 200 flight ticks. The tooltip reports the upgrade color or dye state and
 * at most one upgrade ability.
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

import fentario.client.model.SkrillDragonArmor;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

/**
 * Base for the four piece classes below; it holds the shared material, the full-set effect,
 * texture path building, the ArmorColor tag helpers and the tooltip, while each subclass adds its
 * slot, model, texture choice and gliding rules.
 */
public abstract class SkrillDragonArmorItem extends ArmorItem {
    public SkrillDragonArmorItem(EquipmentSlot slot, Properties properties) {
        // Each piece constructor builds its own anonymous material instance, but all four return
        // identical values, so a change here applies to the whole set at once.
        super(new ArmorMaterial() {
            @Override public int m_7366_(EquipmentSlot slot) {
                // The slot's m_20749_ index picks an entry that is then multiplied by 163; for
                // example index 1 gives 15 * 163 = 2445 and index 3 gives 11 * 163 = 1793.
                final int[] HEALTH_PER_SLOT = {13, 15, 16, 11};
                return HEALTH_PER_SLOT[slot.m_20749_()] * 163;
            }
            @Override public int m_7365_(EquipmentSlot slot) {
                // Same slot indexing as above but with no scaling, so index 2 returns 10 directly;
                // an index outside 0 to 3 would throw ArrayIndexOutOfBoundsException in both
                // methods.
                return new int[]{6, 9, 10, 7}[slot.m_20749_()];
            }
            @Override public int m_6646_() { return 9; }
            // The sound is looked up in the Forge registry by a ResourceLocation with no
            // namespace, so it resolves under the default minecraft namespace; an id absent from
            // the registry yields whatever the registry returns for unknown keys.
            @Override public SoundEvent m_7344_() { return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather")); }
            // The item supplier is resolved each time this method runs, not when the material is
            // built, so the material can be created before SKRILL_HEART's registry object is
            // filled.
            @Override public Ingredient m_6230_() { return Ingredient.m_43927_(new ItemStack(FentaRioModItems.SKRILL_HEART.get())); }
            @Override public String m_6082_() { return "skrill_dragon_armor"; }
            @Override public float m_6651_() { return 0.2F; }
            @Override public float m_6649_() { return 0.0F; }
        }, slot, properties);
    }

    /**
     * Every equipped piece runs this on its own armor tick, so with a full set the effect is
     * reapplied once per piece per tick.
     */
    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        super.onArmorTick(stack, world, player);
        // The checks accept any SkrillDragonArmorItem subclass in each slot, so a set counts as
        // full even if the slots hold unusual combinations, as long as none is empty or foreign.
        boolean isWearingFullSet = player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SkrillDragonArmorItem
                && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SkrillDragonArmorItem
                && player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SkrillDragonArmorItem
                && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SkrillDragonArmorItem;
        if (isWearingFullSet) {
            // The effect lasts 200 ticks at amplifier 0 with all three boolean flags false;
            // because it is renewed every tick the set stays on, it only runs out about 200 ticks
            // after a piece is removed.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }
    }

    /**
     * Builds the base armor texture for Chestplate, Leggings and Boots; for example a dyed stack
     * with flying true gives
     * "rise_of_the_pkg_islands:textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_flysuit_dyed.png",
     * and an undyed, non-flying stack gives ".../skrill_dragonarmor.png".
     */
    private static String getTexturePath(ItemStack stack, boolean flying) {
        boolean isDyed = hasColor(stack);
        String base = flying ? "skrill_dragonarmor_flysuit" : "skrill_dragonarmor";
        // The _dyed suffix depends only on the ArmorColor key being present, so a stack set to
        // 16777215 still takes the dyed file.
        String file = base + (isDyed ? "_dyed" : "") + ".png";
        return "rise_of_the_pkg_islands:textures/models/armor/skrill_dragon_armor/" + file;
    }

    /**
     * The helmet's model fills only the "head" part; its gliding and durability rules match the
     * other three pieces.
     */
    public static class Helmet extends SkrillDragonArmorItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }

        /**
         * Registers client render properties whose getArmorModel builds a fresh model on every
         * call, reading the stack color and the wearer's state at that moment.
         */
        @Override
        public void initializeClient(Consumer<IItemRenderProperties> consumer) {
            consumer.accept(new IItemRenderProperties() {

                @OnlyIn(Dist.CLIENT)
                @Override
                public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                    // fetch color from nbt
                    int color = hasColor(stack) ? getItemColor(stack) : 16777215;
                    // Unpacks the packed RGB int into 0..1 factors; for 0x3366CC this gives r =
                    // 51/255 = 0.2, g = 102/255 = 0.4, b = 204/255 = 0.8, and the default 16777215
                    // gives 1.0 for all three, which leaves vertex colors unchanged.
                    float r = ((color >> 16) & 0xFF) / 255.0F;
                    float g = ((color >> 8) & 0xFF) / 255.0F;
                    float b = (color & 0xFF) / 255.0F;

                    // get correct overlay texture
                    boolean isFly = living.m_21255_();
                    // The overlay is chosen once per getArmorModel call, so a change in m_21255_
                    // takes effect on the next call, when a new model is built.
                    ResourceLocation overlayTexture = isFly
                            ? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_flysuit_overlay.png")
                            : new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_overlay.png");

                    // The root map supplies all seven child names that HumanoidModel reads in its
                    // constructor; only "head" carries geometry from the SkrillDragonArmor layer,
                    // while the other six are empty parts with no cubes or children and so draw
                    // nothing.
                    HumanoidModel armorModel = new HumanoidModel(
                            new ModelPart(
                                    Collections.emptyList(),
                                    Map.of(
                                            "head", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .helmet,
                                            "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {

                                // Draws the model in two passes over the same pose: first through
                                // the tinting wrapper, then untinted into the overlay's own render
                                // buffer; the red, green and blue arguments passed in by the
                                // caller are ignored.
                                @Override
                                public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                                    // render main armor with tint
                                    VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
                                    // White (1.0) is passed so the only color change comes from
                                    // the wrapper, which scales each vertex color by the stack's
                                    // r, g and b.
                                    super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);

                                    // The overlay buffer comes from the client's shared buffer
                                    // source with a render type keyed on the overlay texture, so
                                    // it is drawn with that texture rather than the base armor
                                    // texture bound to the incoming buffer.
                                    VertexConsumer overlayBuffer = Minecraft.m_91087_()
                                            .m_91269_()
                                            .m_110104_()
                                            .m_6299_(RenderType.m_110431_(overlayTexture));
                                    super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
                                }
                            };

                    // apply sneaking, riding and child state
                    armorModel.f_102817_ = living.m_6144_();
                    // Unlike the crouch and baby flags, which are read from the entity, the riding
                    // flag is copied from the default model the renderer passed in.
                    armorModel.f_102609_ = defaultModel.f_102609_;
                    armorModel.f_102610_ = living.m_6162_();

                    return armorModel;
                }
            });
        }

        /**
         * Texture for the helmet's base pass; the result turns only on the dye state, for example
         * ".../skrill_dragonarmor_dyed.png" when ArmorColor is present.
         */
        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
            boolean isDyed = hasColor(stack);
            String base = isFly ? "skrill_dragonarmor" : "skrill_dragonarmor";
            String file = base + (isDyed ? "_dyed" : "") + ".png";
            return "rise_of_the_pkg_islands:textures/models/armor/skrill_dragon_armor/" + file;
        }

        /**
         * True only when all four armor slots hold a SkrillDragonArmorItem; an empty slot's item
         * fails the instanceof test.
         */
        private boolean isWearingFullSet(Player player) {
            return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SkrillDragonArmorItem;
        }

        /**
         * Only players can glide with this piece; any other LivingEntity gets false even when
         * wearing the full set.
         */
        @Override
        public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
            if (entity instanceof Player player) {
                return isWearingFullSet(player);
            }
            return false;
        }

        @Override
        public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
            // Damage is applied only when the level flag f_46443_ is false and the tick count is a
            // multiple of 200, so ticks 0, 200 and 400 each cost one point and the rest cost
            // nothing.
            if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
                // The callback passed to m_41622_ calls m_21166_ with this item's m_40402_ slot on
                // the wearer.
                stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
            }
            // True on every tick, so this method never ends a glide itself; stopping depends on
            // canElytraFly and the caller.
            return true;
        }

    }

    /**
     * The chestplate model fills "body", "left_arm" and "right_arm"; texture choice goes through
     * getTexturePath, so it switches to the flysuit file while gliding.
     */
    public static class Chestplate extends SkrillDragonArmorItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }

        /**
         * Same color unpacking, overlay choice and two-pass render as the helmet; only the filled
         * parts differ.
         */
        @Override
        public void initializeClient(Consumer<IItemRenderProperties> consumer) {
            consumer.accept(new IItemRenderProperties() {

                @OnlyIn(Dist.CLIENT)
                @Override
                public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                    // fetch color from nbt
                    int color = hasColor(stack) ? getItemColor(stack) : 16777215;
                    float r = ((color >> 16) & 0xFF) / 255.0F;
                    float g = ((color >> 8) & 0xFF) / 255.0F;
                    float b = (color & 0xFF) / 255.0F;

                    // get correct overlay texture
                    boolean isFly = living.m_21255_();
                    ResourceLocation overlayTexture = isFly
                            ? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_flysuit_overlay.png")
                            : new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_overlay.png");

                    // Each of the three filled parts comes from its own SkrillDragonArmor instance
                    // baked from the same layer, while "head", "hat" and both legs stay empty so
                    // the chestplate draws nothing there.
                    HumanoidModel armorModel = new HumanoidModel(
                            new ModelPart(
                                    Collections.emptyList(),
                                    Map.of(
                                            "body", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .chestplate,
                                            "left_arm", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .leftarm,
                                            "right_arm", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .rightarm,
                                            "head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {

                                @Override
                                public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                                    // render main armor with tint
                                    VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
                                    super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);

                                    VertexConsumer overlayBuffer = Minecraft.m_91087_()
                                            .m_91269_()
                                            .m_110104_()
                                            .m_6299_(RenderType.m_110431_(overlayTexture));
                                    super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
                                }
                            };

                    // apply sneaking, riding and child state
                    armorModel.f_102817_ = living.m_6144_();
                    armorModel.f_102609_ = defaultModel.f_102609_;
                    armorModel.f_102610_ = living.m_6162_();

                    return armorModel;
                }
            });
        }

        /**
         * Passes the wearer's m_21255_ state to getTexturePath; a non-living entity counts as not
         * flying, so it gets the plain or plain-dyed file.
         */
        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
            return getTexturePath(stack, isFly);
        }

        private boolean isWearingFullSet(Player player) {
            return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SkrillDragonArmorItem;
        }

        @Override
        public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
            if (entity instanceof Player player) {
                return isWearingFullSet(player);
            }
            return false;
        }

        /**
         * Identical to the helmet's rule: one durability point every 200 flight ticks on the side
         * where f_46443_ is false.
         */
        @Override
        public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
            if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
                stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
            }
            return true;
        }

    }

    /**
     * The leggings model fills both leg parts from the layer's leftleg and rightleg; the other
     * five names are empty.
     */
    public static class Leggings extends SkrillDragonArmorItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }

        @Override
        public void initializeClient(Consumer<IItemRenderProperties> consumer) {
            consumer.accept(new IItemRenderProperties() {

                @OnlyIn(Dist.CLIENT)
                @Override
                public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                    // fetch color from nbt
                    int color = hasColor(stack) ? getItemColor(stack) : 16777215;
                    float r = ((color >> 16) & 0xFF) / 255.0F;
                    float g = ((color >> 8) & 0xFF) / 255.0F;
                    float b = (color & 0xFF) / 255.0F;

                    // get correct overlay texture
                    boolean isFly = living.m_21255_();
                    ResourceLocation overlayTexture = isFly
                            ? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_flysuit_overlay.png")
                            : new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_overlay.png");

                    // Leg geometry is mapped to "left_leg" and "right_leg", so HumanoidModel
                    // positions and animates it with the wearer's legs.
                    HumanoidModel armorModel = new HumanoidModel(
                            new ModelPart(
                                    Collections.emptyList(),
                                    Map.of(
                                            "left_leg", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .leftleg,
                                            "right_leg", new SkrillDragonArmor(
                                                            Minecraft.m_91087_().m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .rightleg,
                                            "head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {

                                @Override
                                public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                                    // render main armor with tint
                                    VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
                                    super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);

                                    VertexConsumer overlayBuffer = Minecraft.m_91087_()
                                            .m_91269_()
                                            .m_110104_()
                                            .m_6299_(RenderType.m_110431_(overlayTexture));
                                    super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
                                }
                            };

                    // apply sneaking, riding and child state
                    armorModel.f_102817_ = living.m_6144_();
                    armorModel.f_102609_ = defaultModel.f_102609_;
                    armorModel.f_102610_ = living.m_6162_();

                    return armorModel;
                }
            });
        }

        /**
         * Uses the shared texture path, so dyed leggings worn while gliding take the flysuit_dyed
         * file.
         */
        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            boolean isFly = entity instanceof LivingEntity living && living.m_21255_();
            return getTexturePath(stack, isFly);
        }

        private boolean isWearingFullSet(Player player) {
            return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SkrillDragonArmorItem;
        }

        @Override
        public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
            if (entity instanceof Player player) {
                return isWearingFullSet(player);
            }
            return false;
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
     * Boots fill the same two leg names as the leggings but with the leftboots and rightboots
     * parts, so both pieces animate with the legs.
     */
    public static class Boots extends SkrillDragonArmorItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }

        @Override
        public void initializeClient(Consumer<IItemRenderProperties> consumer) {
            consumer.accept(new IItemRenderProperties() {

                @OnlyIn(Dist.CLIENT)
                @Override
                public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                    // fetch color from nbt
                    int color = hasColor(stack) ? getItemColor(stack) : 16777215;
                    float r = ((color >> 16) & 0xFF) / 255.0F;
                    float g = ((color >> 8) & 0xFF) / 255.0F;
                    float b = (color & 0xFF) / 255.0F;

                    // get correct overlay texture
                    boolean isFly = living.m_21255_();
                    ResourceLocation overlayTexture = isFly
                            ? new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_flysuit_overlay.png")
                            : new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/skrill_dragon_armor/skrill_dragonarmor_overlay.png");

                    // The boots parts replace the leg entries of this model only; the leggings
                    // build a separate model, so both can be drawn on the same legs.
                    HumanoidModel armorModel = new HumanoidModel(
                            new ModelPart(
                                    Collections.emptyList(),
                                    Map.of(
                                            "left_leg", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .leftboots,
                                            "right_leg", new SkrillDragonArmor(
                                                            (Minecraft.m_91087_()).m_167973_()
                                                                    .m_171103_(SkrillDragonArmor.LAYER_LOCATION))
                                                    .rightboots,
                                            "head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                                            "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap())))) {

                                @Override
                                public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                                    // render main armor with tint
                                    VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
                                    super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);

                                    VertexConsumer overlayBuffer = Minecraft.m_91087_()
                                            .m_91269_()
                                            .m_110104_()
                                            .m_6299_(RenderType.m_110431_(overlayTexture));
                                    super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
                                }
                            };

                    // apply sneaking, riding and child state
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
            return getTexturePath(stack, isFly);
        }

        private boolean isWearingFullSet(Player player) {
            return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof SkrillDragonArmorItem
                    && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof SkrillDragonArmorItem;
        }

        @Override
        public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
            if (entity instanceof Player player) {
                return isWearingFullSet(player);
            }
            return false;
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
     * Returns the stored ArmorColor int, or 16777215 (white) when the stack has no tag or no such
     * key; getArmorModel only calls this after hasColor is true, so the fallback matters to other
     * callers.
     */
    public static int getItemColor(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("ArmorColor")) {
            return tag.m_128451_("ArmorColor");
        }
        return 16777215;
    }

    /**
     * Writes the color under the same ArmorColor key that getItemColor and hasColor read, creating
     * the tag through m_41784_ if needed; after this hasColor returns true even for 16777215.
     */
    public static void setItemColor(ItemStack stack, int color) {
        stack.m_41784_().m_128405_("ArmorColor", color);
    }

    /**
     * Presence test only: any stored value, including white, counts as dyed and selects the _dyed
     * texture and the "dyed" tooltip line.
     */
    public static boolean hasColor(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("ArmorColor");
    }

    /**
     * Wraps the real buffer and multiplies each vertex color by fixed factors, forwarding every
     * other vertex call unchanged.
     */
    private static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer delegate;
        private final float r, g, b, a;

        public TintedVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a) {
            this.delegate = delegate;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        /**
         * Forwards to the delegate but returns this wrapper rather than the delegate's result, so
         * chained calls that follow, including color, still go through the tint.
         */
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            this.delegate.m_5483_(x, y, z);
            return this;
        }

        /**
         * Scales each 0..255 channel by its factor and truncates; for example red 255 with r = 0.2
         * gives (int)(1.0 * 0.2 * 255) = 51, and a factor of 1.0 leaves the channel as it was.
         */
        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            int finalR = (int) ((red / 255.0F) * r * 255.0F);
            int finalG = (int) ((green / 255.0F) * g * 255.0F);
            int finalB = (int) ((blue / 255.0F) * b * 255.0F);
            int finalA = (int) ((alpha / 255.0F) * a * 255.0F);
            this.delegate.m_6122_(finalR, finalG, finalB, finalA);
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            this.delegate.m_7421_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            this.delegate.m_7122_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            this.delegate.m_7120_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            this.delegate.m_5601_(x, y, z);
            return this;
        }

        /**
         * Ends the vertex on the delegate; the color for that vertex must already have been sent
         * through the tinting method above.
         */
        @Override
        public void m_5752_() {
            this.delegate.m_5752_();
        }

        /**
         * Same per-channel scaling as the chained color method but for the default color, so
         * vertices that take the default also receive the tint.
         */
        @Override
        public void m_142461_(int red, int green, int blue, int alpha) {
            int finalR = (int) ((red / 255.0F) * r * 255.0F);
            int finalG = (int) ((green / 255.0F) * g * 255.0F);
            int finalB = (int) ((blue / 255.0F) * b * 255.0F);
            int finalA = (int) ((alpha / 255.0F) * a * 255.0F);
            this.delegate.m_142461_(finalR, finalG, finalB, finalA);
        }

        @Override
        public void m_141991_() {
            this.delegate.m_141991_();
        }
    }

    /**
     * After the base tooltip, adds at most one color line and then at most one ability line.
     */
    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

        // An upgrade texture variant wins over dye: when the variant is non-empty its line is
        // shown and the dyed line is skipped even if ArmorColor is set, and the variant text is
        // appended to "color.fentario." to form the translation key.
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.color", new TranslatableComponent("color.fentario." + variant)));
        } else if (hasColor(stack)) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }
        // Compares the upgrade type against seven constants; a null type or any other value adds
        // no ability line.
        fentario.utils.upgrade.UpgradeType type = ArmorUpgradeUtil.getType(stack);
        if (type == fentario.utils.upgrade.UpgradeType.EMBERBREAK) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
        } else if (type == fentario.utils.upgrade.UpgradeType.STATIC_DISCHARGE) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.static_discharge"));
        } else if (type == fentario.utils.upgrade.UpgradeType.SONIC_BOOM) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
        } else if (type == fentario.utils.upgrade.UpgradeType.CIRCULAR_BOMBARDMENT) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
        } else if (type == fentario.utils.upgrade.UpgradeType.FROST_NOVA) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.frost_nova"));
        } else if (type == fentario.utils.upgrade.UpgradeType.BURNING_AURA) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.burning_aura"));
        } else if (type == UpgradeType.SPIKE_BURST) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.spike_burst"));
        }
    }
}
