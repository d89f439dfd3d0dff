package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.DragonBladeItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

// Classe que define como o item será renderizado, controlando a textura baseada no CustomModelData
public class DragonBladeRenderer extends GeoItemRenderer<DragonBladeItem> {
    public DragonBladeRenderer() {
        super(new DragonBladeModel());
    }

    /**
     * Picks a texture on every draw from the stack's CustomModelData. Values other than 1, 2 and 3
     * give the static blade. Frames follow the wall clock, so sequences loop and can begin
     * mid-way.
     */
    @Override
    public ResourceLocation getTextureLocation(DragonBladeItem item) {
        // Verificar se o item é um DragonBladeItem
        if (this.currentItemStack != null && this.currentItemStack.m_41720_() instanceof DragonBladeItem) {
            // Obter o CustomModelData do item
            int customModelData = this.currentItemStack.m_41784_().m_128451_("CustomModelData");

            // Definir a textura com base no CustomModelData
            // Usar o tempo atual para controlar os frames das animações
            long currentTime = System.currentTimeMillis();
            switch (customModelData) {
                // Opening shows frames 1–25, each held 100 ms, looping every 2500 ms. For example,
                // 12345 ms gives 123 % 25 = 23, which is frame 24.
                case 1:
                    // Animação de abertura - usar tempo para controlar os frames
                    int frame = (int) ((currentTime / 100) % 25) + 1;
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragon_blade/dragon_blade_open_" + frame + ".png");
                // Fire shows frames 1–6 at 80 ms each, looping every 480 ms.
                case 2:
                    // Animação de fogo infinita - usar tempo para controlar os frames
                    int fireFrame = (int) ((currentTime / 80) % 6) + 1;
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragon_blade/dragon_blade_fire_" + fireFrame + ".png");
                // Closing uses the same 100 ms, 25-frame loop as opening, so both show the same
                // frame index at any moment.
                case 3:
                    // Animação de fechamento - usar tempo para controlar os frames
                    int closeFrame = (int) ((currentTime / 100) % 25) + 1;
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragon_blade/dragon_blade_close_" + closeFrame + ".png");
                default:
                    // Textura padrão para os demais valores (ex.: CustomModelData = 0)
                    return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragon_blade/dragon_blade.png");
            }
        }

        // Fallback para textura padrão
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragon_blade/dragon_blade.png");
    }
}
