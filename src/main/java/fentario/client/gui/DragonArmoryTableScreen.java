/*
 * Client-side container screen for DragonArmoryTableMenu that previews one armor set at a time on
 * a spinning ArmorStand, lists the items that set needs, and asks the server to craft it. Two
 * fixed catalogues of four-slot sets, with 31 and 12 entries, are chosen between by
 * isConcityFilter and currentArmorSets, and currentArmorSet indexes into the chosen one. The next,
 * prev and toggle buttons change that state and then call updateArmorDisplay, which equips the
 * stand and rebuilds the material rows through updateMaterials. A craft click that passes
 * hasAllMaterials starts a three-stage sound countdown advanced by m_181908_, and the last stage
 * sends a CraftPacket holding the flag and index captured at the click. m_181908_, updateRotation
 * and render3DArmorModel all add to the shared rotationAngle.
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
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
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
import fentario.network.craft.CraftPacket;
import fentario.network.craft.ModPackets;
import fentario.world.inventory.DragonArmoryTableMenu;

/**
 * Holds all preview, toggle and countdown state on the client instance; a new instance starts on
 * set 0 of the non-concity list with the toggle on its left texture.
 */
public class DragonArmoryTableScreen extends AbstractContainerScreen<DragonArmoryTableMenu> {
    /**
     * Refers to the same static map object as DragonArmoryTableMenu.guistate, so an entry put in
     * through either name is visible through the other.
     */
    private final static HashMap<String,Object> guistate = DragonArmoryTableMenu.guistate;
    private final Level world;
    /**
     * Copied from the menu in the constructor and final, so together with world they stay fixed
     * for the lifetime of the screen.
     */
    private final int x, y, z;
    /**
     * The player taken from the menu; hasEnoughMaterials reads item counts through its m_150109_()
     * result, so every material check reflects this player only.
     */
    private final Player entity;
    private ImageButton craftButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private ImageButton toggleButton;
    /**
     * Degrees of spin for the preview; updateRotation wraps it into 0 to 360 after each of its
     * steps, while m_181908_ and render3DArmorModel each add 0.5 per call on top of that.
     */
    private float rotationAngle = 0;
    /**
     * Index into currentArmorSets; updateArmorDisplay clamps it into 0 to size - 1, and
     * updateMaterials and the craft click read the same value, so the preview, the material rows
     * and the crafted set stay aligned.
     */
    private int currentArmorSet = 0;
    private long lastRenderTime = 0;
    /**
     * Null until initArmorStand first finds a level, then replaced on every call of it;
     * render3DArmorModel and updateArmorDisplay both check for null before using it.
     */
    private Entity armorStand;
    /**
     * Wall-clock milliseconds of the previous updateRotation step; 0 means no step has run yet.
     */
    private long lastUpdateTime = 0;
    private boolean isConcityFilter = false; // Toggle state: false (left) = non-concity, true (right) = concity
    /**
     * Read by the toggle button's m_6303_ override each time it draws, so reassigning this
     * reference alone changes what the button shows.
     */
    private ResourceLocation currentToggleTexture;
    private List<List<ItemStack>> currentArmorSets = NON_CONCITY_ARMOR_SETS; // Start with non-concity sets
    private int craftSoundStage = 0; // 0 = no sound, 1 = start, 2 = loop, 3 = finish
    private int craftSoundTicks = 0; // Track ticks for sound timing
    private boolean craftConcity = false; // List flag taken at the craft click
    private int craftSet = 0; // Set index taken at the craft click

    // Texture for toggle button left side (false, non-concity)
    private static final ResourceLocation TOGGLE_LEFT_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/dragonarmorytable_toggle_button_left.png");
    // Texture for toggle button right side (true, concity)
    private static final ResourceLocation TOGGLE_RIGHT_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/dragonarmorytable_toggle_button_right.png");
    
    /**
     * Requirement rows for the displayed set, rebuilt from scratch by updateMaterials;
     * renderMaterialList draws at most nine of them, but hasAllMaterials checks every entry.
     */
    private List<MaterialEntry> materials = new ArrayList<>();
    /**
     * Row highlight, drawn behind a material only when that requirement is met; it is 108 by 18
     * pixels, the same height as one row.
     */
    private static final ResourceLocation MATERIAL_FRAME_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/dragonarmorytable_material.png");

    // Non-concity armor sets
    private static final List<List<ItemStack>> NON_CONCITY_ARMOR_SETS = List.of(
        // ErEt Sonof Eret (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get())
        ),
        // Astrid Hofferson (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get())
        ),
        // Fishlegs Ingerman (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Snotlouts Jorgenson (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Tuffnut Thorston (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Ruffnut Thorston (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Hiccup Horrendous Haddock II (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Light Fury (non-concity, includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Hiccup Horrendous Haddock (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_BOOTS.get())
        ),
        // Valka (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_BOOTS.get())
        ),
        // Valka's Suit (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.VALKAS_SUIT_HELMET.get()),
            new ItemStack(FentaRioModItems.VALKAS_SUIT_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.VALKAS_SUIT_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.VALKAS_SUIT_BOOTS.get())
        ),
        // ErEt Sonof Eret Suit (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_BOOTS.get())
        ),
        // Viggo Grimborn (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_BOOTS.get())
        ),
        // Drago Bludvist (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_BOOTS.get())
        ),
        // StoicK The Vast (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_BOOTS.get())
        ),
        // Grimmel The Grisly (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_HELMET.get()),
            new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_BOOTS.get())
        ),
        // FireWorm Queen (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get())
        ),
        // Gravenknapper (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get())
        ),
        // Krogan (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.KROGAN_SUIT_HELMET.get()),
            new ItemStack(FentaRioModItems.KROGAN_SUIT_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.KROGAN_SUIT_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.KROGAN_SUIT_BOOTS.get())
        ),
        // Mala Suit (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.MALA_SUIT_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.MALA_SUIT_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.MALA_SUIT_BOOTS.get())
        ),
        // Screaming Death (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get())
        ),
        // Dragon Flyer (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_BOOTS.get())
        ),
        // Chaghatai Khan (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_BOOTS.get())
        ),
        // Griselda The Grevious (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_BOOTS.get())
        ),
        // Ragnar The Rock (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_BOOTS.get())
        ),
        // Ryker Grimborn (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_BOOTS.get())
        ),
        // Throk (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.THROK_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.THROK_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.THROK_ARMOR_BOOTS.get())
        ),
        // Skrill (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get())
        ),
        // Singetail (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get())
        ),
        // Triple Stryke (non-concity)
        List.of(
            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get())
        ),
        // Mildew (non-concity, no helmet)
        List.of(
            ItemStack.f_41583_,
            new ItemStack(FentaRioModItems.MILDEW_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.MILDEW_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.MILDEW_ARMOR_BOOTS.get())
        )
    );

    // Concity armor sets
    private static final List<List<ItemStack>> CONCITY_ARMOR_SETS = List.of(
        // ErEt Sonof Eret CONCITY
        List.of(
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS.get())
        ),
        // Astrid Hofferson CONCITY
        List.of(
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS.get())
        ),
        // Fishlegs Ingerman CONCITY
        List.of(
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())
        ),
        // Snotlouts Jorgenson CONCITY
        List.of(
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())
        ),
        // Tuffnut Thorston CONCITY
        List.of(
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())
        ),
        // Ruffnut Thorston CONCITY
        List.of(
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())
        ),
        // Hiccup Horrendous Haddock II CONCITY
        List.of(
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())
        ),
        // Light Fury CONCITY
        List.of(
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())
        ),
        // Hiccup CONCITY
        List.of(
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_BOOTS.get())
        ),
        // Valka's CONCITY (includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_BOOTS.get())
        ),
        // Valka's Suit CONCITY (includes chestplate)
        List.of(
            new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_HELMET.get()),
            new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_BOOTS.get())
        ),
        // Titan Gravenknapper CONCITY
        List.of(
            new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get()),
            new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get()),
            new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get()),
            new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get())
        )
        
    );

    /**
     * Returns the indices 0 to size - 1 of the list picked by isConcityFilter, with nothing
     * filtered out: 0 to 30 for the non-concity list, 0 to 11 for the concity list. Because each
     * value equals its own position, indexOf(currentArmorSet) in the button handlers gives
     * currentArmorSet back when it is in range and -1 when it is not.
     */
    private List<Integer> getFilteredArmorSets() {
        List<Integer> filteredSets = new ArrayList<>();
        List<List<ItemStack>> targetSets = isConcityFilter ? CONCITY_ARMOR_SETS : NON_CONCITY_ARMOR_SETS;
        for (int i = 0; i < targetSets.size(); i++) {
            filteredSets.add(i);
        }
        return filteredSets;
    }

    /**
     * Copies the menu's world, position and player into final fields and sets f_97726_ and
     * f_97727_ to 306 and 233, the same size m_7286_ uses when it draws the table image.
     */
    public DragonArmoryTableScreen(DragonArmoryTableMenu container, Inventory inventory, Component text) {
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
     * First background image; m_7286_ draws it over the f_97726_ by f_97727_ area before the table
     * image goes on top.
     */
    private static final ResourceLocation texture = new ResourceLocation("rise_of_the_pkg_islands:textures/items/null.png");

    /**
     * Each call draws through m_7333_, the superclass and m_7025_, then the 3D preview, then
     * rebuilds the stand, then the material rows, and finally advances rotation. Because
     * render3DArmorModel runs before initArmorStand, the field is still null on the first call and
     * the preview is skipped; from the second call on it draws the stand built by the previous
     * call.
     */
    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);
        render3DArmorModel(ms, mouseX, mouseY);
        // Each call replaces armorStand with a new instance and re-equips it through
        // updateArmorDisplay, which also rebuilds materials, so renderMaterialList on the next
        // line always works on a freshly filled list.
        initArmorStand();
        renderMaterialList(ms);
        // Called last, so the angle change made here shows up in the next call's draw rather than
        // this one.
        updateRotation();
    }

    /**
     * True when the count that m_18947_ returns for mat.item is at least mat.amount: a count of 15
     * against an amount of 16 gives false, and 16 or more gives true.
     */
    private boolean hasEnoughMaterials(MaterialEntry mat) {
        return this.entity.m_150109_().m_18947_(mat.item) >= mat.amount;
    }

    /**
     * Lays out up to nine rows in one column, 18 pixels apart, starting 167 right of f_97735_ and
     * 30 below f_97736_. Row 2, for example, has its item at startY + 36, its frame at startY + 35
     * and its text at startY + 38.
     */
    private void renderMaterialList(PoseStack ms) {
        int startX = this.f_97735_ + 167;
        int startY = this.f_97736_ + 30;
        int cellHeight = 18;

        // Taking the minimum keeps the loop inside the list, so an empty materials list draws
        // nothing and a longer one stops after row 8.
        int maxSlots = Math.min(materials.size(), 9);
        
        for (int i = 0; i < maxSlots; i++) {
            MaterialEntry mat = materials.get(i);
            boolean hasEnoughMaterials = hasEnoughMaterials(mat);
            
            // The frame is placed one pixel up and left of the item and drawn before it, so the
            // item renders over the frame.
            if (hasEnoughMaterials) {
                RenderSystem.m_157456_(0, MATERIAL_FRAME_TEXTURE);
                m_93133_(ms, startX - 1, startY + (i * cellHeight) - 1, 0, 0, 108, 18, 108, 18);
            }
            
            // A new ItemStack is built from the item on every call for display only; the needed
            // amount appears as text rather than as the stack's count.
            this.f_96541_.m_91291_().m_115123_(new ItemStack(mat.item), startX, startY + (i * cellHeight));
            
            // The label is the amount followed by x, such as 16x, styled white when the
            // requirement is met and red when it is not, using the same test that decides the
            // frame.
            Component text = new TextComponent(mat.amount + "x");
            if (hasEnoughMaterials) {
                text = text.m_6881_().m_130940_(ChatFormatting.WHITE);
            } else {
                text = text.m_6881_().m_130940_(ChatFormatting.RED);
            }
            
            // The text sits 20 pixels right of the item and 2 pixels lower than the row top, so it
            // lines up beside the item.
            int textX = startX + 20;
            int textY = startY + (i * cellHeight) + 2;
            this.f_96547_.m_92889_(ms, text, textX, textY, 0xFFFFFF);
        }
    }

    /**
     * Sets the colour to 1 on all four channels, calls m_69478_ and m_69453_ before the two
     * background draws and m_69461_ after them. The table image is drawn 25 pixels left of and 12
     * pixels above f_97735_, f_97736_, so it does not share the first image's origin.
     */
    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, texture);
        // Passes f_97726_ and f_97727_ as both the drawn size and the texture size, so the whole
        // image is mapped onto the 306 by 233 area.
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

        // A new ResourceLocation is built on every call for the table image, and its size is fixed
        // at 306 by 233 here rather than read from f_97726_ and f_97727_.
        RenderSystem.m_157456_(0, new ResourceLocation("rise_of_the_pkg_islands:textures/screens/dragonarmorytable.png"));
        this.m_93133_(ms, this.f_97735_ - 25, this.f_97736_ - 12, 0, 0, 306, 233, 306, 233);

        RenderSystem.m_69461_();
    }

    /**
     * Key code 256 is consumed here: the method calls m_6915_ on f_91074_ and returns true, so the
     * superclass never receives that key. Every other key goes to super.
     */
    @Override
    public boolean m_7933_(int key, int b, int c) {
        if (key == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        return super.m_7933_(key, b, c);
    }

    /**
     * The empty body replaces the superclass method, so none of the superclass behaviour for this
     * call runs.
     */
    @Override
    protected void m_7027_(PoseStack ms, int mouseX, int mouseY) {
    }

    @Override
    public void m_7379_() {
        // The superclass runs first, and only then is m_90926_(false) called on f_91068_.
        super.m_7379_();
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    /**
     * Stops at the first entry that fails. An empty materials list, which updateMaterials leaves
     * for an index that has no case, returns true.
     */
    private boolean hasAllMaterials() {
        for (MaterialEntry mat : materials) {
            if (!hasEnoughMaterials(mat)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Buttons are placed relative to the screen centre, half of f_96543_ and f_96544_, and not
     * relative to f_97735_. With a centre of (400, 250), the craft button's top-left corner is at
     * (292, 224).
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        
        this.craftButton = new ImageButton(centerX - 108, centerY - 26, 46, 16, 0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/berks_armory_gui_craft.png"), 46, 16, e -> {
            // Materials are checked only at the click; nothing in this screen checks them again
            // before the packet goes out 40 calls of m_181908_ later.
            if (hasAllMaterials()) {
                if (f_96541_.f_91074_ != null) {
                    // A second click before stage 3 is not blocked: it captures both values again
                    // and resets the countdown to stage 1 with 0 ticks.
                    craftConcity = currentArmorSets == CONCITY_ARMOR_SETS;
                    craftSet = currentArmorSet;
                    craftSoundStage = 1;
                    craftSoundTicks = 0;
                    playCraftSound();
                }
            }
        });
        this.m_142416_(this.craftButton);

        // Steps forward with wrap-around. With 31 non-concity sets, index 30 becomes (30 + 1) % 31
        // = 0, and an out-of-range currentArmorSet gives indexOf -1, which lands on index 0.
        this.nextButton = new ImageButton(centerX - 40, centerY - 29, 16, 16, 0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/dragonarmorytable_next_button.png"), 16, 16, e -> {
            List<Integer> filteredSets = getFilteredArmorSets();
            // The guard keeps the modulo below from dividing by zero; both lists are declared with
            // entries, so it does not return early for them.
            if (filteredSets.isEmpty()) return;
            int currentIndex = filteredSets.indexOf(currentArmorSet);
            currentArmorSet = filteredSets.get((currentIndex + 1) % filteredSets.size());
            updateArmorDisplay();
        });
        this.m_142416_(this.nextButton);

        // Steps back with wrap-around, mirroring the next button.
        this.prevButton = new ImageButton(centerX - 155, centerY - 29, 16, 16, 0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/dragonarmorytable_prev_button.png"), 16, 16, e -> {
            List<Integer> filteredSets = getFilteredArmorSets();
            if (filteredSets.isEmpty()) return;
            int currentIndex = filteredSets.indexOf(currentArmorSet);
            // Adding size before the modulo keeps the result non-negative: index 0 of the 12
            // concity sets gives (0 - 1 + 12) % 12 = 11. An out-of-range currentArmorSet gives -1
            // and lands on size - 2, which is 10 for 12 sets.
            currentArmorSet = filteredSets.get((currentIndex - 1 + filteredSets.size()) % filteredSets.size());
            updateArmorDisplay();
        });
        this.m_142416_(this.prevButton);

        // Initialize toggle button with left texture (non-concity)
        currentToggleTexture = TOGGLE_LEFT_TEXTURE;
        // The constructor receives only the value the texture field holds at this moment. Later
        // assignments to currentToggleTexture reach the screen through the m_6303_ override below,
        // not through the ImageButton itself.
        this.toggleButton = new ImageButton(centerX + 55, centerY + 60, 24, 10, 0, 0, 0, currentToggleTexture, 24, 10, e -> {
            isConcityFilter = !isConcityFilter;
            currentToggleTexture = isConcityFilter ? TOGGLE_RIGHT_TEXTURE : TOGGLE_LEFT_TEXTURE;
            currentArmorSets = isConcityFilter ? CONCITY_ARMOR_SETS : NON_CONCITY_ARMOR_SETS;
            // The index resets to 0 because an index valid in the 31-entry list may not exist in
            // the 12-entry one. isConcityFilter, currentToggleTexture and currentArmorSets change
            // together, so updateMaterials, which reads the flag, and updateArmorDisplay, which
            // reads the list, refer to the same catalogue.
            currentArmorSet = 0;
            updateArmorDisplay();
        }) {
            // Binds currentToggleTexture on every draw and maps the whole image over f_93618_ by
            // f_93619_ at f_93620_, f_93621_, so the button always shows the side matching the
            // current flag.
            @Override
            public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
                // Dynamically bind the texture based on toggle state
                RenderSystem.m_157456_(0, currentToggleTexture);
                // Render the button using the bound texture
                m_93133_(poseStack, this.f_93620_, this.f_93621_, 0, 0, this.f_93618_, this.f_93619_, this.f_93618_, this.f_93619_);
            }
        };
        this.m_142416_(this.toggleButton);

        // Fills materials for set 0 before any draw; while armorStand is still null, only the
        // material list is affected.
        updateArmorDisplay();
    }

    /**
     * Plays the SoundEvent for the current craftSoundStage through m_5594_ at the position from
     * m_142538_, on SoundSource.PLAYERS with volume and pitch 1.0. Stage 0 or any other value
     * plays nothing.
     */
    private void playCraftSound() {
        if (f_96541_.f_91074_ == null) return;
        
        switch (craftSoundStage) {
            case 1:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), 
                    DRAGON_ARMORY_TABLE_START, SoundSource.PLAYERS, 1.0f, 1.0f);
                break;
            case 2:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), 
                    DRAGON_ARMORY_TABLE_LOOP, SoundSource.PLAYERS, 1.0f, 1.0f);
                break;
            case 3:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), 
                    DRAGON_ARMORY_TABLE_FINISH, SoundSource.PLAYERS, 1.0f, 1.0f);
                // The flag and the index were taken at the click, not here at stage 3. Pressing
                // next, prev or the toggle during the countdown therefore does not change the set
                // sent. The flag compared references with CONCITY_ARMOR_SETS, so it is true only
                // if currentArmorSets was that exact list object. The packet is
                // built from just a flag and an index, so the order of both set lists decides
                // which set an index names.
                ModPackets.INSTANCE.sendToServer(new CraftPacket(craftConcity, craftSet));
                // Returning to stage 0 stops m_181908_ from counting further, so a countdown that
                // reaches stage 3 sends one packet.
                craftSoundStage = 0;
                break;
        }
    }

    /**
     * Drives the craft countdown. Each call adds one tick, and 20 ticks in a stage move stage 1 to
     * 2 and stage 2 to 3, so the finish sound and the packet come on the 40th call after the
     * click. Stage 3 needs no branch here because playCraftSound resets it to 0 in the same call
     * that enters it.
     */
    @Override
    public void m_181908_() {
        super.m_181908_();
        // Adds 0.5 degrees per call while a stand exists, on top of the wall-clock spin; the sum
        // is not wrapped here, but the next updateRotation step that runs wraps it.
        if (armorStand != null) {
            rotationAngle += 0.5f;
        }

        if (craftSoundStage > 0) {
            craftSoundTicks++;
            if (craftSoundStage == 1 && craftSoundTicks >= 20) {
                craftSoundStage = 2;
                craftSoundTicks = 0;
                playCraftSound();
            } else if (craftSoundStage == 2 && craftSoundTicks >= 20) {
                craftSoundStage = 3;
                craftSoundTicks = 0;
                playCraftSound();
            }
        }
    }

    /**
     * Clamps currentArmorSet into range before indexing. In the 12-entry concity list, 40 becomes
     * 11 and -3 becomes 0. The clamp uses currentArmorSets, while updateMaterials switches on
     * isConcityFilter.
     */
    private void updateArmorDisplay() {
        if (currentArmorSets.isEmpty()) {
            currentArmorSet = 0;
            return;
        }
        currentArmorSet = Math.max(0, Math.min(currentArmorSet, currentArmorSets.size() - 1));
        List<ItemStack> currentSet = currentArmorSets.get(currentArmorSet);
        
        // The armor stand is only created once rendering starts
        if (armorStand != null) {
            // Positions 0 to 3 map to head, chest, legs and feet. A shorter list or a null entry
            // falls back to ItemStack.f_41583_, and the sets listed with ItemStack.f_41583_ first
            // pass that same value to the head.
            armorStand.m_8061_(EquipmentSlot.HEAD, currentSet.size() > 0 && currentSet.get(0) != null ? currentSet.get(0) : ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.CHEST, currentSet.size() > 1 && currentSet.get(1) != null ? currentSet.get(1) : ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.LEGS, currentSet.size() > 2 && currentSet.get(2) != null ? currentSet.get(2) : ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.FEET, currentSet.size() > 3 && currentSet.get(3) != null ? currentSet.get(3) : ItemStack.f_41583_);
        }

        // Called even when no stand exists yet, so the material rows always follow the current
        // index.
        updateMaterials();
    }

    /**
     * Clears materials and refills it from hard-coded cases keyed by currentArmorSet. The case
     * numbers must match positions in NON_CONCITY_ARMOR_SETS (0 to 30) and CONCITY_ARMOR_SETS (0
     * to 11), so adding, removing or reordering a set means renumbering these cases as well.
     */
    private void updateMaterials() {
        // Clearing first means calling this twice for the same set never doubles the entries.
        materials.clear();
        
        // The branch follows isConcityFilter, not currentArmorSets; the toggle handler sets both
        // in the same click.
        if (!isConcityFilter) {  // NON-CONCITY
            switch (currentArmorSet) {
                // Entries are drawn in the order they are added, so the first add in a case is the
                // top row.
                case 0:
                    // ErEt Sonof Eret
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 6));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42496_, 24));
                    materials.add(new MaterialEntry(Items.f_42495_, 16));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 1:
                    // Astrid Hofferson
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDNADDERHIDE.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 2));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42538_, 16));
                    materials.add(new MaterialEntry(Items.f_42539_, 8));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 2:
                    // Fishlegs Ingerman
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDGRONCKLEHIDE.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 4));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42495_, 16));
                    materials.add(new MaterialEntry(Items.f_42539_, 8));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    materials.add(new MaterialEntry(Items.f_42009_, 1));
                    break;
                case 3:
                    // Snotlouts Jorgenson
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTMAREHIDE.get(), 20));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 5));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42497_, 24));
                    materials.add(new MaterialEntry(Items.f_42498_, 16));
                    materials.add(new MaterialEntry(Items.f_42539_, 12));
                    materials.add(new MaterialEntry(Items.f_42593_, 16));
                    break;
                case 4:
                    // Tuffnut Thorston
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42496_, 24));
                    materials.add(new MaterialEntry(Items.f_42540_, 16));
                    materials.add(new MaterialEntry(Items.f_42539_, 12));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 5:
                    // Ruffnut Thorston
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 6));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42496_, 24));
                    materials.add(new MaterialEntry(Items.f_42539_, 12));
                    materials.add(new MaterialEntry(Items.f_42540_, 8));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 6:
                    // Hiccup Horrendous Haddock II
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 20));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 6));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42498_, 35));
                    materials.add(new MaterialEntry(Items.f_42490_, 35));
                    materials.add(new MaterialEntry(Items.f_42497_, 10));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 7:
                    // Light Fury
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 20));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42535_, 24));
                    materials.add(new MaterialEntry(Items.f_42538_, 16));
                    materials.add(new MaterialEntry(Items.f_42539_, 14));
                    materials.add(new MaterialEntry(Items.f_42494_, 12));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 8:
                    // Hiccup
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 16));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42498_, 24));
                    materials.add(new MaterialEntry(Items.f_42495_, 16));
                    materials.add(new MaterialEntry(Items.f_42497_, 12));
                    materials.add(new MaterialEntry(Items.f_42496_, 8));
                    break;
                case 9:
                    // Valka
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 16));
                    materials.add(new MaterialEntry(Items.f_42454_, 64));
                    materials.add(new MaterialEntry(Items.f_42495_, 55));
                    materials.add(new MaterialEntry(Items.f_42538_, 16));
                    materials.add(new MaterialEntry(Items.f_42494_, 8));
                    break;
                case 10:
                    // Valka Suit
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 16));
                    materials.add(new MaterialEntry(Items.f_42454_, 64));
                    materials.add(new MaterialEntry(Items.f_42495_, 55));
                    materials.add(new MaterialEntry(Items.f_42497_, 16));
                    materials.add(new MaterialEntry(Items.f_42535_, 8));
                    break;
                case 11:
                    // ErEt Sonof Eret Suit
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 36));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42490_, 28));
                    materials.add(new MaterialEntry(Items.f_42494_, 16));
                    materials.add(new MaterialEntry(Items.f_42495_, 14));
                    materials.add(new MaterialEntry(Items.f_42539_, 7));
                    break;
                case 12:
                    // Viggo Grimborn
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 48));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 32));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42498_, 28));
                    materials.add(new MaterialEntry(Items.f_42495_, 14));
                    break;
                case 13:
                    // Drago Bludvist
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 48));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 32));
                    materials.add(new MaterialEntry(Items.f_42454_, 32));
                    materials.add(new MaterialEntry(Items.f_42498_, 28));
                    materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 12));
                    materials.add(new MaterialEntry(Items.f_42495_, 14));
                    materials.add(new MaterialEntry(Items.f_42539_, 7));
                    materials.add(new MaterialEntry(Items.f_42593_, 3));
                    break;
                case 14:
                    // StoicK The Vast
                    materials.add(new MaterialEntry(FentaRioModItems.STOICKS_HELMET_HELMET.get(), 1));
                    materials.add(new MaterialEntry(FentaRioModItems.GREEN_LEATHER.get(), 32));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 24));
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.GRAY_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(Items.f_42593_, 3));
                    break;
                case 15:
                    // Grimmel The Grisly
                    materials.add(new MaterialEntry(FentaRioModItems.BLACK_LEATHER.get(), 32));
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.GRAY_LEATHER.get(), 2));
                    break;
                case 16:
                    // FireWorm Queen
                    materials.add(new MaterialEntry(FentaRioModItems.DEATH_SONG_AMBER_ITEM.get(), 16));
                    materials.add(new MaterialEntry(Items.f_42417_, 16));
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(Items.f_42401_, 4));
                    materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 17:
                    // Gravenknapper
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 16));
                    materials.add(new MaterialEntry(Items.f_42500_, 14));
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.WHITE_LEATHER.get(), 2));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 2));
                    materials.add(new MaterialEntry(Items.f_42401_, 12));
                    break;
                case 18:
                    // Krogan
                    materials.add(new MaterialEntry(FentaRioModItems.BLUE_LEATHER.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 2));
                    materials.add(new MaterialEntry(Items.f_42401_, 12));
                    break;
                case 19:
                    // Mala Suit
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.BLACK_LEATHER.get(), 15));
                    materials.add(new MaterialEntry(Items.f_42401_, 12));
                    break;
                case 20:
                    // Screaming Death
                    materials.add(new MaterialEntry(FentaRioModItems.GRAY_LEATHER.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.WHITE_LEATHER.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(Items.f_42401_, 12));
                    break;
                case 21:
                    // Dragon Flyer
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 15));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 15));
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 4));
                    materials.add(new MaterialEntry(Items.f_42417_, 12));
                    break;
                case 22:
                    // Chaghatai Khan
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 15));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(Items.f_42416_, 12));
                    materials.add(new MaterialEntry(Items.f_42417_, 7));
                    break;
                case 23:
                    // Griselda The Grevious
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(Items.f_42416_, 5));
                    materials.add(new MaterialEntry(Items.f_42417_, 2));
                    break;
                case 24:
                    // Ragnar The Rock
                    materials.add(new MaterialEntry(FentaRioModItems.BLUE_LEATHER.get(), 15));
                    materials.add(new MaterialEntry(FentaRioModItems.LIGHT_BLUE_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.BLACK_LEATHER.get(), 6));
                    materials.add(new MaterialEntry(Items.f_42416_, 4));
                    materials.add(new MaterialEntry(Items.f_42417_, 2));
                    break;
                case 25:
                    // Ryker Grimborn
                    materials.add(new MaterialEntry(FentaRioModItems.GRAY_LEATHER.get(), 15));
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 6));
                    materials.add(new MaterialEntry(FentaRioModItems.ORANGE_LEATHER.get(), 4));
                    materials.add(new MaterialEntry(Items.f_42678_, 1));
                    break;
                case 26:
                    // Throk
                    materials.add(new MaterialEntry(FentaRioModItems.GREEN_LEATHER.get(), 15));
                    materials.add(new MaterialEntry(FentaRioModItems.BLACK_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(Items.f_42416_, 12));
                    break;
                case 27:
                    // Skrill
                    materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.ALUMINUM_INGOT.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.PURPLE_LEATHER.get(), 4));
                    materials.add(new MaterialEntry(FentaRioModItems.MAGENTA_LEATHER.get(), 2));
                    materials.add(new MaterialEntry(Items.f_42186_, 12));
                    break;
                case 28:
                    // Singetail
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.ORANGE_LEATHER.get(), 8));
                    materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 4));
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 2));
                    break;
                case 29:
                    // Triple Stryke
                    materials.add(new MaterialEntry(FentaRioModItems.BLACK_LEATHER.get(), 16));
                    materials.add(new MaterialEntry(FentaRioModItems.ALUMINUM_INGOT.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.COAL_DUST.get(), 4));
                    materials.add(new MaterialEntry(FentaRioModItems.MAGENTA_LEATHER.get(), 2));
                    break;
                case 30:
                    // Mildew
                    materials.add(new MaterialEntry(FentaRioModItems.GREEN_LEATHER.get(), 24));
                    materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 12));
                    materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 4));
                    materials.add(new MaterialEntry(FentaRioModItems.WHITE_LEATHER.get(), 2));
                    break;
                // Cases 0 to 30 cover every position of the 31-entry list, and updateArmorDisplay
                // clamps the index before calling here, so this path is reached only if the lists
                // and the cases fall out of step.
                default:
                    break;
            }
        } else { // CONCITY
            // The concity cases cover 0 to 11, one per concity set, and several amounts differ
            // from the non-concity case with the same index; in case 0, for example, STEEL_INGOT
            // needs 4 here instead of 6.
            switch (currentArmorSet) {
                case 0:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get(), 16));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 4));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42540_, 24));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 1:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNADDERHIDE.get(), 16));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 1));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42494_, 16));
                materials.add(new MaterialEntry(Items.f_42539_, 8));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 2:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDGRONCKLEHIDE.get(), 16));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 2));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42536_, 16));
                materials.add(new MaterialEntry(Items.f_42539_, 12));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                materials.add(new MaterialEntry(Items.f_42009_, 1));
                    break;
                case 3:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTMAREHIDE.get(), 20));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 2));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42497_, 24));
                materials.add(new MaterialEntry(Items.f_42498_, 16));
                materials.add(new MaterialEntry(Items.f_42539_, 12));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 4:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42540_, 24));
                materials.add(new MaterialEntry(Items.f_42539_, 12));
                materials.add(new MaterialEntry(Items.f_42497_, 6));
                materials.add(new MaterialEntry(Items.f_42496_, 4));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 5:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 6));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42496_, 24));
                materials.add(new MaterialEntry(Items.f_42540_, 16));
                materials.add(new MaterialEntry(Items.f_42539_, 12));
                materials.add(new MaterialEntry(Items.f_42536_, 8));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 6:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 20));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42498_, 25));
                materials.add(new MaterialEntry(Items.f_42490_, 25));
                materials.add(new MaterialEntry(Items.f_42497_, 10));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 7:
                materials.add(new MaterialEntry(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 20));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42535_, 24));
                materials.add(new MaterialEntry(Items.f_42538_, 16));
                materials.add(new MaterialEntry(Items.f_42539_, 14));
                materials.add(new MaterialEntry(Items.f_42494_, 12));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                case 8:
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 16));
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(Items.f_42498_, 24));
                materials.add(new MaterialEntry(Items.f_42540_, 16));
                materials.add(new MaterialEntry(Items.f_42497_, 12));
                materials.add(new MaterialEntry(Items.f_42495_, 8));
                    break;
                case 9:
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 16));
                materials.add(new MaterialEntry(Items.f_42454_, 64));
                materials.add(new MaterialEntry(Items.f_42495_, 55));
                materials.add(new MaterialEntry(Items.f_42494_, 24));
                materials.add(new MaterialEntry(Items.f_42538_, 16));
                materials.add(new MaterialEntry(Items.f_42497_, 12));
                    break;
                case 10:
                materials.add(new MaterialEntry(Items.f_42401_, 15));
                materials.add(new MaterialEntry(FentaRioModItems.BROWN_LEATHER.get(), 32));
                materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 12));
                    break;
                case 11:
                materials.add(new MaterialEntry(FentaRioModItems.YELLOW_LEATHER.get(), 16));
                materials.add(new MaterialEntry(Items.f_42500_, 14));
                materials.add(new MaterialEntry(FentaRioModItems.WHITE_LEATHER.get(), 2));
                materials.add(new MaterialEntry(FentaRioModItems.RED_LEATHER.get(), 2));
                materials.add(new MaterialEntry(Items.f_42401_, 12));
                materials.add(new MaterialEntry(Items.f_42593_, 8));
                    break;
                // An index with no case leaves materials empty, so no rows draw and
                // hasAllMaterials returns true.
                default:
                    break;
            }
        }
    }

    /**
     * Runs only when f_96541_ and its f_91073_ exist. It builds a new ArmorStand of
     * EntityType.f_20529_ in that level, calls m_6842_(true) and m_20242_(true), then equips it
     * through updateArmorDisplay. Because the field is replaced each time, the stand's equipment
     * is set again from the set tables on every call.
     */
    private void initArmorStand() {
        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            armorStand = new ArmorStand(EntityType.f_20529_, this.f_96541_.f_91073_);
            armorStand.m_6842_(true);
            armorStand.m_20242_(true);
            updateArmorDisplay();
        }
    }

    /**
     * Turns the preview at 90 degrees per real second, measured with System.currentTimeMillis, so
     * this part of the spin is independent of how often it is called: two steps 50 ms apart add
     * 4.5 degrees. Nothing changes while m_91104_() returns true.
     */
    private void updateRotation() {
        if (!this.f_96541_.m_91104_()) {
            long currentTime = System.currentTimeMillis();
            // The first step only records the time, so deltaTime is 0; without this, the gap from
            // 0 to the current millisecond count would be added as one huge turn.
            if (lastUpdateTime == 0) {
                lastUpdateTime = currentTime;
            }
            
            float deltaTime = (float)(currentTime - lastUpdateTime) / 1000.0f;
            rotationAngle += 90.0f * deltaTime;
            // Wraps the whole angle, including the 0.5 steps added elsewhere: 361.5 becomes 1.5.
            rotationAngle %= 360.0f;
            
            // Stored after the angle update, so the next step measures only the time since this
            // one.
            lastUpdateTime = currentTime;
        }
    }

    /**
     * Draws armorStand at a fixed offset from the screen centre, 85 left and 35 up, with a third
     * translation value of 500. It scales by 35 on all three axes, rotates about
     * Vector3f.f_122225_ by rotationAngle and then about Vector3f.f_122227_ by 180 degrees.
     */
    private void render3DArmorModel(PoseStack poseStack, int mouseX, int mouseY) {
        // Returns before touching poseStack, so the early exit leaves nothing to undo; on the
        // first m_6305_ call this is the path taken.
        if (armorStand == null || this.f_96541_.f_91073_ == null) return;

        // Adds another 0.5 degrees per call when m_91104_() is false, and records lastRenderTime
        // at the same moment.
        if (!this.f_96541_.m_91104_()) {
            rotationAngle += 0.5f;
            lastRenderTime = System.currentTimeMillis();
        }

        // m_85836_ here and m_85849_ at the end bracket every transform below, so the two calls
        // must stay paired when steps are added or removed.
        poseStack.m_85836_();
        RenderSystem.m_69482_();

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // The offsets come from the screen centre, like the buttons, so the preview stays beside
        // the prev and next buttons whatever f_97735_ is.
        poseStack.m_85837_(centerX - 85, centerY - 35, 500.0D);
        poseStack.m_85841_(35.0F, 35.0F, 35.0F);
        
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));

        // Takes the buffer source from m_91269_().m_110104_() and the dispatcher from m_91290_()
        // on each call; m_109911_ is called on that buffer source after the draw.
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        
        // m_114468_ is set to false only around this single draw and is left at true afterwards,
        // whatever value it held before.
        dispatcher.m_114468_(false);
        dispatcher.m_114384_(armorStand, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, poseStack, bufferSource, 15728880);
        dispatcher.m_114468_(true);
        
        bufferSource.m_109911_();

        poseStack.m_85849_();
    }

    /**
     * One requirement row: an item and the count that hasEnoughMaterials compares against. New
     * instances are created on each updateMaterials call, and no code outside the constructor
     * writes their fields.
     */
    static class MaterialEntry {
        Item item;
        int amount;

        public MaterialEntry(Item item, int amount) {
            this.item = item;
            this.amount = amount;
        }
    }

    /**
     * Sound ids in the rise_of_the_pkg_islands namespace; playCraftSound uses the START, LOOP and
     * FINISH events for stages 1, 2 and 3.
     */
    public static final ResourceLocation DRAGON_ARMORY_TABLE_START_ID = 
        new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory_table_start");
    /**
     * Each SoundEvent is built once from its id in a static field, so every screen instance passes
     * the same objects to m_5594_.
     */
    public static final SoundEvent DRAGON_ARMORY_TABLE_START = new SoundEvent(DRAGON_ARMORY_TABLE_START_ID);
    public static final ResourceLocation DRAGON_ARMORY_TABLE_LOOP_ID = 
        new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory_table_loop");
    public static final SoundEvent DRAGON_ARMORY_TABLE_LOOP = new SoundEvent(DRAGON_ARMORY_TABLE_LOOP_ID);
    public static final ResourceLocation DRAGON_ARMORY_TABLE_FINISH_ID = 
        new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory_table_finish");
    public static final SoundEvent DRAGON_ARMORY_TABLE_FINISH = new SoundEvent(DRAGON_ARMORY_TABLE_FINISH_ID);
}
