/*
 * Defines four armour items on ERET_MATERIAL that swap the plain humanoid armour mesh for custom
 * baked models. On the client, initializeClient registers a render-properties object whose
 * getArmorModel picks the model class for the slot being drawn. It maps that model's parts onto
 * humanoid part names and hands the map, with the wearer and the default model, to ArmorModels.of.
 * getArmorTexture supplies the one sheet all four models sample, and each nested class fixes its
 * item's slot.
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

import fentario.client.model.ConCity.Eretarmorconcityhelmet;
import fentario.client.model.ConCity.EretArmorConcityChestplate;
import fentario.client.model.ConCity.EretArmorConcityLeg;
import fentario.client.model.ConCity.Eretarmorconcityboot;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.ArmorModels;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Abstract base for the four pieces of Eret, son of Eret's ConCity armour, so an `instanceof` test
 * on it matches any piece. Each piece is drawn with its own baked model (Eretarmorconcityhelmet,
 * EretArmorConcityChestplate, EretArmorConcityLeg, Eretarmorconcityboot), all from one texture
 * sheet.
 */
public abstract class EretSonofEretArmorConcityItem extends ArmorItem {
    /**
     * Every piece takes the same material, so any difference in protection or durability between
     * pieces comes from that material's per-slot values.
     */
    public EretSonofEretArmorConcityItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
                // The model is baked anew on each call.
                EntityModelSet models = Minecraft.m_91087_().m_167973_();
                // The switch keys on the slot being drawn, passed in as an argument. HEAD yields
                // one entry, CHEST three, and LEGS and the default two each; for example, a
                // chestplate request gives body, left_arm and right_arm.
                return ArmorModels.of(switch (slot) {
                    case HEAD -> Map.of("head", new Eretarmorconcityhelmet<>(models.m_171103_(Eretarmorconcityhelmet.LAYER_LOCATION)).helmet);
                    case CHEST -> {
                        // Map.of throws on a null value, so the model's constructor has to set
                        // chestplate, armleft and armright before they are read here.
                        EretArmorConcityChestplate<?> model = new EretArmorConcityChestplate<>(models.m_171103_(EretArmorConcityChestplate.LAYER_LOCATION));
                        yield Map.of("body", model.chestplate, "left_arm", model.armleft, "right_arm", model.armright);
                    }
                    case LEGS -> {
                        EretArmorConcityLeg<?> model = new EretArmorConcityLeg<>(models.m_171103_(EretArmorConcityLeg.LAYER_LOCATION));
                        yield Map.of("left_leg", model.leftleg, "right_leg", model.rightleg);
                    }
                    // The default branch covers FEET and any other slot. It puts the boot parts on
                    // left_leg and right_leg, the same keys the leggings use.
                    default -> {
                        Eretarmorconcityboot<?> model = new Eretarmorconcityboot<>(models.m_171103_(Eretarmorconcityboot.LAYER_LOCATION));
                        yield Map.of("left_leg", model.bootsleft, "right_leg", model.bootsright);
                    }
                }, living, defaultModel);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Slot and type are ignored: one sheet path serves the UVs of all four baked models.
        return "rise_of_the_pkg_islands:textures/models/armor/eret_sonof_eret_armor_concity.png";
    }

    public static class Helmet extends EretSonofEretArmorConcityItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Chestplate extends EretSonofEretArmorConcityItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends EretSonofEretArmorConcityItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends EretSonofEretArmorConcityItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
