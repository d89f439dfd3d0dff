/*
 * Defines a single-key item whose tooltip reports what it has been programmed to open, read from
 * the stack's NBT: a cage ID wins over a chest ID, and a stack with neither gets a blank-key
 * notice plus usage instructions. Only the tooltip is customised here; the item's properties are
 * fixed once in the constructor.
 */
package fentario.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import fentario.init.FentaRioModTabs;

public class GoldKeyItem extends Item {
    public GoldKeyItem() {
        super(new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
                .m_41487_(1)
                .m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        CompoundTag tag = stack.m_41783_();

        // A missing tag and a tag whose ID keys are absent or hold only empty strings both fall
        // through to the same blank-key lines.
        if (tag != null) {
            // CageUUID is checked first, so a stack carrying both keys is shown as a programmed
            // cage and its ChestUUID is ignored.
            if (tag.m_128441_("CageUUID") && !tag.m_128461_("CageUUID").isEmpty()) {
                String uuid = tag.m_128461_("CageUUID");
                tooltip.add(new TranslatableComponent("item.rise_of_the_pkg_islands.gold_key.programmed_cage")
                        .m_130940_(ChatFormatting.GREEN));
                // Only the first eight characters of the stored ID are shown; for a standard
                // dashed UUID string that is exactly its first group.
                tooltip.add(new TranslatableComponent("item.rise_of_the_pkg_islands.gold_key.uuid", uuid.substring(0, 8))
                        .m_130940_(ChatFormatting.GRAY));
            } else if (tag.m_128441_("ChestUUID") && !tag.m_128461_("ChestUUID").isEmpty()) {
                String uuid = tag.m_128461_("ChestUUID");
                tooltip.add(new TranslatableComponent("item.rise_of_the_pkg_islands.gold_key.programmed_chest")
                        .m_130940_(ChatFormatting.GOLD));
                tooltip.add(new TranslatableComponent("item.rise_of_the_pkg_islands.gold_key.uuid", uuid.substring(0, 8))
                        .m_130940_(ChatFormatting.GRAY));
            } else {
                addBlankTooltip(tooltip);
            }
        } else {
            addBlankTooltip(tooltip);
        }
    }

    private void addBlankTooltip(List<Component> tooltip) {
        tooltip.add(new TranslatableComponent("item.rise_of_the_pkg_islands.gold_key.blank")
                .m_130940_(ChatFormatting.YELLOW));
        tooltip.add(new TranslatableComponent("item.rise_of_the_pkg_islands.gold_key.instructions")
                .m_130940_(ChatFormatting.GRAY));
    }
}
