/*
 * Shows a ring of three slices around the screen centre that switches the hiccup shield in the
 * main hand between crossbow, grapple and bola. The constructor reads the held item's mode and
 * sub-mode to preselect a slice. Each frame recomputes the hovered slice from the mouse and paints
 * each slice as a quad, coloured by whether it is selected, hovered or idle. A click in the ring,
 * or removal of the screen while a slice is hovered, goes through selectMode. selectMode sends a
 * TransformShieldMessage built from the parallel MODES and SUB_MODES arrays and then plays a
 * sound.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.FentaRioMod;
import fentario.item.HiccupShieldItem;
import fentario.network.TransformShieldMessage;

@OnlyIn(Dist.CLIENT)
public class ShieldModeGui extends Screen {

    /**
     * MODES, SUB_MODES and LABELS are parallel arrays indexed by slice 0 to 2. Slices 1 and 2
     * share the mode "shield" and differ only in sub-mode, and slice 0 sends an empty sub-mode.
     */
    private static final String[] MODES = {"crossbow", "shield", "shield"};
    private static final String[] SUB_MODES = {"", "grapple", "bola"};
    private static final TranslatableComponent[] LABELS = {
            new TranslatableComponent("gui.rise_of_the_pkg_islands.mode.crossbow"),
            new TranslatableComponent("gui.rise_of_the_pkg_islands.mode.grapple"),
            new TranslatableComponent("gui.rise_of_the_pkg_islands.mode.bola")
    };

    private final Player player;
    /**
     * Index of the slice matching the held item's state, or -1 when none matches. It only drives
     * colouring and is overwritten by a click or by the removal handler.
     */
    private int selected = -1;
    /**
     * Recomputed every frame from the mouse position, and the removal handler acts on whatever
     * value the last frame left here.
     */
    private int hovered = -1;

    private static final int RADIUS_OUTER = 100;
    private static final int RADIUS_INNER = 40;

    public ShieldModeGui() {
        super(new TranslatableComponent("gui.rise_of_the_pkg_islands.title"));
        this.player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            ItemStack mainHand = player.m_21205_();
            if (mainHand.m_41720_() instanceof HiccupShieldItem shieldItem) {
                String mode = shieldItem.getMode(mainHand);
                String subMode = shieldItem.getShieldSubMode(mainHand);
                // Any other mode, or the "shield" mode with a sub-mode other than grapple or bola,
                // leaves selected at -1.
                if (mode.equals("crossbow")) {
                    selected = 0;
                } else if (mode.equals("shield")) {
                    if (subMode.equals("grapple")) selected = 1;
                    else if (subMode.equals("bola")) selected = 2;
                }
            }
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack); // Background dim
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Detect hovered slice
        hovered = getHoveredSlice(mouseX, mouseY, cx, cy, RADIUS_INNER, RADIUS_OUTER);

        RenderSystem.m_69478_();
        // Draw wheel segments
        for (int i = 0; i < 3; i++) {
            float startAngle = (float) Math.toRadians(i * 120 - 90);
            float endAngle = (float) Math.toRadians((i + 1) * 120 - 90);
            int baseColor = 0x55_33_33_33;
            int hoverColor = 0x99_A7_D8_FF;
            int selectedColor = 0xFF_5B_AF_FF;
            // The selected colour wins over the hover colour, so hovering the already selected
            // slice shows no change.
            int color = i == selected ? selectedColor : (i == hovered ? hoverColor : baseColor);

            // Draw filled slice
            drawSlice(poseStack, cx, cy, RADIUS_INNER, RADIUS_OUTER, startAngle, endAngle, color);

            // Draw label
            double mid = (startAngle + endAngle) / 2.0;
            // The label sits 82 pixels out along the slice's middle angle. For slice 0 the span is
            // -90 to 30 degrees with a middle of -30, giving about (cx+71, cy-41).
            int tx = cx + (int) (Math.cos(mid) * 82.0);
            int ty = cy + (int) (Math.sin(mid) * 82.0);
            m_93215_(poseStack, this.f_96547_, LABELS[i], tx, ty - 4, 0xFF_FF_FF);
        }
        // Draw title above the wheel
        m_93215_(poseStack, this.f_96547_, this.f_96539_, cx, cy - RADIUS_OUTER - 25, 0xFF_FF_FF);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }

    // Draws a filled pie slice
    private static void drawSlice(PoseStack stack, int cx, int cy, int rInner, int rOuter, float a0, float a1, int argb) {
        // Inner arc
        float iax = cx + (float)(Math.cos(a0) * rInner);
        float iay = cy + (float)(Math.sin(a0) * rInner);
        float ibx = cx + (float)(Math.cos(a1) * rInner);
        float iby = cy + (float)(Math.sin(a1) * rInner);
        // Outer arc
        float oax = cx + (float)(Math.cos(a0) * rOuter);
        float oay = cy + (float)(Math.sin(a0) * rOuter);
        float obx = cx + (float)(Math.cos(a1) * rOuter);
        float oby = cy + (float)(Math.sin(a1) * rOuter);
        // Draw quad
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Unpacks the ARGB int into floats from 0 to 1. For the idle colour 0x55333333, alpha is
        // 0x55/255 ≈ 0.33 and each colour channel is 0x33/255 = 0.2.
        float a = ((argb >> 24) & 0xFF) / 255f;
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        // The corners go inner start, inner end, outer end, outer start, so each 120-degree slice
        // is a single straight-edged quad rather than a curved band.
        buf.m_85982_(stack.m_85850_().m_85861_(), iax, iay, 0).m_85950_(r, g, b, a).m_5752_();
        buf.m_85982_(stack.m_85850_().m_85861_(), ibx, iby, 0).m_85950_(r, g, b, a).m_5752_();
        buf.m_85982_(stack.m_85850_().m_85861_(), obx, oby, 0).m_85950_(r, g, b, a).m_5752_();
        buf.m_85982_(stack.m_85850_().m_85861_(), oax, oay, 0).m_85950_(r, g, b, a).m_5752_();
        tess.m_85914_();
    }

    // Returns hovered slice index (0-2) or -1
    private int getHoveredSlice(int mouseX, int mouseY, int cx, int cy, int rInner, int rOuter) {
        double dx = mouseX - cx;
        double dy = mouseY - cy;
        double dist = Math.hypot(dx, dy);
        if (dist < rInner || dist > rOuter) return -1;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        // With screen y growing downward, atan2 gives -90 at the top. Adding 450 and taking the
        // remainder maps top to 0, right to 90, bottom to 180 and left to 270, always within [0,
        // 360). Example: a mouse 60 pixels left of centre gives 180, then 630 % 360 = 270, then
        // 270 / 120 → slice 2.
        angle = (angle + 360 + 90) % 360; // Rotate so 0 is at the top
        return (int)(angle / 120);
    }

    @Override
    public void m_7861_() {
        // Apply the hovered slice when the screen is removed
        if (hovered >= 0 && hovered < 3) {
            // Removing the screen with the cursor over a slice counts as choosing it, even without
            // a click.
            selected = hovered;
            selectMode(selected);
        }
        super.m_7861_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Click to confirm
        int idx = getHoveredSlice((int)mouseX, (int)mouseY, this.f_96543_ / 2, this.f_96544_ / 2, RADIUS_INNER, RADIUS_OUTER);
        if (idx >= 0 && idx < 3) {
            selected = idx;
            selectMode(idx);
            // Clearing hovered means that if the removal handler runs after m_7379_, it finds -1
            // and does not send the same choice a second time.
            hovered = -1;
            this.m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void selectMode(int index) {
        if (player == null || player.f_19853_ == null) return;
        ItemStack mainHand = player.m_21205_();
        // The held item is checked again at send time, so if the main hand no longer holds a
        // hiccup shield, the choice is dropped without feedback.
        if (mainHand.m_41720_() instanceof HiccupShieldItem) {
            FentaRioMod.PACKET_HANDLER.sendToServer(
                    new TransformShieldMessage(MODES[index], SUB_MODES[index], InteractionHand.MAIN_HAND)
            );
            // The sound plays at the player's position only after the message has been sent.
            player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.5f, 1.2f);
        }
    }

    @Override
    public boolean m_7043_() {
        return false; // Don't pause the game
    }
}
