/*
 * Drives the mod's weapons through a running game from a test player's hands, then checks the
 * server-side state they leave: item tags, persistent-data flags, effects, entity motion and
 * spawned projectiles. Each test begins with fresh(n) at its own coordinate and arms the player
 * with Play.hold or holdBoth. It then triggers behaviour by key presses, item use, network packets
 * or posted Forge events, and advances time with tick or serverTicks before asserting. The helpers
 * at the top keep the client and server hands in step, act out a timed use-and-release, and find
 * live entities near a point. Client state that a test changes, and second players it joins, are
 * undone in finally blocks.
 */
package jobs;

import static fentario.init.FentaRioModItems.*;
import static fentario.init.FentaRioModMobEffects.*;
import static jobs.ArmourTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;
import example.Start;
import fentario.FentaRioMod;
import fentario.client.gui.ShieldModeGui;
import fentario.entity.BolaProjectileEntity;
import fentario.entity.GrappleHookEntity;
import fentario.entity.ThrownBullhook;
import fentario.entity.projectile.DragonRootArrowEntity;
import fentario.init.FentaRioModEntities;
import fentario.item.DragonRootArrowItem;
import fentario.item.HiccupShieldItem;
import fentario.item.HiccupsInfernoItem;
import fentario.network.PlayerMovementMessage;
import fentario.network.ShieldAbilityPacket;
import fentario.network.TameOrReleaseMessage;
import fentario.network.TransformShieldMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.RegistryObject;

/** J32-J37: fire swords and gas, Hiccup's shield, bola, bullhook, dragon root arrows, grapple and hook. */
class WeaponsTest {
    /**
     * Puts the item in the server player's hand and mirrors it onto the client player, so the key
     * presses that follow see the same stack and its tags.
     */
    private static void holdBoth(RegistryObject<? extends net.minecraft.world.item.Item> item) {
        Play.hold(new ItemStack(item.get()));
        syncHand();
    }

    /** The server's main-hand stack as the client sees it after the slot update. */
    private static void syncHand() {
        // Puts the server's current main-hand stack onto the client player. Tests call it again
        // after a server-side mode change, as after the first H press in j33, so the next key
        // press reads the new mode rather than the old one.
        Start.localPlayer.m_21008_(InteractionHand.MAIN_HAND, Play.player().m_21205_().m_41777_());
    }

    /** Holds the use key for the given ticks, then lets go (the game's release of a used item). */
    private static void useFor(Player p, int ticks) {
        // Starts using the held item and lets it charge for the given ticks. It then reads the
        // stack still in use and its remaining use count and hands both to the item's release
        // method, as the game does when the use key is let go. The use is ended only after that
        // read. For example, useFor(dev, 20) gives the bola and bullhook twenty ticks of draw
        // before the throw.
        Play.useItem();
        tick(ticks);
        ItemStack using = p.m_21211_();
        using.m_41720_().m_5551_(using, p.f_19853_, p, p.m_21212_());
        p.m_5810_();
    }

    private static <T extends Entity> List<T> near(Class<T> type, Entity at) {
        // Searches eight blocks around the entity's box and skips removed entities, so a
        // projectile discarded or picked up earlier no longer counts. Callers that use get(0) rely
        // on at least one match.
        return Play.level().m_6443_(type, at.m_142469_().m_82400_(8), e -> !e.m_146910_());
    }

    private static void click(int button) {
        // Posts a press of mouse button 0 (left) or 1 (right), with no modifiers, on the Forge
        // bus, so it reaches the same input listeners as a real click.
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent(button, GLFW.GLFW_PRESS, 0));
    }

    @Test
    void j32FireSwordIgnitesAndItsGasExplodes() {
        // The G transform must run its 81 ticks before the sword counts as ignited and its model
        // data becomes 2. Only then does the J gas release set fire to the sheep at x 3322 within
        // two ticks.
        ServerPlayer dev = fresh(3320);
        holdBoth(HICCUPS_INFERNO);
        HiccupsInfernoItem inferno = (HiccupsInfernoItem) HICCUPS_INFERNO.get();
        press(GLFW.GLFW_KEY_G);
        assertTrue(inferno.isIgniting(dev.m_21205_()));
        tick(81);
        assertTrue(inferno.isIgnited(dev.m_21205_()));
        assertEquals(2, dev.m_21205_().m_41783_().m_128451_("CustomModelData"));

        LivingEntity sheep = spawn(FentaRioModEntities.SHEEP, 3322, 64, 3500);
        press(GLFW.GLFW_KEY_J);
        assertTrue(dev.getPersistentData().m_128471_("gasReleasing"));
        tick(2);
        assertTrue(sheep.m_6060_(), "the lit sword ignites the gas around it");
        assertTrue(sheep.m_21223_() < sheep.m_21233_());
        assertFalse(dev.getPersistentData().m_128471_("gasReleasing"), "an ignition ends every release");
        // The wait, the heal and the discard leave the player at full health and the sheep gone
        // before later tests run.
        tick(60);
        dev.m_21153_(dev.m_21233_());
        sheep.m_146870_();
    }

    @Test
    void swordTransformWaitsOutItsCooldownThenCloses() {
        ServerPlayer dev = fresh(3330);
        holdBoth(HICCUPS_INFERNO);
        HiccupsInfernoItem inferno = (HiccupsInfernoItem) HICCUPS_INFERNO.get();
        // Two G presses in a row still leave the sword igniting: the second press falls inside the
        // transform cooldown and does not reverse it.
        press(GLFW.GLFW_KEY_G);
        press(GLFW.GLFW_KEY_G);
        assertTrue(inferno.isIgniting(dev.m_21205_()));
        tick(81);
        // After the 81-tick transform, G starts closing the sword, and another 81 ticks bring it
        // back to unlit with model data 0.
        press(GLFW.GLFW_KEY_G);
        assertTrue(inferno.isClosing(dev.m_21205_()));
        tick(81);
        assertFalse(inferno.isIgnited(dev.m_21205_()));
        assertEquals(0, dev.m_21205_().m_41783_().m_128451_("CustomModelData"));
        // Gas released while the sword is unlit runs its full span: the flag is still true after
        // 80 ticks and false after the 81st.
        press(GLFW.GLFW_KEY_J);
        tick(80);
        assertTrue(dev.getPersistentData().m_128471_("gasReleasing"), "a release from 80 lasts 81 ticks");
        tick(1);
        assertFalse(dev.getPersistentData().m_128471_("gasReleasing"));
    }

    @Test
    void zipplebackGasWaitsForAFlame() {
        ServerPlayer dev = fresh(3340);
        // With a stack of two, the test can see that one use consumes exactly one gas item,
        // leaving 1.
        dev.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HIDEOUS_ZIPPLEBACKBACK_GAS.get(), 2));
        LivingEntity sheep = spawn(FentaRioModEntities.SHEEP, 3342, 64, 3500);
        Play.useItem();
        assertEquals(1, dev.m_21205_().m_41613_());
        tick(5);
        assertEquals(sheep.m_21233_(), sheep.m_21223_(), "unlit gas does no harm");
        assertTrue(dev.getPersistentData().m_128471_("gasItemReleasing"));
        // Setting the sheep on fire for five seconds is the flame the cloud waits for. One tick
        // later the sheep is hurt and the release flag has cleared.
        sheep.m_20254_(5);
        tick(1);
        assertTrue(sheep.m_21223_() < sheep.m_21233_(), "a burning mob sets the cloud off");
        assertFalse(dev.getPersistentData().m_128471_("gasItemReleasing"));
        tick(60);
        sheep.m_146870_();
    }

    @Test
    void j33ShieldModeKeyWheelAndBola() {
        ServerPlayer dev = fresh(3350);
        holdBoth(HICCUP_SHIELD);
        HiccupShieldItem shield = (HiccupShieldItem) HICCUP_SHIELD.get();
        // A plain H press switches the shield to crossbow mode, and syncHand then shows that mode
        // to the client before the next press.
        press(GLFW.GLFW_KEY_H);
        assertEquals("crossbow", shield.getMode(dev.m_21205_()));
        syncHand();

        // Adding left Alt to the held-key set makes the next H press open the mode wheel instead.
        // The finally block removes it even if the press throws, so later presses are not read as
        // Alt combinations.
        InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_ALT);
        try {
            press(GLFW.GLFW_KEY_H);
        } finally {
            InputConstants.HELD.remove(GLFW.GLFW_KEY_LEFT_ALT);
        }
        ShieldModeGui wheel = assertInstanceOf(ShieldModeGui.class, Minecraft.m_91087_().f_91080_);
        // A click 70 pixels left of the wheel's centre picks shield mode with the bola sub-mode
        // and closes the screen, as the three assertions after it check.
        wheel.m_6375_(wheel.f_96543_ / 2 - 70, wheel.f_96544_ / 2, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals("shield", shield.getMode(dev.m_21205_()));
        assertEquals("bola", shield.getShieldSubMode(dev.m_21205_()));

        syncHand();
        // In shield-bola mode, H throws one bola and puts the shield item on cooldown.
        press(GLFW.GLFW_KEY_H);
        assertEquals(1, near(BolaProjectileEntity.class, dev).size());
        assertTrue(dev.m_36335_().m_41519_(shield));
        near(BolaProjectileEntity.class, dev).forEach(Entity::m_146870_);
    }

    @Test
    void shieldAbilitiesOnlyInShieldMode() {
        ServerPlayer dev = fresh(3360);
        Play.hold(new ItemStack(HICCUP_SHIELD.get()));
        // In crossbow mode, ability packet 0 spawns no grapple hook. After the switch to shield
        // mode with the grapple sub-mode, a right-click use does spawn one.
        FentaRioMod.PACKET_HANDLER.sendToServer(new TransformShieldMessage("crossbow", "", InteractionHand.MAIN_HAND));
        FentaRioMod.PACKET_HANDLER.sendToServer(new ShieldAbilityPacket(0, InteractionHand.MAIN_HAND));
        assertTrue(near(GrappleHookEntity.class, dev).isEmpty());
        FentaRioMod.PACKET_HANDLER.sendToServer(new TransformShieldMessage("shield", "grapple", InteractionHand.MAIN_HAND));
        Play.useItem();
        assertEquals(1, near(GrappleHookEntity.class, dev).size(), "right-click in grapple mode fires the hook");
        near(GrappleHookEntity.class, dev).forEach(Entity::m_146870_);
    }

    @Test
    void j34BolaBindsAndShearsFree() {
        ServerPlayer dev = fresh(3370);
        dev.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CHAIN_BOLA.get(), 2));
        // Twenty ticks of draw and a release throw one of the two bolas, leaving 1 in the stack.
        useFor(dev, 20);
        assertEquals(1, dev.m_21205_().m_41613_());
        BolaProjectileEntity bola = near(BolaProjectileEntity.class, dev).get(0);
        LivingEntity sheep = spawn(FentaRioModEntities.SHEEP, 3370, 64, 3505);
        // Calling hit directly with an entity result applies the bind without waiting for the
        // bola's flight.
        bola.hit(new EntityHitResult(sheep));
        assertTrue(has(sheep, BOLA_BIND));

        // A second bola owned by dev strikes dev itself. This binds a player, sets the
        // pkg_bola_bound flag and makes block use return FAIL.
        BolaProjectileEntity second = new BolaProjectileEntity(FentaRioModEntities.BOLA_PROJECTILE.get(), Play.level(), dev);
        Play.level().m_7967_(second);
        second.hit(new EntityHitResult(dev));
        assertTrue(has(dev, BOLA_BIND));
        assertTrue(dev.getPersistentData().m_128471_("pkg_bola_bound"));
        BlockPos pos = new BlockPos(3370, 63, 3502);
        Play.place(net.minecraft.world.level.block.Blocks.f_50069_, pos);
        assertEquals(InteractionResult.FAIL, Play.use(pos), "bound: no right-click on blocks");

        // Using shears while bound removes the bind and costs the shears one point of damage.
        Play.hold(new ItemStack(Items.f_42574_));
        Play.useItem();
        assertFalse(has(dev, BOLA_BIND));
        assertEquals(1, dev.m_21205_().m_41773_(), "the shears wear by one");
        sheep.m_146870_();
        bola.m_146870_();
    }

    @Test
    void aSwordCutsABoundMobFreeAndMobsWithoutAiKeepIt() {
        fresh(3375);
        Mob still = spawn(FentaRioModEntities.SHEEP, 3378, 64, 3500);
        // The sheep called still gets the no-AI flag but is never bound. After a tick it must
        // still have the flag, so the bind handling leaves unbound mobs alone.
        still.m_21557_(true);
        LivingEntity bound = spawn(FentaRioModEntities.SHEEP, 3375, 64, 3502);
        bound.m_7292_(new MobEffectInstance(BOLA_BIND.get(), 6000));
        tick(1);
        assertTrue(still.m_21525_(), "a mob that never was bound keeps its no-AI flag");

        Play.hold(new ItemStack(STOICKS_SWORD.get()));
        // Interacting with the sword and then waiting 40 ticks cuts the bound sheep free.
        Play.interact(bound);
        tick(40);
        assertFalse(has(bound, BOLA_BIND), "the sword cuts the bound mob free");
        still.m_146870_();
        bound.m_146870_();
    }

    @Test
    void boundPlayerCutsFreeStandingStillOrBurnsFree() {
        ServerPlayer dev = fresh(3380);
        dev.m_7292_(new net.minecraft.world.effect.MobEffectInstance(BOLA_BIND.get(), 3000, 0));
        Play.hold(new ItemStack(HICCUPS_INFERNO.get()));
        // The first cut fails because the player is moved one block after 5 ticks. A second use
        // with the player held still for 41 ticks frees them.
        Play.useItem();
        tick(5);
        dev.m_6034_(3381, 64, 3500);
        tick(40);
        assertTrue(has(dev, BOLA_BIND), "moving spoils the cut");
        Play.useItem();
        tick(41);
        assertFalse(has(dev, BOLA_BIND));

        dev.m_7292_(new net.minecraft.world.effect.MobEffectInstance(BOLA_BIND.get(), 3000, 0));
        // Water at the player's block for 40 ticks soaks the bind off. Air is placed back before
        // the assertion so the water does not remain for later tests.
        Play.place(net.minecraft.world.level.block.Blocks.f_49990_, dev.m_142538_());
        tick(40);
        Play.place(net.minecraft.world.level.block.Blocks.f_50016_, dev.m_142538_());
        assertFalse(has(dev, BOLA_BIND), "standing in water soaks the bola off");

        dev.m_7292_(new net.minecraft.world.effect.MobEffectInstance(BOLA_BIND.get(), 3000, 0));
        // Two seconds of fire frees the player within a single tick.
        dev.m_20254_(2);
        tick(1);
        assertFalse(has(dev, BOLA_BIND));
    }

    @Test
    void gobberHammerLeashesABoundPlayer() {
        ServerPlayer dev = fresh(3390);
        ServerPlayer bound = join("Bound", 3390);
        try {
            bound.m_6034_(3390, 64, 3506);
            bound.m_7292_(new net.minecraft.world.effect.MobEffectInstance(BOLA_BIND.get(), 3000, 0));
            Play.hold(new ItemStack(GOBBER_HAND_HAMMER.get()));
            Play.interact(bound);
            // One update of the bound player is enough to put it under bullhook control, with
            // negative z motion toward the hammer's holder.
            bound.m_8119_();
            assertTrue(has(bound, CONTROLLED_BY_BULLHOOK));
            assertTrue(bound.m_20184_().f_82481_ < 0, "pulled toward the hammer's holder");
            // Emptying the hand and zeroing the motion before the next update isolates the check:
            // any z motion left afterwards could only come from the leash.
            Play.hold(ItemStack.f_41583_);
            bound.m_20256_(Vec3.f_82478_);
            bound.m_8119_();
            assertEquals(0, bound.m_20184_().f_82481_, 1e-9, "the leash drops when the hammer is put away");
        } finally {
            leave(bound);
        }
    }

    @Test
    void j35BullhookThrowAndReturn() {
        ServerPlayer dev = fresh(3400);
        Play.hold(new ItemStack(DRAGO_BLUDVIST_BULLHOOK.get()));
        // A full twenty-tick draw throws the only bullhook, emptying the hand, at 1.925 blocks per
        // tick, give or take 0.05.
        useFor(dev, 20);
        assertTrue(dev.m_21205_().m_41619_());
        ThrownBullhook hook = near(ThrownBullhook.class, dev).get(0);
        assertEquals(1.925, hook.m_20184_().m_82553_(), 0.05);
        // The hit rests the hook on top of the block at y 63, so it counts as in the ground. The
        // player touching it then removes it and gives back the item.
        hook.hit(new BlockHitResult(new Vec3(3400.5, 64, 3508), Direction.UP, new BlockPos(3400, 63, 3508), false));
        assertTrue(hook.isInGround());
        hook.m_6123_(dev);
        assertTrue(hook.m_146910_());
        assertEquals(DRAGO_BLUDVIST_BULLHOOK.get(), carried(dev, DRAGO_BLUDVIST_BULLHOOK.get()).m_41720_());

        // The second half repeats the throw with an enchanted hook. It checks that a grounded hook
        // is still picked up and that the carried item keeps enchantment level 1.
        fresh(3400);
        Play.hold(BlocksTest.enchanted(DRAGO_BLUDVIST_BULLHOOK.get(), Enchantments.f_44955_, 1));
        useFor(dev, 20);
        ThrownBullhook loyal = near(ThrownBullhook.class, dev).get(0);
        loyal.hit(new BlockHitResult(new Vec3(3400.5, 64, 3508), Direction.UP, new BlockPos(3400, 63, 3508), false));
        loyal.m_6123_(dev);
        assertTrue(loyal.m_146910_(), "a loyal hook in the ground is picked up too");
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44955_, carried(dev, DRAGO_BLUDVIST_BULLHOOK.get())));
    }

    @Test
    void aBullhookInTheGroundKeepsItsStackThroughASave() {
        ServerPlayer dev = fresh(3405);
        ItemStack worn = new ItemStack(DRAGO_BLUDVIST_BULLHOOK.get());
        // Damage 7 marks this exact stack, so the pickup can prove the thrown stack survived being
        // saved to a tag and loaded into a new entity.
        worn.m_41721_(7);
        Play.hold(worn);
        useFor(dev, 20);
        ThrownBullhook hook = near(ThrownBullhook.class, dev).get(0);
        hook.hit(new BlockHitResult(new Vec3(3405.5, 64, 3508), Direction.UP, new BlockPos(3405, 63, 3508), false));
        CompoundTag saved = new CompoundTag();
        assertTrue(hook.m_20223_(saved));
        hook.m_146870_();

        // The hook is rebuilt from the saved tag by the entity type loader; the identity function
        // returns the entity unchanged.
        ThrownBullhook loaded = (ThrownBullhook) EntityType.m_20645_(saved, Play.level(), e -> e);
        loaded.m_6123_(dev);
        assertTrue(loaded.m_146910_(), "the reloaded hook is still in the ground and can be picked up");
        assertEquals(7, carried(dev, DRAGO_BLUDVIST_BULLHOOK.get()).m_41773_(), "the very stack thrown comes back");
    }

    /** A tamable animal of the game (the mod has none of its own). */
    static class Wolf extends TamableAnimal {
        /**
         * The raw cast lets a vanilla entity type build this subclass, whose type parameter
         * differs.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Wolf(Level level) {
            super((EntityType) EntityType.f_20565_, level);
        }

        /**
         * Returns null for any mate, so breeding yields no offspring.
         */
        @Override
        public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
            return null;
        }
    }

    private static void serverTicks(int n) {
        // Drives the listeners that are subscribed to server ticks by posting n end-phase events
        // directly, without ticking the level itself.
        for (int i = 0; i < n; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    @Test
    void j35TameKeyOnATamableAnimal() {
        ServerPlayer dev = fresh(3410);
        Wolf wolf = new Wolf(Play.level());
        wolf.m_6034_(3410, 64, 3502.5);
        dev.m_146926_(33);
        Play.level().m_7967_(wolf);
        Play.hold(new ItemStack(DRAGO_BLUDVIST_BULLHOOK.get()));
        // The tame key puts the bullhook on cooldown at once, but the wolf is still untamed after
        // 99 server ticks.
        FentaRioMod.PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(true));
        assertTrue(dev.m_36335_().m_41519_(DRAGO_BLUDVIST_BULLHOOK.get()));
        serverTicks(99);
        assertFalse(wolf.m_21824_());
        // The level's random is seeded just before the hundredth tick, so any roll made in that
        // tick comes out the same on every run. After that tick, dev owns the wolf and it is under
        // bullhook control.
        Play.level().f_46441_.setSeed(0);
        serverTicks(1);
        assertTrue(wolf.m_21830_(dev));
        assertTrue(has(wolf, CONTROLLED_BY_BULLHOOK));

        UUID stranger = UUID.randomUUID();
        // While the wolf is owned by a random UUID, the staff's release leaves that owner in
        // place. Once dev is restored as owner, the next release untames the wolf, clears its
        // owner and removes the control effect.
        wolf.m_21816_(stranger);
        Play.hold(new ItemStack(VALKA_STICK.get()));
        FentaRioMod.PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(false));
        serverTicks(100);
        assertEquals(stranger, wolf.m_142504_(), "another player's pet is not released");
        wolf.m_21816_(dev.m_142081_());

        FentaRioMod.PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(false));
        serverTicks(100);
        assertFalse(wolf.m_21824_(), "the staff releases it");
        assertNull(wolf.m_142504_());
        assertFalse(has(wolf, CONTROLLED_BY_BULLHOOK));
        wolf.m_146870_();
    }

    @Test
    void aSecondPlayerCannotLockAnAnimalAlreadyHeld() {
        ServerPlayer dev = fresh(3415);
        ServerPlayer other = join("Tamer", 3415);
        Wolf wolf = new Wolf(Play.level());
        // The client's UUID is saved because the test briefly gives the client player the other
        // player's UUID, so that the second tame packet is sent as theirs. The UUID is restored
        // straight after the send and again in finally.
        UUID local = Start.localPlayer.m_142081_();
        try {
            wolf.m_6034_(3415, 64, 3502.5);
            Play.level().m_7967_(wolf);
            // The attribute value read before any hold is the baseline. After both tame attempts
            // and 100 more ticks it must equal this value again, within 1e-9.
            double speed = wolf.m_21051_(Attributes.f_22279_).m_22115_();
            dev.m_146926_(33);
            other.m_146926_(33);
            Play.hold(new ItemStack(DRAGO_BLUDVIST_BULLHOOK.get()));
            other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(DRAGO_BLUDVIST_BULLHOOK.get()));
            FentaRioMod.PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(true));
            serverTicks(10);
            // The other client presses its tame key.
            Start.localPlayer.m_20084_(other.m_142081_());
            FentaRioMod.PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(true));
            Start.localPlayer.m_20084_(local);
            serverTicks(100);
            assertEquals(speed, wolf.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9, "once the hold ends the animal moves again");
        } finally {
            Start.localPlayer.m_20084_(local);
            leave(other);
            wolf.m_146870_();
        }
    }

    @Test
    void j36DragonRootArrowsFromBowAndDispenser() {
        ServerPlayer dev = fresh(3420);
        Play.hold(new ItemStack(GRIMMEL_THE_GRISLY_CROSSBOW.get()));
        DragonRootArrowItem item = (DragonRootArrowItem) DRAGON_ROOT_ARROW.get();
        ItemStack dried = new ItemStack(item, 2);
        DragonRootArrowItem.setDried(dried, true);
        // Arrows made from a fresh stack and a dried stack are compared: the dried arrow's base
        // damage must be exactly 1.5 times the fresh one's.
        AbstractArrow fresh = item.m_6394_(Play.level(), new ItemStack(item), dev);
        AbstractArrow shot = item.m_6394_(Play.level(), dried, dev);
        assertEquals(fresh.m_36789_() * 1.5, shot.m_36789_(), 1e-9);

        LivingEntity a = spawn(FentaRioModEntities.SHEEP, 3420, 64, 3505);
        LivingEntity b = spawn(FentaRioModEntities.SHEEP, 3422, 64, 3505);
        // Only the dried arrow's hit applies the root effect; the fresh arrow leaves b without it.
        shot.hit(new EntityHitResult(a));
        fresh.hit(new EntityHitResult(b));
        assertTrue(has(a, DRAGON_ROOT));
        assertFalse(has(b, DRAGON_ROOT));

        BlockPos dispenser = new BlockPos(3424, 64, 3500);
        // The dispense behaviour registered for the item fires one dried arrow facing south, which
        // is positive z, shrinking the stack from 2 to 1.
        DispenserBlock.f_52661_.get(item).m_6115_(new BlockSource(Play.level(), dispenser, Direction.SOUTH), dried);
        assertEquals(1, dried.m_41613_());
        DragonRootArrowEntity fired = Play.level().m_6443_(DragonRootArrowEntity.class,
                new net.minecraft.world.phys.AABB(dispenser).m_82400_(2), e -> true).get(0);
        assertTrue(fired.isDried());
        assertTrue(fired.m_20184_().f_82481_ > 0);

        // The arrow lodges in a block three blocks south of the dispenser and is picked up, and
        // the carried copy stays dried. Twenty-five ticks with the crossbow then use it up.
        fired.hit(new BlockHitResult(new Vec3(3424.5, 64, 3503), Direction.NORTH, new BlockPos(3424, 64, 3503), false));
        fired.m_6123_(dev);
        assertTrue(DragonRootArrowItem.isDried(carried(dev, item)), "a dried arrow picked up comes back dried");
        useFor(dev, 25);
        assertTrue(carried(dev, item).m_41619_(), "Grimmel's crossbow uses up the arrow it loads");
        a.m_146870_();
        b.m_146870_();
    }

    @Test
    void j37GrappleHookPullsThenCuts() {
        ServerPlayer dev = fresh(3430);
        Play.hold(new ItemStack(HICCUP_SHIELD.get()));
        FentaRioMod.PACKET_HANDLER.sendToServer(new TransformShieldMessage("shield", "grapple", InteractionHand.MAIN_HAND));
        Play.useItem();
        GrappleHookEntity hook = near(GrappleHookEntity.class, dev).get(0);
        // The hook hits the underside of the block at y 71, with its anchor at (3430.5, 70, 3506),
        // so it sticks above and ahead of the player. That is why pulling gives positive y and z
        // motion.
        hook.hit(new BlockHitResult(new Vec3(3430.5, 70, 3506), Direction.DOWN, new BlockPos(3430, 71, 3506), false));
        assertTrue(hook.isStuck());

        // Two right-clicks must give different pull states. A third click follows only if the pair
        // ended with the pull off, so the next tick always runs with the pull on.
        click(1);
        boolean first = hook.isPulling();
        click(1);
        assertNotEquals(first, hook.isPulling(), "right-click toggles the pull");
        if (!hook.isPulling()) click(1);
        tick(1);
        assertTrue(dev.m_20184_().f_82481_ > 0 && dev.m_20184_().f_82480_ > 0, "reeled toward the anchor");
        double y = dev.m_20186_();
        // The packet asks for a one-block rise and an upward motion of 0.2. Distance squared 1 and
        // speed squared 0.04 are both within the handler's limit of 100. Because a stuck, pulling
        // hook owned by the sender exists, the server applies the move.
        FentaRioMod.PACKET_HANDLER.sendToServer(new PlayerMovementMessage(dev.m_142049_(), dev.m_20185_(), y + 1, dev.m_20189_(), 0, 0.2, 0));
        assertEquals(y + 1, dev.m_20186_(), "the server follows the pulled client");

        // Sneaking is switched on for the client player only around the left-click and switched
        // off in finally. Sneak plus left-click removes the hook.
        Start.localPlayer.m_20260_(true);
        try {
            click(0);
        } finally {
            Start.localPlayer.m_20260_(false);
        }
        assertTrue(hook.m_146910_(), "sneak + left-click cuts the rope");
        // A packet for y + 3 (distance squared 9, still under 100) is refused because no pulling
        // hook remains, so the player stays at y + 1.
        FentaRioMod.PACKET_HANDLER.sendToServer(new PlayerMovementMessage(dev.m_142049_(), dev.m_20185_(), y + 3, dev.m_20189_(), 0, 0.2, 0));
        assertEquals(y + 1, dev.m_20186_(), "once the rope is cut the client's word no longer moves the player");
    }

    @Test
    void j37HookItemPullsThePlayerYouBound() {
        ServerPlayer dev = fresh(3440);
        ServerPlayer bound = join("Hooked", 3440);
        try {
            bound.m_6034_(3440, 64, 3510);
            // The bola is owned by dev, and its hit is called directly, so the binding counts as
            // dev's.
            BolaProjectileEntity bola = new BolaProjectileEntity(FentaRioModEntities.BOLA_PROJECTILE.get(), Play.level(), dev);
            bola.hit(new EntityHitResult(bound));
            Play.hold(new ItemStack(HOOK.get()));
            // Using the hook item drags the player that the holder bound. Twelve updates bring it
            // to exactly (3440.5, 64, 3500.5).
            Play.useItem();
            for (int i = 0; i < 12; i++) bound.m_8119_();
            assertEquals(new Vec3(3440.5, 64, 3500.5), bound.m_20182_());
            // Two seconds of fire and one update free the player. After it is moved back and the
            // hook is used again, twelve updates leave it unmoved at (3440, 64, 3510).
            bound.m_20254_(2);
            bound.m_8119_();
            bound.m_6034_(3440, 64, 3510);
            Play.useItem();
            for (int i = 0; i < 12; i++) bound.m_8119_();
            assertEquals(new Vec3(3440, 64, 3510), bound.m_20182_(), "one who got free is not pulled");
        } finally {
            leave(bound);
        }
    }
}
