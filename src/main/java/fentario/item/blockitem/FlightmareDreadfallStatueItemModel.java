/*
 * Gives GeckoLib the paths of the geometry, texture and animation JSON for the Flightmare
 * Dreadfall statue item. All three sit under the rise_of_the_pkg_islands namespace and are shared
 * by every stack, because each getter ignores its argument.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FlightmareDreadfallStatueItemModel extends AnimatedGeoModel<FlightmareDreadfallStatueItem> {

	@Override
	public ResourceLocation getModelLocation(FlightmareDreadfallStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flightmare_dreadfall_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(FlightmareDreadfallStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flightmare_dreadfall_statue.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(FlightmareDreadfallStatueItem animatable) {
		// The animation file name must match the one the renderer's model expects, or the
		// animation lookup has nothing to load.
		return new ResourceLocation("rise_of_the_pkg_islands",
				"animations/blocks/flightmare_dreadfall_statue.animation.json");
	}

}
