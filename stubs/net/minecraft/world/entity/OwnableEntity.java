// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;

public interface OwnableEntity {
    @Nullable UUID m_142504_();

    @Nullable Entity m_142480_();
}
