/*
 * Holds one anonymous ArmorMaterial constant, ERET_MATERIAL, whose per-slot values come from
 * four-entry arrays indexed by the slot's m_20749_.
 */
package fentario.item.renderer;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class CustomArmorMaterial {
    public static final ArmorMaterial ERET_MATERIAL = new ArmorMaterial() {
        @Override
        public int m_7366_(EquipmentSlot slot) {
            // Per-slot base times 150: index 2 gives 16 * 150 = 2400; an index outside 0 to 3
            // throws ArrayIndexOutOfBoundsException.
            return new int[]{13, 15, 16, 11}[slot.m_20749_()] * 150;
        }

        @Override
        public int m_7365_(EquipmentSlot slot) {
            // Per-slot base doubled: index 0 gives 6 * 2 = 12 and index 2 gives 20.
            return new int[]{6, 9, 10, 7}[slot.m_20749_()] * 2;
        }

        @Override
        public int m_6646_() {
            return 9;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11678_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.f_43901_;
        }

        @Override
        public String m_6082_() {
            return "eret_sonof_eret_armor";
        }

        @Override
        public float m_6651_() {
            return 4.0F;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }
    };
}
