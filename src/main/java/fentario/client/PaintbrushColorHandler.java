/*
 * Tints layer 1 of the paintbrush with the colour from PaintbrushItem.getDyeColor, packed with
 * alpha 128. Other layers, and brushes with no colour, return -1.
 */
package fentario.client;

import net.minecraft.world.item.DyeColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModItems;
import fentario.item.PaintbrushItem;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PaintbrushColorHandler {

    @SubscribeEvent
    public static void registerItemColors(ColorHandlerEvent.Item event) {
        // The same lambda serves every tint index, and only the check below picks which layer gets
        // coloured.
        event.getItemColors().m_92689_((stack, tintIndex) -> {
            if (tintIndex == 1) {
                DyeColor color = PaintbrushItem.getDyeColor(stack);
                if (color != null) {
                    int rgb = color.m_41071_();
                    int r = (rgb >> 16) & 0xFF;
                    int g = (rgb >> 8) & 0xFF;
                    int b = rgb & 0xFF;
                    // Combine RGB with 50% alpha
                    int alpha = 128;
                    // For example, rgb 0x3366CC splits into r 0x33, g 0x66 and b 0xCC, which packs
                    // to 0x803366CC.
                    return (alpha << 24) | (r << 16) | (g << 8) | b;
                }
            }
            // -1 has every bit set (0xFFFFFFFF, white), which leaves the texture's colours
            // unchanged.
            return -1; // no tint for other layers
        }, FentaRioModItems.PAINT_BRUSH.get());
    }
}
