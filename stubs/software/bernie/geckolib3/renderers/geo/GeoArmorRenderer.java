// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.renderers.geo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * An armour model drawn from a GeckoLib model. One renderer is kept per armour item class
 * (registerArmorRenderer); setCurrentItem records the wearer, stack and slot. Drawing is a no-op.
 */
public abstract class GeoArmorRenderer<T extends ArmorItem & IAnimatable> extends HumanoidModel implements IGeoRenderer<T> {
    private static final Map<Class<? extends ArmorItem>, GeoArmorRenderer> renderers = new HashMap<>();

    protected final AnimatedGeoModel<T> modelProvider;
    protected T currentArmorItem;
    protected LivingEntity entityLiving;
    protected ItemStack itemStack;
    protected EquipmentSlot armorSlot;
    protected HumanoidModel baseModel;

    public String headBone = "armorHead";
    public String bodyBone = "armorBody";
    public String rightArmBone = "armorRightArm";
    public String leftArmBone = "armorLeftArm";
    public String rightLegBone = "armorRightLeg";
    public String leftLegBone = "armorLeftLeg";
    public String rightBootBone = "armorRightBoot";
    public String leftBootBone = "armorLeftBoot";

    public GeoArmorRenderer(AnimatedGeoModel<T> modelProvider) {
        // Builds the base model from empty parts with the names HumanoidModel looks up; GeckoLib's
        // constructor bakes the player inner armour layer instead.
        super(emptyRoot());
        this.modelProvider = modelProvider;
    }

    private static ModelPart emptyRoot() {
        Map<String, ModelPart> parts = new HashMap<>();
        for (String name : new String[] { "head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg" }) {
            parts.put(name, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
        }
        return new ModelPart(Collections.emptyList(), parts);
    }

    public static void registerArmorRenderer(Class<? extends ArmorItem> itemClass, Supplier<GeoArmorRenderer> rendererFactory) {
        renderers.put(itemClass, rendererFactory.get());
    }

    public static GeoArmorRenderer getRenderer(Class<? extends ArmorItem> itemClass, LivingEntity wearer) {
        GeoArmorRenderer renderer = renderers.get(itemClass);
        if (renderer == null) throw new IllegalArgumentException("No armour renderer registered for " + itemClass.getName());
        renderer.entityLiving = wearer;
        return renderer;
    }

    /** Keeps the vanilla model the armour is drawn over. */
    public GeoArmorRenderer applyEntityStats(HumanoidModel defaultBipedModel) {
        // Only stores the model; GeckoLib's version copies the default model's young, crouching,
        // riding and arm pose state onto this renderer.
        this.baseModel = defaultBipedModel;
        return this;
    }

    public GeoArmorRenderer applySlot(EquipmentSlot slot) {
        this.armorSlot = slot;
        return this;
    }

    @SuppressWarnings("unchecked")
    public GeoArmorRenderer setCurrentItem(LivingEntity entity, ItemStack stack, EquipmentSlot slot) {
        this.entityLiving = entity;
        this.itemStack = stack;
        this.armorSlot = slot;
        this.currentArmorItem = stack.m_41720_() instanceof ArmorItem ? (T) stack.m_41720_() : null;
        return this;
    }

    /**
     * Draws nothing in this stub; GeckoLib's version renders the armour model's bones for the
     * current slot.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
    }

    @Override
    public AnimatedGeoModel<T> getGeoModelProvider() {
        return modelProvider;
    }

    @Override
    public ResourceLocation getTextureLocation(T instance) {
        return modelProvider.getTextureLocation(instance);
    }
}
