// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** The vanilla fluids the mod names, registered as "minecraft:" + the field name. */
public final class Fluids {
    /** WATER */
    public static final Fluid f_76193_ = register("f_76193_");

    private Fluids() {}

    private static Fluid register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        Fluid fluid = new Fluid();
        fluid.setRegistryName(id);
        return Registry.m_122965_(Registry.<Fluid>named("fluid"), id, fluid);
    }
}
