/*
 * Gives the four pieces of Ruffnut's dragon scale armour a custom model and one texture.
 * initializeClient registers client render properties. Each time a piece is drawn, their
 * getArmorModel bakes the ruffnutarmor layer, selects the parts for the slot being rendered and
 * hands them, with the wearer and the default model, to ArmorModels.of. getArmorTexture gives the
 * same sheet for every slot and layer. The nested subclasses only fix each piece's slot and the
 * mod's armour tab.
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

import fentario.client.model.ConCity.ruffnutarmor;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.ArmorModels;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Abstract base for the four pieces of Ruffnut Thorston's ConCity dragon scale armour, so an
 * `instanceof` test on it matches any piece. Each piece draws its own parts of ruffnutarmor, all
 * from one texture sheet.
 */
public abstract class RuffnutThorstonDragonScaleArmorConcityItem extends ArmorItem {
    /**
     * Every piece shares CustomArmorMaterial.ERET_MATERIAL; the subclasses differ only in slot.
     */
    public RuffnutThorstonDragonScaleArmorConcityItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            // OnlyIn(CLIENT) keeps this method, which uses Minecraft and client model classes, off
            // the dedicated server.
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                // The model is baked anew on each call.
                EntityModelSet models = Minecraft.m_91087_().m_167973_();
                ruffnutarmor<?> model = new ruffnutarmor<>(models.m_171103_(ruffnutarmor.LAYER_LOCATION));
                // The slot is the rendered one. For example, CHEST maps body, left_arm and
                // right_arm to chestplate, armleft and armright, while HEAD maps only head. Map.of
                // throws on a null part.
                return ArmorModels.of(switch (slot) {
                    case HEAD -> Map.of("head", model.helmet);
                    case CHEST -> Map.of("body", model.chestplate, "left_arm", model.armleft, "right_arm", model.armright);
                    case LEGS -> Map.of("left_leg", model.leftleg, "right_leg", model.rightleg);
                    // default takes FEET and the hand slots so that the switch expression is
                    // exhaustive; the boot parts go under the leg keys.
                    default -> Map.of("left_leg", model.bootsleft, "right_leg", model.bootsright);
                }, living, defaultModel);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // slot and type are ignored, so all pieces and layers resolve to this path.
        return "rise_of_the_pkg_islands:textures/models/armor/ruffnut_thorston_dragon_scale_armor_concity.png";
    }

    public static class Helmet extends RuffnutThorstonDragonScaleArmorConcityItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Chestplate extends RuffnutThorstonDragonScaleArmorConcityItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends RuffnutThorstonDragonScaleArmorConcityItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends RuffnutThorstonDragonScaleArmorConcityItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
