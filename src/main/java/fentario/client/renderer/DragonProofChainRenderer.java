/*
 * Draws dragon-proof chain projectiles with GeckoLib's default projectile rendering, taking all of
 * their files from DragonProofChainModel.
 */
package fentario.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.projectile.DragonProofChainsEntity;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class DragonProofChainRenderer extends GeoProjectilesRenderer<DragonProofChainsEntity> {
    public DragonProofChainRenderer(EntityRendererProvider.Context context) {
        super(context, new DragonProofChainModel());
    }
}
