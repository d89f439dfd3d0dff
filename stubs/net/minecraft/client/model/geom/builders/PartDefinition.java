// Stand-in for Minecraft 1.18.2's model builders (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/** One node of a mesh: its boxes, its pose and its named children. */
public class PartDefinition {
    private final List<ModelPart.Cube> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes()), pose);
        children.put(name, child);
        return child;
    }

    ModelPart bake() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake()));
        ModelPart part = new ModelPart(cubes, parts);
        part.loadPose(pose);
        return part;
    }
}
