/*
 * Adds up to two lines to the tooltip of twelve listed armor item classes: a color line built from
 * the stack's texture variant and an ability line chosen from its upgrade type. onTooltip builds
 * both lines, deletes earlier tooltip lines that use the same translation keys so the new ones are
 * not doubled, and then inserts them right after the first tooltip line. isTargetArmor is the gate
 * that keeps every other item's tooltip untouched.
 */
package fentario.events;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.item.AstridHoffersonArmorItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

/**
 * Enhances armor item tooltips by inserting:
 *  - Assigned color line (if selected)
 *  - Current special ability line (if the piece has an upgrade type)
 * 
 * Avoids duplicating lines by removing existing lines with the same translation keys first.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class ArmorTooltipEvents {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent e) {
        ItemStack stack = e.getItemStack();
        if (!isTargetArmor(stack)) return;
        // A null or empty variant yields no color line; a variant such as "red" yields the key
        // "tooltip.fentario.color" with "color.fentario.red" nested as its format argument.
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        net.minecraft.network.chat.TranslatableComponent colorLine = null;
        if (variant != null && !variant.isEmpty()) {
            colorLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.color", new net.minecraft.network.chat.TranslatableComponent("color.fentario." + variant));
        }
        UpgradeType type = ArmorUpgradeUtil.getType(stack);
        // Spike Burst is recognised either from the parsed upgrade type or from the raw
        // "pkg_upgrade_type" string; the first call guards the second, so the string is only read
        // when the stack reports having data.
        boolean isSpikeBurst = stack.m_41782_() && "spike_burst".equals(stack.m_41783_().m_128461_("pkg_upgrade_type"));
        net.minecraft.network.chat.TranslatableComponent abilityLine = null;
        // Only one ability line is ever produced, and Spike Burst wins over every other type; any
        // upgrade type not listed in this chain leaves abilityLine null.
        if (isSpikeBurst || type == UpgradeType.SPIKE_BURST) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.spike_burst");
        } else if (type == UpgradeType.EMBERBREAK) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.emberbreak");
        } else if (type == UpgradeType.STATIC_DISCHARGE) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.static_discharge");
        } else if (type == UpgradeType.FROST_NOVA) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.frost_nova");
        } else if (type == UpgradeType.SONIC_BOOM) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.sonic_boom");
        } else if (type == UpgradeType.CIRCULAR_BOMBARDMENT) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.circular_bombardment");
        } else if (type == UpgradeType.BURNING_AURA) {
            abilityLine = new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.burning_aura");
        }

        // With nothing to add, the tooltip is left exactly as other handlers built it.
        if (colorLine == null && abilityLine == null) return;

    final String colorKey = "tooltip.fentario.color";
    final String abilityPrefix = "tooltip.fentario.ability";
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        java.util.Iterator<net.minecraft.network.chat.Component> it = e.getToolTip().iterator();
        while (it.hasNext()) {
            net.minecraft.network.chat.Component c = it.next();
            if (c instanceof net.minecraft.network.chat.TranslatableComponent tc) {
                String k = tc.m_131328_();
                // Old lines are removed only for the categories being replaced, and the prefix
                // match removes a line for any ability, so a line left from another ability is
                // also replaced.
                if ((colorLine != null && colorKey.equals(k)) || (abilityLine != null && k.startsWith(abilityPrefix))) {
                    it.remove();
                }
            }
        }

        // New lines go after the first line, or at index 0 if the tooltip is empty; for a
        // three-line tooltip the color line lands at index 1 and the ability line at index 2, or
        // at 1 if there is no color line.
        int insertAt = Math.min(1, e.getToolTip().size());
        if (colorLine != null) { e.getToolTip().add(insertAt, colorLine); insertAt++; }
        if (abilityLine != null) { e.getToolTip().add(insertAt, abilityLine); }
    }

    /**
     * Uses instanceof, so subclasses of these armor classes also get the extra tooltip lines.
     */
    private static boolean isTargetArmor(ItemStack s) {
        return s.m_41720_() instanceof EretSonofEretArmorItem
                || s.m_41720_() instanceof AstridHoffersonArmorItem
                || s.m_41720_() instanceof ScreamingDeathArmorItem
                || s.m_41720_() instanceof FirewormQueenArmorItem
                || s.m_41720_() instanceof GraveknapperDragonArmourItem
                || s.m_41720_() instanceof TitanGraveknapperDragonArmourItem
                || s.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem
                || s.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem
                || s.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem
                || s.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem
                || s.m_41720_() instanceof LightFuryDragonScaleArmorItem
                || s.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
    }
}
