/*
 * Boots the mod. The constructor attaches the deferred registries and setup listeners to the mod
 * event bus, and subscribes world, server and join handlers on the Forge game bus. Two
 * common-setup listeners then fill PACKET_HANDLER and ANIMATION_SYNC_CHANNEL, numbering every
 * message from the one static messageID counter. The sequence of registration calls therefore
 * defines the wire ids and must run identically on client and server. The static send helpers and
 * the backpack sync methods push SyncBackpackSlotPacket stacks built from each player's capability
 * to other clients. Nested client-only subscribers register renderers, model layers, particles,
 * sprites, item properties and armour tint colours.
 */
package fentario;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Holder;
import net.minecraft.core.Position;
import net.minecraft.core.Registry;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import fentario.block.DragonRootCropBlock;
import fentario.capability.BackpackCapability;
import fentario.client.ClientOnlyCutHandler;
import fentario.client.ClientPullHandler;
import fentario.client.DragonManualItemProperties;
import fentario.client.layer.BolaCaughtLayer;
import fentario.client.layer.DragonProofChainsLayer;
import fentario.client.model.BolaCaught;
import fentario.client.model.DagurTheDerangedSkrillArmor;
import fentario.client.model.DragoBludvistBullHook;
import fentario.client.model.DragonProofChains;
import fentario.client.model.Grapple;
import fentario.client.model.Modeleret_suit_boots;
import fentario.client.model.Modeleret_suit_chestplate;
import fentario.client.model.Modeleret_suit_legs;
import fentario.client.model.SingeTailArmor;
import fentario.client.model.SkrillDragonArmor;
import fentario.client.model.fury_backpack;
import fentario.client.model.ConCity.astridarmor;
import fentario.client.model.ConCity.ruffnutarmor;
import fentario.client.model.ConCity.hiccupdragonarmor;
import fentario.client.model.ConCity.valkasuit;
import fentario.client.model.ConCity.valkaarmor;
import fentario.client.model.ConCity.hiccuparmor;
import fentario.client.model.ConCity.lightfuryarmor;
import fentario.client.model.ConCity.Snoutletarmorconcityhelmet;
import fentario.client.model.ConCity.Snoutletarmorconcitychestplate;
import fentario.client.model.ConCity.Snoutletarmorconcityleg;
import fentario.client.model.ConCity.Snoutletarmorconcityboots;
import fentario.client.model.ConCity.tuffnut_armor_concity_helmet;
import fentario.client.model.ConCity.tuffnut_armor_concity_chestplate;
import fentario.client.model.ConCity.tuffnut_armor_concity_leg;
import fentario.client.model.ConCity.tuffnut_armor_concity_boots;
import fentario.client.model.ConCity.Eretarmorconcityhelmet;
import fentario.client.model.ConCity.EretArmorConcityChestplate;
import fentario.client.model.ConCity.EretArmorConcityLeg;
import fentario.client.model.ConCity.Eretarmorconcityboot;
import fentario.client.model.furyhats;
import fentario.client.model.Modelberserker_angry_helmet;
import fentario.client.model.VikingHelmet.VikingHelmetGothi;
import fentario.client.model.VikingHelmet.VikingHelmetAlvintheTreacherous;
import fentario.client.model.VikingHelmet.StoickHelmet;
import fentario.client.model.VikingHelmet.VikingHelmet;
import fentario.client.model.VikingHelmet.RuffnutVikingHelmet;
import fentario.client.particle.ZipplebackGasParticleParticle;
import fentario.client.renderer.BolaProjectileRenderer;
import fentario.client.renderer.DragonRootArrowRenderer;
import fentario.client.renderer.GothiRenderer;
import fentario.client.renderer.GrappleHookRenderer;
import fentario.client.renderer.HiccupShieldArrowRenderer;
import fentario.client.renderer.OvenBlockEntityRenderer;
import fentario.client.renderer.TableBlockEntityRenderer;
import fentario.client.renderer.ThrownBullhookRenderer;
import fentario.client.renderer.YaknogBarrelRenderer;
import fentario.client.renderer.blocks.DragonProofHumanCageRenderer;
import fentario.client.renderer.blocks.HooliganBladeStandRenderer;
import fentario.entity.DagurtheDerangedEntity;
import fentario.entity.model.TheManglerRender;
import fentario.entity.model.TradersRender;
import fentario.entity.projectile.DragonRootArrowEntity;
import fentario.init.ModConfiguredFeatures;
import fentario.init.FentaRioModAttributes;
import fentario.init.FentaRioModBiomes;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModFeatures;
import fentario.init.FentaRioModGameRules;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.init.FentaRioModParticleTypes;
import fentario.init.FentaRioModPotions;
import fentario.init.FentaRioModTabs;
import fentario.init.player.PlayerAnimationTrigger;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.DragonRootArrowItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.HiccupSpyglass;
import fentario.item.VikingSpyglass;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SingeTailArmorItem;
import fentario.item.SkrillDragonArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.network.ActivateAbilityPacket;
import fentario.network.AlvinOrderPacket;
import fentario.network.CatapultAimPacket;
import fentario.network.CatapultFirePacket;
import fentario.network.CatapultLoadAmmoPacket;
import fentario.network.CatapultPullPacket;
import fentario.network.ChargeReleasePacket;
import fentario.network.CutRopeMessage;
import fentario.network.DartLayer;
import fentario.network.DragonManualGuiPacket;
import fentario.network.DragonManualPagePacket;
import fentario.network.GoldenChestGuiPacket;
import fentario.network.HeatherSatchelLayer;
import fentario.network.LightFuryLayer;
import fentario.network.LightningBeamPacket;
import fentario.network.ManglerFirePacket;
import fentario.network.ManglerMountPacket;
import fentario.network.ManglerPickupPacket;
import fentario.network.OpenBackpackGuiPacket;
import fentario.network.OvenStatePacket;
import fentario.network.PlayMildewSoundPacket;
import fentario.network.PlaySoundMessage;
import fentario.network.PlayerMovementMessage;
import fentario.network.PouncerLayer;
import fentario.network.PullToggleMessage;
import fentario.network.RemoveBackpackPacket;
import fentario.network.RoarScreenShakePacket;
import fentario.network.RuffrunnerLayer;
import fentario.network.SatchelLayer;
import fentario.network.SeatMountPacket;
import fentario.network.SelectTradePacket;
import fentario.network.ShieldAbilityPacket;
import fentario.network.ShieldUseMessage;
import fentario.network.SyncBackpackSlotPacket;
import fentario.network.TameOrReleaseMessage;
import fentario.network.ToothlessLayer;
import fentario.network.TransformShieldMessage;
import fentario.network.TransformWeaponMessage;
import fentario.network.TreasureChestGuiPacket;
import fentario.network.VanaheimLocationPacket;
import fentario.network.WearBackpackPacket;
import fentario.network.animation.MaskStatePacket;
import fentario.network.animation.MortarStatePacket;
import fentario.network.animation.TrapdoorStatePacket;
import fentario.network.craft.BackpackCraftPacket;
import fentario.network.craft.BlackSmithCraftPacket;
import fentario.network.craft.CarversCraftPacket;
import fentario.network.craft.CraftPacket;
import fentario.network.craft.HiccupDeskCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.network.craft.RepairAllPacket;
import fentario.network.craft.RepairPacket;
import fentario.structure.VanaheimSavedData;
import fentario.structure.VanaheimStructureHandler;

import software.bernie.geckolib3.GeckoLib;

/**
 * Entry class that Forge constructs for the mod id in the annotation. Its constructor runs once
 * during mod construction, before any setup event fires, and its static block has already run by
 * then.
 */
@Mod("rise_of_the_pkg_islands")
public class FentaRioMod {
	/**
	 * Namespace that the nested subscribers refer to by name. The other ResourceLocations in this
	 * class repeat the same literal, so renaming the mod means changing every copy, not just this
	 * constant.
	 */
	public static final String MODID = "rise_of_the_pkg_islands";
	/**
	 * Both channels compare the remote side's version string to this one with equals, so a client
	 * and server whose values differ refuse to connect. Change it whenever message ids or payload
	 * layouts change, so that mismatched installs are refused at connection instead of misreading
	 * packets.
	 */
	private static final String PROTOCOL_VERSION = "1.0";
	/**
	 * Main play channel: almost every packet in this class is registered on it, and sendToServer,
	 * sendToClient and sendToAll all send through it.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("rise_of_the_pkg_islands", "main"), () -> {
		return PROTOCOL_VERSION;
	}, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Second channel on its own resource path. The only packet registered on it in this class is
	 * the animation sync packet in commonSetup, and it shares both the version string and the
	 * messageID counter with PACKET_HANDLER.
	 */
	public static final SimpleChannel ANIMATION_SYNC_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("rise_of_the_pkg_islands", "animation_sync"), () -> {
		return PROTOCOL_VERSION;
	}, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * These four fields are assigned in the static block at the end of the class. That block
	 * creates the two registers and registers the dragon-root patch entries into them.
	 */
	public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES;
	public static final DeferredRegister<PlacedFeature> PLACED_FEATURES;
	/**
	 * Both entries are supplier-backed: their lambdas run only when the register fires. The
	 * configured-feature lambda calls FentaRioModBlocks.DRAGON_ROOT_CROP.get(), which needs the
	 * block registry to be filled first.
	 */
	public static final RegistryObject<ConfiguredFeature<?, ?>> DRAGON_ROOT_PATCH_CONFIG;
	public static final RegistryObject<PlacedFeature> DRAGON_ROOT_PATCH;
	private static final int INITIAL_MESSAGE_ID = 0;
	/**
	 * Next discriminator for any registration. Every registerMessage and messageBuilder call takes
	 * messageID++, so each message gets a distinct id, and the ids follow call order: the tenth
	 * registration gets 9. Inserting one registration earlier shifts every later id. A client and
	 * server that disagree on the order then decode each other's packets as the wrong types.
	 */
	private static int messageID;

	/**
	 * Runs on the mod-loading thread when Forge constructs the mod. Registries are attached to the
	 * mod bus here so their entries exist when the registry events fire. The setup listeners are
	 * reached only because they are added now, before those events are dispatched.
	 */
	public FentaRioMod() {
		FMLJavaModLoadingContext.get().getModEventBus();
		// Passing a Class rather than an instance subscribes that class's static @SubscribeEvent
		// methods to the Forge game bus.
		MinecraftForge.EVENT_BUS.register(VanaheimStructureHandler.class);
		MinecraftForge.EVENT_BUS.register(VanaheimSavedData.class);
		// Each DeferredRegister below must be attached to this bus during construction. One
		// attached later misses its registry event, and its RegistryObjects stay empty.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		FentaRioModTabs.load();
		// Blocks are attached before items and entities. Each DeferredRegister still fires in its
		// own registry event, and Forge orders those events itself, not by the order of these
		// calls.
		FentaRioModBlocks.REGISTRY.register(bus);
		FentaRioModItems.REGISTRY.register(bus);
		FentaRioModEntities.REGISTRY.register(bus);
		FentaRioModBlockEntities.REGISTRY.register(bus);
		FentaRioModFeatures.REGISTRY.register(bus);
		FentaRioModMobEffects.REGISTRY.register(bus);
		FentaRioModPotions.REGISTRY.register(bus);
		FentaRioModParticleTypes.REGISTRY.register(bus);
		FentaRioModBiomes.REGISTRY.register(bus);
		FentaRioModAttributes.ATTRIBUTES.register(bus);
		// commonSetup defers all of its work with enqueueWork, so its registrations run only after
		// the whole common-setup dispatch. rareSetup, added further down, registers ten packets
		// directly during the dispatch. With the counter still at 0, those ten take ids 0 to 9.
		bus.addListener(this::commonSetup);
		GeckoLib.initialize();
		MinecraftForge.EVENT_BUS.register(new ServerEvents());
		// Subscribes this instance's onBiomeLoading (an instance handler is only reached when registered).
		MinecraftForge.EVENT_BUS.register(this);
		// rareSetup is a second listener for the same FMLCommonSetupEvent, added after
		// commonSetup.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::rareSetup);
		// These two registers from ModConfiguredFeatures feed the DRAGON_ROOT_PATCH holder that
		// onBiomeLoading reads with getHolder().get().
		ModConfiguredFeatures.CONFIGURED_FEATURES.register(FMLJavaModLoadingContext.get().getModEventBus());
		ModConfiguredFeatures.PLACED_FEATURES.register(FMLJavaModLoadingContext.get().getModEventBus());
	}

	/**
	 * Reached only because the constructor registers this instance on the game bus. It runs once
	 * for every biome as that biome loads and may add the dragon-root patch to it.
	 */
	@SubscribeEvent
	public void onBiomeLoading(BiomeLoadingEvent event) {
		// The event name can be null, hence the check before equals. Only the one biome whose key
		// location comes from Biomes.f_48202_.m_135782_() matches; every other biome is left
		// untouched.
		if (event.getName() != null && event.getName().equals(Biomes.f_48202_.m_135782_())) {
			// Appends the placed feature to the vegetal-decoration step of that biome's generation
			// settings. getHolder() yields an Optional, and get() throws NoSuchElementException if
			// the holder is still empty when the biome loads.
			event.getGeneration().m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION, ModConfiguredFeatures.DRAGON_ROOT_PATCH.getHolder().get());
		}

	}

	/**
	 * The two enqueued tasks run later on the main thread. The ten registrations after them run at
	 * once, during the event. With the counter starting at 0, ManglerFirePacket therefore gets id
	 * 0 and PlayMildewSoundPacket gets id 9.
	 */
	private void rareSetup(FMLCommonSetupEvent event) {
		event.enqueueWork(ModPackets::register);
		event.enqueueWork(FentaRioModGameRules::register);
		// registerMessage without a direction argument accepts the packet in either direction. The
		// encoder writes the payload, the decoder rebuilds the object from the buffer, and handle
		// runs when the packet is received.
		PACKET_HANDLER.registerMessage(messageID++, ManglerFirePacket.class, ManglerFirePacket::encode, ManglerFirePacket::decode, ManglerFirePacket::handle);
		PACKET_HANDLER.registerMessage(messageID++, ManglerPickupPacket.class, ManglerPickupPacket::encode, ManglerPickupPacket::decode, ManglerPickupPacket::handle);
		// The builder form pins these four catapult packets to PLAY_TO_SERVER, so they are handled
		// only when travelling from client to server. Each still takes its id from the counter at
		// the point where messageID++ is evaluated in the builder call.
		PACKET_HANDLER.messageBuilder(CatapultAimPacket.class, messageID++, NetworkDirection.PLAY_TO_SERVER)
	            .decoder(CatapultAimPacket::decode)
	            .encoder(CatapultAimPacket::encode)
	            .consumer(CatapultAimPacket::handle)
	            .add();

	    PACKET_HANDLER.messageBuilder(CatapultFirePacket.class, messageID++, NetworkDirection.PLAY_TO_SERVER)
	            .decoder(CatapultFirePacket::decode)
	            .encoder(CatapultFirePacket::encode)
	            .consumer(CatapultFirePacket::handle)
	            .add();

	    PACKET_HANDLER.messageBuilder(CatapultPullPacket.class, messageID++, NetworkDirection.PLAY_TO_SERVER)
	            .decoder(CatapultPullPacket::decode)
	            .encoder(CatapultPullPacket::encode)
	            .consumer(CatapultPullPacket::handle)
	            .add();

	    PACKET_HANDLER.messageBuilder(CatapultLoadAmmoPacket.class, messageID++, NetworkDirection.PLAY_TO_SERVER)
	            .decoder(CatapultLoadAmmoPacket::decode)
	            .encoder(CatapultLoadAmmoPacket::encode)
	            .consumer(CatapultLoadAmmoPacket::handle)
	            .add();
		PACKET_HANDLER.registerMessage(messageID++, AlvinOrderPacket.class, AlvinOrderPacket::encode, AlvinOrderPacket::decode, AlvinOrderPacket::handle);
		PACKET_HANDLER.registerMessage(messageID++, ChargeReleasePacket.class, ChargeReleasePacket::encode, ChargeReleasePacket::decode, ChargeReleasePacket::handle);
		PACKET_HANDLER.registerMessage(messageID++, LightningBeamPacket.class, LightningBeamPacket::encode, LightningBeamPacket::decode, LightningBeamPacket::handle);
		// Here toBytes fills the encoder slot and the constructor taking a FriendlyByteBuf fills
		// the decoder slot. That constructor must read fields in the same order toBytes writes
		// them.
		PACKET_HANDLER.registerMessage(messageID++, PlayMildewSoundPacket.class, PlayMildewSoundPacket::toBytes, PlayMildewSoundPacket::new, PlayMildewSoundPacket::handle);
	}
	
	/**
	 * First common-setup listener. All of its work sits in one enqueueWork task, so it runs on the
	 * main thread after the parallel dispatch and after rareSetup's direct registrations. Its
	 * packet ids continue from wherever the counter stands then, which is 10 if nothing else has
	 * drawn from it.
	 */
	private void commonSetup(final FMLCommonSetupEvent event) {
	    event.enqueueWork(() -> {
	        // Binds a dispense behaviour to the dragon-root arrow item through
	        // DispenserBlock.m_52672_. The anonymous subclass supplies only the projectile; aiming
	        // and launching stay with AbstractProjectileDispenseBehavior.
	        DispenserBlock.m_52672_(FentaRioModItems.DRAGON_ROOT_ARROW.get(), new AbstractProjectileDispenseBehavior() {
	            @Override
	            protected Projectile m_6895_(Level level, Position position, ItemStack stack) {
	                DragonRootArrowEntity arrow = new DragonRootArrowEntity(level, position.m_7096_(), position.m_7098_(), position.m_7094_());
	                // f_36705_ takes Pickup.ALLOWED, so an arrow fired from a dispenser can be
	                // collected again like one shot by a player.
	                arrow.f_36705_ = AbstractArrow.Pickup.ALLOWED;
	                
	                // The dried state moves from the item to the entity in two places: through
	                // setDried, and as the DriedDragonRoot boolean in the entity's persistent
	                // data. A stack that is not dried leaves both untouched.
	                if (DragonRootArrowItem.isDried(stack)) {
	                    arrow.setDried(true);
	                    arrow.getPersistentData().m_128379_("DriedDragonRoot", true);
	                }
	                
	                return arrow;
	            }
	        });
	        //Backpack
		    PACKET_HANDLER.registerMessage(messageID++, SyncBackpackSlotPacket.class, SyncBackpackSlotPacket::encode, SyncBackpackSlotPacket::decode, SyncBackpackSlotPacket::handle);
	    	// From here on, every packet takes the next counter value in source order. Moving one
	    	// of these lines changes the ids of every line below it on both sides.
	    	PACKET_HANDLER.registerMessage(messageID++,SelectTradePacket.class, SelectTradePacket::encode, SelectTradePacket::decode, SelectTradePacket::handle);
	        // TransformWeaponMessage decodes through its buffer constructor, while its neighbours
	        // use static decode methods. Either form fits the Function<FriendlyByteBuf, T> slot.
	        PACKET_HANDLER.registerMessage(messageID++,TransformWeaponMessage.class, TransformWeaponMessage::encode, TransformWeaponMessage::new, TransformWeaponMessage::handle);
	        PACKET_HANDLER.registerMessage(messageID++,TameOrReleaseMessage.class, TameOrReleaseMessage::encode, TameOrReleaseMessage::decode, TameOrReleaseMessage::handle);
	        PACKET_HANDLER.registerMessage(messageID++,TransformShieldMessage.class, TransformShieldMessage::encode, TransformShieldMessage::decode, TransformShieldMessage::handle);
			PACKET_HANDLER.registerMessage(messageID++,ShieldUseMessage.class, ShieldUseMessage::encode, ShieldUseMessage::decode, ShieldUseMessage::handle);
			PACKET_HANDLER.registerMessage(messageID++, RoarScreenShakePacket.class, RoarScreenShakePacket::encode, RoarScreenShakePacket::decode, RoarScreenShakePacket::handle);
			// A packet type nested in DagurtheDerangedEntity is registered just like a top-level
			// one; its id is simply the next counter value.
			PACKET_HANDLER.registerMessage(messageID++, DagurtheDerangedEntity.ScreenShakePacket.class, DagurtheDerangedEntity.ScreenShakePacket::encode, DagurtheDerangedEntity.ScreenShakePacket::decode, DagurtheDerangedEntity.ScreenShakePacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, PlaySoundMessage.class, PlaySoundMessage::encode, PlaySoundMessage::decode, PlaySoundMessage::handle);
			PACKET_HANDLER.registerMessage(messageID++, ShieldAbilityPacket.class, ShieldAbilityPacket::encode, ShieldAbilityPacket::decode, ShieldAbilityPacket::handle);
			// ActivateAbilityPacket has no payload: the encoder writes nothing, and the decoder
			// ignores the buffer and builds a fresh instance. Any data its handler needs must come
			// from the receiving side and the sender's context.
			PACKET_HANDLER.registerMessage(messageID++, ActivateAbilityPacket.class, (msg, buf) -> {}, buf -> new ActivateAbilityPacket(), ActivateAbilityPacket::handle);
		    // Registering a Class subscribes the static handlers of these two classes on the game
		    // bus. Because this happens inside the enqueued task, they receive no events before
		    // that task runs.
		    MinecraftForge.EVENT_BUS.register(ClientOnlyCutHandler.class);
		    MinecraftForge.EVENT_BUS.register(ClientPullHandler.class);
		    // This packet goes on ANIMATION_SYNC_CHANNEL but still consumes a value of the shared
		    // counter. Its id on that channel equals the number of registrations made before it,
		    // and the next PACKET_HANDLER id skips that value. The Optional restricts it to
		    // server-to-client travel.
		    ANIMATION_SYNC_CHANNEL.registerMessage(messageID++, PlayerAnimationTrigger.AnimationSyncPacket.class, PlayerAnimationTrigger.AnimationSyncPacket::encode, PlayerAnimationTrigger.AnimationSyncPacket::decode, PlayerAnimationTrigger.AnimationSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
			// The GUI packets registered with PLAY_TO_CLIENT here and further down are accepted
			// only when sent from server to client. The other packets in this task take no
			// direction and are accepted both ways.
			PACKET_HANDLER.registerMessage(messageID++, GoldenChestGuiPacket.class, GoldenChestGuiPacket::toBytes, GoldenChestGuiPacket::new, GoldenChestGuiPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
			PACKET_HANDLER.registerMessage(messageID++, TreasureChestGuiPacket.class, TreasureChestGuiPacket::toBytes, TreasureChestGuiPacket::new, TreasureChestGuiPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
			PACKET_HANDLER.registerMessage(messageID++, MaskStatePacket.class, MaskStatePacket::toBytes, MaskStatePacket::new, MaskStatePacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, MortarStatePacket.class, MortarStatePacket::toBytes, MortarStatePacket::new, MortarStatePacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, OpenBackpackGuiPacket.class, OpenBackpackGuiPacket::encode, OpenBackpackGuiPacket::decode, OpenBackpackGuiPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, WearBackpackPacket.class, WearBackpackPacket::encode, WearBackpackPacket::decode, WearBackpackPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, CutRopeMessage.class, CutRopeMessage::encode, CutRopeMessage::decode, CutRopeMessage::handle);
			PACKET_HANDLER.registerMessage(messageID++, PullToggleMessage.class, PullToggleMessage::encode, PullToggleMessage::decode, PullToggleMessage::handle);
        	PACKET_HANDLER.registerMessage(messageID++, PlayerMovementMessage.class, PlayerMovementMessage::encode, PlayerMovementMessage::decode, PlayerMovementMessage::handle);
			PACKET_HANDLER.registerMessage(messageID++, RemoveBackpackPacket.class, RemoveBackpackPacket::encode, RemoveBackpackPacket::decode, RemoveBackpackPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, OvenStatePacket.class, OvenStatePacket::encode, OvenStatePacket::decode, OvenStatePacket::handle);
			// The crafting and repair packets decode through a constructor that takes the buffer.
			// Each such constructor must read fields in the same order its encode method writes
			// them.
			PACKET_HANDLER.registerMessage(messageID++, CraftPacket.class, CraftPacket::encode, CraftPacket::new, CraftPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, CarversCraftPacket.class, CarversCraftPacket::encode, CarversCraftPacket::new, CarversCraftPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, BackpackCraftPacket.class, BackpackCraftPacket::encode, BackpackCraftPacket::new, BackpackCraftPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, BlackSmithCraftPacket.class, BlackSmithCraftPacket::encode, BlackSmithCraftPacket::new, BlackSmithCraftPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, HiccupDeskCraftPacket.class, HiccupDeskCraftPacket::encode, HiccupDeskCraftPacket::new, HiccupDeskCraftPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, RepairPacket.class, RepairPacket::encode, RepairPacket::new, RepairPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, RepairAllPacket.class, RepairAllPacket::encode, RepairAllPacket::new, RepairAllPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, TrapdoorStatePacket.class, TrapdoorStatePacket::toBytes, TrapdoorStatePacket::new, TrapdoorStatePacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, VanaheimLocationPacket.class, VanaheimLocationPacket::encode, VanaheimLocationPacket::decode, VanaheimLocationPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, ManglerMountPacket.class, ManglerMountPacket::encode, ManglerMountPacket::decode, ManglerMountPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, SeatMountPacket.class, SeatMountPacket::encode, SeatMountPacket::decode, SeatMountPacket::handle);
			PACKET_HANDLER.registerMessage(messageID++, DragonManualGuiPacket.class, DragonManualGuiPacket::toBytes, DragonManualGuiPacket::new, DragonManualGuiPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
			// Last registration in the task. A registration appended after this line leaves every
			// earlier id unchanged; one inserted higher up does not.
			PACKET_HANDLER.registerMessage(messageID++, DragonManualPagePacket.class, DragonManualPagePacket::toBytes, DragonManualPagePacket::new, DragonManualPagePacket::handle);
	    });
	}
	/**
	 * Lets other classes add a message to PACKET_HANDLER with the next counter value. The id it
	 * receives depends on when it is called relative to the setup registrations, so callers must
	 * run in the same order on client and server.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID++, messageType, encoder, decoder, messageConsumer);
	}

	/**
	 * Sends over PACKET_HANDLER to the server this client is connected to.
	 */
	public static void sendToServer(Object message) {
		PACKET_HANDLER.sendToServer(message);
	}

	/**
	 * Sends one message to one player's client. Any Player that is not a ServerPlayer, such as a
	 * client-side player object, is ignored without error, so calling this from client code sends
	 * nothing.
	 */
	public static void sendToClient(Object message, Player player) {
		if (player instanceof ServerPlayer serverPlayer) {
			PACKET_HANDLER.sendTo(message, serverPlayer.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
		}

	}

	/**
	 * Uses PacketDistributor.ALL, which addresses every player connected to the server, over
	 * PACKET_HANDLER.
	 */
	public static void sendToAll(Object message) {
		PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), message);
	}
	
	//Packets for Backpack
    public static void syncBackpackOfPlayerToAllOthers(Player player) {
        // Broadcasts one player's backpack state. Nothing is sent for a Player that is not a
        // ServerPlayer, or when the capability is absent. The loop has no self check, so the
        // owner's own client receives the packet along with every other connected player.
        if (player instanceof ServerPlayer serverPlayer) {
            LazyOptional<BackpackCapability> cap = serverPlayer.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
            cap.ifPresent(backpack -> {
            	ItemStack backpackStack = backpack.getBackpackStack();
            	// When the capability's stack reports m_41619_, the constant ItemStack.f_41583_ is
            	// what gets sent. Otherwise the stack returned by m_41777_ is the one that is
            	// tagged and sent.
            	ItemStack toSend = backpackStack.m_41619_() ? ItemStack.f_41583_ : backpackStack.m_41777_();
            	
                // The inventory and the worn flag travel inside the sent stack's tag as Inventory
                // and worn. One stack in SyncBackpackSlotPacket thus carries both the contents and
                // whether the backpack is worn.
                if (!toSend.m_41619_()) {
                	toSend.m_41784_().m_128365_("Inventory", backpack.getInventory().serializeNBT());
                    toSend.m_41784_().m_128379_("worn", backpack.isWorn());
                }
                
                // Each packet names the owner through serverPlayer.m_142081_(), so a receiving
                // client can tell whose backpack the stack belongs to, even though the same packet
                // reaches every player.
                for (ServerPlayer otherPlayer : serverPlayer.m_20194_().m_6846_().m_11314_()) {
                    sendToClient(new SyncBackpackSlotPacket(serverPlayer.m_142081_(), toSend), otherPlayer);
                }
            });
        }
    }
    
    /**
     * Two-way sync for a player who has just arrived. First, the new player's backpack goes to
     * every connected client, the new player's own included. Then each other player's backpack is
     * sent to the new player alone. Unlike the method above, it also returns without sending
     * anything if f_8906_ or m_20194_ is null.
     */
    public static void syncBackpackToAllClients(Player newPlayer) {
        // && short-circuits, so the null checks read serverPlayer only after the pattern match has
        // bound it. A non-server Player fails at instanceof, before any field is touched.
        if (newPlayer instanceof ServerPlayer serverPlayer && serverPlayer.f_8906_ != null && serverPlayer.m_20194_() != null) {
            LazyOptional<BackpackCapability> newCap = serverPlayer.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
            newCap.ifPresent(backpack -> {
                ItemStack stack = backpack.getBackpackStack();
                ItemStack toSend = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
                
                if (!toSend.m_41619_()) {
                	toSend.m_41784_().m_128365_("Inventory", backpack.getInventory().serializeNBT());
                    toSend.m_41784_().m_128379_("worn", backpack.isWorn());
                }
                
                // Same stack preparation and packet as in syncBackpackOfPlayerToAllOthers. Both
                // copies, and the one in the second pass below, must change together if the tag
                // layout changes.
                for (ServerPlayer otherPlayer : serverPlayer.m_20194_().m_6846_().m_11314_()) {
                	sendToClient(new SyncBackpackSlotPacket(serverPlayer.m_142081_(), toSend), otherPlayer);
                }
            });
            
            // Second pass: the newcomer learns about players who were already online.
            for (ServerPlayer existingPlayer : serverPlayer.m_20194_().m_6846_().m_11314_()) {
                // The identity check skips the newcomer, whose own state was already sent in the
                // first pass.
                if (existingPlayer != serverPlayer) {
                    LazyOptional<BackpackCapability> existingCap = existingPlayer.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
                    // Each other player's capability is looked up separately; ifPresent quietly
                    // skips a player who lacks it.
                    existingCap.ifPresent(backpack -> {
                        ItemStack stack = backpack.getBackpackStack();
                        ItemStack toSend = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
                        
                        if (!toSend.m_41619_()) {
                            toSend.m_41784_().m_128365_("Inventory", backpack.getInventory().serializeNBT());
                            toSend.m_41784_().m_128379_("worn", backpack.isWorn());
                        }
                        
                        // The packet carries the existing player's id as owner but is addressed
                        // only to serverPlayer.
                        sendToClient(new SyncBackpackSlotPacket(existingPlayer.m_142081_(), toSend), serverPlayer);
                    });
                }
            }
        }
    }

	static {
		// Both registers are created under the mod namespace with the registry keys
		// Registry.f_122881_ and Registry.f_194567_, matching the ConfiguredFeature and
		// PlacedFeature element types declared on the fields.
		CONFIGURED_FEATURES = DeferredRegister.create(Registry.f_122881_, "rise_of_the_pkg_islands");
		PLACED_FEATURES = DeferredRegister.create(Registry.f_194567_, "rise_of_the_pkg_islands");
		// Random-patch definition named dragon_root_patch. RandomPatchConfiguration takes 32
		// tries, a horizontal spread of 6 and a vertical spread of 2. Each try places one
		// dragon-root crop state drawn from a weighted list, wrapped by PlacementUtils.m_206495_.
		DRAGON_ROOT_PATCH_CONFIG = CONFIGURED_FEATURES.register("dragon_root_patch", () -> {
			// Weights 5, 3 and 2 on AGE 0, 3 and 4 sum to 10. Each placed crop is therefore age 0
			// with chance 5/10 = 50%, age 3 with 30% and age 4 with 20%, and unlisted ages never
			// appear. The base state comes from m_49966_ on the crop block, with AGE set through
			// m_61124_.
			return new ConfiguredFeature(Feature.f_65763_, new RandomPatchConfiguration(32, 6, 2, PlacementUtils.m_206495_(Feature.f_65741_, new SimpleBlockConfiguration(new WeightedStateProvider(SimpleWeightedRandomList.<BlockState>m_146263_().m_146271_(FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_().m_61124_(DragonRootCropBlock.AGE, 0), 5).m_146271_(FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_().m_61124_(DragonRootCropBlock.AGE, 3), 3).m_146271_(FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_().m_61124_(DragonRootCropBlock.AGE, 4), 2).m_146270_())))));
		});
		// Placement for the same patch. CountPlacement draws 4 to 6 attempts per chunk from
		// UniformInt, both bounds inclusive, and InSquarePlacement spreads each attempt within the
		// chunk. PlacementUtils.f_195352_ and BiomeFilter.m_191561_ then apply, in that order.
		DRAGON_ROOT_PATCH = PLACED_FEATURES.register("dragon_root_patch", () -> {
			return new PlacedFeature((Holder)DRAGON_ROOT_PATCH_CONFIG.getHolder().get(), List.of(CountPlacement.m_191630_(UniformInt.m_146622_(4, 6)), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		});
		// Sets the counter to 0 explicitly. The static block runs once when the class initialises,
		// which is before the constructor and both setup listeners, so numbering starts from 0.
		messageID = 0;
	}

	/**
	 * Client-only subscriber on the mod bus. Forge skips it on a dedicated server, so the
	 * renderer, model and particle classes it touches are only loaded on clients.
	 */
	@Mod.EventBusSubscriber(
	   modid = "rise_of_the_pkg_islands",
	   bus = Mod.EventBusSubscriber.Bus.MOD,
	   value = {Dist.CLIENT}
	)
	public static class ClientModEvents {
	   // The item property registrations are deferred with enqueueWork, so they run on the main
	   // thread after the parallel setup dispatch. Each task calls one static registration method
	   // on its own class.
	   @SubscribeEvent
	   public static void clientSetup(FMLClientSetupEvent event) {
	      event.enqueueWork(() -> DragonManualItemProperties.register());
	      event.enqueueWork(() -> HiccupSpyglass.registerItemProperties());
	      event.enqueueWork(() -> VikingSpyglass.registerItemProperties());
	   }

	   // Particle providers have to be bound in this event, before any particle of that type can
	   // be spawned on the client.
	   @SubscribeEvent
	   public static void registerParticles(ParticleFactoryRegisterEvent event) {
	      // Binds the provider constructor to the zippleback gas particle type through
	      // Minecraft.m_91087_().f_91061_.m_107378_. Every particle of that type is built by this
	      // provider.
	      Minecraft.m_91087_().f_91061_.m_107378_(FentaRioModParticleTypes.ZIPPLEBACK_GAS_PARTICLE.get(), ZipplebackGasParticleParticle.Provider::new);
	   }

	   // Maps each entity and block-entity type to a renderer factory. The casts to raw EntityType
	   // and BlockEntityType let the factories bind without matching generic parameters.
	   @SubscribeEvent
	   public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
	      // The blade stand uses a lambda that passes the context to the renderer constructor; the
	      // other lines use constructor references, which behave the same way.
	      event.registerBlockEntityRenderer((BlockEntityType)FentaRioModBlockEntities.HOOLIGAN_BLADE_STAND.get(), (context) -> new HooliganBladeStandRenderer(context));
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.DRAGON_ROOT_ARROW.get(), DragonRootArrowRenderer::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.BOLA_PROJECTILE.get(), BolaProjectileRenderer::new);
	      event.registerBlockEntityRenderer((BlockEntityType)FentaRioModBlockEntities.YAKNOG_BARREL.get(), YaknogBarrelRenderer::new);
	      event.registerBlockEntityRenderer((BlockEntityType)FentaRioModBlockEntities.OVEN.get(), OvenBlockEntityRenderer::new);
	      event.registerBlockEntityRenderer((BlockEntityType)FentaRioModBlockEntities.TABLE.get(), TableBlockEntityRenderer::new);
	      event.registerBlockEntityRenderer((BlockEntityType)FentaRioModBlockEntities.DRAGON_PROOF_HUMAN_CAGE.get(), DragonProofHumanCageRenderer::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.THROWN_BULLHOOK.get(), ThrownBullhookRenderer::new);
	      // This call targets the base game's EntityType.f_20548_ and goes through
	      // EntityRenderers.m_174036_ directly instead of through the event. It binds
	      // HiccupShieldArrowRenderer as the factory for that type.
	      EntityRenderers.m_174036_(EntityType.f_20548_, HiccupShieldArrowRenderer::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.BOLA_PROJECTILE.get(), BolaProjectileRenderer::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.GRAPPLE_HOOK.get(), GrappleHookRenderer::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.THE_MANGLER.get(), TheManglerRender::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.TRADERS.get(), TradersRender::new);
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.GOTHI.get(), GothiRenderer::new);
	      // NoopRenderer draws nothing, so the seat entity exists in the world with no visible
	      // model.
	      event.registerEntityRenderer((EntityType)FentaRioModEntities.SEAT.get(), NoopRenderer::new);
	   }

	   // Adds the mod's render layers to every player renderer, one renderer for each skin name
	   // returned by getSkins.
	   @SubscribeEvent
	   public static void onLayerAdd(EntityRenderersEvent.AddLayers event) {
	      // Five backpack textures, each passed to one of the five backpack layers below together
	      // with the entity model set.
	      ResourceLocation dartTexture = new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/dart_backpack.png");
	      ResourceLocation toothlessTexture = new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/toothless_backpack.png");
	      ResourceLocation pouncerTexture = new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/pouncer_backpack.png");
	      ResourceLocation ruffrunnerTexture = new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/ruffrunner_backpack.png");
	      ResourceLocation lightfuryTexture = new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");
	      String[] skins = event.getSkins();
	      int skinCount = skins.length;

	      for(int i = 0; i < skinCount; ++i) {
	         String skin = skins[i];
	         PlayerRenderer renderer = (PlayerRenderer)event.getSkin(skin);
	         // A skin whose getSkin returns null is skipped. The cast of null is harmless, and no
	         // layer is added for that skin.
	         if (renderer != null) {
	            // Nine layers go through m_115326_ in a fixed order for each renderer. The five
	            // backpack layers and the bola and chain layers also receive
	            // event.getEntityModels().
	            renderer.m_115326_(new SatchelLayer(renderer));
	            renderer.m_115326_(new HeatherSatchelLayer(renderer));
	            renderer.m_115326_(new PouncerLayer(renderer, event.getEntityModels(), pouncerTexture));
	            renderer.m_115326_(new ToothlessLayer(renderer, event.getEntityModels(), toothlessTexture));
	            renderer.m_115326_(new DartLayer(renderer, event.getEntityModels(), dartTexture));
	            renderer.m_115326_(new RuffrunnerLayer(renderer, event.getEntityModels(), ruffrunnerTexture));
	            renderer.m_115326_(new LightFuryLayer(renderer, event.getEntityModels(), lightfuryTexture));
	            renderer.m_115326_(new BolaCaughtLayer(renderer, event.getEntityModels()));
	            renderer.m_115326_(new DragonProofChainsLayer(renderer, event.getEntityModels()));
	         }
	      }

	   }

	   // Registers each layer location together with its mesh factory. Every LAYER_LOCATION that a
	   // model later bakes must appear here, because baking a location with no registered
	   // definition fails.
	   @SubscribeEvent
	   public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
	      event.registerLayerDefinition(BolaCaught.LAYER_LOCATION, BolaCaught::createBodyLayer);
	      event.registerLayerDefinition(Grapple.LAYER_LOCATION, Grapple::createBodyLayer);
	      event.registerLayerDefinition(fury_backpack.LAYER_LOCATION, fury_backpack::createBodyLayer);
	      event.registerLayerDefinition(DragoBludvistBullHook.LAYER_LOCATION, DragoBludvistBullHook::createBodyLayer);
	      event.registerLayerDefinition(DragonProofChains.LAYER_LOCATION, DragonProofChains::createBodyLayer);
	      // Baked by the armour items' getArmorModel (SkrillDragonArmorItem, SingeTailArmorItem,
	      // EretSonofEretSuitItem, DagurTheDerangedSkrillArmor).
	      event.registerLayerDefinition(SkrillDragonArmor.LAYER_LOCATION, SkrillDragonArmor::createBodyLayer);
	      event.registerLayerDefinition(SingeTailArmor.LAYER_LOCATION, SingeTailArmor::createBodyLayer);
	      event.registerLayerDefinition(Modeleret_suit_chestplate.LAYER_LOCATION, Modeleret_suit_chestplate::createBodyLayer);
	      event.registerLayerDefinition(Modeleret_suit_legs.LAYER_LOCATION, Modeleret_suit_legs::createBodyLayer);
	      event.registerLayerDefinition(Modeleret_suit_boots.LAYER_LOCATION, Modeleret_suit_boots::createBodyLayer);
	      event.registerLayerDefinition(DagurTheDerangedSkrillArmor.LAYER_LOCATION, DagurTheDerangedSkrillArmor::createBodyLayer);
	      // Baked by the ConCity sets and the modelled helmets and hats (getArmorModel).
	      event.registerLayerDefinition(astridarmor.LAYER_LOCATION, astridarmor::createBodyLayer);
	      event.registerLayerDefinition(ruffnutarmor.LAYER_LOCATION, ruffnutarmor::createBodyLayer);
	      event.registerLayerDefinition(hiccupdragonarmor.LAYER_LOCATION, hiccupdragonarmor::createBodyLayer);
	      event.registerLayerDefinition(valkasuit.LAYER_LOCATION, valkasuit::createBodyLayer);
	      event.registerLayerDefinition(valkaarmor.LAYER_LOCATION, valkaarmor::createBodyLayer);
	      event.registerLayerDefinition(hiccuparmor.LAYER_LOCATION, hiccuparmor::createBodyLayer);
	      event.registerLayerDefinition(lightfuryarmor.LAYER_LOCATION, lightfuryarmor::createBodyLayer);
	      event.registerLayerDefinition(Snoutletarmorconcityhelmet.LAYER_LOCATION, Snoutletarmorconcityhelmet::createBodyLayer);
	      event.registerLayerDefinition(Snoutletarmorconcitychestplate.LAYER_LOCATION, Snoutletarmorconcitychestplate::createBodyLayer);
	      event.registerLayerDefinition(Snoutletarmorconcityleg.LAYER_LOCATION, Snoutletarmorconcityleg::createBodyLayer);
	      event.registerLayerDefinition(Snoutletarmorconcityboots.LAYER_LOCATION, Snoutletarmorconcityboots::createBodyLayer);
	      event.registerLayerDefinition(tuffnut_armor_concity_helmet.LAYER_LOCATION, tuffnut_armor_concity_helmet::createBodyLayer);
	      event.registerLayerDefinition(tuffnut_armor_concity_chestplate.LAYER_LOCATION, tuffnut_armor_concity_chestplate::createBodyLayer);
	      event.registerLayerDefinition(tuffnut_armor_concity_leg.LAYER_LOCATION, tuffnut_armor_concity_leg::createBodyLayer);
	      event.registerLayerDefinition(tuffnut_armor_concity_boots.LAYER_LOCATION, tuffnut_armor_concity_boots::createBodyLayer);
	      event.registerLayerDefinition(Eretarmorconcityhelmet.LAYER_LOCATION, Eretarmorconcityhelmet::createBodyLayer);
	      event.registerLayerDefinition(EretArmorConcityChestplate.LAYER_LOCATION, EretArmorConcityChestplate::createBodyLayer);
	      event.registerLayerDefinition(EretArmorConcityLeg.LAYER_LOCATION, EretArmorConcityLeg::createBodyLayer);
	      event.registerLayerDefinition(Eretarmorconcityboot.LAYER_LOCATION, Eretarmorconcityboot::createBodyLayer);
	      event.registerLayerDefinition(furyhats.LAYER_LOCATION, furyhats::createBodyLayer);
	      event.registerLayerDefinition(Modelberserker_angry_helmet.LAYER_LOCATION, Modelberserker_angry_helmet::createBodyLayer);
	      event.registerLayerDefinition(VikingHelmetGothi.LAYER_LOCATION, VikingHelmetGothi::createBodyLayer);
	      event.registerLayerDefinition(VikingHelmetAlvintheTreacherous.LAYER_LOCATION, VikingHelmetAlvintheTreacherous::createBodyLayer);
	      event.registerLayerDefinition(StoickHelmet.LAYER_LOCATION, StoickHelmet::createBodyLayer);
	      event.registerLayerDefinition(VikingHelmet.LAYER_LOCATION, VikingHelmet::createBodyLayer);
	      event.registerLayerDefinition(RuffnutVikingHelmet.LAYER_LOCATION, RuffnutVikingHelmet::createBodyLayer);
	   }

	   // Adds two sign sprites before stitching. The equals test against Sheets.f_110739_ limits
	   // this to that one atlas; every other atlas passes through unchanged.
	   @SubscribeEvent
	   public static void onStitch(TextureStitchEvent.Pre event) {
	      if (event.getAtlas().m_118330_().equals(Sheets.f_110739_)) {
	         // Sprite ids are paths under the mod's textures folder, without the .png suffix.
	         event.addSprite(new ResourceLocation("rise_of_the_pkg_islands", "entity/signs/gray_oak"));
	         event.addSprite(new ResourceLocation("rise_of_the_pkg_islands", "entity/signs/dragon_root"));
	      }

	   }
	}
	
	/**
	 * Subscriber on the Forge game bus, the default when no bus is named. Its join handler decides
	 * from the player's level whether to do any work.
	 */
	@Mod.EventBusSubscriber(modid = MODID)
	public static class ServerEvents {
	    @SubscribeEvent
	    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
	        // Continues only when m_5776_ on the player's f_19853_ level returns false.
	        if (!event.getPlayer().f_19853_.m_5776_()) {
	            syncBackpackToAllClients(event.getPlayer());
	            // After the helper, this loop again sends every other player's backpack to the
	            // newcomer, this time only for stacks where m_41619_ is false.
	            if (event.getPlayer() instanceof ServerPlayer newPlayer && newPlayer.m_20194_() != null) {
	                for (ServerPlayer existingPlayer : newPlayer.m_20194_().m_6846_().m_11314_()) {
	                    if (existingPlayer != newPlayer) {
	                        LazyOptional<BackpackCapability> cap = existingPlayer.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
	                        cap.ifPresent(backpack -> {
	                            ItemStack backpackStack = backpack.getBackpackStack();
	                            // Here an empty backpack is skipped, not sent as the empty stack,
	                            // and the Inventory and worn tags are added as in the helper above.
	                            if (!backpackStack.m_41619_()) {
	                                ItemStack toSend = backpackStack.m_41777_();
	                                toSend.m_41784_().m_128365_("Inventory", backpack.getInventory().serializeNBT());
	                                toSend.m_41784_().m_128379_("worn", backpack.isWorn());
	                                // Each packet names the existing player as owner and goes only
	                                // to newPlayer.
	                                sendToClient(new SyncBackpackSlotPacket(existingPlayer.m_142081_(), toSend), newPlayer);
	                            }
	                        });
	                    }
	                }
	            }
	        }
	    }
	}
	
	/**
	 * Client-only mod-bus subscriber for the dyeable armour sets. It is declared as an inner
	 * class, but all its handlers are static, and static methods are the only ones Forge's class
	 * registration calls.
	 */
	@Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public class ClientItemColorRegister {
		/**
		 * Registers the dyed item property for fourteen armour sets of four pieces each, 56 items
		 * in all. ScreamingDeathArmorItem is not among them.
		 */
		@SubscribeEvent
		public static void onClientSetup(FMLClientSetupEvent event) {
			event.enqueueWork(() -> {
				// One property id is shared by every piece. The value an item model reads depends
				// only on the hasColor test of that piece's own set.
				ResourceLocation dyedProperty = new ResourceLocation(MODID, "dyed");

				// Register dyed property for all armor types
				registerArmorProperty(dyedProperty, FirewormQueenArmorItem::hasColor, FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, AstridHoffersonArmorItem::hasColor,  FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(),  FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, EretSonofEretArmorItem::hasColor,  FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get( ), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get( ), FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, GraveknapperDragonArmourItem::hasColor,  FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get( ), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get( ), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, TitanGraveknapperDragonArmourItem::hasColor,  FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get( ), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get( ), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, FishlegsIngermanDragonScaleArmorItem::hasColor,  FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get() );
				registerArmorProperty(dyedProperty, HiccupHorrendousHaddockIIIsDragonScaleArmorItem::hasColor,  FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, LightFuryDragonScaleArmorItem::hasColor,  FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, RuffnutThorstonDragonScaleArmorItem::hasColor,  FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, SnotloutsJorgensonDragonScaleArmorItem::hasColor,  FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get() );
				registerArmorProperty(dyedProperty, TripleStrykeArmorItem::hasColor,  FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get( ), FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get(), FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get( ), FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, TuffnutThorstonsDragonScaleArmorItem::hasColor, FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get( ), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get( ));
				registerArmorProperty(dyedProperty, SingeTailArmorItem::hasColor,  FentaRioModItems.SINGETAIL_ARMOR_HELMET.get( ), FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get(), FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get( ), FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get());
				registerArmorProperty(dyedProperty, SkrillDragonArmorItem::hasColor, FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get( ), FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get( ), FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get( ), FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get( ));
			});
		}

		/**
		 * Tints the same fourteen sets. Only tint layer 0 of a stack that passes hasColor gets the
		 * set's colour; every other layer, and every undyed stack, gets -1.
		 */
		@SubscribeEvent
		public static void registerItemColors(ColorHandlerEvent.Item event) {
			// Each call registers one colour handler covering all four pieces of a set, from
			// helmet to boots.
			registerArmorColor(event, FirewormQueenArmorItem::hasColor, FirewormQueenArmorItem::getItemColor, FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get());
			registerArmorColor(event, AstridHoffersonArmorItem::hasColor, AstridHoffersonArmorItem::getItemColor, FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get());
			registerArmorColor(event, EretSonofEretArmorItem::hasColor, EretSonofEretArmorItem::getItemColor, FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get( ), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get( ), FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get());
			registerArmorColor(event, GraveknapperDragonArmourItem::hasColor, GraveknapperDragonArmourItem::getItemColor, FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get( ), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get( ), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());
			registerArmorColor(event, TitanGraveknapperDragonArmourItem::hasColor, TitanGraveknapperDragonArmourItem::getItemColor, FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get( ), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get( ), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());
			registerArmorColor(event, FishlegsIngermanDragonScaleArmorItem::hasColor, FishlegsIngermanDragonScaleArmorItem::getItemColor, FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get() );
			registerArmorColor(event, HiccupHorrendousHaddockIIIsDragonScaleArmorItem::hasColor, HiccupHorrendousHaddockIIIsDragonScaleArmorItem::getItemColor, FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get());
			registerArmorColor(event, LightFuryDragonScaleArmorItem::hasColor, LightFuryDragonScaleArmorItem::getItemColor, FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get());
			registerArmorColor(event, RuffnutThorstonDragonScaleArmorItem::hasColor, RuffnutThorstonDragonScaleArmorItem::getItemColor, FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get());
			registerArmorColor(event, SnotloutsJorgensonDragonScaleArmorItem::hasColor, SnotloutsJorgensonDragonScaleArmorItem::getItemColor, FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get() );
			registerArmorColor(event, TripleStrykeArmorItem::hasColor, TripleStrykeArmorItem::getItemColor, FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get( ), FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get(), FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get( ), FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get());
			registerArmorColor(event, TuffnutThorstonsDragonScaleArmorItem::hasColor, TuffnutThorstonsDragonScaleArmorItem::getItemColor, FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get( ), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get( ), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get());
			registerArmorColor(event, SingeTailArmorItem::hasColor, SingeTailArmorItem::getItemColor, FentaRioModItems.SINGETAIL_ARMOR_HELMET.get( ), FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get(), FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get( ), FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get());
			registerArmorColor(event, SkrillDragonArmorItem::hasColor, SkrillDragonArmorItem::getItemColor, FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get( ), FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get( ), FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get( ), FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get( ));
		}

		/**
		 * The property reads 1.0 when colorCheck passes and 0.0 otherwise, so an item model
		 * override with a threshold of 1 selects the dyed variant. The level, entity and tick
		 * arguments are ignored.
		 */
		private static void registerArmorProperty(ResourceLocation id, Predicate<ItemStack> colorCheck, Item... items) {
			for(Item item : items) {
				ItemProperties.register(item, id, (stack, level, entity, tick) -> {
					return colorCheck.test(stack) ? 1.0F : 0.0F;
				});
			}
		}

		/**
		 * -1 as an int is 0xFFFFFFFF, the white multiplier, so those layers keep their texture
		 * colours. colorFunc returns a boxed Integer that is unboxed in the lambda, so a null
		 * result would throw NullPointerException.
		 */
		private static void registerArmorColor(ColorHandlerEvent.Item event, Predicate<ItemStack> hasColor, Function<ItemStack, Integer> colorFunc, Item... items) {
			event.getItemColors().m_92689_((stack, tintIndex) -> {
				// Example: for a dyed stack whose colour function returns 0x3366CC, layer 0 is
				// tinted 0x3366CC and layer 1 stays at -1. An undyed stack gets -1 on both, and
				// colorFunc is never called for it.
				return tintIndex == 0 && hasColor.test(stack) ? colorFunc.apply(stack) : -1;
			}, items);
		}
	}

	/**
	 * A second client mod-bus subscriber that registers tints for fifteen armour sets. Fourteen of
	 * them also appear in ClientItemColorRegister; ScreamingDeathArmorItem appears only here.
	 */
	@Mod.EventBusSubscriber(modid = FentaRioMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public class ClientColorEvents {
	   @SubscribeEvent
	   public static void registerItemColors(ColorHandlerEvent.Item event) {
		   // Registrations in this class make no hasColor test: tint layer 0 of every listed stack
		   // always takes the colour function's result.
		   registerArmorColor(event, SkrillDragonArmorItem::getItemColor,
		           FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get(),
		           FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get());
		   registerArmorColor(event, TripleStrykeArmorItem::getItemColor,
		           FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get(),
		           FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get());

		   registerArmorColor(event, SingeTailArmorItem::getItemColor,
		           FentaRioModItems.SINGETAIL_ARMOR_HELMET.get(),
		           FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, RuffnutThorstonDragonScaleArmorItem::getItemColor,
		           FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get(),
		           FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get());
		         
		   registerArmorColor(event, LightFuryDragonScaleArmorItem::getItemColor,
			           FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get(),
			           FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
			           FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
			           FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get());
		   registerArmorColor(event, HiccupHorrendousHaddockIIIsDragonScaleArmorItem::getItemColor,
			           FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get(),
			           FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
			           FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
			           FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, AstridHoffersonArmorItem::getItemColor,
		           FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(),
		           FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, EretSonofEretArmorItem::getItemColor,
		           FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get(),
		           FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, TuffnutThorstonsDragonScaleArmorItem::getItemColor,
		           FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get(),
		           FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, SnotloutsJorgensonDragonScaleArmorItem::getItemColor,
		           FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get(),
		           FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, TitanGraveknapperDragonArmourItem::getItemColor,
		           FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(),
		           FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());
		   
		   // The only colour registration for the screaming-death pieces, which get no dyed
		   // property in onClientSetup.
		   registerArmorColor(event, ScreamingDeathArmorItem::getItemColor,
		           FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get(),
		           FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, FirewormQueenArmorItem::getItemColor,
		           FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get(),
		           FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, FishlegsIngermanDragonScaleArmorItem::getItemColor,
		           FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get(),
		           FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get());
		   
		   registerArmorColor(event, GraveknapperDragonArmourItem::getItemColor,
		           FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(),
		           FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(),
		           FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(),
		           FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());
		   
	   }

	   /**
	    * Takes ItemLike varargs and a ToIntFunction, so the colour is read as a primitive int with
	    * no unboxing. Tint index 0 gets colorFunc's result; any other index gets -1.
	    */
	   private static void registerArmorColor(ColorHandlerEvent.Item event, ToIntFunction<ItemStack> colorFunc, ItemLike... items) {
	      // Example: for tintIndex 1 the colour function is not called at all, and -1 leaves that
	      // layer's texture colours as drawn.
	      event.getItemColors().m_92689_((stack, tintIndex) -> {return tintIndex == 0 ? colorFunc.applyAsInt(stack) : -1;}, items);
	   }
	}
}
