// Stand-in for Minecraft 1.18.2's baked model set (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The layer definitions by location (filled by EntityRenderersEvent.RegisterLayerDefinitions);
 * baking a layer builds a fresh ModelPart tree. The vanilla player layers the mod names hold the
 * seven humanoid parts without boxes (the game's own geometry is not modelled).
 */
public class EntityModelSet {
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet() {
        roots.put(ModelLayers.f_171162_, humanoid());
        roots.put(ModelLayers.f_171164_, humanoid());
        roots.put(ModelLayers.f_171165_, humanoid());
    }

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.m_171564_();
    }

    private static LayerDefinition humanoid() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        for (String name : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
            root.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
