package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ViggosFireSwordItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

// Classe que define como o item será renderizado, controlando a textura baseada no CustomModelData
public class ViggosFireSwordRenderer extends GeoItemRenderer<ViggosFireSwordItem> {
    public ViggosFireSwordRenderer() {
        super(new ViggosFireSwordModel());
    }

    /**
     * Chooses a texture on every draw from CustomModelData. Values other than 1, 2 and 3 give the
     * sword without fire. Frames follow the wall clock rather than the moment the value changed,
     * so each sequence loops.
     */
    @Override
    public ResourceLocation getTextureLocation(ViggosFireSwordItem item) {
        // Verificar se o item é um ViggosFireSwordItem
        if (this.currentItemStack != null && this.currentItemStack.m_41720_() instanceof ViggosFireSwordItem) {
            // Obter o CustomModelData do item
            int customModelData = this.currentItemStack.m_41784_().m_128451_("CustomModelData");
            
            // Definir a textura com base no CustomModelData
            switch (customModelData) {
                // Opening shows frames 1–25 at 80 ms each, looping every 2000 ms. For example,
                // 4100 ms gives 51 % 25 = 1, which is frame 2.
                case 1:
                    // Animação de abertura - usar tempo para controlar os frames
                    int frame = (int) ((System.currentTimeMillis() / 80) % 25) + 1;
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/viggo_grimborn_fire_sword/viggo_fire_sword_fire_open_" + frame + ".png");
                // Fire shows frames 1–6 at 80 ms each, looping every 480 ms.
                case 2:
                    // Animação de fogo infinita - usar tempo para controlar os frames
                    int fireFrame = (int) ((System.currentTimeMillis() / 80) % 6) + 1;
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/viggo_grimborn_fire_sword/viggo_fire_sword_fire_" + fireFrame + ".png");
                // Closing steps faster at 60 ms per frame, so its 25 frames loop every 1500 ms.
                case 3:
                    // Animação de fechamento - usar tempo para controlar os frames
                    int closeFrame = (int) ((System.currentTimeMillis() / 60) % 25) + 1;
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/viggo_grimborn_fire_sword/viggo_fire_sword_close_" + closeFrame + ".png");
                default:
                    // Textura padrão (sem fogo) para os demais valores (ex.: CustomModelData = 0)
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/viggo_grimborn_fire_sword/viggo_fire_sword.png");
            }
        }
        
        // Fallback para textura padrão
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/viggo_grimborn_fire_sword/viggo_fire_sword.png");
    }
}
