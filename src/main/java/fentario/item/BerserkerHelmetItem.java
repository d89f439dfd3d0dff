/*
 * An abstract armour item on ERET_MATERIAL with one concrete subclass, Helmet, in the head slot.
 * On the client, the render properties from initializeClient bake Modelberserker_angry_helmet from
 * its layer each time the game asks for an armour model. They pass its helmet part to
 * ArmorModels.of as "head", with the wearer and the default model. getArmorTexture returns the
 * same path for every call.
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

import fentario.client.model.Modelberserker_angry_helmet;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.ArmorModels;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * The berserker's angry helmet, a helmet only, drawn with its baked Modelberserker_angry_helmet
 * model.
 */
public abstract class BerserkerHelmetItem extends ArmorItem {
    public BerserkerHelmetItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            // Client-only, since Minecraft and its baked model set exist only there.
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                // The model is baked anew on each call.
                EntityModelSet models = Minecraft.m_91087_().m_167973_();
                Modelberserker_angry_helmet<?> model = new Modelberserker_angry_helmet<>(models.m_171103_(Modelberserker_angry_helmet.LAYER_LOCATION));
                // Only the head part is supplied, and the slot argument is not checked, so this
                // part is returned whatever slot is drawn.
                return ArmorModels.of(Map.of("head", model.helmet), living, defaultModel);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Slot and type are ignored, so any overlay layer reads this sheet too.
        return "rise_of_the_pkg_islands:textures/models/armor/berserker_helmet.png";
    }

    public static class Helmet extends BerserkerHelmetItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
