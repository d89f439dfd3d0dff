package fentario.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.client.model.Modeleret_suit_boots;
import fentario.client.model.Modeleret_suit_chestplate;
import fentario.client.model.Modeleret_suit_legs;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Abstract base for Eret's suit: chestplate, leggings and boots (there is no helmet), so an
 * `instanceof` test on it matches any piece. Each piece is drawn with its own baked model.
 */
public abstract class EretSonofEretSuitItem extends ArmorItem {
    public EretSonofEretSuitItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                // The model for this piece's slot is baked anew on each call and mapped onto the
                // humanoid part names; the "right" parts go to the right arm or leg.
                EntityModelSet models = Minecraft.m_91087_().m_167973_();
                Map<String, ModelPart> parts = new HashMap<>();
                if (m_40402_() == EquipmentSlot.CHEST) {
                    Modeleret_suit_chestplate<?> model = new Modeleret_suit_chestplate<>(models.m_171103_(Modeleret_suit_chestplate.LAYER_LOCATION));
                    parts.put("body", model.chestplate);
                    parts.put("left_arm", model.arm);
                    parts.put("right_arm", model.armright);
                } else if (m_40402_() == EquipmentSlot.LEGS) {
                    Modeleret_suit_legs<?> model = new Modeleret_suit_legs<>(models.m_171103_(Modeleret_suit_legs.LAYER_LOCATION));
                    parts.put("left_leg", model.legging);
                    parts.put("right_leg", model.leggingright);
                } else {
                    Modeleret_suit_boots<?> model = new Modeleret_suit_boots<>(models.m_171103_(Modeleret_suit_boots.LAYER_LOCATION));
                    parts.put("left_leg", model.boots);
                    parts.put("right_leg", model.bootsright);
                }
                return armorModel(parts, living, defaultModel);
            }
        });
    }

    /**
     * Builds a humanoid model from the given parts; every other part name the humanoid model looks
     * up gets an empty part. Sneaking and child state come from the wearer, riding from the default
     * model.
     */
    private static HumanoidModel armorModel(Map<String, ModelPart> parts, LivingEntity living, HumanoidModel defaultModel) {
        Map<String, ModelPart> all = new HashMap<>();
        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            all.put(name, parts.getOrDefault(name, new ModelPart(Collections.emptyList(), Collections.emptyMap())));
        }
        HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), all));
        armorModel.f_102817_ = living.m_6144_();
        armorModel.f_102609_ = defaultModel.f_102609_;
        armorModel.f_102610_ = living.m_6162_();
        return armorModel;
    }

    /**
     * One texture sheet serves the three baked models.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "rise_of_the_pkg_islands:textures/models/armor/eret_sonof_eret_suit.png";
    }

    public static class Chestplate extends EretSonofEretSuitItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends EretSonofEretSuitItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends EretSonofEretSuitItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
