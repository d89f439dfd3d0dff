/*
 * Declares two wood types in the rise_of_the_pkg_islands namespace, each built with
 * WoodType.create and passed to WoodType.m_61844_.
 */
package fentario.init;

import net.minecraft.world.level.block.state.properties.WoodType;

public class FentaRioModWoodTypes {
	public static final WoodType GRAY_OAK = WoodType.m_61844_(WoodType.create("rise_of_the_pkg_islands:gray_oak"));
	public static final WoodType DRAGON_ROOT = WoodType.m_61844_(WoodType.create("rise_of_the_pkg_islands:dragon_root"));
}
