// Stand-in for Forge 1.18.2's block render-layer table (the host, absent here): keeps what the mod sets.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    /** The render-layer test per block, as the mod set it. */
    public static final Map<Block, Predicate<RenderType>> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, t -> t == type);
    }

    public static void setRenderLayer(Block block, Predicate<RenderType> predicate) {
        LAYERS.put(block, predicate);
    }
}
