/*
 * Builds the tooltip for a key item whose stack tag can hold a cage or chest identifier. The
 * hover-text override reads the tag and shows a programmed-cage or programmed-chest line followed
 * by a shortened UUID. With neither, it falls back to addBlankTooltip, which adds the blank label
 * and the usage instructions.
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

public class SteelKeyItem extends Item {
	public SteelKeyItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
				.m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * After the parent's lines, exactly one pair of lines is appended. CageUUID is checked first,
	 * so a tag holding both a non-empty CageUUID and a non-empty ChestUUID shows only the cage
	 * pair.
	 */
	@Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
       CompoundTag tag = stack.m_41783_();
       if (tag != null) {
           // A key that is present but holds an empty string counts as absent, so a tag whose
           // CageUUID is "" falls through to the chest check.
           if (tag.m_128441_("CageUUID") && !tag.m_128461_("CageUUID").isEmpty()) {
               String uuid = tag.m_128461_("CageUUID");
               tooltipComponents.add(new TranslatableComponent("item.rise_of_the_pkg_islands.steel_key.programmed_cage").m_130940_(ChatFormatting.GREEN));
               // Only the first eight characters are passed as the argument of the uuid
               // translation, so a full 36-character UUID string is cut to its leading eight.
               tooltipComponents.add(new TranslatableComponent("item.rise_of_the_pkg_islands.steel_key.uuid", new Object[] { uuid.substring(0, 8) }).m_130940_(ChatFormatting.GRAY));
           } 
           else if (tag.m_128441_("ChestUUID") && !tag.m_128461_("ChestUUID").isEmpty()) {
               String uuid = tag.m_128461_("ChestUUID");
               tooltipComponents.add(new TranslatableComponent("item.rise_of_the_pkg_islands.steel_key.programmed_chest").m_130940_(ChatFormatting.GOLD));
               tooltipComponents.add(new TranslatableComponent("item.rise_of_the_pkg_islands.steel_key.uuid", new Object[] { uuid.substring(0, 8) }).m_130940_(ChatFormatting.GRAY));
           } else {
               addBlankTooltip(tooltipComponents);
           }
       } else {
           // A stack with no tag at all gets the same blank pair as a tag that has neither key.
           addBlankTooltip(tooltipComponents);
       } 
   }
   
   private void addBlankTooltip(List<Component> tooltipComponents) {
       tooltipComponents.add((new TranslatableComponent("item.rise_of_the_pkg_islands.steel_key.blank")).m_130940_(ChatFormatting.YELLOW));
       tooltipComponents.add((new TranslatableComponent("item.rise_of_the_pkg_islands.steel_key.instructions")).m_130940_(ChatFormatting.GRAY));
   }
}
