// Stand-in for Minecraft 1.18.2's post-processing effect (the host, absent here): remembers which effect is loaded.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class PostChain {
    private final ResourceLocation location;

    PostChain(ResourceLocation location) {
        this.location = location;
    }
}
