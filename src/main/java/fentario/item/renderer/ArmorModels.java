package fentario.item.renderer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Builds the humanoid model an armour piece is drawn with, from the parts of its baked model.
 * Shared by the ConCity sets and the modelled helmets and hats.
 */
public final class ArmorModels {
    /**
     * `parts` maps humanoid part names ("head", "body", "left_arm", "right_leg"...) to baked
     * parts; every other name the humanoid model looks up gets an empty part. Sneaking and child
     * state come from the wearer, riding from the default model.
     */
    public static HumanoidModel of(Map<String, ModelPart> parts, LivingEntity living, HumanoidModel defaultModel) {
        Map<String, ModelPart> all = new HashMap<>();
        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            all.put(name, parts.getOrDefault(name, new ModelPart(Collections.emptyList(), Collections.emptyMap())));
        }
        HumanoidModel model = new HumanoidModel(new ModelPart(Collections.emptyList(), all));
        model.f_102817_ = living.m_6144_();
        model.f_102609_ = defaultModel.f_102609_;
        model.f_102610_ = living.m_6162_();
        return model;
    }
}
