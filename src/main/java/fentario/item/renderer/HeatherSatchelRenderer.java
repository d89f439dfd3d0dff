/*
 * Renders HeatherSatchelItem with HeatherSatchelModel and chooses between a normal and a worn
 * texture. Because getTextureLocation receives only the item, m_108829_ stores the stack being
 * drawn in a per-thread slot for the length of the super call. getTextureLocation then reads tags
 * from that stack. When no stack is stored, it falls back to a satchel held by the entity from
 * Minecraft.m_91087_().m_91288_() if that entity is a Player.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import fentario.item.HeatherSatchelItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class HeatherSatchelRenderer extends GeoItemRenderer<HeatherSatchelItem> {

    /**
     * Being per-thread keeps renders on different threads from seeing each other's stack. It holds
     * null whenever no m_108829_ call is in progress on this thread.
     */
    private static final ThreadLocal<ItemStack> CURRENT_RENDERING_STACK = new ThreadLocal<>();

    public HeatherSatchelRenderer() {
        super(new HeatherSatchelModel());
    }

    @Override
    public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // "Poser" l'ItemStack pour que getTextureLocation puisse le voir
        CURRENT_RENDERING_STACK.set(itemStack);
        try {
            super.m_108829_(itemStack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
        } finally {
            // Toujours nettoyer pour éviter les fuites de mémoire
            CURRENT_RENDERING_STACK.remove();
        }
    }

    @Override
    public ResourceLocation getTextureLocation(HeatherSatchelItem instance) {
        String texture = "textures/models/armor/heather_satchel.png";

        // On récupère l'item en cours de rendu
        ItemStack currentStack = CURRENT_RENDERING_STACK.get();

        // Any stored stack returns here even without tags, so the hand fallback is reached only
        // outside m_108829_. A true "rendering_worn" or a true "worn" boolean selects the worn
        // texture, and m_41783_() is read only after m_41782_() is true.
        if (currentStack != null) {
            if (currentStack.m_41782_() && currentStack.m_41783_().m_128471_("rendering_worn")) {
                texture = "textures/models/armor/heather_satchel_worn.png";
            } else if (currentStack.m_41782_() && currentStack.m_41783_().m_128471_("worn")) {
                texture = "textures/models/armor/heather_satchel_worn.png";
            }

            return new ResourceLocation("rise_of_the_pkg_islands", texture);
        }

        // --- SI aucun stack n'est en cours de rendu : on regarde les mains du joueur ---

        LivingEntity entity = null;
        if (Minecraft.m_91087_().m_91288_() instanceof LivingEntity) {
            entity = (LivingEntity) Minecraft.m_91087_().m_91288_();
        }

        if (entity instanceof Player player) {
            // m_21205_() is checked before m_21206_(), and the first one holding a
            // HeatherSatchelItem wins. Otherwise ItemStack.f_41583_ is used, which the m_41619_()
            // test rejects; only "worn" is read here, not "rendering_worn".
            ItemStack handStack = (player.m_21205_().m_41720_() instanceof HeatherSatchelItem) ? player.m_21205_() :
                    (player.m_21206_().m_41720_() instanceof HeatherSatchelItem) ? player.m_21206_() : ItemStack.f_41583_;

            if (!handStack.m_41619_() && handStack.m_41784_().m_128471_("worn")) {
                texture = "textures/models/armor/heather_satchel_worn.png";
            }
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }
}
