// Stand-in for Minecraft 1.18.2's render types (the host, absent here): named, cached values with no GL state.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** One instance per (kind, texture), so the mod's identity checks (type == RenderType.m_110463_()) hold. */
public class RenderType {
    private static final Map<String, RenderType> CACHE = new HashMap<>();
    private final String name;
    private final ResourceLocation texture;

    /**
     * Holds only a name and a texture, while the game's render types also carry a vertex format, a
     * draw mode, a buffer size and GL setup and clear steps.
     */
    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return CACHE.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    public static RenderType m_110463_() { return of("cutout", null); }
    public static RenderType m_110466_() { return of("translucent", null); }
    public static RenderType m_110502_() { return of("lightning", null); }
    public static RenderType m_110431_(ResourceLocation texture) { return of("armor_cutout_no_cull", texture); }
    public static RenderType m_110446_(ResourceLocation texture) { return of("entity_solid", texture); }
    public static RenderType m_110452_(ResourceLocation texture) { return of("entity_cutout", texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return of("entity_translucent", texture); }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
