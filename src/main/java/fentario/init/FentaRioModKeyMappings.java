/*
 * Defines the mod's client-side key mappings and turns their key events into client effects and
 * packets sent through PACKET_HANDLER. The static KeyMapping fields are registered at client
 * setup. The nested listener compares each raw key event with each mapping's currently bound key,
 * so rebinding a key in the controls screen changes which events match. Most handlers check the
 * player's main hand, head slot or client backpack slot before sending a packet. The
 * weapon-transform key spans both handlers: the key handler starts and ends a hold through shared
 * static fields, and the tick handler counts ticks during the hold and opens ShieldModeGui once
 * the count reaches ten.
 */
package fentario.init;

import static fentario.FentaRioMod.PACKET_HANDLER;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

import fentario.capability.BackpackSlot;
import fentario.client.gui.ShieldModeGui;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.DragonBladeItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.GrimmelTheGrislySuitItem;
import fentario.item.HeatherSatchelItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.HiccupShieldItem;
import fentario.item.HiccupsInfernoItem;
import fentario.item.KroganArmor;
import fentario.item.LightFuryBackpack;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.PouncerBackpack;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.ToothlessBackpack;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.item.ValkasSuitItem;
import fentario.item.ViggosFireSwordItem;
import fentario.network.ActivateAbilityPacket;
import fentario.network.OpenBackpackGuiPacket;
import fentario.network.ShieldAbilityPacket;
import fentario.network.TameOrReleaseMessage;
import fentario.network.TransformShieldMessage;
import fentario.network.TransformWeaponMessage;

/**
 * Subscribed on the mod event bus for the client distribution only, so registerKeyBindings runs
 * during client setup and never on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FentaRioModKeyMappings {

    /**
     * Each mapping carries a translation key, the IN_GAME conflict context, a default GLFW key and
     * a shared category string that groups the mappings together in the controls screen; H is this
     * mapping's default.
     */
    public static final KeyMapping TRANSFORM_WEAPON = new KeyMapping("key.rise_of_the_pkg_islands.transform_weapon",
            KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_H, -1), "Rise of the PKG Islands");

    /**
     * G by default; the handler only sends its packet when one of three weapon types is in the
     * main hand.
     */
    public static final KeyMapping INFERNO_TRANSFORM = new KeyMapping("key.rise_of_the_pkg_islands.inferno_transform", KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_G, -1), "Rise of the PKG Islands");

    /**
     * J by default; it is matched like INFERNO_TRANSFORM, except that DragonBladeItem is not
     * accepted.
     */
    public static final KeyMapping ZIPPLEBACK_GAS = new KeyMapping("key.rise_of_the_pkg_islands.zippleback_gas", KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_J, -1), "Rise of the PKG Islands");

    /**
     * Right Shift by default; it toggles the mask on whichever listed armor type is in the head
     * slot.
     */
    public static final KeyMapping MASK_TOGGLE_KEY = new KeyMapping("key.rise_of_the_pkg_islands.mask_toggle_key", KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_RIGHT_SHIFT, -1), "Rise of the PKG Islands");

    /**
     * B by default; the handler reads both hands and the client backpack slot.
     */
    public static final KeyMapping OPEN_BACKPACK = new KeyMapping("key.rise_of_the_pkg_islands.open_backpack", KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_B, -1), "Rise of the PKG Islands");

    /**
     * X by default; it only acts when the bullhook or the Valka stick is in the main hand.
     */
    public static final KeyMapping TAME_OR_RELEASE = new KeyMapping("key.rise_of_the_pkg_islands.tame_or_release", KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_X, -1), "Rise of the PKG Islands");

    // Ability key mapping
    public static final KeyMapping ABILITY_KEY = new KeyMapping("key.rise_of_the_pkg_islands.ability",
            KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_Z, -1), "Rise of the PKG Islands");

    /**
     * Registers all seven mappings at client setup. A mapping left out here is still compared in
     * onKeyInput, but it is not added to the game's key options, so the player could not rebind
     * it.
     */
    @SubscribeEvent
    public static void registerKeyBindings(FMLClientSetupEvent event) {
        ClientRegistry.registerKeyBinding(TRANSFORM_WEAPON);
        ClientRegistry.registerKeyBinding(INFERNO_TRANSFORM);
        ClientRegistry.registerKeyBinding(ZIPPLEBACK_GAS);
        ClientRegistry.registerKeyBinding(MASK_TOGGLE_KEY);
        ClientRegistry.registerKeyBinding(OPEN_BACKPACK);
        ClientRegistry.registerKeyBinding(TAME_OR_RELEASE);
        // Register the ability key
        ClientRegistry.registerKeyBinding(ABILITY_KEY);
    }

    /**
     * Subscribed on the Forge event bus for the client. Its two handlers share the hold fields
     * below: onKeyInput must start a hold on press and end it on release for onClientTick to count
     * correctly.
     */
    @Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class KeyEventListener {
        private static int tameKeyHoldTicks = 0;
        /**
         * Tame hold state. A press that finds a target sets it to true with a zero count, and
         * releasing the key clears both fields.
         */
        private static boolean isTameKeyHeld = false;

        /**
         * Counts END-phase client ticks while the transform key is held with the shield.
         * onClientTick opens ShieldModeGui when it reaches 10, and every press, release or
         * cancelled hold sets it back to 0.
         */
        private static int transformKeyHoldTicks = 0;
        /**
         * True from a non-modifier press of TRANSFORM_WEAPON while holding HiccupShieldItem, until
         * release, a modifier press, or a tick that finds the shield or screen condition broken.
         */
        private static boolean isTransformKeyHeld = false;

        /**
         * Runs for every key event. Each block compares the event's key code independently, so one
         * key bound to two mappings triggers both blocks.
         */
        @SubscribeEvent
        public static void onKeyInput(InputEvent.KeyInputEvent event) {
            // Keys are ignored while any screen other than ShieldModeGui is open; that screen is
            // let through so the release of TRANSFORM_WEAPON can still close it.
            if (Minecraft.m_91087_().f_91080_ != null && !(Minecraft.m_91087_().f_91080_ instanceof ShieldModeGui)) {
                return;
            }
            // There is no player before a world is joined, and every block below reads the player.
            Player player = Minecraft.m_91087_().f_91074_;
            if (player == null) {
                return;
            }
            // True when either of the two raw key codes is currently down in the game window; only
            // the transform-weapon press reads it.
            boolean altPressed = InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 342) || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 346);

            // Only press and release actions are handled here; repeat events match neither branch
            // and do nothing.
            if (event.getKey() == TRANSFORM_WEAPON.getKey().m_84873_()) {
                // A press that arrives while ShieldModeGui is already open does nothing.
                if (event.getAction() == GLFW.GLFW_PRESS && !(Minecraft.m_91087_().f_91080_ instanceof ShieldModeGui)) {
                    ItemStack mainHandStack = player.m_21205_();
                    // With any other item in the main hand, a press of this key does nothing.
                    if (mainHandStack.m_41720_() instanceof HiccupShieldItem shieldItem) {
                        // With the modifier down, the mode screen opens at once with a sound and
                        // no hold starts, so the tick handler will not open it again.
                        if (altPressed) {
                            Minecraft.m_91087_().m_91152_(new ShieldModeGui());
                            player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.5F, 1.5F);
                            isTransformKeyHeld = false;
                            transformKeyHoldTicks = 0;
                            return;
                        } else {
                            // Starts the hold before sending anything. The packet below is still
                            // sent on this press, so a long press both toggles or fires and then
                            // opens ShieldModeGui after ten ticks.
                            isTransformKeyHeld = true;
                            transformKeyHoldTicks = 0;
                            // Both strings are compared with equals and isEmpty, so getMode and
                            // getShieldSubMode must return non-null values here.
                            String currentMode = shieldItem.getMode(mainHandStack);
                            String subMode = shieldItem.getShieldSubMode(mainHandStack);
                            // A shield with a sub-mode fires that sub-mode's ability instead of
                            // transforming. For example, mode "shield" with sub-mode "bola" sends
                            // ShieldAbilityPacket with id 1. Any sub-mode other than "grapple" or
                            // "bola" sends nothing and plays no sound.
                            if (currentMode.equals("shield") && !subMode.isEmpty()) {
                                if (subMode.equals("grapple")) {
                                    int abilityId = 0;
                                    PACKET_HANDLER.sendToServer(new ShieldAbilityPacket(abilityId, InteractionHand.MAIN_HAND));
                                    player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12312_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                } else if (subMode.equals("bola")) {
                                    int abilityId = 1;
                                    PACKET_HANDLER.sendToServer(new ShieldAbilityPacket(abilityId, InteractionHand.MAIN_HAND));
                                    player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12312_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                }
                            } else {
                                // All other cases toggle. "crossbow" becomes "shield", while
                                // "shield" with an empty sub-mode, or any other mode string,
                                // becomes "crossbow". The sub-mode sent is always empty.
                                if (currentMode.equals("crossbow")) {
                                    PACKET_HANDLER.sendToServer(new TransformShieldMessage("shield", "", InteractionHand.MAIN_HAND));
                                } else {
                                    PACKET_HANDLER.sendToServer(new TransformShieldMessage("crossbow", "", InteractionHand.MAIN_HAND));
                                }
                                // The toggle sound plays locally at pitch 1.2, between the ability
                                // sound's 1.0 and the modifier-open sound's 1.5.
                                player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.5F, 1.2F);
                            }
                        }
                    }
                } else if (event.getAction() == GLFW.GLFW_RELEASE) {
                    // Release always ends the hold, even if the shield was switched away, so the
                    // next press counts from zero.
                    isTransformKeyHeld = false;
                    transformKeyHoldTicks = 0;
                    // Closing the screen on release means ShieldModeGui stays open only while the
                    // key is held.
                    if (Minecraft.m_91087_().f_91080_ instanceof ShieldModeGui) {
                        Minecraft.m_91087_().m_91152_(null);
                    }
                }
            }

            // Each type check below is a separate if. A head item matching more than one listed
            // class has each matching toggleMask called, and a head item matching none of them is
            // ignored.
            if (event.getKey() == MASK_TOGGLE_KEY.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
                if (headStack.m_41720_() instanceof AstridHoffersonArmorItem) {
                    AstridHoffersonArmorItem astridArmor = (AstridHoffersonArmorItem) headStack.m_41720_();
                    astridArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof EretSonofEretArmorItem) {
                    EretSonofEretArmorItem eretArmor = (EretSonofEretArmorItem) headStack.m_41720_();
                    eretArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem) {
                    TuffnutThorstonsDragonScaleArmorItem tuffnutArmor = (TuffnutThorstonsDragonScaleArmorItem) headStack.m_41720_();
                    tuffnutArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem) {
                    RuffnutThorstonDragonScaleArmorItem ruffnutArmor = (RuffnutThorstonDragonScaleArmorItem) headStack.m_41720_();
                    ruffnutArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem) {
                    HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccupArmor = (HiccupHorrendousHaddockIIIsDragonScaleArmorItem) headStack.m_41720_();
                    hiccupArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem) {
                    FishlegsIngermanDragonScaleArmorItem fishlegsArmor = (FishlegsIngermanDragonScaleArmorItem) headStack.m_41720_();
                    fishlegsArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem) {
                    FishlegsIngermanDragonScaleArmorConcityItem fishlegsConcityArmor = (FishlegsIngermanDragonScaleArmorConcityItem) headStack.m_41720_();
                    fishlegsConcityArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem) {
                    SnotloutsJorgensonDragonScaleArmorItem snotloutsArmor = (SnotloutsJorgensonDragonScaleArmorItem) headStack.m_41720_();
                    snotloutsArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof LightFuryDragonScaleArmorItem) {
                    LightFuryDragonScaleArmorItem lightFuryArmor = (LightFuryDragonScaleArmorItem) headStack.m_41720_();
                    lightFuryArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof ValkasSuitItem) {
                    ValkasSuitItem valkasArmor = (ValkasSuitItem) headStack.m_41720_();
                    valkasArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof GrimmelTheGrislySuitItem) {
                    GrimmelTheGrislySuitItem grimmelArmor = (GrimmelTheGrislySuitItem) headStack.m_41720_();
                    grimmelArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof FirewormQueenArmorItem) {
                    FirewormQueenArmorItem fireworqueArmor = (FirewormQueenArmorItem) headStack.m_41720_();
                    fireworqueArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof GraveknapperDragonArmourItem) {
                    GraveknapperDragonArmourItem graveknapperArmor = (GraveknapperDragonArmourItem) headStack.m_41720_();
                    graveknapperArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof TitanGraveknapperDragonArmourItem) {
                    TitanGraveknapperDragonArmourItem titangraveknapperArmor = (TitanGraveknapperDragonArmourItem) headStack.m_41720_();
                    titangraveknapperArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof ScreamingDeathArmorItem) {
                    ScreamingDeathArmorItem screamingdeathArmor = (ScreamingDeathArmorItem) headStack.m_41720_();
                    screamingdeathArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof KroganArmor) {
                    KroganArmor kroganArmor = (KroganArmor) headStack.m_41720_();
                    kroganArmor.toggleMask(player);
                }
                if (headStack.m_41720_() instanceof TripleStrykeArmorItem) {
                    TripleStrykeArmorItem tripleStrykeArmor = (TripleStrykeArmorItem) headStack.m_41720_();
                    tripleStrykeArmor.toggleMask(player);
                }
            }

            // Only a fresh press counts, and the weapon check runs on the client, so no packet is
            // sent for other items.
            if (event.getKey() == INFERNO_TRANSFORM.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                ItemStack mainHandStack = player.m_21205_();
                if (mainHandStack.m_41720_() instanceof HiccupsInfernoItem ||
                        mainHandStack.m_41720_() instanceof ViggosFireSwordItem ||
                        mainHandStack.m_41720_() instanceof DragonBladeItem) {
                    // Sends TransformWeaponMessage with 1 and 0; ZIPPLEBACK_GAS sends 2 and 0 for
                    // a narrower set of items.
                    PACKET_HANDLER.sendToServer(new TransformWeaponMessage(1, 0));
                }
            }

            if (event.getKey() == ZIPPLEBACK_GAS.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                ItemStack mainHandStack = player.m_21205_();
                if (mainHandStack.m_41720_() instanceof HiccupsInfernoItem ||
                        mainHandStack.m_41720_() instanceof ViggosFireSwordItem) {
                    PACKET_HANDLER.sendToServer(new TransformWeaponMessage(2, 0));
                }
            }

            // Handle ability key press with PACKET_HANDLER.sendToServer
            if (event.getKey() == FentaRioModKeyMappings.ABILITY_KEY.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                // Unlike the other keys, nothing about the player's items is checked before this
                // packet is sent.
                PACKET_HANDLER.sendToServer(new ActivateAbilityPacket());
            }


            // Reads the client copy of the backpack slot and both hands; a single press can send
            // up to two packets.
            if (event.getKey() == OPEN_BACKPACK.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();
                ItemStack backpack = BackpackSlot.getClientBackpack(player.m_142081_());
                // Counts as worn only if the slot stack is non-empty, has a tag and has the
                // boolean "worn" set. A stack with no tag counts as not worn rather than failing.
                boolean isBackpackWorn = !backpack.m_41619_() && backpack.m_41783_() != null && backpack.m_41783_().m_128471_("worn");
                boolean isBackpackEmpty = backpack.m_41619_();

                // An empty slot sends an open request with the flag set to true, and then the hand
                // checks still run. So an empty slot plus a backpack in the main hand sends two
                // packets.
                if (isBackpackEmpty) {
                    PACKET_HANDLER.sendToServer(new OpenBackpackGuiPacket(InteractionHand.MAIN_HAND, true));
                    // Fall through to check hand items
                }

                // Priority is main hand, then off hand, then the worn slot. A slot backpack
                // without the worn flag, with no backpack in either hand, sends nothing.
                if (!mainHand.m_41619_() && isBackpackItem(mainHand)) {
                    PACKET_HANDLER.sendToServer(new OpenBackpackGuiPacket(InteractionHand.MAIN_HAND, false));
                } else if (!offHand.m_41619_() && isBackpackItem(offHand)) {
                    PACKET_HANDLER.sendToServer(new OpenBackpackGuiPacket(InteractionHand.OFF_HAND, false));
                } else if (isBackpackWorn) {
                    PACKET_HANDLER.sendToServer(new OpenBackpackGuiPacket(InteractionHand.MAIN_HAND, true));
                }
            }

            // A press searches for a tamable animal in front of the player; a release clears the
            // tame hold state.
            if (event.getKey() == TAME_OR_RELEASE.getKey().m_84873_()) {
                if (event.getAction() == GLFW.GLFW_PRESS) {
                    // These are identity checks against the registered items, so only those exact
                    // items qualify.
                    boolean isBullhook = player.m_21205_().m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get();
                    boolean isValkaStick = player.m_21205_().m_41720_() == FentaRioModItems.VALKA_STICK.get();
                    if (!isBullhook && !isValkaStick) {
                        Minecraft.m_91087_().m_91102_().m_118983_().getCode();
                        return;
                    }

                    // The ray's end point is eyePos plus the look vector scaled by 3.5.
                    Vec3 eyePos = player.m_20299_(1.0F);
                    Vec3 lookVec = player.m_20154_().m_82490_(3.5D);
                    Vec3 hitVec = eyePos.m_82549_(lookVec);
                    ClipContext context = new ClipContext(eyePos, hitVec, ClipContext.Block.VISUAL, ClipContext.Fluid.ANY, player);
                    // Only an ENTITY result that is also an EntityHitResult is used below; any
                    // other result falls through to the box search.
                    net.minecraft.world.phys.HitResult rayTrace = player.f_19853_.m_45547_(context);

                    TamableAnimal target = null;
                    if (rayTrace.m_6662_() == net.minecraft.world.phys.HitResult.Type.ENTITY && rayTrace instanceof EntityHitResult) {
                        Entity entity = ((EntityHitResult)rayTrace).m_82443_();
                        if (entity instanceof TamableAnimal) {
                            target = (TamableAnimal)entity;
                            // The hit is kept only if the direction from the eye to the animal's
                            // position lies within 20 degrees of the look direction. The dot
                            // product is the cosine of that angle: for example, 0.94 gives about
                            // 19.9 degrees and passes, while 0.90 gives about 25.8 degrees and is
                            // rejected.
                            Vec3 toEntity = target.m_20182_().m_82546_(eyePos).m_82541_();
                            Vec3 lookVecNorm = player.m_20154_().m_82541_();
                            double dotProduct = toEntity.m_82526_(lookVecNorm);
                            double angle = Math.acos(dotProduct) * 180.0D / Math.PI;
                            if (angle > 20.0D) {
                                target = null;
                            }
                        }
                    }

                    // Fallback search: every TamableAnimal other than the player inside a box
                    // spanning the eye and the 3.5-block point, grown by 1.0, is tried in list
                    // order, and the first one within 20 degrees wins.
                    if (target == null) {
                        AABB searchBox = (new AABB(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82549_(player.m_20154_().m_82490_(3.5D)))).m_82400_(1.0D);
                        List<Entity> entities = player.f_19853_.m_6249_(player, searchBox, e -> e instanceof TamableAnimal);
                        // The target is assigned before the angle test and reset after a failure,
                        // so it is non-null after the loop only when the loop broke.
                        for (Entity entity : entities) {
                            target = (TamableAnimal)entity;
                            Vec3 toEntity = target.m_20182_().m_82546_(eyePos).m_82541_();
                            Vec3 lookVecNorm = player.m_20154_().m_82541_();
                            double dotProduct = toEntity.m_82526_(lookVecNorm);
                            double angle = Math.acos(dotProduct) * 180.0D / Math.PI;
                            if (angle <= 20.0D) {
                                break;
                            }
                            target = null;
                        }
                    }

                    // The sound and the hold start only when a target is found; with the Valka
                    // stick, the sound plays even when no packet follows.
                    if (target != null) {
                        isTameKeyHeld = true;
                        tameKeyHoldTicks = 0;
                        player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 1.0F, 1.0F);
                        // The bullhook sends true. The Valka stick sends false, and only when
                        // player.m_36335_().m_41519_ returns false for VALKA_STICK.
                        if (isBullhook) {
                            PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(true));
                        } else if (isValkaStick && !player.m_36335_().m_41519_(FentaRioModItems.VALKA_STICK.get())) {
                            PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(false));
                        }
                    } else {
                        Minecraft.m_91087_().m_91102_().m_118983_().getCode();
                    }
                } else if (event.getAction() == GLFW.GLFW_RELEASE) {
                    // Release runs whether or not the earlier press found a target.
                    isTameKeyHeld = false;
                    tameKeyHoldTicks = 0;
                    Minecraft.m_91087_().f_91065_.m_168714_(new TextComponent(""));
                }
            }
        }

        /**
         * Called on every client tick, but it acts only in the END phase and only while a
         * transform hold is active.
         */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase == TickEvent.Phase.END && isTransformKeyHeld) {
                Player player = Minecraft.m_91087_().f_91074_;
                // The hold keeps counting while the shield stays in the main hand and either no
                // screen or ShieldModeGui is open.
                if (player != null && player.m_21205_().m_41720_() instanceof HiccupShieldItem
                        && (Minecraft.m_91087_().f_91080_ == null || Minecraft.m_91087_().f_91080_ instanceof ShieldModeGui)) {
                    transformKeyHoldTicks++;
                    // For example, after a press, the tenth END tick brings the count to 10 and
                    // opens ShieldModeGui. Later ticks keep counting, but the instanceof check
                    // prevents reopening it. A release before that resets the count, and no screen
                    // opens.
                    if (transformKeyHoldTicks >= 10 && !(Minecraft.m_91087_().f_91080_ instanceof ShieldModeGui)) {
                        Minecraft.m_91087_().m_91152_(new ShieldModeGui());
                    }
                } else {
                    // Switching away from the shield, having no player, or another screen (where
                    // the key's release is not seen) cancels the hold and restarts the count from
                    // zero.
                    isTransformKeyHeld = false;
                    transformKeyHoldTicks = 0;
                }
            }
        }

        /**
         * True when the stack's item is an instance of one of the seven backpack or satchel
         * classes, subclasses included. The callers check for an empty stack first.
         */
        private static boolean isBackpackItem(ItemStack stack) {
            return stack.m_41720_() instanceof BerkSatchelItem || stack.m_41720_() instanceof LightFuryBackpack || stack.m_41720_() instanceof DartBackpack || stack.m_41720_() instanceof PouncerBackpack || stack.m_41720_() instanceof ToothlessBackpack || stack.m_41720_() instanceof HeatherSatchelItem || stack.m_41720_() instanceof RuffrunnerBackpack;
        }
    }
}
