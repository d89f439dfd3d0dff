// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.Rotation;

/** How a template is placed: rotation, entity and liquid handling, processors. */
public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private boolean ignoreEntities;
    private boolean keepLiquids = true;
    private boolean finalizeEntities;
    private final List<StructureProcessor> processors = new ArrayList<>();

    /** setRotation */
    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /** setIgnoreEntities */
    public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    /** setKeepLiquids */
    public StructurePlaceSettings m_163782_(boolean keepLiquids) {
        this.keepLiquids = keepLiquids;
        return this;
    }

    /** setFinalizeEntities */
    public StructurePlaceSettings m_74402_(boolean finalizeEntities) {
        this.finalizeEntities = finalizeEntities;
        return this;
    }

    /** addProcessor */
    public StructurePlaceSettings m_74383_(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }
}
