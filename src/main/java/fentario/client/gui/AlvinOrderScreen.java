/*
 * Shows a container screen for the AlvintheTreacherousEntity taken from the menu, with a name box
 * and an image button. Pressing the button or Enter sends an AlvinOrderPacket to the server
 * carrying the entity's id, the typed name and MISSION_STEAL_ONLY. m_7856_ builds both widgets and
 * picks the button texture from entity.isRobbing(). m_181908_ compares that flag against
 * lastRobbingState on each call and clears and rebuilds the widgets when it flips. m_7027_ draws
 * no text.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import fentario.FentaRioMod;
import fentario.entity.AlvintheTreacherousEntity;
import fentario.network.AlvinOrderPacket;
import fentario.world.inventory.AlvinOrderMenu;

public class AlvinOrderScreen extends AbstractContainerScreen<AlvinOrderMenu> {

    /**
     * TEXTURE is stretched across the whole panel first and GUI_TEXTURE is drawn over it in
     * m_7286_. BUTTON_NORMAL and BUTTON_DARK are the two faces of the rob button, chosen by
     * isRobbing().
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/null.png");
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/alvin_the_treacherous_gui.png");
    private static final ResourceLocation BUTTON_NORMAL = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/alvin_the_treacherous_rob_button.png");
    private static final ResourceLocation BUTTON_DARK = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/alvin_the_treacherous_rob_button_dark.png");

    private EditBox targetNameBox;
    private ImageButton robButton;
    private final AlvintheTreacherousEntity entity;
    /**
     * Set in the constructor and again at the end of m_7856_, so m_181908_ rebuilds only after
     * isRobbing() differs from the value the current button was built with. With a null entity it
     * stays false and never triggers a rebuild.
     */
    private boolean lastRobbingState; // Buton durumunu takip etmek için

    public AlvinOrderScreen(AlvinOrderMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // entity may be null and every use below checks for it. With null, the box starts empty,
        // the button uses BUTTON_NORMAL and sendUpdatePacket returns without sending.
        this.entity = container.entity;
        // 232 x 225 matches the size GUI_TEXTURE is drawn at in m_7286_.
        this.f_97726_ = 232;
        this.f_97727_ = 225;

        // Puts f_97731_ 94 above the panel's bottom: 225 - 94 = 131.
        this.f_97731_ = this.f_97727_ - 94;
        this.lastRobbingState = entity != null && entity.isRobbing();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel. For example, with f_96543_ at 480, left = (480 - 232) / 2 = 124. The
        // widget positions below are offsets from left and top.
        int left = (this.f_96543_ - this.f_97726_) / 2;
        int top = (this.f_96544_ - this.f_97727_) / 2;

        // Hedef İsim Kutusu
        String currentText = targetNameBox != null ? targetNameBox.m_94155_() : entity != null ? entity.getTargetName() : "";
        this.targetNameBox = new EditBox(this.f_96547_, left + 108, top + 23, 67, 11, new TextComponent("Hedef İsmi"));
        this.targetNameBox.m_94199_(16);
        this.targetNameBox.m_94144_(currentText);
        this.targetNameBox.m_94182_(false);
        this.targetNameBox.m_94202_(0xFFFFFF);
        this.m_142416_(this.targetNameBox);

        // Buton Textürünü Ayarla
        ResourceLocation currentTexture = entity != null && entity.isRobbing() ? BUTTON_DARK : BUTTON_NORMAL;
        this.robButton = this.m_142416_(new ImageButton(left + 178, top + 17, 38, 17, 0, 0, 17, currentTexture, 38, 17,
                button -> sendUpdatePacket()));

        // Başlangıç durumunu kaydet
        this.lastRobbingState = entity != null && entity.isRobbing();
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        this.targetNameBox.m_94120_();
        // Eğer isRobbing durumu değiştiyse, widget'ları yeniden kur
        if (entity != null && this.lastRobbingState != entity.isRobbing()) {
            // The state is stored before m_7856_ runs. m_169413_ comes first so the rebuilt box
            // and button replace the old ones instead of being added beside them. m_7856_ still
            // sees the old targetNameBox and copies its text.
            this.lastRobbingState = entity.isRobbing();
            this.m_169413_(); // Tüm widget'ları temizle
            this.m_7856_(); // Widget'ları yeniden başlat
        }
    }

    /**
     * Shared by the button and the Enter key. The name is sent exactly as typed, even when empty,
     * and the mission is always MISSION_STEAL_ONLY. No check on the name is made here.
     */
    private void sendUpdatePacket() {
        if (entity == null) {
            return;
        }
        String targetName = this.targetNameBox.m_94155_();
        FentaRioMod.PACKET_HANDLER.sendToServer(new AlvinOrderPacket(entity.m_142049_(), targetName, AlvintheTreacherousEntity.MISSION_STEAL_ONLY));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The name box gets the key first. Only keys it does not consume reach the Enter check, and
        // while the box is focused only Escape reaches the screen's default handling.
        if (this.targetNameBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (keyCode == 257 || keyCode == 335) { // Enter or NumpadEnter
            sendUpdatePacket();
            return true;
        }
        if (this.targetNameBox.m_93696_() && keyCode != 256) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char chr, int keyCode) {
        // Typed characters go to the name box first; only those it does not consume reach the
        // default handling.
        if (this.targetNameBox.m_5534_(chr, keyCode)) {
            return true;
        }
        return super.m_5534_(chr, keyCode);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Ekran kapandığında paket gönderilmez
    }

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        // m_7333_ runs before super and m_7025_ after it, so whatever m_7025_ draws lands on top
        // of the panel and widgets.
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack ms, int mouseX, int mouseY) {
        // Başlık dahil tüm yazıları gizle
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
        // Both blits are bracketed by m_69478_/m_69453_ and m_69461_. The second is drawn at the
        // same origin and the same 232 x 225 size, so it lies over the first.
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, TEXTURE);
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        this.m_93133_(ms, this.f_97735_ + 0, this.f_97736_ + 0, 0, 0, 232, 225, 232, 225);
        RenderSystem.m_69461_();
    }
}
