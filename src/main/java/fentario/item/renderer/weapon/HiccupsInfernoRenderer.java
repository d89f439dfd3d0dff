package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.HiccupsInfernoItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

// Classe que define como o item será renderizado, controlando a textura baseada no CustomModelData
public class HiccupsInfernoRenderer extends GeoItemRenderer<HiccupsInfernoItem> {
    
    // Variáveis para controlar o tempo das animações
    private long igniteStartTime = 0;
    /**
     * The start times live on the renderer. Each restarts only when its value is drawn after not
     * having been drawn for STALE_MS, so stacks with other values drawn in between leave it alone.
     */
    private long closeStartTime = 0;
    private long igniteLastSeen = 0;
    private long closeLastSeen = 0;
    private static final long STALE_MS = 1000;
    
    public HiccupsInfernoRenderer() {
        super(new HiccupsInfernoModel());
    }

    /**
     * Ignition and closing time from the first draw of their value after it went undrawn. They
     * play once and then hold, instead of looping like fire.
     */
    @Override
    public ResourceLocation getTextureLocation(HiccupsInfernoItem item) {
        // Verificar se o item é um HiccupsInfernoItem
        if (this.currentItemStack != null && this.currentItemStack.m_41720_() instanceof HiccupsInfernoItem) {
            // Obter o CustomModelData do item
            int customModelData = this.currentItemStack.m_41784_().m_128451_("CustomModelData");

            // Definir a textura com base no CustomModelData
            // Usar o tempo atual para controlar os frames das animações
            long currentTime = System.currentTimeMillis();
            
            // Detectar o início da ignição ou do fechamento
            // Only values 1 and 3 record a start time. A start is only noticed when the stack is
            // drawn.
            if (customModelData == 1) {
                if (currentTime - igniteLastSeen > STALE_MS) {
                    igniteStartTime = currentTime;
                }
                igniteLastSeen = currentTime;
            } else if (customModelData == 3) {
                if (currentTime - closeLastSeen > STALE_MS) {
                    closeStartTime = currentTime;
                }
                closeLastSeen = currentTime;
            }
            
            // Every case returns, so no branch falls through into the next.
            switch (customModelData) {
                    // Animação de ignição
                    case 1:
                        long elapsed = currentTime - igniteStartTime;
                        if (elapsed < 1000) {
                            // 0-1s: mostrar textura inicial
                            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword.png");
                        } else if (elapsed < 2000) {
                            // 1-2s: mostrar textura de close 1
                            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword_close.png");
                        } else {
                            // 2s em diante: animação de abertura (80ms por frame, 25 frames = 2000ms), depois fica no último frame
                            long animElapsed = elapsed - 2000;
                            // For example, elapsed 2500 ms gives 500 / 80 = 6, which is frame 7.
                            // Frame 25 is reached at 3920 ms and is then held.
                            int frame = Math.min((int) (animElapsed / 80) + 1, 25);
                            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword_open_" + frame + ".png");
                        }
                    // Fire loops frames 1–25 on the wall clock, one cycle every 2000 ms,
                    // regardless of when the value changed.
                    case 2:
                        // Animação de fogo infinita - usar tempo para controlar os frames
                        int fireFrame = (int) ((currentTime / 80) % 25) + 1;
                        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword_fire_" + fireFrame + ".png");
                    case 3:
                        // Animação de fechamento
                        long closeElapsed = currentTime - closeStartTime;
                        // Frame 25 is reached at 1920 ms. From 2000 ms on, the static sword stays.
                        if (closeElapsed < 2000) {
                            // 0-2s: animação de close (80ms por frame, ~25 frames)
                            int closeFrame = Math.min((int) (closeElapsed / 80) + 1, 25);
                            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword_close_" + closeFrame + ".png");
                        } else if (closeElapsed < 3000) {
                            // 2-3s: mostrar textura inicial
                            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword.png");
                        } else {
                            // 3s em diante: manter textura inicial
                            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword.png");
                        }
                    default:
                        // Textura padrão para os demais valores (ex.: CustomModelData = 0)
                        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword.png");
                }
            }

        // Fallback para textura padrão
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword.png");
    }
}
