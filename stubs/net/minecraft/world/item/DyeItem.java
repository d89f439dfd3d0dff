// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A dye of one colour; each colour's dye is found by m_41082_.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> BY_COLOR = new EnumMap<>(DyeColor.class);

    private final DyeColor dyeColor;

    public DyeItem(DyeColor color, Properties properties) {
        super(properties);
        this.dyeColor = color;
        BY_COLOR.putIfAbsent(color, this);
    }

    public DyeColor m_41089_() { return dyeColor; }

    /** The dye of that colour (the vanilla dyes the mod never names are made here on first need). */
    public static DyeItem m_41082_(DyeColor color) {
        Items.AIR.m_5456_(); // the vanilla dyes (Items) are registered first
        synchronized (BY_COLOR) {
            DyeItem dye = BY_COLOR.get(color);
            if (dye == null) {
                ResourceLocation id = new ResourceLocation("minecraft", color.m_41065_() + "_dye");
                dye = new DyeItem(color, new Properties());
                dye.setRegistryName(id);
                Registry.<Item>named("item").register(id, dye);
            }
            return dye;
        }
    }
}
