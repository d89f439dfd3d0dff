/*
 * Defines an arrow item whose stacks carry a Dried boolean in their tag. The tooltip shows Dried
 * or Fresh from that flag. m_6394_ creates a DragonRootArrowEntity and, for dried ammo, passes the
 * flag both through setDried and as DriedDragonRoot in the entity's persistent data.
 * applyDriedEffect later reads only that persistent key to give a hit target the DRAGON_ROOT
 * effect, so the effect depends on the key m_6394_ writes.
 */
package fentario.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import fentario.entity.projectile.DragonRootArrowEntity;
import fentario.init.FentaRioModMobEffects;
import fentario.init.FentaRioModTabs;

public class DragonRootArrowItem extends ArrowItem {

    public DragonRootArrowItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
    }

    /**
     * The m_41782_ check comes first and guards the m_41783_ call, so a stack without a tag reads
     * as fresh.
     */
    public static boolean isDried(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128471_("Dried");
    }

    /**
     * Passing false stores a false value under Dried rather than removing the key; isDried then
     * reads false.
     */
    public static void setDried(ItemStack stack, boolean dried) {
        stack.m_41784_().m_128379_("Dried", dried);
    }

    /**
     * Adds exactly one line, Dried in gold or Fresh in gray, and skips the base method, so no
     * other ArrowItem tooltip lines are added here.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag tooltipFlag) {
        if (isDried(stack)) {
            components.add(new TextComponent("Dried").m_130940_(ChatFormatting.GOLD));
        } else {
            components.add(new TextComponent("Fresh").m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * Returns false for every stack, bow and player, so this hook never reports the arrow as
     * infinite.
     */
    @Override
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        return false;
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack ammo, LivingEntity shooter) {
        DragonRootArrowEntity arrow = new DragonRootArrowEntity(level, shooter);

        // The dried state lives on the stack, so it is copied onto the arrow entity and its
        // persistent data for use on hit. Damage is scaled by 1.5; for example, 2.0 becomes 3.0.
        if (isDried(ammo)) {
            arrow.setDried(true);
            arrow.getPersistentData().m_128379_("DriedDragonRoot", true);
        }

        return arrow;
    }

    /**
     * The effect lasts 200 ticks at amplifier 0; an arrow without DriedDragonRoot in its
     * persistent data leaves the target unchanged.
     */
    public static void applyDriedEffect(LivingEntity target, AbstractArrow arrow) {
        if (arrow.getPersistentData().m_128471_("DriedDragonRoot")) {
            target.m_7292_(new MobEffectInstance(FentaRioModMobEffects.DRAGON_ROOT.get(), 200, 0));
        }
    }
}
