package fentario.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Abstract base for Dagur's Skrill armour: chestplate, leggings and boots (there is no helmet), so
 * an `instanceof` test on it matches any piece. All three are drawn from one baked model. Its
 * class has this class's simple name, so it is written out in full here.
 */
public abstract class DagurTheDerangedSkrillArmor extends ArmorItem {
    public DagurTheDerangedSkrillArmor(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                // The model is baked anew on each call.
                fentario.client.model.DagurTheDerangedSkrillArmor<?> model = new fentario.client.model.DagurTheDerangedSkrillArmor<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(fentario.client.model.DagurTheDerangedSkrillArmor.LAYER_LOCATION));
                // Only the parts of this piece's slot are mapped onto the humanoid part names.
                Map<String, ModelPart> parts = new HashMap<>();
                if (m_40402_() == EquipmentSlot.CHEST) {
                    parts.put("body", model.chestplate);
                    parts.put("left_arm", model.leftarm);
                    parts.put("right_arm", model.rightarm);
                } else if (m_40402_() == EquipmentSlot.LEGS) {
                    parts.put("left_leg", model.leftleg);
                    parts.put("right_leg", model.rightleg);
                } else {
                    parts.put("left_leg", model.leftboot);
                    parts.put("right_leg", model.rightboot);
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
     * One texture sheet serves the whole baked model.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "rise_of_the_pkg_islands:textures/models/armor/dagur_the_deranged_skrill_armor.png";
    }

    public static class Chestplate extends DagurTheDerangedSkrillArmor {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends DagurTheDerangedSkrillArmor {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends DagurTheDerangedSkrillArmor {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
