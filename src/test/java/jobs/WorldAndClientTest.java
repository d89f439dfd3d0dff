/*
 * Tests that run the mod's world and client hooks in a single process by posting Forge events on
 * MinecraftForge.EVENT_BUS and sending packets through the mod's channels, then reading back what
 * the handlers changed: saved data, command replies, biome feature lists, trade listings,
 * animation layers, boss-bar cancels, fog and beam state. The helpers build one kind of event
 * each, and the tests check the event's own fields (cancelled flag, far plane, generation
 * settings) or static client state afterwards. The tests share static state such as
 * Start.localPlayer, the animation registry, VanaheimClientData and LightningBeamTracker, so
 * checks are written relative to a snapshot or restore what they change.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import example.Start;
import fentario.FentaRioMod;
import fentario.client.VanaheimClientData;
import fentario.client.renderer.lightning.LightningBeamTracker;
import fentario.entity.DagurtheDerangedEntity;
import fentario.entity.Sheep;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.init.ModConfiguredFeatures;
import fentario.init.player.PlayerAnimationTrigger;
import fentario.network.LightningBeamPacket;
import fentario.network.RoarScreenShakePacket;
import fentario.network.VanaheimLocationPacket;
import fentario.structure.VanaheimSavedData;
import fentario.structure.VanaheimStructureHandler;
import fentario.world.features.ores.DragonRootBlockFeature;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.network.PacketDistributor;
import com.mojang.blaze3d.vertex.PoseStack;
import org.junit.jupiter.api.Test;

/**
 * Server and client objects here are the same static instances in every test, so a packet sent to
 * a ServerPlayer is handled at once on Start.localPlayer, and a value one test leaves behind is
 * what the next test starts from.
 */
class WorldAndClientTest {
    /**
     * Play.level() is called before the Minecraft instance is returned, so every fog and camera
     * event built from mc().f_91063_ is made after that call.
     */
    static Minecraft mc() {
        Play.level();
        return Minecraft.m_91087_();
    }

    /**
     * Posts only the END phase; the screen-shake and lightning-beam tests count each call as one
     * elapsed client tick.
     */
    static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * The same event object is returned after posting, so callers read the features that handlers
     * added to its generation settings.
     */
    static BiomeLoadingEvent loadBiome(String id) {
        BiomeLoadingEvent event = new BiomeLoadingEvent(new ResourceLocation(id));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * The cast assumes the data stored under ANIMATION_ID is a ModifierLayer; the bind, mask and
     * glide checks read its current animation after each tick.
     */
    static ModifierLayer<?> animationLayer() {
        return (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(Start.localPlayer).get(PlayerAnimationTrigger.ANIMATION_ID);
    }

    @Test
    void j46VanaheimLocatedSavedAnnouncedAndFogged() {
        ServerPlayer p = Play.freshPlayer();
        p.m_6034_(4600, 64, 4600);
        BlockPos island = VanaheimStructureHandler.getVanaheimLocation();
        assertTrue(VanaheimStructureHandler.isVanaheimSpawned());
        VanaheimSavedData data = VanaheimSavedData.get(Play.level());
        assertEquals(island, data.getVanaheimPos());
        // Writing the data into a fresh CompoundTag with m_7176_ and building new
        // VanaheimSavedData from the result must give the same position back.
        assertEquals(island, new VanaheimSavedData(data.m_7176_(new CompoundTag())).getVanaheimPos());

        // The command must return 1, and the coordinate text is looked for in the second-to-last
        // message, not the last; for an island at x 5000, y 63 the message must contain "5000,
        // 63".
        assertEquals(1, Start.server.m_129892_().m_82094_().execute("locate rise_of_the_pkg_islands:vanaheim", p.m_20203_()));
        assertTrue(p.messages().get(p.messages().size() - 2).getString().contains(island.m_123341_() + ", " + island.m_123342_()));

        // Integer.MIN_VALUE is set first so the next assertion proves the login handler wrote
        // baseX during this test, not an earlier one.
        VanaheimClientData.baseX = Integer.MIN_VALUE;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        assertEquals(island.m_123341_(), VanaheimClientData.baseX);
        Start.localPlayer.m_6034_(4600, 64, 4600);
        // The event is built with 192 as its far plane; the handler cancelling it and leaving 20
        // is what the test accepts as fog being applied.
        EntityViewRenderEvent.RenderFogEvent fog = new EntityViewRenderEvent.RenderFogEvent(mc().f_91063_, mc().f_91063_.m_109153_(), 0, 0, 192);
        MinecraftForge.EVENT_BUS.post(fog);
        assertTrue(fog.isCanceled());
        assertEquals(20, fog.getFarPlaneDistance(), 0.01);

        // A chunk loaded before it is fully generated
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(Play.level(), new ChunkAccess() { }));
    }

    @Test
    void j47BiomeHooksAndWanderingTrades() {
        Play.level();
        BiomeLoadingEvent forest = loadBiome("minecraft:forest");
        // Both sides are turned into sets, so the order in which handlers add features is not
        // checked; the forest must get exactly these three ore features.
        assertEquals(Set.of(ModConfiguredFeatures.ALUMINUM_ORE_PLACED.getHolder().get(), ModConfiguredFeatures.DEEPSLATE_ALUMINUM_ORE_PLACED.getHolder().get(), DragonRootBlockFeature.placedFeature()),
                Set.copyOf(forest.getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES)));
        assertEquals(Set.of(ModConfiguredFeatures.DRAGON_ROOT_TREE_PLACED.getHolder().get(), ModConfiguredFeatures.DRAGON_ROOT_PATCH.getHolder().get()),
                Set.copyOf(forest.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION)));
        // The biome is looked up by its registry key converted to a string, so this runs through
        // the same loadBiome path as the string ids.
        assertTrue(loadBiome(Biomes.f_48202_.m_135782_().toString()).getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION)
                .contains(ModConfiguredFeatures.DRAGON_ROOT_PATCH.getHolder().get()));
        // List.of requires that exactly one vegetal feature be present for the dark forest, the
        // gray oak tree, with nothing else added.
        assertEquals(List.of(ModConfiguredFeatures.GRAY_OAK_TREE_PLACED.getHolder().get()),
                loadBiome("minecraft:dark_forest").getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION));

        List<VillagerTrades.ItemListing> trades = new ArrayList<>();
        // Handlers append to the list passed into the event; exactly four listings must be added.
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(trades));
        assertEquals(4, trades.size());
        // The first listing is turned into an offer with a null entity and the level's random
        // source, so that listing must not use the entity; it must cost 48 of Items.f_42616_ plus
        // dragon-proof metal.
        MerchantOffer lens = trades.get(0).m_5670_(null, Play.level().f_46441_);
        assertEquals(FentaRioModItems.DRAGON_EYE_LENS_6.get(), lens.result().m_41720_());
        assertEquals(48, lens.costA().m_41613_());
        assertEquals(Items.f_42616_, lens.costA().m_41720_());
        assertEquals(FentaRioModItems.DRAGON_PROOF_METAL.get(), lens.costB().m_41720_());
    }

    @Test
    void j48AnimationSyncPlaysBindOnClient() {
        ServerPlayer p = Play.freshPlayer();
        // The effect is removed and the player ticked first, so the test starts with no bind or
        // bola state left by earlier tests.
        p.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
        p.m_8119_();
        KeyframeAnimation bolas = new KeyframeAnimation(20);
        // The animation is registered before the effect is added, because the client looks it up
        // in the registry when the sync arrives; assertSame then checks this exact instance is
        // playing.
        PlayerAnimationRegistry.getAnimations().put(PlayerAnimationTrigger.BOLAS_ANIM, bolas);
        p.m_7292_(new MobEffectInstance(FentaRioModMobEffects.BOLA_BIND.get(), 100));
        p.m_8119_();
        assertTrue(PlayerAnimationTrigger.hasClientBolaState(p.m_142081_()));
        IAnimation playing = animationLayer().getAnimation();
        assertSame(bolas, ((KeyframeAnimationPlayer) playing).getData());

        // Removing the effect and ticking must both empty the layer and clear the tracked bola
        // state for this player's UUID.
        p.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
        p.m_8119_();
        assertNull(animationLayer().getAnimation());
        assertFalse(PlayerAnimationTrigger.hasClientBolaState(p.m_142081_()));

        KeyframeAnimation openMask = new KeyframeAnimation(10);
        PlayerAnimationRegistry.getAnimations().put(new ResourceLocation("rise_of_the_pkg_islands", "open_mask"), openMask);
        // The full Valka suit is put on both the server player and the local player, since the key
        // press is read on the client while the tick runs on the server.
        for (var w : List.of(p, Start.localPlayer))
            ArmourTest.wear(w, FentaRioModItems.VALKAS_SUIT_HELMET, FentaRioModItems.VALKAS_SUIT_CHESTPLATE, FentaRioModItems.VALKAS_SUIT_LEGGINGS, FentaRioModItems.VALKAS_SUIT_BOOTS);
        Start.localPlayer.f_19797_ += 1000;
        p.f_19797_ += 1000;
        ArmourTest.press(org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_SHIFT);
        p.m_8119_();
        assertTrue(animationLayer().getAnimation() instanceof KeyframeAnimationPlayer k && k.getData() == openMask, "the Valka suit's mask opens on the client");
        KeyframeAnimation gliding = new KeyframeAnimation(20);
        PlayerAnimationRegistry.getAnimations().put(PlayerAnimationTrigger.GLIDING_ANIM, gliding);
        // The local player is handled before the server player on each pass; the assertion message
        // records that the glide animation is expected after the server's tick even so.
        for (var w : List.of(Start.localPlayer, p)) { w.m_36320_(); w.m_8119_(); }
        assertTrue(animationLayer().getAnimation() instanceof KeyframeAnimationPlayer k && k.getData() == gliding, "in one process the server still starts the glide after the client's tick");
        // The calls after the last assertion undo the glide, clear the local player's m_150109_()
        // and replace the player, so later tests do not start with the suit or glide.
        for (var w : List.of(Start.localPlayer, p)) w.m_36321_();
        Start.localPlayer.m_150109_().m_6211_();
        Play.freshPlayer();
        p.m_8119_();
    }

    @Test
    void j49ScreenShakeTurnsTheViewForItsDuration() {
        ServerPlayer p = Play.freshPlayer();
        LocalPlayer local = Start.localPlayer;
        // The packet carries 3 as its second argument; the following ticks check that the view
        // moves on the first tick and no longer moves by the fourth.
        FentaRioMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> p), new RoarScreenShakePacket(1.5F, 3));
        float yaw = local.m_146908_(), pitch = local.m_146909_();
        clientTick();
        // Either yaw or pitch changing is enough, because the shake may move only one of them on a
        // given tick.
        assertTrue(local.m_146908_() != yaw || local.m_146909_() != pitch);
        clientTick();
        clientTick();
        // Yaw is sampled after three ticks; the fourth tick must leave it unchanged, so the shake
        // has ended by then.
        yaw = local.m_146908_();
        clientTick();
        assertEquals(yaw, local.m_146908_());
    }

    @Test
    void j49BossBarsThermalVisionAndLightningBeamsAreJoined() throws Exception {
        ServerPlayer p = Play.freshPlayer();
        DagurtheDerangedEntity dagur = CreaturesTest.spawn(FentaRioModEntities.DAGURTHE_DERANGED.get(), 4700, 64, 4700);
        dagur.m_6457_(p);
        ServerBossEvent bar = bossBar(dagur);
        assertTrue(bar.m_8324_().contains(p));
        // The boss's own bar, read by reflection, must be one the mod draws itself, meaning the
        // overlay event is cancelled.
        assertTrue(customBarDrawn(bar));

        LocalPlayer local = Start.localPlayer;
        Sheep seen = FentaRioModEntities.SHEEP.get().m_20615_(Start.clientLevel);
        // The sheep is placed in the client level 3 blocks along x from the local player, so
        // thermal vision has an entity close by to act on.
        seen.m_6034_(local.m_20185_() + 3, local.m_20186_(), local.m_20189_());
        Start.clientLevel.m_7967_(seen);
        local.m_7292_(new MobEffectInstance(FentaRioModMobEffects.THERMAL_VISION.get(), 100));
        // The camera setup event is where the thermal-vision hook runs; m_109149_ must be set
        // while the effect is active and null again once it is removed.
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(mc().f_91063_, mc().f_91063_.m_109153_(), 0, 0, 0, 0));
        assertNotNull(mc().f_91063_.m_109149_());
        local.m_21195_(FentaRioModMobEffects.THERMAL_VISION.get());
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(mc().f_91063_, mc().f_91063_.m_109153_(), 0, 0, 0, 0));
        assertNull(mc().f_91063_.m_109149_());

        // Beam counts are taken relative to this snapshot, so beams left by earlier tests do not
        // affect the result.
        int before = LightningBeamTracker.getActiveBeams().size();
        // The packet names the local player and the sheep by id with 2 as its last argument; after
        // one render pass and four client ticks the added beam must be gone again.
        FentaRioMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> p), new LightningBeamPacket(local.m_142049_(), seen.m_142049_(), 0.5F, 2));
        assertEquals(before + 1, LightningBeamTracker.getActiveBeams().size());
        MinecraftForge.EVENT_BUS.post(new RenderLevelLastEvent(new PoseStack(), 0));
        for (int i = 0; i < 4; i++) clientTick();
        assertEquals(before, LightningBeamTracker.getActiveBeams().size());
        seen.m_146870_();
    }

    @Test
    void dagurKeepsItsCustomBarThroughItsPhases() throws Exception {
        Play.freshPlayer();
        DagurtheDerangedEntity dagur = CreaturesTest.spawn(FentaRioModEntities.DAGURTHE_DERANGED.get(), 4750, 64, 4700);
        ServerBossEvent bar = bossBar(dagur);
        // Setting the value to half of m_21233_ and ticking once must move Dagur to phase 2; at a
        // tenth it must reach phase 3.
        dagur.m_21153_(dagur.m_21233_() * 0.5f);
        dagur.m_8119_();
        assertEquals(2, dagur.getPhase());
        assertTrue(customBarDrawn(bar));
        dagur.m_21153_(dagur.m_21233_() * 0.1f);
        dagur.m_8119_();
        assertEquals(3, dagur.getPhase());
        assertTrue(customBarDrawn(bar));
        // A plain bar named "Wither" must not be cancelled, showing the overlay hook takes over
        // only the mod's bars.
        assertFalse(customBarDrawn(new ServerBossEvent(new TextComponent("Wither"), null, null)));
    }

    @Test
    void vanaheimDataAndLocateWithoutAnIsland() {
        // Saved data with only the spawned flag set must survive a save and load with the flag
        // true and a null position.
        VanaheimSavedData flagOnly = new VanaheimSavedData();
        flagOnly.markAsSpawned();
        VanaheimSavedData loaded = new VanaheimSavedData(flagOnly.m_7176_(new CompoundTag()));
        assertTrue(loaded.isSpawned());
        assertNull(loaded.getVanaheimPos());

        ServerPlayer p = Play.freshPlayer();
        BlockPos island = VanaheimStructureHandler.getVanaheimLocation();
        // The island is cleared so the command takes its not-spawned branch; the finally block
        // puts the position back, with Rotation.NONE, so later tests still find it.
        VanaheimStructureHandler.setVanaheimData(null, Rotation.NONE);
        try {
            assertEquals(0, Start.server.m_129892_().m_82094_().execute("locate rise_of_the_pkg_islands:vanaheim", p.m_20203_()));
            // The command must return 0, and its last message must be the translatable not-spawned
            // key rather than coordinates.
            assertEquals("message.rise_of_the_pkg_islands.vanaheim.not_spawned", ((TranslatableComponent) p.messages().get(p.messages().size() - 1)).m_131328_());
        } finally {
            VanaheimStructureHandler.setVanaheimData(island, Rotation.NONE);
        }
    }

    @Test
    void vanaheimFogIsClearNearTheIslandAndThickensWithDistance() {
        Play.level();
        int x = VanaheimStructureHandler.getVanaheimLocation().m_123341_(), z = VanaheimStructureHandler.getVanaheimLocation().m_123343_();
        // The client data is set directly from a packet centred on the real island, so these
        // distances are measured from the same point the fog handler uses.
        VanaheimClientData.update(new VanaheimLocationPacket(x, 63, z, 576, 345, 96));
        EntityViewRenderEvent.RenderFogEvent inside = fogAt(x + 10, 80, z + 10);
        assertFalse(inside.isCanceled());
        // Points 10 blocks off on both axes and 90 blocks west must both leave the fog event
        // alone, while 800 blocks west must cancel it with a far plane of 34.
        assertFalse(fogAt(x - 90, 80, z).isCanceled());
        EntityViewRenderEvent.RenderFogEvent halfway = fogAt(x - 800, 80, z);
        assertTrue(halfway.isCanceled());
        assertEquals(34, halfway.getFarPlaneDistance(), 0.01);
    }

    /**
     * Calls m_6034_ on the local player with the given point, then posts a fog event with far
     * plane 192 and returns it so the caller can read isCanceled and getFarPlaneDistance.
     */
    static EntityViewRenderEvent.RenderFogEvent fogAt(double x, double y, double z) {
        Start.localPlayer.m_6034_(x, y, z);
        EntityViewRenderEvent.RenderFogEvent fog = new EntityViewRenderEvent.RenderFogEvent(mc().f_91063_, mc().f_91063_.m_109153_(), 0, 0, 192);
        MinecraftForge.EVENT_BUS.post(fog);
        return fog;
    }

    @Test
    void vanaheimOceanLoadsWithoutFeaturesOrSpawns() {
        Play.level();
        BiomeLoadingEvent ocean = loadBiome("rise_of_the_pkg_islands:vanaheim_ocean");
        // The mod's own ocean must get no ore features while the vanilla ocean gets some, so the
        // ore hook skips only that one biome.
        assertTrue(ocean.getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES).isEmpty());
        assertFalse(loadBiome("minecraft:ocean").getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES).isEmpty());
    }

    @Test
    void animationPacketForAnAbsentPlayerOnlyTracksItsState() {
        ServerPlayer p = Play.freshPlayer();
        // A random UUID that matches no player in the world checks that the handler only records
        // state when no player is found.
        UUID stranger = UUID.randomUUID();
        FentaRioMod.ANIMATION_SYNC_CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PlayerAnimationTrigger.AnimationSyncPacket(stranger, "dragon_proof_chains"));
        assertTrue(PlayerAnimationTrigger.hasClientDragonChainsState(stranger));
        FentaRioMod.ANIMATION_SYNC_CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PlayerAnimationTrigger.AnimationSyncPacket(stranger, "ability_static_discharge_shoot"));
        // The static-discharge shoot name must store 3 for this UUID, and a packet with a null
        // name must then clear both the chains and the static state.
        assertTrue(PlayerAnimationTrigger.clientStaticStates.get(stranger) == 3);
        FentaRioMod.ANIMATION_SYNC_CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PlayerAnimationTrigger.AnimationSyncPacket(stranger, null));
        assertFalse(PlayerAnimationTrigger.hasClientDragonChainsState(stranger));
        assertNull(PlayerAnimationTrigger.clientStaticStates.get(stranger));
    }

    static ServerBossEvent bossBar(Object boss) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field named bossInfo
        // must be declared on that class; otherwise NoSuchFieldException is thrown.
        var field = boss.getClass().getDeclaredField("bossInfo");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(boss);
    }

    /** The client's copy of the bar goes through the boss bar overlay event; a custom bar cancels the default one. */
    static boolean customBarDrawn(ServerBossEvent bar) {
        // The client bar is rebuilt from the server bar's m_18860_, m_18861_ and m_142717_ values,
        // so the overlay handler sees what a connected client would.
        LerpingBossEvent client = new LerpingBossEvent(bar.m_18860_(), bar.m_18861_(), bar.m_142717_(), null, null);
        RenderGameOverlayEvent.BossInfo event = new RenderGameOverlayEvent.BossInfo(new PoseStack(), 0, client);
        MinecraftForge.EVENT_BUS.post(event);
        // True only if some handler cancelled the event.
        return event.isCanceled();
    }
}
