/*
 * Drives the mod's armour sets through a test server and the client's local player: the mask key
 * and its relay to other players, dye and upgrade tooltips, the passives of upgraded pieces, and
 * the ability key's casts, cooldowns and charged release. Each test starts from fresh(), which
 * resets the shared server player and clears the pkg_ persistent-data keys the abilities write, so
 * one test's cooldowns, binds or messages cannot block the next; each test uses its own x so
 * spawned mobs and placed blocks stay apart. Keys go in through press() or a held KeyMapping, the
 * client side is Start.localPlayer, and the server's result is read from the player fresh()
 * returns and its persistent data. tick() advances the world and the player by hand.
 */
package jobs;

import static fentario.init.FentaRioModItems.*;
import static fentario.init.FentaRioModMobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import example.Start;
import fentario.FentaRioMod;
import fentario.entity.projectile.ScreamingSpikeEntity;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.KroganArmor;
import fentario.network.ChargeReleasePacket;
import fentario.network.animation.MaskStatePacket;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;
import fentario.init.FentaRioModKeyMappings;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.RegistryObject;

/** J29-J31: mask armour, dye/upgrade tooltips and passives, active abilities. Its helpers are shared with other tests. */
class ArmourTest {
    /**
     * Slot order for wear(): the first supplier goes on HEAD, the second on CHEST, and so on, and
     * ARMOUR is also the list wearUpgraded walks to upgrade all four pieces.
     */
    static final EquipmentSlot[] ARMOUR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /** Play.freshPlayer() (no screen, no keys held), not burning, at (x, 64, 3500) facing +Z, with no effects, ride, item cooldowns or ability/bind data. */
    static ServerPlayer fresh(double x) {
        ServerPlayer p = Play.freshPlayer();
        // Ticks the world while m_6060_ still holds for the player, which is how the "not burning"
        // of the doc is reached; the cap of 200 ticks keeps the loop from running forever if it
        // never clears.
        for (int i = 0; i < 200 && p.m_6060_(); i++) tick(1);
        p.m_8127_();
        // Iterates a copy of the effects, because each m_21195_ removes from the live collection
        // the loop would otherwise be walking.
        for (MobEffectInstance e : new ArrayList<>(p.m_21220_())) p.m_21195_(e.m_19544_());
        CompoundTag data = p.getPersistentData();
        // Every key the ability, cooldown, UI message, pull and bola code stores is cleared under
        // its pkg_ prefix; a cooldown or bola bind left by an earlier test would otherwise make a
        // cast here be refused and break the cooldown asserts.
        for (String k : List.of("ability_state", "ability_type", "ability_timer", "cd_frost_nova", "cd_sonic_boom",
                "cd_burning_aura", "cd_circular_bombardment", "cd_static_discharge", "emberbreak_cd", "lock_ticks",
                "ui_msg_key", "ui_msg_arg", "ui_msg_ticks", "pull_ticks", "puller", "bola_bound", "bola_binder", "bola_cut_ticks"))
            data.m_128473_("pkg_" + k);
        // Gives each of these items a cooldown of 0 through m_41524_, the "no item cooldowns" of
        // the doc.
        for (Item i : List.of(DRAGO_BLUDVIST_BULLHOOK.get(), HICCUP_SHIELD.get(),
                HICCUPS_INFERNO.get(), HIDEOUS_ZIPPLEBACKBACK_GAS.get(), VALKA_STICK.get()))
            p.m_36335_().m_41524_(i, 0);
        // Rotations are zeroed after the move so the player faces +Z; targets placed at larger z,
        // such as the sheep at 3501.5 or the mob at 3504, are then in front of it.
        p.m_6034_(x, 64, 3500);
        p.m_146922_(0);
        p.m_146926_(0);
        p.m_5616_(0);
        // Sprinting is switched off; j30 switches it on to trigger the frost nova passive, and a
        // leftover true would give speed in other tests.
        p.m_6858_(false);
        // Zero motion, so the knockback test reads only the push it applies itself.
        p.m_20256_(Vec3.f_82478_);
        // The client player's inventory is emptied as well: the client checks its own armour
        // before sending a mask or ability request, so tests dress both players separately.
        Start.localPlayer.m_150109_().m_6211_();
        // No screen is left open on the client, per the doc.
        Minecraft.m_91087_().m_91152_(null);
        // Forgets keys held by earlier tests, the "no keys held" of the doc.
        com.mojang.blaze3d.platform.InputConstants.HELD.clear();
        return p;
    }

    /**
     * Each of the four slots gets a new stack of set[i] or, past the end of set, an empty stack;
     * wear(p, helmet) therefore strips the other three slots, which is how the tests make a
     * partial set.
     */
    static void wear(Player p, Supplier<? extends Item>... set) {
        for (int i = 0; i < 4; i++) p.m_8061_(ARMOUR[i], i < set.length ? new ItemStack(set[i].get()) : ItemStack.f_41583_);
    }

    /** The key goes down: its mappings get a click, then the client's key handler sees it. */
    static void press(int key) {
        // The mapping click comes first with scancode -1, then a GLFW_PRESS KeyInputEvent on the
        // Forge bus; nothing here releases the key, so tests that hold a key use m_90837_ and
        // release it in finally.
        KeyMapping.m_90835_(com.mojang.blaze3d.platform.InputConstants.m_84827_(key, -1));
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, GLFW.GLFW_PRESS, 0));
    }

    /** n server ticks: the world (its tick events, blocks, entities) and the player. */
    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Order within one tick: server and world START events, the level tick, world END,
            // then the player, then server END; the player is ticked here by hand after its world.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, Play.level()));
            // The supplier always answers true, so the level tick runs as if there is always time
            // left.
            Play.level().m_8793_(() -> true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, Play.level()));
            Play.player().m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    /**
     * The entity is made in the server level, placed, then added; callers end it with m_146870_
     * when done so it does not linger into later tests.
     */
    static <T extends Entity> T spawn(RegistryObject<? extends EntityType<? extends T>> type, double x, double y, double z) {
        T e = type.get().m_20615_(Play.level());
        e.m_6034_(x, y, z);
        Play.level().m_7967_(e);
        return e;
    }

    /** A second player on the server (another client), for relays and player targets. */
    static ServerPlayer join(String name, double x) {
        // The new player goes into the server's player list as well as the level, so the packet
        // handler can send to it and messagesSentTo can report what it got; leave() undoes both.
        ServerPlayer other = new ServerPlayer(Start.server, Play.level(), name);
        other.m_6034_(x, 64, 3500);
        Start.server.m_6846_().m_11314_().add(other);
        Play.level().m_7967_(other);
        return other;
    }

    static void leave(ServerPlayer other) {
        // Removes it from the player list first, then calls m_146870_ on the entity, the reverse
        // of join().
        Start.server.m_6846_().m_11314_().remove(other);
        other.m_146870_();
    }

    /** The first stack of the item in the player's inventory (empty if none). */
    static ItemStack carried(Player p, Item item) {
        // Walks every slot from 0 to m_6643_ - 1 and returns the stack held in the first matching
        // slot, not a copy.
        for (int i = 0; i < p.m_150109_().m_6643_(); i++)
            if (p.m_150109_().m_8020_(i).m_41720_() == item) return p.m_150109_().m_8020_(i);
        return ItemStack.f_41583_;
    }

    static boolean has(LivingEntity e, RegistryObject<MobEffect> effect) {
        return e.m_21023_(effect.get());
    }

    private static void wearAstrid(Player p) {
        wear(p, ASTRID_HOFFERSON_ARMOR_HELMET, ASTRID_HOFFERSON_ARMOR_CHESTPLATE,
                ASTRID_HOFFERSON_ARMOR_LEGGINGS, ASTRID_HOFFERSON_ARMOR_BOOTS);
    }

    /**
     * Reads the int MaskState from the head stack's tag; m_41784_ makes a tag if none exists and a
     * missing key reads as 0, which the tests take as a closed mask.
     */
    private static int mask(Player p) {
        return p.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128451_("MaskState");
    }

    @Test
    void j29MaskKeyTogglesAndRelays() {
        // dev is the server's player and Start.localPlayer the client's: the client needs the set
        // to send the request, the server needs it to accept.
        ServerPlayer dev = fresh(3010);
        ServerPlayer other = join("Watcher", 3012);
        try {
            wearAstrid(dev);
            wearAstrid(Start.localPlayer);
            // Jumps the client tick counter far past the mask key's 20-tick wait, so the first
            // press is not taken as a repeat of a press from an earlier test.
            Start.localPlayer.f_19797_ += 1000;
            press(GLFW.GLFW_KEY_RIGHT_SHIFT);
            assertEquals(1, mask(Start.localPlayer));
            assertEquals(1, mask(dev));
            // The watcher received a MaskStatePacket, so the change on the server was relayed to
            // the other player.
            assertTrue(FentaRioMod.PACKET_HANDLER.messagesSentTo(other).stream().anyMatch(m -> m instanceof MaskStatePacket));
            // Both players change to the full Fishlegs ConCity set with no ticks passing.
            for (Player p : List.of(dev, Start.localPlayer))
                wear(p, FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET, FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,
                        FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS, FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);
            press(GLFW.GLFW_KEY_RIGHT_SHIFT);
            assertEquals(1, mask(dev), "the Fishlegs ConCity set answers the mask key too");
        } finally {
            // Runs even when an assert fails, so the watcher never stays in the player list to
            // receive relays in later tests.
            leave(other);
        }
    }

    @Test
    void maskKeyWaitsOutItsCooldownAndNeedsTheWholeSet() {
        ServerPlayer dev = fresh(3020);
        wearAstrid(dev);
        wearAstrid(Start.localPlayer);
        Start.localPlayer.f_19797_ += 1000;
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        // Pressed again with the counter unchanged, inside the 20-tick wait.
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertEquals(1, mask(dev), "a second press within 20 ticks is ignored");
        // 100 more ticks clear the wait, so the third press closes the mask, 1 back to 0.
        Start.localPlayer.f_19797_ += 100;
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertEquals(0, mask(dev));

        // With the client's boots gone its set is partial: a press after the wait changes nothing
        // on either side.
        Start.localPlayer.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        Start.localPlayer.f_19797_ += 100;
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertEquals(0, mask(Start.localPlayer));
        assertEquals(0, mask(dev));
    }

    @Test
    void maskKeyAnswersAgainWhenTheTickCounterRestarts() {
        ServerPlayer dev = fresh(3025);
        wearAstrid(dev);
        wearAstrid(Start.localPlayer);
        // Saved so finally can move the counter clear of the low value this test sets.
        int ticks = Start.localPlayer.f_19797_;
        try {
            Start.localPlayer.f_19797_ += 1000;
            press(GLFW.GLFW_KEY_RIGHT_SHIFT);
            assertEquals(1, mask(dev));
            // A respawn or a change of dimension gives the client a new player whose counter starts again.
            Start.localPlayer.f_19797_ = 40;
            press(GLFW.GLFW_KEY_RIGHT_SHIFT);
            assertEquals(0, mask(Start.localPlayer));
            assertEquals(0, mask(dev), "the mask closes again at once, not hours later");
        } finally {
            // Leaves the counter 2000 above the saved value, pass or fail, so the next test does
            // not begin at 40 near the last press.
            Start.localPlayer.f_19797_ = ticks + 2000;
        }
    }

    @Test
    void serverRefusesMaskOfPartialSetOrAnotherPlayer() {
        ServerPlayer dev = fresh(3030);
        // The client wears the full Krogan suit but dev only its helmet: the client's mask opens,
        // read through KroganArmor.getMaskState, yet the server keeps dev at 0 because dev's own
        // set is partial.
        wear(Start.localPlayer, KROGAN_SUIT_HELMET, KROGAN_SUIT_CHESTPLATE,
                KROGAN_SUIT_LEGGINGS, KROGAN_SUIT_BOOTS);
        wear(dev, KROGAN_SUIT_HELMET);
        Start.localPlayer.f_19797_ += 1000;
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertEquals(1, ((KroganArmor) Start.localPlayer.m_6844_(EquipmentSlot.HEAD).m_41720_()).getMaskState(Start.localPlayer.m_6844_(EquipmentSlot.HEAD)));
        assertEquals(0, mask(dev), "the server's player wears no full Krogan set");

        wearAstrid(dev);
        // The packet carries a random UUID, naming a player who is not there; dev now wears a full
        // set, so only the wrong player keeps the mask closed.
        ResourceLocation helmet = ASTRID_HOFFERSON_ARMOR_HELMET.get().getRegistryName();
        FentaRioMod.PACKET_HANDLER.sendToServer(new MaskStatePacket(1, java.util.UUID.randomUUID(), true, 0, helmet));
        assertEquals(0, mask(dev), "a packet naming another player changes nothing");
    }

    @Test
    void j30DyedArmourUpgradeTooltipAndPassives() {
        ServerPlayer dev = fresh(3040);
        Item chest = ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get();
        ItemStack stack = new ItemStack(chest);
        // The dyed property is 0 for an undyed stack and 1 after setColor, and layer 0 is tinted
        // with the stored colour, 0x3366CC here.
        assertEquals(0f, ItemProperties.m_117829_(chest, new ResourceLocation("rise_of_the_pkg_islands", "dyed")).m_141951_(stack, null, null, 0));
        AstridHoffersonArmorItem.setColor(stack, 0x3366CC);
        assertEquals(1f, ItemProperties.m_117829_(chest, new ResourceLocation("rise_of_the_pkg_islands", "dyed")).m_141951_(stack, null, null, 0));
        assertEquals(0x3366CC, Minecraft.m_91087_().itemColors.m_92676_(stack, 0));

        // One frost nova upgrade at level 1: m_7373_ then the tooltip event add their lines after
        // the name line, which subList(1, ...) skips, and the expected order is the ability line,
        // then the colour line.
        ArmorUpgradeUtil.apply(stack, UpgradeType.FROST_NOVA, 1);
        List<Component> lines = new ArrayList<>(List.of(new TextComponent("Astrid")));
        chest.m_7373_(stack, Play.level(), lines, null);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, dev, lines));
        assertEquals(List.of("tooltip.fentario.ability.frost_nova", "tooltip.fentario.color"),
                lines.subList(1, lines.size()).stream().map(c -> ((TranslatableComponent) c).m_131328_()).toList());

        // The upgraded chestplate alone is enough for the sprint passive on the next tick.
        dev.m_8061_(EquipmentSlot.CHEST, stack);
        dev.m_6858_(true);
        tick(1);
        assertTrue(dev.m_21023_(MobEffects.f_19596_), "frost nova piece: sprinting gives speed");
        dev.m_6858_(false);

        ItemStack boots = new ItemStack(ASTRID_HOFFERSON_ARMOR_BOOTS.get());
        ArmorUpgradeUtil.apply(boots, UpgradeType.SONIC_BOOM, 1);
        dev.m_8061_(EquipmentSlot.FEET, boots);
        // A 200-tick bind effect is added, then m_20254_(2); one tick later the sonic boom boots
        // have stripped the bind and the speed attribute is back above 0.
        dev.m_7292_(new MobEffectInstance(DRAGON_PROOF_BIND.get(), 200));
        dev.m_20254_(2);
        tick(1);
        assertFalse(has(dev, DRAGON_PROOF_BIND), "sonic boom piece: burning strips harmful effects");
        assertTrue(dev.m_21133_(Attributes.f_22279_) > 0, "and the slowdown they brought goes with them");
    }

    @Test
    void staticDischargePieceCutsKnockback() {
        ServerPlayer dev = fresh(3050);
        // A plain knockback first, to measure its z motion; motion is zeroed before the second
        // push so nothing adds up.
        dev.m_147240_(1.0, 0, -1);
        double plain = dev.m_20184_().f_82481_;
        dev.m_20256_(Vec3.f_82478_);
        ItemStack boots = new ItemStack(ASTRID_HOFFERSON_ARMOR_BOOTS.get());
        ArmorUpgradeUtil.apply(boots, UpgradeType.STATIC_DISCHARGE, 1);
        dev.m_8061_(EquipmentSlot.FEET, boots);
        dev.m_147240_(1.0, 0, -1);
        // The static discharge boots cut it to 0.3: a plain z motion of -0.4 would become -0.12,
        // within 1e-6.
        assertEquals(plain * 0.3, dev.m_20184_().f_82481_, 1e-6);
    }

    /**
     * Each piece is a new stack from wearAstrid, then upgraded at level 1, so a call replaces any
     * upgrades worn before rather than adding to them.
     */
    private static void wearUpgraded(Player p, UpgradeType type) {
        wearAstrid(p);
        for (EquipmentSlot s : ARMOUR) ArmorUpgradeUtil.apply(p.m_6844_(s), type, 1);
    }

    @Test
    void j31AbilityKeyCastsFrostNova() {
        ServerPlayer dev = fresh(3060);
        wearUpgraded(dev, UpgradeType.FROST_NOVA);
        // The sheep stands 2 blocks away on x, close enough for the nova to reach.
        LivingEntity near = spawn(fentario.init.FentaRioModEntities.SHEEP, 3062, 64, 3500);
        float health = near.m_21223_();
        press(GLFW.GLFW_KEY_Z);
        // One client tick after the press must not fire the cast again; the stored message is the
        // cooldown notice.
        WorldAndClientTest.clientTick();
        assertEquals("msg.ability.frost_nova.cooldown", dev.getPersistentData().m_128461_("pkg_ui_msg_key"), "one press casts once: no refusal follows");
        assertTrue(near.m_21223_() < health);
        assertTrue(near.m_21220_().stream().anyMatch(e -> e.m_19544_() == MobEffects.f_19597_ && e.m_19564_() == 3));
        // After one cast the server's state is 3 and the frost nova cooldown 1800.
        assertEquals(3, dev.getPersistentData().m_128451_("pkg_ability_state"));
        assertEquals(1800, dev.getPersistentData().m_128451_("pkg_cd_frost_nova"));
        near.m_146870_();
    }

    @Test
    void abilityCooldownBlocksASecondCastAndPartialSetCastsNothing() {
        ServerPlayer dev = fresh(3070);
        wearUpgraded(dev, UpgradeType.SONIC_BOOM);
        press(GLFW.GLFW_KEY_Z);
        // The first cast writes a sonic boom cooldown of 2000.
        assertEquals(2000, dev.getPersistentData().m_128451_("pkg_cd_sonic_boom"));
        // Spawned only after the first cast and 1.5 blocks ahead on z, so any damage to it would
        // come from the second press.
        LivingEntity ahead = spawn(fentario.init.FentaRioModEntities.SHEEP, 3070, 64, 3501.5);
        float health = ahead.m_21223_();
        press(GLFW.GLFW_KEY_Z);
        assertEquals(health, ahead.m_21223_(), "on cooldown: no second boom");
        assertEquals("msg.ability.sonic_boom.cooldown.seconds", dev.getPersistentData().m_128461_("pkg_ui_msg_key"));
        // The refusal carries 100 as its argument, matching 2000 ticks at 20 ticks a second with
        // no ticks passed.
        assertEquals(100, dev.getPersistentData().m_128451_("pkg_ui_msg_arg"));

        // fresh(3070) clears the cooldown keys, and the test keeps using dev; a plain pair of
        // leggings then breaks the set, so the press neither casts nor writes a cooldown.
        fresh(3070);
        wearUpgraded(dev, UpgradeType.SONIC_BOOM);
        dev.m_8061_(EquipmentSlot.LEGS, new ItemStack(ASTRID_HOFFERSON_ARMOR_LEGGINGS.get()));
        press(GLFW.GLFW_KEY_Z);
        assertEquals(health, ahead.m_21223_());
        assertEquals(0, dev.getPersistentData().m_128451_("pkg_cd_sonic_boom"));
        ahead.m_146870_();
    }

    @Test
    void boundByBolaOnlyAFireAbilityBreaksFree() {
        ServerPlayer dev = fresh(3080);
        wearUpgraded(dev, UpgradeType.FROST_NOVA);
        // A 3000-tick bola bind: the frost nova press is refused with the by_bolas message and the
        // bind stays.
        dev.m_7292_(new MobEffectInstance(BOLA_BIND.get(), 3000, 0));
        press(GLFW.GLFW_KEY_Z);
        assertTrue(has(dev, BOLA_BIND));
        assertEquals("msg.ability.frost_nova.blocked.by_bolas", dev.getPersistentData().m_128461_("pkg_ui_msg_key"));

        // The whole set is replaced by a burning aura set; its press removes the bind and records
        // burning_aura as the ability type.
        wearUpgraded(dev, UpgradeType.BURNING_AURA);
        press(GLFW.GLFW_KEY_Z);
        assertFalse(has(dev, BOLA_BIND));
        assertEquals("burning_aura", dev.getPersistentData().m_128461_("pkg_ability_type"));
    }

    @Test
    void j31StaticDischargeChargeAndRelease() {
        ServerPlayer dev = fresh(3090);
        wearUpgraded(dev, UpgradeType.STATIC_DISCHARGE);
        wearUpgraded(Start.localPlayer, UpgradeType.STATIC_DISCHARGE);
        // Removes only the client player's copy of the cooldown, which fresh() does not touch; the
        // client keeps its own, as the assert on it after the release shows.
        Start.localPlayer.getPersistentData().m_128473_("pkg_cd_static_discharge");
        // On the ground, in water, 4 ahead: the level ray from the eyes meets its box, not its feet.
        Play.place(Blocks.f_49990_, new BlockPos(3090, 64, 3504));
        LivingEntity target = spawn(fentario.init.FentaRioModEntities.MILDEW, 3090, 64, 3504);
        float health = target.m_21223_();
        Vec3 at = dev.m_20182_();
        // Holding the ability key and the right mouse button for 60 client player ticks charges;
        // during the hold the server's state is 3.
        KeyMapping.m_90837_(FentaRioModKeyMappings.ABILITY_KEY.getKey(), true);
        Minecraft.m_91087_().f_91067_.rightPressed = true;
        for (int i = 0; i < 60; i++) Start.localPlayer.m_8119_();
        assertEquals(3, dev.getPersistentData().m_128451_("pkg_ability_state"));
        // Releasing both and ticking once sends the release: the target takes its damage and both
        // sides get the 2400 cooldown.
        KeyMapping.m_90837_(FentaRioModKeyMappings.ABILITY_KEY.getKey(), false);
        Minecraft.m_91087_().f_91067_.rightPressed = false;
        Start.localPlayer.m_8119_();
        // 20 damage, a full charge's 10 doubled for a target standing in water, within 1e-4.
        assertEquals(health - 20, target.m_21223_(), 1e-4, "a full charge, doubled on a target standing in water");
        assertEquals(2400, dev.getPersistentData().m_128451_("pkg_cd_static_discharge"));
        assertEquals(2400, Start.localPlayer.getPersistentData().m_128451_("pkg_cd_static_discharge"));
        assertEquals(0, dev.getPersistentData().m_128451_("pkg_ability_state"));

        target.m_21153_(health);
        // The release packet is sent straight to the server with the saved start position and a
        // charge of 60, skipping the client's key path; the server's own cooldown refuses it.
        FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(1, at, 60));
        assertEquals(health, target.m_21223_(), "a second release on cooldown does nothing");
        target.m_146870_();
    }

    @Test
    void takingOffAPieceMidChargeEndsTheCharge() {
        ServerPlayer dev = fresh(3095);
        wearUpgraded(dev, UpgradeType.STATIC_DISCHARGE);
        wearUpgraded(Start.localPlayer, UpgradeType.STATIC_DISCHARGE);
        Start.localPlayer.getPersistentData().m_128473_("pkg_cd_static_discharge");
        KeyMapping.m_90837_(FentaRioModKeyMappings.ABILITY_KEY.getKey(), true);
        Minecraft.m_91087_().f_91067_.rightPressed = true;
        try {
            for (int i = 0; i < 20; i++) Start.localPlayer.m_8119_();
            // After 20 ticks of holding, the speed attribute is 0.
            assertEquals(0, dev.m_21133_(Attributes.f_22279_), 1e-9, "charging holds the player still");
            // Only the client's boots come off; one more tick and the server ends the charge, its
            // state back to 0 and speed above 0.
            Start.localPlayer.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
            Start.localPlayer.m_8119_();
        } finally {
            KeyMapping.m_90837_(FentaRioModKeyMappings.ABILITY_KEY.getKey(), false);
            Minecraft.m_91087_().f_91067_.rightPressed = false;
        }
        assertTrue(dev.m_21133_(Attributes.f_22279_) > 0, "a broken set ends the charge and its hold");
        assertEquals(0, dev.getPersistentData().m_128451_("pkg_ability_state"));
    }

    @Test
    void aScreamingSpikeFliesTowardItsTarget() {
        // The direction (1, 0, 0) is given to the spike while the shooter faces +Z after fresh(),
        // so x speed above 1.4 and z near 0 show it follows the given direction.
        Vec3 v = new ScreamingSpikeEntity(Play.level(), fresh(3098), 1, 0, 0).m_20184_();
        assertTrue(v.f_82479_ > 1.4 && Math.abs(v.f_82481_) < 0.1, "along the target, not where the shooter faces");
    }
}
