/*
 * Reads and writes an upgrade type, an upgrade level and a texture variant on an item stack's
 * CompoundTag. The type and level are keyed by the NbtKeys constants and the variant by
 * "pkg_texture_variant". predicateValue and colorPredicateValue turn the stored type and variant
 * into float values. apply acts only on stacks whose item is an ArmorItem and for which m_41619_
 * is false: it replaces the type and adds to the stored level.
 */
package fentario.utils.upgrade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class ArmorUpgradeUtil 
	{

    private ArmorUpgradeUtil() {}

    public static int getLevel(ItemStack stack) 
    	{
		CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(NbtKeys.PKG_UPGRADE_LEVEL);
    }

    public static void setLevel(ItemStack stack, int level) 
    	{
		CompoundTag tag = stack.m_41784_();
        // Negative levels are stored as 0.
        tag.m_128405_(NbtKeys.PKG_UPGRADE_LEVEL, Math.max(0, level));
    }

    public static UpgradeType getType(ItemStack stack) 
    	{
		CompoundTag tag = stack.m_41784_();
        // The stored text goes through UpgradeType.byId, so a stored dragon name such as "skrill"
        // also reads back as STATIC_DISCHARGE.
        return UpgradeType.byId(tag.m_128461_(NbtKeys.PKG_UPGRADE_TYPE));
    }

    public static void setType(ItemStack stack, UpgradeType type) 
    	{
		CompoundTag tag = stack.m_41784_();
        // A null type is stored as "none", which byId later reads back as NONE.
        tag.m_128359_(NbtKeys.PKG_UPGRADE_TYPE, type == null ? UpgradeType.NONE.getId() : type.getId());
    }

    public static void apply(ItemStack stack, UpgradeType type, int levelInc) 
    	{
		if (stack.m_41619_()) return;
        if (!(stack.m_41720_() instanceof ArmorItem)) return;
        setType(stack, type);
        // The increment adds to the existing level, and a negative increment counts as 0: level 2
        // with levelInc -3 stays 2, and with levelInc 3 it becomes 5. The type is overwritten, so
        // switching type keeps the level built up so far.
        setLevel(stack, getLevel(stack) + Math.max(0, levelInc));
    }

    public static boolean isUpgradable(ItemStack stack) 
    	{
		return !stack.m_41619_() && stack.m_41720_() instanceof ArmorItem;
    }

    public static float predicateValue(ItemStack stack) 
    	{
		UpgradeType type = getType(stack);
        // CIRCULAR_BOMBARDMENT and EMBERBREAK share the value 1.0. NONE and SPIKE_BURST fall
        // through to 0.0.
        if (type == UpgradeType.CIRCULAR_BOMBARDMENT) return 1.0F;
		if (type == UpgradeType.EMBERBREAK) return 1.0F;
        if (type == UpgradeType.STATIC_DISCHARGE) return 2.0F;
        if (type == UpgradeType.SONIC_BOOM) return 3.0F;
        if (type == UpgradeType.BURNING_AURA) return 4.0F;
        if (type == UpgradeType.FROST_NOVA) return 5.0F;
		return 0.0F;
    }

    public static String getTextureVariant(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128461_("pkg_texture_variant");
    }

    public static void setTextureVariant(ItemStack stack, String variant) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("pkg_texture_variant", variant);
    }

    public static float colorPredicateValue(ItemStack stack) {
        String variant = getTextureVariant(stack);
        // The sixteen colour names map to 1 through 16 in the order listed, and any other string
        // gives 0.0.
        if ("red".equals(variant)) return 1.0F;
        if ("blue".equals(variant)) return 2.0F;
        if ("green".equals(variant)) return 3.0F;
        if ("white".equals(variant)) return 4.0F;
        if ("orange".equals(variant)) return 5.0F;
        if ("magenta".equals(variant)) return 6.0F;
        if ("light_blue".equals(variant)) return 7.0F;
        if ("yellow".equals(variant)) return 8.0F;
        if ("lime".equals(variant)) return 9.0F;
        if ("pink".equals(variant)) return 10.0F;
        if ("gray".equals(variant)) return 11.0F;
        if ("light_gray".equals(variant)) return 12.0F;
        if ("cyan".equals(variant)) return 13.0F;
        if ("purple".equals(variant)) return 14.0F;
        if ("brown".equals(variant)) return 15.0F;
        if ("black".equals(variant)) return 16.0F;
        return 0.0F;
    }
}
