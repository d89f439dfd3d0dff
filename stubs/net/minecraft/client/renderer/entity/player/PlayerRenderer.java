// Stand-in for Minecraft 1.18.2's player renderer (the host, absent here): a player model plus the layers added to it.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), slim), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return new ResourceLocation("minecraft", "textures/entity/steve.png");
    }
}
