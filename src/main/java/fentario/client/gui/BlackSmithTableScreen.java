/*
 * Client screen for a crafting menu that shows one craftable item at a time in two modes,
 * "helmets" and "swords_shields", and lets the player page through them, preview them as a
 * spinning 3D model, see each ingredient count, and start a craft. Each mode pairs a display list
 * with a recipe list in the same order, and currentArmorSet indexes both. A craft press checks the
 * player's inventory and the menu's slot, then m_181908_ steps a two-stage sound sequence and
 * finally sends the stored mode and index to the server in a BlackSmithCraftPacket. Rotation and
 * progress-bar frames advance on wall-clock time, not on ticks.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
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

import fentario.init.FentaRioModItems;
import fentario.network.craft.BlackSmithCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.world.inventory.BlackSmithTableMenu;

public class BlackSmithTableScreen extends AbstractContainerScreen<BlackSmithTableMenu> {
    /**
     * Holds the same map object as BlackSmithTableMenu.guistate, since only the reference is
     * copied, so changes through either name are seen by both.
     */
    private static final HashMap<String, Object> guistate = BlackSmithTableMenu.guistate;
    private final Level world;
    /**
     * Block coordinates copied from the menu in the constructor and never changed afterwards.
     */
    private final int x, y, z;
    private final Player entity;
    private ImageButton craftButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private ImageButton helmetsButton;
    private ImageButton swordsShieldsButton;
    /**
     * Angle in degrees around the first rotation axis of the 3D preview; updateRotation keeps it
     * in the range 0 up to but not including 360.
     */
    private float rotationAngle = 0.0F;
    /**
     * Index into both the display list and the recipe list of currentMode; every reader checks its
     * bounds, and mode switches reset it to 0.
     */
    private int currentArmorSet = 0;
    /**
     * Zero means no rotation update has run yet; the first updateRotation call sets it to the
     * current time so the first step adds no rotation.
     */
    private long lastUpdateTime = 0;
    /**
     * Off-level entity created once by initArmorStand and used only as the thing the entity
     * renderer draws in helmet mode.
     */
    private ArmorStand armorStand;
    /**
     * Only the exact string "helmets" selects the helmet lists; any other value, including
     * "swords_shields", falls through to the sword and shield lists in every selection below.
     */
    private String currentMode = "helmets";

    /**
     * Each mode tab has a normal and a selected texture; the overridden button draw chooses
     * between them from currentMode on every draw.
     */
    private static final ResourceLocation HELMETS_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_viking_helmet_button.png");
    private static final ResourceLocation HELMETS_BUTTON_TEXTURE_SELECTED = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_viking_helmet_button_select.png");
    private static final ResourceLocation SWORDS_SHIELDS_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_weapon_button.png");
    private static final ResourceLocation SWORDS_SHIELDS_BUTTON_TEXTURE_SELECTED = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_weapon_button_select.png");

    private static final ResourceLocation PROGRESS_BAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/blacksmith_bar.png");
    /**
     * Frames are stacked vertically in PROGRESS_BAR_TEXTURE, so the texture is drawn with a height
     * of 27 times this count.
     */
    private static final int PROGRESS_BAR_FRAME_COUNT = 3;
    /**
     * Compared against the elapsed time in ticks of 50 ms, summed across frames.
     */
    private static final float PROGRESS_BAR_FRAME_TIME = 2.25F;
    /**
     * Always 0, 1 or 2, because updateAnimationFrame advances it modulo PROGRESS_BAR_FRAME_COUNT.
     */
    private int currentFrame = 0;
    /**
     * Accumulates elapsed milliseconds divided by 50; reset to exactly 0 when a frame advances, so
     * any overshoot past the threshold is dropped.
     */
    private float frameTimer = 0.0F;
    private long lastFrameUpdateTime = 0;

    /**
     * 0 means no craft sequence is running, 1 means the start sound is playing, 2 means the loop
     * sound is playing; only the craft button sets it to 1.
     */
    private int craftSoundStage = 0;
    private int craftSoundTicks = 0;
    /**
     * Snapshot of currentMode taken when the craft button is pressed; this is what the packet
     * carries, not the live mode.
     */
    private String craftMode = "helmets";
    /**
     * Snapshot of currentArmorSet taken with craftMode at press time and bounds-checked again
     * before sending.
     */
    private int craftIndex = 0;

    /**
     * Vertical shift applied after the 35x scale and both rotations, so it acts in the rotated,
     * scaled frame; its length on screen is 0.5 times 35, or 17.5 GUI units.
     */
    private static final float HELMET_Y_OFFSET = -0.5F;
    /**
     * Applied in the same scaled frame as the helmet offset but before the per-item scale, so 1.45
     * moves the item about 50.75 GUI units; the KROGAN_AXE entry uses 0.95 instead.
     */
    private static final float SWORD_SHIELD_Y_OFFSET = 1.45F;

    /**
     * The SoundEvent objects are built directly from these ids and passed to the level's sound
     * call in playCraftSound.
     */
    public static final ResourceLocation BLACKSMITH_TABLE_START_ID = new ResourceLocation("rise_of_the_pkg_islands", "blacksmith_table_start");
    public static final SoundEvent BLACKSMITH_TABLE_START = new SoundEvent(BLACKSMITH_TABLE_START_ID);
    public static final ResourceLocation BLACKSMITH_TABLE_LOOP_ID = new ResourceLocation("rise_of_the_pkg_islands", "blacksmith_table_loop");
    public static final SoundEvent BLACKSMITH_TABLE_LOOP = new SoundEvent(BLACKSMITH_TABLE_LOOP_ID);

    /**
     * Sixteen single-item entries in the same order as HELMET_RECIPES; position n here is the
     * preview for recipe n there, so both lists must be edited together.
     */
    private static final List<List<ItemStack>> VIKING_HELMETS = List.of(
            List.of(new ItemStack(FentaRioModItems.BERSERKER_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.HICCUP_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.FISHLEGS_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.SNOTLOUT_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.SPITELOUT_JORGENSON_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.GOBBER_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.TUFFNUT_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.RUFFNUT_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.GRUFFNUT_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.MILDEW_VIKING_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.GOTHI_HELMET_HELMET.get())),
            List.of(new ItemStack(FentaRioModItems.ALVIN_THE_TRACHEROUS_VIKING_HELMET.get()))
    );

    /**
     * Twenty-five single-item entries aligned one-to-one with SWORD_SHIELD_RECIPES; inserting or
     * reordering in only one list makes the preview show a different item from the one crafted.
     */
    private static final List<List<ItemStack>> SWORDS_AND_SHIELDS = List.of(
            List.of(new ItemStack(FentaRioModItems.HICCUP_SHIELD_OLD.get())),
            List.of(new ItemStack(FentaRioModItems.VALKA_SHIELD.get())),
            List.of(new ItemStack(FentaRioModItems.HICCUP_SHIELD.get())),
            List.of(new ItemStack(FentaRioModItems.DAGUR_THE_DERANED_SHIELD.get())),
            List.of(new ItemStack(FentaRioModItems.SNOUTLET_MACE.get())),
            List.of(new ItemStack(FentaRioModItems.ERET_SON_OF_ERETS_SWORD.get())),
            List.of(new ItemStack(FentaRioModItems.RYKERS_GRIMBORN_SWORD.get())),
            List.of(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get())),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_AXE.get())),
            List.of(new ItemStack(FentaRioModItems.STOICKS_AXE.get())),
            List.of(new ItemStack(FentaRioModItems.DAGURS_AXE.get())),
            List.of(new ItemStack(FentaRioModItems.ASTRID_AXE.get())),
            List.of(new ItemStack(FentaRioModItems.HICCUPS_KNIFE.get())),
            List.of(new ItemStack(FentaRioModItems.VALKA_STICK.get())),
            List.of(new ItemStack(FentaRioModItems.GOBBER_HAND_HAMMER.get())),
            List.of(new ItemStack(FentaRioModItems.VIKING_AXE.get())),
            List.of(new ItemStack(FentaRioModItems.HICCUPS_INFERNO.get())),
            List.of(new ItemStack(FentaRioModItems.DRAGON_BLADE.get())),
            List.of(new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get())),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_BOW.get())),
            List.of(new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_CROSSBOW.get())),
            List.of(new ItemStack(FentaRioModItems.STORM_SHATTER.get())),
            List.of(new ItemStack(FentaRioModItems.BONE_SWORD.get())),
            List.of(new ItemStack(FentaRioModItems.KROGAN_AXE.get())),
            List.of(new ItemStack(FentaRioModItems.MALASWORD.get()))
    );

    /**
     * Sixteen recipes, each with up to six ingredient stacks whose counts are the amounts
     * required; the output stack matches the VIKING_HELMETS entry at the same index.
     * renderMaterialList draws at most six ingredients, which every entry here fits.
     */
    private static final List<BlackSmithCraftPacket.Recipe> HELMET_RECIPES = List.of(
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42025_, 12),
                            new ItemStack(Items.f_42491_, 3),
                            new ItemStack(Items.f_42490_, 2),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.BERSERKER_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42025_, 8),
                            new ItemStack(Items.f_42539_, 4),
                            new ItemStack(Items.f_42491_, 2),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.HICCUP_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42025_, 8),
                            new ItemStack(Items.f_42536_, 4),
                            new ItemStack(Items.f_42490_, 2),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42495_, 24),
                            new ItemStack(Items.f_42025_, 16),
                            new ItemStack(Items.f_42416_, 12),
                            new ItemStack(Items.f_42749_, 8)
                    ),
                    List.of(new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42749_, 12),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42416_, 6),
                            new ItemStack(Items.f_42025_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.FISHLEGS_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                            new ItemStack(Items.f_42495_, 8),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42025_, 4),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.SNOTLOUT_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 8),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42025_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.SPITELOUT_JORGENSON_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42025_, 12),
                            new ItemStack(Items.f_42495_, 8),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.GOBBER_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 24),
                            new ItemStack(Items.f_42536_, 16),
                            new ItemStack(Items.f_42025_, 14),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 12),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42025_, 4),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.TUFFNUT_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42490_, 9),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42025_, 4),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.RUFFNUT_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 15),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42025_, 4),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.GRUFFNUT_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 16),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42749_, 5),
                            new ItemStack(Items.f_42025_, 4),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 10),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42025_, 4),
                            new ItemStack(Items.f_42416_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.MILDEW_VIKING_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 4),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                            new ItemStack(Items.f_42749_, 5)
                    ),
                    List.of(new ItemStack(FentaRioModItems.GOTHI_HELMET_HELMET.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(Items.f_42468_, 1),
                            new ItemStack(Items.f_42495_, 8),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4),
                            new ItemStack(Items.f_42405_, 3),
                            new ItemStack(Items.f_42025_, 1),
                            new ItemStack(Items.f_42416_, 2)
                    ),
                    List.of(new ItemStack(FentaRioModItems.ALVIN_THE_TRACHEROUS_VIKING_HELMET.get()))
            )
    );

    /**
     * Twenty-five recipes aligned with SWORDS_AND_SHIELDS by index; some take another crafted item
     * from this list as an ingredient, so producing the later one first needs the earlier one in
     * the inventory.
     */
    private static final List<BlackSmithCraftPacket.Recipe> SWORD_SHIELD_RECIPES = List.of(
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                            new ItemStack(Items.f_42416_, 8),
                            new ItemStack(Items.f_42647_, 12),
                            new ItemStack(Items.f_42498_, 8),
                            new ItemStack(Items.f_42497_, 2)
                    ),
                    List.of(new ItemStack(FentaRioModItems.HICCUP_SHIELD_OLD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                            new ItemStack(Items.f_42647_, 12),
                            new ItemStack(Items.f_42538_, 8),
                            new ItemStack(Items.f_42539_, 6),
                            new ItemStack(Items.f_42497_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.VALKA_SHIELD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(Items.f_42416_, 18),
                            new ItemStack(Items.f_42498_, 8),
                            new ItemStack(Items.f_42497_, 6),
                            new ItemStack(Items.f_42647_, 4),
                            new ItemStack(Items.f_42717_, 1)
                    ),
                    List.of(new ItemStack(FentaRioModItems.HICCUP_SHIELD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_BLOCK.get(), 12),
                            new ItemStack(Items.f_42536_, 8),
                            new ItemStack(Items.f_42647_, 4),
                            new ItemStack(Items.f_42496_, 2)
                    ),
                    List.of(new ItemStack(FentaRioModItems.DAGUR_THE_DERANED_SHIELD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                            new ItemStack(FentaRioModItems.IRON_STICK.get(), 6),
                            new ItemStack(Items.f_42454_, 8)
                    ),
                    List.of(new ItemStack(FentaRioModItems.SNOUTLET_MACE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                            new ItemStack(Items.f_42454_, 8),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42401_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.ERET_SON_OF_ERETS_SWORD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 7),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 8)
                    ),
                    List.of(new ItemStack(FentaRioModItems.RYKERS_GRIMBORN_SWORD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                            new ItemStack(FentaRioModItems.RUBY.get(), 12),
                            new ItemStack(FentaRioModItems.IRON_STICK.get(), 6),
                            new ItemStack(Items.f_42498_, 8)
                    ),
                    List.of(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 7),
                            new ItemStack(Items.f_42454_, 8),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42497_, 4),
                            new ItemStack(Items.f_42536_, 2)
                    ),
                    List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_AXE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 14),
                            new ItemStack(FentaRioModItems.IRON_STICK.get(), 6),
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2),
                            new ItemStack(Items.f_42416_, 7),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.STOICKS_AXE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.DAGURS_AXE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 3),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.ASTRID_AXE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                            new ItemStack(Items.f_42398_, 4),
                            new ItemStack(Items.f_42454_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.HICCUPS_KNIFE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 10),
                            new ItemStack(Items.f_42398_, 16),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.VALKA_STICK.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.GOBBER_HAND_HAMMER.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2),
                            new ItemStack(Items.f_42416_, 7),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.VIKING_AXE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                            new ItemStack(FentaRioModItems.DRAGON_BLADE.get(), 1),
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.HICCUPS_INFERNO.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 4),
                            new ItemStack(Items.f_42398_, 3),
                            new ItemStack(Items.f_42593_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.DRAGON_BLADE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                            new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 3),
                            new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get(), 1),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42454_, 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 12),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(Items.f_42411_, 1)
                    ),
                    List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_BOW.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.GREEN_LEATHER.get(), 12),
                            new ItemStack(FentaRioModItems.STEEL_BLOCK.get(), 1),
                            new ItemStack(Items.f_42401_, 6),
                            new ItemStack(Items.f_42717_, 1)
                    ),
                    List.of(new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_CROSSBOW.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 6),
                            new ItemStack(FentaRioModItems.PURPLE_LEATHER.get(), 3),
                            new ItemStack(Items.f_42417_, 2)
                    ),
                    List.of(new ItemStack(FentaRioModItems.STORM_SHATTER.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 8),
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                            new ItemStack(Items.f_42500_, 6)
                    ),
                    List.of(new ItemStack(FentaRioModItems.BONE_SWORD.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12),
                            new ItemStack(Items.f_42398_, 6),
                            new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 4)
                    ),
                    List.of(new ItemStack(FentaRioModItems.KROGAN_AXE.get()))
            ),
            new BlackSmithCraftPacket.Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 10),
                            new ItemStack(Items.f_42398_, 10),
                            new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 2)
                    ),
                    List.of(new ItemStack(FentaRioModItems.MALASWORD.get()))
            )
    );

    /**
     * Drawn first in m_7286_, stretched to the full 306 by 233 image area, under the main GUI
     * texture.
     */
    private static final ResourceLocation texture = new ResourceLocation("rise_of_the_pkg_islands:textures/items/null.png");

    /**
     * Copies level, position and player from the menu so the screen reads them without going back
     * through the menu each time.
     */
    public BlackSmithTableScreen(BlackSmithTableMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // These two sizes are also the draw width and height used for the first texture in
        // m_7286_.
        this.f_97726_ = 306;
        this.f_97727_ = 233;
    }

    /**
     * Draws, in order, the background call, the superclass content, a tooltip call shifted 10
     * units up, the 3D preview when both the level and the armor stand exist, the ingredient panel
     * and the progress bar, so the last three appear over what super draws. Rotation and frame
     * timers are updated after drawing, so any new values first show on the following call.
     */
    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        // Passes mouseY minus 10, so the tooltip is looked up and placed as if the pointer were 10
        // units higher.
        this.m_7025_(ms, mouseX, mouseY - 10);

        // armorStand stays null when initArmorStand ran without a client level, and the preview is
        // skipped in that case.
        if (world != null && armorStand != null) render3DArmorModel(ms, mouseX, mouseY);

        renderMaterialList(ms);
        renderProgressBar(ms, mouseX, mouseY);

        // Both updates measure real time, so the speed of rotation and frame changes does not
        // depend on how often this method is called.
        updateRotation();
        updateAnimationFrame(partialTicks);
    }

    /**
     * Drives the craft sequence one step per call. Pressing craft again during a running sequence
     * resets it to stage 1 with a new snapshot, restarting the timing.
     */
    @Override
    public void m_181908_() {
        super.m_181908_();

        if (world.f_46443_ && f_96541_ != null && f_96541_.f_91073_ != null) {
            ItemStack stickStack = f_97732_.getStickSlot().getStackInSlot(0);
            boolean hasSticks = !stickStack.m_41619_() && stickStack.m_41720_() == Items.f_42398_;

            boolean isDecaying = f_97732_.isDecaying();
            int ticks = f_97732_.getStickDecayTicks();
        }

        // Craft sequence: start sound, then loop sound, then the craft request is sent (20 ticks per stage)
        if (craftSoundStage > 0) {
            craftSoundTicks++;

            // Moving to stage 2 before calling playCraftSound is what makes it choose the loop
            // sound rather than the start sound.
            if (craftSoundStage == 1 && craftSoundTicks >= 20) {
                craftSoundStage = 2;
                craftSoundTicks = 0;
                playCraftSound();

            } else if (craftSoundStage == 2 && craftSoundTicks >= 20) {
                // Mode and index are the ones stored when the button was pressed, so a mode
                // switch or page change during the sequence does not change what is requested.
                List<BlackSmithCraftPacket.Recipe> recipes = craftMode.equals("helmets") ? HELMET_RECIPES : SWORD_SHIELD_RECIPES;

                // Guards the stored index against the list chosen from the stored mode, so an
                // out-of-range value sends nothing but still ends the sequence below.
                if (craftIndex >= 0 && craftIndex < recipes.size()) {
                    ModPackets.INSTANCE.sendToServer(new BlackSmithCraftPacket(craftMode, craftIndex));
                    // Called right after the packet is sent; the progress bar reads the decay
                    // state and tick count that the menu holds.
                    f_97732_.startStickDecay();
                }

                // Reset outside the bounds check, so the sequence always ends after stage 2
                // whether or not a packet went out.
                craftSoundStage = 0;
            }
        }
    }

    /**
     * Returns true only when, for each required stack, the player's inventory count of that item
     * reaches the stack's count. Each entry is compared on its own with the inventory total, and
     * the first shortfall returns false. Example: 7 of an item in the inventory against a
     * requirement of 8 returns false.
     */
    private boolean hasEnoughMaterials(BlackSmithCraftPacket.Recipe recipe) {
        if (recipe == null || entity == null || entity.m_150109_() == null) return false;

        for (ItemStack required : recipe.getRequiredItems()) {
            // Counts matching items across the whole player inventory, by item only, not by stack
            // contents.
            int count = entity.m_150109_().m_18947_(required.m_41720_());

            if (count < required.m_41613_()) {
                return false;
            }
        }

        return true;
    }

    /**
     * False when the menu or its stick slot is missing; otherwise checks slot 0 of that slot
     * handler.
     */
    private boolean hasValidStickSlot() {
        if (f_97732_ == null || f_97732_.getStickSlot() == null) return false;

        ItemStack stickStack = f_97732_.getStickSlot().getStackInSlot(0);
        // The item must be Items.f_42398_ and the stack must also be non-empty, both checked.
        return stickStack.m_41720_() == Items.f_42398_ && !stickStack.m_41619_();
    }

    /**
     * Plays the sound for the current craftSoundStage at the local player's position; any stage
     * other than 1 or 2 plays nothing, and nothing plays when there is no client or player.
     */
    private void playCraftSound() {
        if (f_96541_ == null || f_96541_.f_91074_ == null) return;

        switch (craftSoundStage) {
            case 1:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), BLACKSMITH_TABLE_START, SoundSource.PLAYERS, 1.0F, 1.0F);
                break;
            case 2:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), BLACKSMITH_TABLE_LOOP, SoundSource.PLAYERS, 1.0F, 1.0F);
                break;
        }
    }

    /**
     * Draws the ingredient list of the current recipe as rows 16 units apart, each an item icon
     * followed by its required count. Count text is styled white when the inventory holds enough
     * and red otherwise.
     */
    private void renderMaterialList(PoseStack ms) {
        int panelLeft = this.f_97735_ + 157;
        int panelTop = this.f_97736_ + 25;

        List<BlackSmithCraftPacket.Recipe> recipes = currentMode.equals("helmets") ? HELMET_RECIPES : SWORD_SHIELD_RECIPES;

        // Protects against a stale index; nothing is drawn when it is out of range.
        if (currentArmorSet < 0 || currentArmorSet >= recipes.size()) return;

        BlackSmithCraftPacket.Recipe recipe = recipes.get(currentArmorSet);
        List<ItemStack> requiredItems = recipe.getRequiredItems();

        // Caps the panel at six rows, the space the layout allows; with row 0 at panelTop the
        // sixth row starts 80 units lower.
        int maxMaterials = Math.min(requiredItems.size(), 6);

        for (int i = 0; i < maxMaterials; i++) {
            ItemStack itemStack = requiredItems.get(i);
            // Recomputed every draw, so the colour follows inventory changes at once without a
            // separate refresh.
            boolean hasEnough = entity.m_150109_().m_18947_(itemStack.m_41720_()) >= itemStack.m_41613_();

            this.f_96541_.m_91291_().m_115123_(itemStack, panelLeft, panelTop + i * 16);

            Component text = new TranslatableComponent("gui.rise_of_the_pkg_islands.material_count", itemStack.m_41613_());
            // The colour is applied as a style on a copy of the text, replacing the plain
            // component used when drawing.
            text = hasEnough ? text.m_6881_().m_130940_(ChatFormatting.WHITE) : text.m_6881_().m_130940_(ChatFormatting.RED);

            int textX = panelLeft + 20;
            int textY = panelTop + 2 + i * 16;

            this.f_96547_.m_92889_(ms, text, textX, textY, 0xFFFFFF);
        }
    }

    /**
     * Draws a vertical bar that empties downward from the menu's decay tick count, with a
     * seconds-remaining tooltip on hover. Nothing is drawn unless the slot holds Items.f_42398_,
     * the menu reports decay and the tick count is positive.
     */
    private void renderProgressBar(PoseStack ms, int mouseX, int mouseY) {
        int barX = this.f_97735_ + 218;
        int barY = this.f_97736_ + 129;

        ItemStack stickStack = f_97732_.getStickSlot().getStackInSlot(0);
        boolean hasSticks = stickStack.m_41720_() == Items.f_42398_ && !stickStack.m_41619_();
        boolean isDecaying = f_97732_.isDecaying();
        int ticks = f_97732_.getStickDecayTicks();

        if (!hasSticks || !isDecaying || ticks <= 0) return;

        RenderSystem.m_157456_(0, PROGRESS_BAR_TEXTURE);
        // Scales ticks linearly to a 27-unit bar, truncating: 200 ticks gives 27, 100 gives 13
        // (13.5 cut down), and anything over 200 is clamped to 27 on the next line.
        int progressHeight = (int)((ticks / 200.0F) * 27);
        if (progressHeight > 27) progressHeight = 27;

        int frameHeight = 27;
        int uOffset = 0;
        // Selects the current animation frame from the vertical strip: frame 2 starts at v 54.
        int vOffset = currentFrame * frameHeight;

        // Both the screen y and the texture v are shifted by the empty part, so the bar stays
        // anchored at the bottom and shows the matching lower slice of the frame. Example:
        // progressHeight 13 draws rows 14 to 26 of the frame at barY + 14.
        this.m_93133_(ms, barX, barY + (27 - progressHeight), uOffset, vOffset + (27 - progressHeight), 8, progressHeight, 8, frameHeight * 3);

        // Hover area is the full 8 by 27 bar region, even when only part of the bar is filled.
        if (mouseX >= barX && mouseX < barX + 8 && mouseY >= barY && mouseY < barY + 27) {
            // Integer division truncates: 150 ticks gives 7 seconds.
            int remainingSeconds = ticks / 20;
            this.m_96602_(ms, new TranslatableComponent("gui.rise_of_the_pkg_islands.remaining_time", remainingSeconds), mouseX, mouseY);
        }
    }

    /**
     * Advances the progress-bar frame from wall-clock time. When f_96541_.m_91104_() is true it
     * returns without touching the timestamps, so the whole interval is added in one step on the
     * next call, which still advances at most one frame.
     */
    private void updateAnimationFrame(float partialTicks) {
        if (f_96541_ == null || f_96541_.m_91104_()) return;

        long now = System.currentTimeMillis();
        // First call starts from now, so the initial delta is zero.
        if (lastFrameUpdateTime == 0) lastFrameUpdateTime = now;
        // Converts milliseconds to 50 ms ticks: 120 ms adds 2.4.
        frameTimer += (now - lastFrameUpdateTime) / 50.0F;
        lastFrameUpdateTime = now;

        // With a 2.25 threshold a frame lasts about 112.5 ms, cycling 0, 1, 2, 0.
        if (frameTimer >= PROGRESS_BAR_FRAME_TIME) {
            currentFrame = (currentFrame + 1) % PROGRESS_BAR_FRAME_COUNT;
            frameTimer = 0.0F;
        }
    }

    /**
     * Draws the current entry as a spinning 3D model near the left of the screen centre, either
     * worn on the armor stand's head in helmet mode or as a held-style item otherwise, then shows
     * the item's name as a tooltip when the pointer is over a box above the model. Both early
     * returns come before any pose push, so push and pop stay balanced.
     */
    private void render3DArmorModel(PoseStack ms, int mouseX, int mouseY) {
        if (armorStand == null || f_96541_ == null || f_96541_.f_91073_ == null) return;

        List<List<ItemStack>> currentSets = currentMode.equals("helmets") ? VIKING_HELMETS : SWORDS_AND_SHIELDS;

        // Same bounds rule as the other readers of currentArmorSet; an out-of-range index draws
        // nothing.
        if (currentSets.isEmpty() || currentArmorSet < 0 || currentArmorSet >= currentSets.size()) return;

        List<ItemStack> currentSet = currentSets.get(currentArmorSet);

        if (currentSet.isEmpty() || currentSet.get(0) == null) return;

        ItemStack itemStack = currentSet.get(0);

        // Outer pose push, matched by the pop at the end of the drawing block; the inner push in
        // each branch has its own pop.
        ms.m_85836_();
        RenderSystem.m_69482_();
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69464_();
        RenderSystem.m_69458_(true);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        float xPos = centerX - 100;
        float yPos = centerY - 5;

        // Positions the model from the whole screen centre rather than the image's left and top; z
        // 500 keeps it in front of GUI content drawn at lower depth.
        ms.m_85837_(xPos, yPos, 500.0);

        // Uniform scale, so one model unit becomes 35 GUI units in every direction before the
        // per-branch offsets and scales.
        ms.m_85841_(35.0F, 35.0F, 35.0F);
        ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
        // Rotations apply in code order to later drawing: the spin by rotationAngle, then a fixed
        // 180 degree turn about a second axis.
        ms.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));

        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();

        // Helmet mode draws the armor stand entity; the other mode draws the item on its own with
        // the item renderer.
        if (currentMode.equals("helmets")) {
            ms.m_85836_();
            ms.m_85837_(0.0, HELMET_Y_OFFSET, 0.0);
            // Slots are set again here on each draw, so the stand always matches currentArmorSet
            // even if updateArmorDisplay did not run after a change.
            armorStand.m_8061_(EquipmentSlot.HEAD, itemStack);
            armorStand.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
            EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
            // m_114468_ is called with false before rendering and with true after, so the
            // dispatcher is returned to true whether or not rendering throws.
            dispatcher.m_114468_(false);

            // Exceptions are caught and printed so that the pose pops and render-state calls below
            // still run.
            try {
                dispatcher.m_114384_(armorStand, 0.0, 0.0, 0.0, 0.0F, 1.0F, ms, bufferSource, 0xF000F0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dispatcher.m_114468_(true);
            ms.m_85849_();
        } else {
            ms.m_85836_();
            float yOffset = SWORD_SHIELD_Y_OFFSET;
            Item currentItem = itemStack.m_41720_();

            // KROGAN_AXE is the only item whose vertical offset is changed: 1.45 - 0.5 = 0.95.
            if (currentItem == FentaRioModItems.KROGAN_AXE.get()) {
                yOffset = SWORD_SHIELD_Y_OFFSET - 0.5F;
            }

            ms.m_85837_(0.0, yOffset, 0.0);
            // Default scale for items not listed below; combined with the 35x scale a default item
            // is drawn at 39.375 units per model unit, while KROGAN_AXE at 0.75 gets 26.25.
            float scale = 1.125F;

            if (currentItem == FentaRioModItems.KROGAN_AXE.get()) {
                scale = 0.75F;
            } else if (currentItem == FentaRioModItems.MALASWORD.get()) {
                scale = 0.7F;
            } else if (currentItem == FentaRioModItems.BONE_SWORD.get()) {
                scale = 0.9F;
            } else if (currentItem == FentaRioModItems.STORM_SHATTER.get()) {
                scale = 0.7F;
            } else if (currentItem == FentaRioModItems.VIGGOS_FIRE_SWORD.get()) {
                scale = 0.7F;
            } else if (currentItem == FentaRioModItems.GRIMMEL_THE_GRISLY_CROSSBOW.get()) {
                scale = 0.85F;
            } else if (currentItem == FentaRioModItems.HICCUP_SHIELD.get() ||
                    currentItem == FentaRioModItems.HICCUP_SHIELD_OLD.get() ||
                    currentItem == FentaRioModItems.VALKA_SHIELD.get() ||
                    currentItem == FentaRioModItems.DAGUR_THE_DERANED_SHIELD.get()) {
                scale = 0.9F;
            } else if (currentItem == FentaRioModItems.SNOUTLET_MACE.get()) {
                scale = 0.8F;
            } else if (currentItem == FentaRioModItems.GOBBER_HAND_HAMMER.get()) {
                scale = 0.85F;
            }

            // Scaling after the translate means the offset above is not affected by the per-item
            // scale.
            ms.m_85841_(scale, scale, scale);

            // Uses the FIXED transform type, with the same packed light value passed to the entity
            // path.
            try {
                Minecraft.m_91087_().m_91291_().m_174269_(itemStack, ItemTransforms.TransformType.FIXED, 0xF000F0, OverlayTexture.f_118083_, ms, bufferSource, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ms.m_85849_();
        }

        // Called on the shared buffer source after both branches, before render state changes and
        // the outer pop.
        bufferSource.m_109911_();
        RenderSystem.m_69481_();
        RenderSystem.m_69465_();
        RenderSystem.m_69461_();
        ms.m_85849_();

        int modelAreaX = (int) xPos;
        int modelAreaY = (int) yPos;
        // Hitbox is 35 square for helmets and 40 square otherwise.
        int hitboxWidth = currentMode.equals("helmets") ? 35 : 40;
        int hitboxHeight = currentMode.equals("helmets") ? 35 : 40;

        // Places the box above the model anchor: with yPos 115 in helmet mode the top is 115 - 17
        // - 48 = 50, so rows 50 to 84 respond.
        int hitboxTopY = modelAreaY - (hitboxHeight / 2) - 48;

        // Half widths use integer division, so a 35-wide box spans 17 units either side of the
        // anchor, 34 in total.
        if (mouseX >= modelAreaX - hitboxWidth / 2 && mouseX < modelAreaX + hitboxWidth / 2 && mouseY >= hitboxTopY && mouseY < hitboxTopY + hitboxHeight) {
            Component tooltip = new TranslatableComponent("gui.rise_of_the_pkg_islands.item_tooltip", itemStack.m_41786_());
            this.m_96602_(ms, tooltip, mouseX, mouseY - 10);
        }
    }

    /**
     * Draws the background in two layers: the first texture stretched over the 306 by 233 image
     * area, then the main GUI image at 25 left and 12 up from the image's corner at its own 260 by
     * 239 size.
     */
    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, texture);
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_157456_(0, new ResourceLocation("rise_of_the_pkg_islands:textures/screens/blacksmith_gui.png"));
        this.m_93133_(ms, this.f_97735_ - 25, this.f_97736_ - 12, 0, 0, 260, 239, 260, 239);
        RenderSystem.m_69461_();
    }

    /**
     * Key code 256 is handled here by calling m_6915_ on the player and returning true, so super
     * never sees it; every other key goes to super.
     */
    @Override
    public boolean m_7933_(int key, int b, int c) {
        if (key == 256) {
            if (f_96541_ != null && f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_6915_();
            }
            // Returns true even when there is no client or player, so the key still counts as
            // handled.
            return true;
        }
        return super.m_7933_(key, b, c);
    }

    /**
     * Empty body, so no superclass code runs for this call on this screen.
     */
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {}

    /**
     * After super, calls m_90926_(false) on f_91068_ of the client instance when both exist.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
        if (Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91068_ != null) {
            Minecraft.m_91087_().f_91068_.m_90926_(false);
        }
    }

    /**
     * Builds all five buttons at offsets from the screen centre, then makes sure the armor stand
     * exists and matches the current entry. The button fields are reassigned on each call, while
     * the armor stand is kept.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // The craft action captures the mode and index and starts stage 1 only when both the
        // inventory and slot checks pass; otherwise the click does nothing.
        this.craftButton = new ImageButton(centerX - 125, centerY - 4, 58, 16, 0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_craft_button.png"), 58, 16, (button) -> {
            List<BlackSmithCraftPacket.Recipe> recipes = currentMode.equals("helmets") ? HELMET_RECIPES : SWORD_SHIELD_RECIPES;

            if (currentArmorSet < 0 || currentArmorSet >= recipes.size()) return;

            BlackSmithCraftPacket.Recipe currentRecipe = recipes.get(currentArmorSet);

            // Materials and slot are checked at press time; the later send step checks only the
            // stored index bounds.
            if (hasEnoughMaterials(currentRecipe) && hasValidStickSlot()) {
                // Snapshot taken before the sequence starts so it does not follow later paging or
                // mode changes.
                craftMode = currentMode;
                craftIndex = currentArmorSet;
                craftSoundStage = 1;
                craftSoundTicks = 0;
                playCraftSound();
            }
        });
        this.m_142416_(craftButton);

        // Next wraps around: index 15 of the 16 helmets becomes 0.
        this.nextButton = new ImageButton(centerX - 48, centerY - 6, 16, 16, 0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_next_button.png"), 16, 16, (button) -> {
            List<List<ItemStack>> currentSets = currentMode.equals("helmets") ? VIKING_HELMETS : SWORDS_AND_SHIELDS;

            if (!currentSets.isEmpty()) {
                currentArmorSet = (currentArmorSet + 1) % currentSets.size();
                updateArmorDisplay();
            }
        });
        this.m_142416_(nextButton);

        // Previous adds the list size before the modulo so 0 wraps to the last entry, for example
        // 0 becomes 24 among 25 swords and shields, instead of going negative.
        this.prevButton = new ImageButton(centerX - 160, centerY - 6, 16, 16, 0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/blacksmith_prev_button.png"), 16, 16, (button) -> {
            List<List<ItemStack>> currentSets = currentMode.equals("helmets") ? VIKING_HELMETS : SWORDS_AND_SHIELDS;

            if (!currentSets.isEmpty()) {
                currentArmorSet = (currentArmorSet - 1 + currentSets.size()) % currentSets.size();
                updateArmorDisplay();
            }
        });
        this.m_142416_(prevButton);

        // The tab's click handler resets the index to 0 and resizes both tabs; its overridden draw
        // decides texture, size and position from currentMode on each draw.
        this.helmetsButton = new ImageButton(centerX - 81, centerY - 128, 37, 20, 0, 0, 0, HELMETS_BUTTON_TEXTURE, 37, 20, (button) -> {
            currentMode = "helmets";
            currentArmorSet = 0;
            updateArmorDisplay();
            // Resizes the selected tab to 55 by 22 and the other back to 37 by 20, matching the
            // sizes the draw methods use.
            helmetsButton.m_93674_(55);
            helmetsButton.setHeight(22);
            swordsShieldsButton.m_93674_(37);
            swordsShieldsButton.setHeight(20);
        }) {
            @Override
            public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
                ResourceLocation texture = currentMode.equals("helmets") ? HELMETS_BUTTON_TEXTURE_SELECTED : HELMETS_BUTTON_TEXTURE;

                int width = currentMode.equals("helmets") ? 55 : 37;
                int height = currentMode.equals("helmets") ? 22 : 20;
                // The selected tab is drawn 10 left and 1 up from its stored position, so the
                // wider 55-unit image extends to the left.
                int renderX = currentMode.equals("helmets") ? this.f_93620_ - 10 : this.f_93620_;
                int renderY = currentMode.equals("helmets") ? this.f_93621_ - 1 : this.f_93621_;

                RenderSystem.m_157456_(0, texture);
                this.m_93133_(poseStack, renderX, renderY, 0, 0, width, height, width, height);
            }
        };
        this.m_142416_(helmetsButton);

        // Mirror of the helmet tab; its click sets currentMode to "swords_shields" and it is drawn
        // as selected only when currentMode equals that exact string.
        this.swordsShieldsButton = new ImageButton(centerX - 161, centerY - 128, 37, 20, 0, 0, 0, SWORDS_SHIELDS_BUTTON_TEXTURE, 37, 20, (button) -> {
            currentMode = "swords_shields";
            currentArmorSet = 0;
            updateArmorDisplay();
            swordsShieldsButton.m_93674_(55);
            swordsShieldsButton.setHeight(22);
            helmetsButton.m_93674_(37);
            helmetsButton.setHeight(20);
        }) {
            @Override
            public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
                ResourceLocation texture = currentMode.equals("swords_shields") ? SWORDS_SHIELDS_BUTTON_TEXTURE_SELECTED : SWORDS_SHIELDS_BUTTON_TEXTURE;

                int width = currentMode.equals("swords_shields") ? 55 : 37;
                int height = currentMode.equals("swords_shields") ? 22 : 20;
                int renderX = currentMode.equals("swords_shields") ? this.f_93620_ - 10 : this.f_93620_;
                int renderY = currentMode.equals("swords_shields") ? this.f_93621_ - 1 : this.f_93621_;

                RenderSystem.m_157456_(0, texture);
                this.m_93133_(poseStack, renderX, renderY, 0, 0, width, height, width, height);
            }
        };
        this.m_142416_(swordsShieldsButton);

        // Order matters: the stand must exist before updateArmorDisplay, which equips it only when
        // it is non-null.
        initArmorStand();
        updateArmorDisplay();
    }

    /**
     * Creates the preview armor stand on first use in the client level and configures it with
     * m_6842_(true), m_20242_(true) and position 0, 0, 0. The null check means later calls keep
     * the existing stand.
     */
    private void initArmorStand() {
        if (f_96541_ != null && f_96541_.f_91073_ != null && armorStand == null) {
            armorStand = new ArmorStand(EntityType.f_20529_, f_96541_.f_91073_);
            armorStand.m_6842_(true);
            armorStand.m_20242_(true);
            armorStand.m_6034_(0, 0, 0);
        }
    }

    /**
     * Clamps currentArmorSet into the current mode's list and, in helmet mode, puts that entry on
     * the stand's head with the other armor slots emptied. In the other mode the stand is left
     * unchanged.
     */
    private void updateArmorDisplay() {
        List<List<ItemStack>> currentSets = currentMode.equals("helmets") ? VIKING_HELMETS : SWORDS_AND_SHIELDS;

        if (currentSets.isEmpty()) {
            this.currentArmorSet = 0;
            return;
        }

        // Clamps instead of wrapping: an index of 30 in helmet mode becomes 15, and a negative one
        // becomes 0.
        currentArmorSet = Math.max(0, Math.min(currentArmorSet, currentSets.size() - 1));
        List<ItemStack> currentSet = currentSets.get(currentArmorSet);

        if (armorStand != null && currentMode.equals("helmets")) {
            armorStand.m_8061_(EquipmentSlot.HEAD, currentSet.get(0) != null ? currentSet.get(0) : ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        }
    }

    /**
     * Spins the preview at 90 degrees per second of wall-clock time. When f_96541_.m_91104_() is
     * true it returns without updating lastUpdateTime, so the whole interval is added as one step
     * on the next call.
     */
    private void updateRotation() {
        if (f_96541_ == null || f_96541_.m_91104_()) return;

        long currentTime = System.currentTimeMillis();

        if (lastUpdateTime == 0) {
            lastUpdateTime = currentTime;
        }

        // Milliseconds since the last call, in seconds: 500 ms gives 0.5.
        float deltaTime = (currentTime - lastUpdateTime) / 1000.0F;
        // 90 times 0.5 adds 45 degrees; the modulo keeps the angle below 360, so 350 plus 45
        // becomes 35.
        rotationAngle += 90.0F * deltaTime;
        rotationAngle %= 360.0F;
        lastUpdateTime = currentTime;
    }

    static class MaterialEntry {
        Item item;
        int amount;

        public MaterialEntry(Item item, int amount) {
            this.item = item;
            this.amount = amount;
        }
    }
}
