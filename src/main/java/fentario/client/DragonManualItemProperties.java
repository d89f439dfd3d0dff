/*
 * Gives the dragon manual an "is_open" property that is 1.0 when the stack's boolean tag isOpen is
 * set, and 0.0 otherwise. register is not hooked to any event here, so client code must call it.
 */
package fentario.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

import fentario.init.FentaRioModItems;

public class DragonManualItemProperties {

    public static void register() {
        ItemProperties.register(FentaRioModItems.DRAGON_MANUAL.get(),
                new ResourceLocation("rise_of_the_pkg_islands", "is_open"),
                (stack, level, entity, seed) -> {
                    if (stack.m_41782_() && stack.m_41783_().m_128471_("isOpen")) {
                        return 1.0f;
                    }
                    return 0.0f;
                });
    }
}
