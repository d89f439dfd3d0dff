// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** One JVM hosts both sides here, like single-player: the physical side is the client. */
    public static final Dist dist = Dist.CLIENT;
}
