/*
 * Shows the sewing table screen. The player steps through twelve craftable entries with next and
 * previous buttons, sees the materials each one needs, and watches a spinning 3D preview of its
 * item. The index currentArmorSet is the state everything shares: the buttons change it,
 * updateMaterials rebuilds the materials list from it, the preview picks its layout from it, and
 * the craft button sends it to the server in a BackpackCraftPacket. Each frame draws the screen,
 * then the preview and the material list, and only after those advances the rotation angle from
 * wall-clock time.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import fentario.client.model.fury_backpack;
import fentario.init.FentaRioModItems;
import fentario.network.craft.BackpackCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.world.inventory.SewingTableMenu;

/**
 * Client-side screen for SewingTableMenu; it reads the world, the block position and the player
 * from the menu it is given.
 */
public class SewingTableScreen extends AbstractContainerScreen<SewingTableMenu> {
    private final static HashMap<String, Object> guistate = SewingTableMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    private ImageButton craftButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    /**
     * Preview spin in degrees, kept in [0, 360) by updateRotation and applied as the first
     * rotation of every preview branch.
     */
    private float rotationAngle = 0;
    /**
     * Index into ARMOR_SETS and into the switch in updateMaterials; the two navigation buttons
     * wrap it, so it stays within 0 to ARMOR_SETS.size() - 1.
     */
    private int currentArmorSet = 0;
    /**
     * Zero means no timestamp has been taken yet, so the first updateRotation call sets it to the
     * current time and adds no rotation.
     */
    private long lastUpdateTime = 0;
    /**
     * Recipe for the current index, rebuilt by updateMaterials; renderMaterialList draws it and
     * hasAllMaterials checks it before crafting.
     */
    private List<MaterialEntry> materials = new ArrayList<>();

    // Armor stand used to render hats
    private ArmorStand armorStand;

    /**
     * Order matters: each position must match the case of the same number in updateMaterials and
     * the index thresholds in render3DItemModel. Index 0 gets the satchel layout, 1 to 5 the
     * backpack model, and 6 and above (the plushie at 11 included) go through the armor stand
     * path. Each inner list holds one stack, and only the first stack is ever rendered.
     */
    private static final List<List<ItemStack>> ARMOR_SETS = List.of(
            List.of(new ItemStack(FentaRioModItems.BERK_SATCHEL.get())),
            List.of(new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get())),
            List.of(new ItemStack(FentaRioModItems.LIGHT_FURY_BACKPACK.get())),
            List.of(new ItemStack(FentaRioModItems.RUFFRUNNER_BACKPACK.get())),
            List.of(new ItemStack(FentaRioModItems.DART_BACKPACK.get())),
            List.of(new ItemStack(FentaRioModItems.POUNCER_BACKPACK.get())),
            List.of(new ItemStack(FentaRioModItems.THOOTHLESS_HAT.get())),
            List.of(new ItemStack(FentaRioModItems.LIGHTFURY_HAT.get())),
            List.of(new ItemStack(FentaRioModItems.RUFFRUNNER_HAT.get())),
            List.of(new ItemStack(FentaRioModItems.DART_HAT.get())),
            List.of(new ItemStack(FentaRioModItems.POUNCER_HAT.get())),
            List.of(new ItemStack(FentaRioModItems.PLUSHIE.get()))
    );
    /**
     * Drawn first over the full 306 by 233 panel, under the sewing table image.
     */
    private final static ResourceLocation texture = new ResourceLocation("rise_of_the_pkg_islands:textures/items/null.png");

    /**
     * Copies the world, the block position and the player from the menu, then sets the panel size
     * fields to 306 by 233; the background pass later reads these as the width and height of its
     * first image.
     */
    public SewingTableScreen(SewingTableMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.f_97726_ = 306;
        this.f_97727_ = 233;
    }

    /**
     * The preview and material list are drawn after the superclass pass, so they appear above it.
     * updateRotation runs last, so each frame uses the angle computed on the previous frame.
     */
    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);

        render3DItemModel(ms, mouseX, mouseY);
        renderMaterialList(ms);
        updateRotation();
    }

    /**
     * Compares the inventory count for the item against the required amount. Equal counts pass:
     * holding exactly 20 of an item needed 20 times gives true.
     */
    private boolean hasEnoughMaterials(MaterialEntry entry) {
        return entity.m_150109_().m_18947_(entry.item) >= entry.amount;
    }

    /**
     * Rows start 155 px right of and 5 px below the screen's left and top offsets, one row every
     * 16 px. Each row shows the item icon and, 20 px to its right, the required count.
     */
    private void renderMaterialList(PoseStack ms) {
        int panelLeft = this.f_97735_ + 155;
        int panelTop = this.f_97736_ + 5;

        // Render materials for current armor set
        int maxMaterials = Math.min(materials.size(), 5);
        for (int i = 0; i < maxMaterials; i++) {
            MaterialEntry entry = materials.get(i);
            boolean hasEnough = hasEnoughMaterials(entry);

            f_96541_.m_91291_().m_115123_(
                    new ItemStack(entry.item),
                    panelLeft,
                    panelTop + (i * 16)
            );

            // Text such as "20x" turns red when the player holds fewer than the amount, white
            // otherwise.
            Component text = new TextComponent(entry.amount + "x");
            if (!hasEnough) {
                text = text.m_6881_().m_130940_(ChatFormatting.RED);
            } else {
                text = text.m_6881_().m_130940_(ChatFormatting.WHITE);
            }

            int textX = panelLeft + 20;
            // Text sits 5 px below the icon's top edge; for row i = 2 the icon is at panelTop + 32
            // and the text at panelTop + 37.
            int textY = panelTop + 5 + (i * 16);
            f_96547_.m_92889_(ms, text, textX, textY, 0xFFFFFF);
        }
    }

    /**
     * Background pass: stretches the null texture over the whole 306 by 233 panel, then draws the
     * 258 by 199 sewing table image shifted 25 px left and 12 px up from the panel's corner.
     */
    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, texture);
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_157456_(0, new ResourceLocation("rise_of_the_pkg_islands:textures/screens/sewing_table.png"));
        this.m_93133_(ms, this.f_97735_ - 25, this.f_97736_ - 12, 0, 0, 258, 199, 258, 199);
        RenderSystem.m_69461_();
    }

    /**
     * Key code 256 is consumed here. The handler calls a method on the client player and returns
     * true, so the superclass never sees that key; every other key falls through to the
     * superclass.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    /**
     * Empty body, so nothing is drawn at this step.
     */
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    public void m_7379_() {
        // The superclass runs first, then a flag on a client field is set to false.
        super.m_7379_();
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    /**
     * Every entry must pass. An empty list returns true, which can only happen if currentArmorSet
     * falls outside the cases in updateMaterials.
     */
    private boolean hasAllMaterials() {
        for (MaterialEntry entry : materials) {
            if (!hasEnoughMaterials(entry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Buttons are placed from the screen centre (width / 2, height / 2), not from the panel
     * offsets. For a 480 by 270 screen the craft button lands at x = 102, y = 94.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        craftButton = new ImageButton(
                centerX - 138,
                centerY - 41,
                50, 17,
                0, 0, 0,
                new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/sewing_table_craft_button.png"),
                50, 17,
                button -> {
                    // The client checks the materials only to decide whether to send; the packet
                    // carries just the selected index.
                    if (hasAllMaterials()) {
                        ModPackets.INSTANCE.sendToServer(new BackpackCraftPacket(currentArmorSet));
                        // The sound is played locally through the player's level, at the player's
                        // position with volume and pitch 1.0, and only when the client player is
                        // non-null and the second materials check also passes.
                        if (hasAllMaterials() && f_96541_.f_91074_ != null) {
                            f_96541_.f_91074_.f_19853_.m_5594_(
                                    f_96541_.f_91074_,
                                    f_96541_.f_91074_.m_142538_(),
                                    new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", "dragon_eye")),
                                    SoundSource.PLAYERS,
                                    1.0f,
                                    1.0f
                            );
                        }
                    }
                }
        );
        m_142416_(craftButton);

        nextButton = new ImageButton(
                centerX - 81,
                centerY - 44,
                16, 16,
                0, 0, 0,
                new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/sewing_table_next_button.png"),
                16, 16,
                button -> {
                    // Wraps forward: with twelve entries, 11 becomes (11 + 1) % 12 = 0.
                    currentArmorSet = (currentArmorSet + 1) % ARMOR_SETS.size();
                    updateMaterials();
                }
        );
        m_142416_(nextButton);

        prevButton = new ImageButton(
                centerX - 161,
                centerY - 44,
                16, 16,
                0, 0, 0,
                new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/sewing_table_prev_button.png"),
                16, 16,
                button -> {
                    // Adding the size before the modulo keeps the result non-negative, because
                    // Java's % keeps the sign of a negative left side: 0 becomes (0 - 1 + 12) % 12
                    // = 11, whereas (0 - 1) % 12 would be -1.
                    currentArmorSet = (currentArmorSet - 1 + ARMOR_SETS.size()) % ARMOR_SETS.size();
                    updateMaterials();
                }
        );
        m_142416_(prevButton);

        // Builds the list for the current index before any click, so the first frame already shows
        // a recipe. currentArmorSet is not reset here, so running init again keeps the selection.
        updateMaterials();

        // Initialize the armor stand
        initArmorStand();
    }

    /**
     * Creates the stand only once, and only when the client and its level are non-null; otherwise
     * it stays null and render3DItemModel retries on each hat frame. It is flagged, has a flag set
     * to true, and is placed at the origin, because the pose stack supplies its screen position.
     */
    private void initArmorStand() {
        if (f_96541_ != null && f_96541_.f_91073_ != null && armorStand == null) {
            armorStand = new ArmorStand(EntityType.f_20529_, f_96541_.f_91073_);
            armorStand.m_6842_(true); // Make it invisible
            armorStand.m_20242_(true); // Disable gravity
            armorStand.m_6034_(0, 0, 0); // Position at origin
        }
    }

    /**
     * Clearing first stops entries from piling up across selections. Each case must describe the
     * item at the same index in ARMOR_SETS; an index with no case leaves the list empty.
     */
    private void updateMaterials() {
        materials.clear();
        switch (currentArmorSet) {
            case 0 -> {
                materials.add(new MaterialEntry(Items.f_42454_, 20));
                materials.add(new MaterialEntry(Items.f_42495_, 15));
                materials.add(new MaterialEntry(Items.f_42401_, 10));
                materials.add(new MaterialEntry(Items.f_42398_, 8));
            }
            case 1 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(Items.f_42454_, 20));
                materials.add(new MaterialEntry(Items.f_42540_, 15));
                materials.add(new MaterialEntry(Items.f_41938_, 10));
                materials.add(new MaterialEntry(Items.f_42401_, 5));
            }
            case 2 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(Items.f_42454_, 20));
                materials.add(new MaterialEntry(Items.f_42401_, 15));
                materials.add(new MaterialEntry(Items.f_42494_, 10));
                materials.add(new MaterialEntry(Items.f_41870_, 5));
            }
            case 3 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(Items.f_42454_, 20));
                materials.add(new MaterialEntry(Items.f_42401_, 15));
                materials.add(new MaterialEntry(Items.f_42540_, 10));
            }
            case 4 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(Items.f_41938_, 20));
                materials.add(new MaterialEntry(Items.f_42401_, 15));
                materials.add(new MaterialEntry(Items.f_42535_, 10));
            }
            case 5 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10));
                materials.add(new MaterialEntry(Items.f_42496_, 20));
                materials.add(new MaterialEntry(Items.f_41870_, 15));
                materials.add(new MaterialEntry(Items.f_41938_, 10));
            }
            case 6 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 5));
                materials.add(new MaterialEntry(Items.f_42454_, 10));
                materials.add(new MaterialEntry(Items.f_42540_, 4));
            }
            case 7 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 5));
                materials.add(new MaterialEntry(Items.f_41870_, 10));
                materials.add(new MaterialEntry(Items.f_42494_, 4));
            }
            case 8 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2));
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2));
                materials.add(new MaterialEntry(Items.f_42454_, 10));
                materials.add(new MaterialEntry(Items.f_41936_, 4));
            }
            case 9 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2));
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2));
                materials.add(new MaterialEntry(Items.f_41938_, 10));
                materials.add(new MaterialEntry(Items.f_41873_, 4));
            }
            case 10 -> {
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2));
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2));
                materials.add(new MaterialEntry(Items.f_41938_, 10));
                materials.add(new MaterialEntry(Items.f_41875_, 4));
            }
            case 11 -> {
                materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 5));
                materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 3));
                materials.add(new MaterialEntry(Items.f_41870_, 10));
                materials.add(new MaterialEntry(Items.f_41875_, 2));
                materials.add(new MaterialEntry(Items.f_41996_, 1));
            }
        }
    }

    /**
     * Nothing changes while the client check returns true, not even lastUpdateTime. The first
     * frame after that check turns false then adds the whole gap at once.
     */
    private void updateRotation() {
        if (!f_96541_.m_91104_()) {
            long currentTime = System.currentTimeMillis();
            if (lastUpdateTime == 0) {
                lastUpdateTime = currentTime;
            }

            // Rotation rate is 90 degrees per second: a 50 ms frame adds 4.5 degrees, and a full
            // turn takes 4 seconds.
            float deltaTime = (currentTime - lastUpdateTime) / 1000.0f;
            rotationAngle += 90.0f * deltaTime;
            // Both operands are non-negative, so the float remainder keeps the angle in [0, 360);
            // 362.0 becomes 2.0.
            rotationAngle %= 360;
            lastUpdateTime = currentTime;
        }
    }

    /**
     * The bounds checks return before any push, so the push here always pairs with the pop at the
     * end. The shared translation places the item 45 px right of the panel's left edge at depth
     * 100, and every branch is scaled up by 40 on all axes.
     */
    private void render3DItemModel(PoseStack ms, int mouseX, int mouseY) {
        if (ARMOR_SETS.isEmpty() || currentArmorSet < 0 || currentArmorSet >= ARMOR_SETS.size()) return;

        List<ItemStack> currentSet = ARMOR_SETS.get(currentArmorSet);
        if (currentSet.isEmpty() || currentSet.get(0) == null) return;

        ItemStack itemStack = currentSet.get(0);
        ms.m_85836_();
        RenderSystem.m_69482_();
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69464_();
        RenderSystem.m_69458_(true);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        // Common positioning for all items
        float xPos = this.f_97735_ + 45;
        // Index 0 is drawn at top + 60, hats and the plushie (index 6 and above) lower at top +
        // 125, and backpacks 1 to 5 at top + 45; for example, index 8 gives top + 125.
        float yPos = currentArmorSet == 0 ? this.f_97736_ + 60 :
                (currentArmorSet >= 6 ? this.f_97736_ + 125 : this.f_97736_ + 45);

        ms.m_85837_(xPos, yPos, 100f);
        ms.m_85841_(40, 40, 40);

        // One buffer source serves all three branches and is flushed once after them.
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();

        // Special rendering for hats (index 6 and above)
        if (currentArmorSet >= 6) {
            // Extra push for the hat branch, popped before the shared cleanup, so its rotations do
            // not leak.
            ms.m_85836_();

            // Apply rotation
            ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
            ms.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));

            ms.m_85837_(0.0f, 0.0f, 0.0f);

            // Make sure armor stand is initialized
            if (armorStand == null) {
                initArmorStand();
            }

            // The slots are reassigned on every frame, so the stand always shows exactly the
            // selected item on its head, whatever the previous selection was.
            if (armorStand != null) {
                // Put the hat in the head slot
                armorStand.m_8061_(EquipmentSlot.HEAD, itemStack);

                // Clear other slots to make sure only the hat renders
                armorStand.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
                armorStand.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
                armorStand.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);

                // Get the entity renderer
                EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();

                // Disable shadows
                dispatcher.m_114468_(false);

                // The catch prints the error and lets the frame finish, so shadows are turned back
                // on even when the draw throws.
                try {
                    // Render armor stand with hat at full brightness
                    dispatcher.m_114384_(
                            armorStand,
                            0.0, 0.0, 0.0,
                            0.0f,
                            1.0f,
                            ms,
                            bufferSource,
                            15728880
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Re-enable shadows
                dispatcher.m_114468_(true);
            }

            ms.m_85849_();
        } else {
            // Rendering for non-hat items
            ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
            ms.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));

            // Special rendering for satchel (index 0)
            if (itemStack.m_41720_() == FentaRioModItems.BERK_SATCHEL.get()) {
                ms.m_85836_();

                // Offset, tilt and quarter turn come after the shared rotations, so the satchel
                // still spins about the shared axis but sits off-centre, shrunk to 0.57 of the
                // shared scale.
                ms.m_85837_(0.27f, 0.58f, 0.0f);
                ms.m_85845_(Vector3f.f_122226_.m_122240_(15.0F));
                ms.m_85845_(Vector3f.f_122225_.m_122240_(-90.0F));
                ms.m_85841_(0.57f, 0.57f, 0.57f);

                try {
                    Minecraft.m_91087_().m_91291_().m_174269_(
                            itemStack,
                            ItemTransforms.TransformType.FIXED,
                            15728880,
                            OverlayTexture.f_118083_,
                            ms,
                            bufferSource,
                            0
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ms.m_85849_();
            } else {
                // Special rendering for backpacks using the custom model
                ms.m_85836_();

                ms.m_85837_(0.0f, 0.0f, 0.0f);

                // Determine which backpack texture to use based on item type
                ResourceLocation texture = getBackpackTexture(itemStack.m_41720_());

                // Get the model set
                EntityModelSet modelSet = Minecraft.m_91087_().m_167973_();

                // The model is rebuilt from its layer on every frame, and all five backpack
                // indices share it, differing only in texture.
                try {
                    // Bake the model from its layer location
                    fury_backpack<Player> model = new fury_backpack<>(
                            modelSet.m_171103_(fury_backpack.LAYER_LOCATION));

                    // Get a vertex consumer for the model
                    var consumer = bufferSource.m_6299_(RenderType.m_110458_(texture));

                    // Render the model directly into the buffer
                    model.m_7695_(ms, consumer, 15728880, OverlayTexture.f_118083_,
                            1.0F, 1.0F, 1.0F, 1.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ms.m_85849_();
            }
        }

        // Flushes the geometry buffered by whichever branch ran before the render state is reset
        // and the outer pose is popped.
        bufferSource.m_109911_();
        RenderSystem.m_69481_();
        RenderSystem.m_69465_();
        RenderSystem.m_69461_();
        ms.m_85849_();
    }

    /**
     * Chooses a texture by item identity. Null and any unmatched item fall back to the light fury
     * texture; render3DItemModel calls this only for indices 1 to 5, which all match.
     */
    private ResourceLocation getBackpackTexture(Item item) {
        if (item == null) return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");

        if (item == FentaRioModItems.TOOTHLESS_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/toothless_backpack.png");
        } else if (item == FentaRioModItems.LIGHT_FURY_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");
        } else if (item == FentaRioModItems.RUFFRUNNER_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/ruffrunner_backpack.png");
        } else if (item == FentaRioModItems.DART_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/dart_backpack.png");
        } else if (item == FentaRioModItems.POUNCER_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/pouncer_backpack.png");
        } else {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");
        }
    }

    /**
     * Item paired with its required count; the fields are mutable and package-visible, and the
     * code here never changes them after construction.
     */
    static class MaterialEntry {
        Item item;
        int amount;

        public MaterialEntry(Item item, int amount) {
            this.item = item;
            this.amount = amount;
        }
    }
}
