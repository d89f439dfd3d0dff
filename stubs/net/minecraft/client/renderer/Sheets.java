// Stand-in for Minecraft 1.18.2's texture sheet ids (the host, absent here): the one the mod names.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation f_110739_ = new ResourceLocation("minecraft", "textures/atlas/signs.png");
}
