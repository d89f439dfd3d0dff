// Stand-in for Minecraft 1.18.2's container screen (the host, absent here): holds its menu and layout.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen over a client-side menu; init centres the image (leftPos/topPos). Drawing is a no-op. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7286_(poseStack, partialTick, mouseX, mouseY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        poseStack.m_85836_();
        poseStack.m_85837_(f_97735_, f_97736_, 0.0D);
        m_7027_(poseStack, mouseX, mouseY);
        poseStack.m_85849_();
    }

    protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {}

    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {}

    /** One client tick of the open screen (the start or a test calls it). */
    @Override
    public final void m_96624_() {
        m_181908_();
    }

    protected void m_181908_() {}

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_);
    }
}
