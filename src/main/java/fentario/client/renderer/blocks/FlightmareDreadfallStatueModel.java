/*
 * Gives GeckoLib the geometry, texture and animation paths for the dreadfall statue block entity.
 * Geometry and animation are fixed. While the block state's AbstractLightableBlock.LIT value is
 * true, the texture cycles through eight numbered frames; otherwise it is a single unlit image.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.AbstractLightableBlock;
import fentario.block.entity.FlightmareDreadfallStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FlightmareDreadfallStatueModel extends AnimatedGeoModel<FlightmareDreadfallStatueEntity> {

    /**
     * Built once and reused for the unlit case, while the lit path builds a new location on each
     * call.
     */
    private static final ResourceLocation TEXTURE_UNLIT = new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flightmare_dreadfall_statue.png");

    @Override
    public ResourceLocation getModelLocation(FlightmareDreadfallStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flightmare_dreadfall_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FlightmareDreadfallStatueEntity object) {
        if (object.m_58900_().m_61143_(AbstractLightableBlock.LIT)) {
            long time = System.currentTimeMillis();
            // Frames follow the system clock, not game time. Each frame lasts 100 ms, all eight
            // repeat every 800 ms, and every lit statue shows the same frame at once. At 12,345 ms
            // the frame is 123 % 8 = 3, giving flightmare_dreadfall_statue_lit_3.png.
            int frame = (int)((time / 100) % 8);
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flightmare_dreadfall_statue_lit_" + frame + ".png");
        }
        return TEXTURE_UNLIT;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FlightmareDreadfallStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/flightmare_dreadfall_statue.animation.json");
    }
}
