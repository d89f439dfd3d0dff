/*
 * Defines a four-piece armour set whose client renderer builds a different baked model for each
 * slot, while every piece reads from one texture sheet. Forge hands initializeClient a consumer,
 * and the anonymous properties object given to it answers getArmorModel. That method switches on
 * the slot and bakes only the model that slot needs. It then passes a map from part names to model
 * pieces, along with the wearer and the default model, to ArmorModels.of. Each nested subclass
 * fixes one slot and the creative tab, and the base class supplies the shared material and
 * texture.
 */
package fentario.item;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.client.model.ConCity.tuffnut_armor_concity_helmet;
import fentario.client.model.ConCity.tuffnut_armor_concity_chestplate;
import fentario.client.model.ConCity.tuffnut_armor_concity_leg;
import fentario.client.model.ConCity.tuffnut_armor_concity_boots;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.ArmorModels;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Abstract base for the four pieces of Tuffnut Thorston's ConCity dragon scale armour, so an
 * `instanceof` test on it matches any piece. Each piece is drawn with its own baked model
 * (tuffnut_armor_concity_helmet, tuffnut_armor_concity_chestplate, tuffnut_armor_concity_leg,
 * tuffnut_armor_concity_boots), all from one texture sheet.
 */
public abstract class TuffnutThorstonsDragonScaleArmorConcityItem extends ArmorItem {
    /**
     * Pieces share ERET_MATERIAL; the subclasses differ only in the slot they pass.
     */
    public TuffnutThorstonsDragonScaleArmorConcityItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            // @OnlyIn(Dist.CLIENT) keeps this method to the client distribution, where the
            // Minecraft client class it reaches exists.
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                // The model is baked anew on each call.
                EntityModelSet models = Minecraft.m_91087_().m_167973_();
                // The switch yields the part map handed to ArmorModels.of. For leggings, for
                // example, it maps left_leg and right_leg to the leftleg and rightleg pieces of
                // the leg model.
                return ArmorModels.of(switch (slot) {
                    // The helmet model is built inline, and only its helmet piece is kept.
                    case HEAD -> Map.of("head", new tuffnut_armor_concity_helmet<>(models.m_171103_(tuffnut_armor_concity_helmet.LAYER_LOCATION)).helmet);
                    case CHEST -> {
                        tuffnut_armor_concity_chestplate<?> model = new tuffnut_armor_concity_chestplate<>(models.m_171103_(tuffnut_armor_concity_chestplate.LAYER_LOCATION));
                        // Map.of rejects null values, so chestplate, armleft and armright must all
                        // be set by the model's constructor.
                        yield Map.of("body", model.chestplate, "left_arm", model.armleft, "right_arm", model.armright);
                    }
                    case LEGS -> {
                        tuffnut_armor_concity_leg<?> model = new tuffnut_armor_concity_leg<>(models.m_171103_(tuffnut_armor_concity_leg.LAYER_LOCATION));
                        yield Map.of("left_leg", model.leftleg, "right_leg", model.rightleg);
                    }
                    // Every slot other than HEAD, CHEST and LEGS lands here, so FEET and the hand
                    // slots all get the boots map.
                    default -> {
                        tuffnut_armor_concity_boots<?> model = new tuffnut_armor_concity_boots<>(models.m_171103_(tuffnut_armor_concity_boots.LAYER_LOCATION));
                        // Boots reuse the left_leg and right_leg keys of the leggings, but fill
                        // them with the boots pieces from their own model.
                        yield Map.of("left_leg", model.bootsleft, "right_leg", model.bootsright);
                    }
                }, living, defaultModel);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // One sheet serves all four slots, and the type argument is ignored.
        return "rise_of_the_pkg_islands:textures/models/armor/tuffnut_thorstons_dragon_scale_armor_concity.png";
    }

    public static class Helmet extends TuffnutThorstonsDragonScaleArmorConcityItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Chestplate extends TuffnutThorstonsDragonScaleArmorConcityItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends TuffnutThorstonsDragonScaleArmorConcityItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends TuffnutThorstonsDragonScaleArmorConcityItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
