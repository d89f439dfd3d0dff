/*
 * Declares the mod's entity types and hooks them into game startup. Each static field adds a
 * lazily built EntityType supplier to one DeferredRegister under the namespace
 * "rise_of_the_pkg_islands", and the types exist only once Forge fires the registry event for that
 * register. Two mod-bus handlers then run. Common setup queues static init hooks for nine of the
 * types, and attribute creation pairs nineteen types with the attribute sets from their
 * createAttributes methods. Other code reads the fields through get(), which only works after
 * registration has filled them.
 */
package fentario.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import fentario.entity.AlvintheTreacherousEntity;
import fentario.entity.BerserkerCivilianEntity;
import fentario.entity.BerserkerEntity;
import fentario.entity.BewilderbeastEggEntity;
import fentario.entity.BolaProjectileEntity;
import fentario.entity.DagurtheDerangedEntity;
import fentario.entity.DragoBludvistEntity;
import fentario.entity.DragonHuntersBowEntity;
import fentario.entity.DragonHuntersEntity;
import fentario.entity.Gothi;
import fentario.entity.GrappleHookEntity;
import fentario.entity.JohannEntity;
import fentario.entity.Mildew;
import fentario.entity.SeatEntity;
import fentario.entity.Sheep;
import fentario.entity.TheCatapultsEntity;
import fentario.entity.TheManglerEntity;
import fentario.entity.ThrownBullhook;
import fentario.entity.Traders;
import fentario.entity.projectile.CatapultProjectileEntity;
import fentario.entity.projectile.DragonProofChainsEntity;
import fentario.entity.projectile.DragonRootArrowEntity;
import fentario.entity.projectile.ScreamingSpikeEntity;
import fentario.entity.projectile.SingetailFireballEntity;
import fentario.entity.snow_wraith.AdultSnowWraithEntity;
import fentario.entity.snow_wraith.BabySnowWraithEntity;
import fentario.entity.snow_wraith.EggSnowWraithEntity;
import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;
import fentario.entity.snow_wraith.projectile.FrostBlastEntity;
import fentario.entity.snow_wraith.projectile.IcePlasmaEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FentaRioModEntities {
	/**
	 * Must stay the first static field. Static initializers run top to bottom, and every entry
	 * below calls REGISTRY.register while the class loads, so entries placed above it would find
	 * it unset. The second argument is the namespace, so each full id is
	 * "rise_of_the_pkg_islands:" followed by the name passed to register.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITIES,
			"rise_of_the_pkg_islands");
	/**
	 * The first argument is the registry name, which is also the id stored in saved worlds and
	 * used by commands. Renaming it leaves existing saves unable to find entities of this type.
	 * MISC is not a natural-spawning category, which is why projectiles use it.
	 */
	public static final RegistryObject<EntityType<DragonRootArrowEntity>> DRAGON_ROOT_ARROW = register(
			"dragon_root_arrow",
			EntityType.Builder.<DragonRootArrowEntity>m_20704_(DragonRootArrowEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f)
					.m_20702_(64).m_20717_(1).setShouldReceiveVelocityUpdates(true));
	/**
	 * Mobs built through the helper follow one pattern: velocity updates on, an update interval of
	 * 3, a tracking range, and a client factory. The factory lets the client construct the entity
	 * from its spawn packet using the same class. This hunter uses a tracking range of 128, where
	 * most entries use 64.
	 */
	public static final RegistryObject<EntityType<DragonHuntersEntity>> DRAGON_HUNTERS = register("dragon_hunters",
			EntityType.Builder.<DragonHuntersEntity>m_20704_(DragonHuntersEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(DragonHuntersEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<DragonHuntersBowEntity>> DRAGON_HUNTERS_BOW = register(
			"dragon_hunters_bow",
			EntityType.Builder.<DragonHuntersBowEntity>m_20704_(DragonHuntersBowEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(129).setUpdateInterval(3)
					.setCustomClientFactory(DragonHuntersBowEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The four snow wraith stages register directly on REGISTRY with an inline supplier instead of
	 * the helper. The builder is therefore created inside the supplier rather than at class load,
	 * and the registry name is repeated in the final m_20712_ call, kept equal to the first
	 * argument.
	 */
	public static final RegistryObject<EntityType<AdultSnowWraithEntity>> SNOW_WRAITH = REGISTRY
			.register("snow_wraith",
					() -> EntityType.Builder.<AdultSnowWraithEntity>m_20704_(AdultSnowWraithEntity::new, MobCategory.CREATURE)
							.m_20699_(1.5f, 1.5f).m_20702_(64).m_20717_(1)
							.setShouldReceiveVelocityUpdates(true).m_20712_("snow_wraith"));
	public static final RegistryObject<EntityType<BabySnowWraithEntity>> BABY_SNOW_WRAITH = REGISTRY
			.register("baby_snow_wraith",
					() -> EntityType.Builder
							.<BabySnowWraithEntity>m_20704_(BabySnowWraithEntity::new, MobCategory.CREATURE).m_20699_(0.4F, 0.5F)
							.m_20702_(64).m_20717_(1).setShouldReceiveVelocityUpdates(true)
							.m_20712_("baby_snow_wraith"));
	public static final RegistryObject<EntityType<JuvenileSnowWraithEntity>> JUVENILE_SNOW_WRAITH = REGISTRY
			.register("juvenile_snow_wraith",
					() -> EntityType.Builder.<JuvenileSnowWraithEntity>m_20704_(JuvenileSnowWraithEntity::new,
							MobCategory.CREATURE).m_20699_(0.7f, 0.9f).m_20702_(64).m_20717_(1)
							.setShouldReceiveVelocityUpdates(true).m_20712_("juvenile_snow_wraith"));
	public static final RegistryObject<EntityType<EggSnowWraithEntity>> EGG_SNOW_WRAITH = REGISTRY
			.register("egg_snow_wraith",
					() -> EntityType.Builder.<EggSnowWraithEntity>m_20704_(EggSnowWraithEntity::new, MobCategory.CREATURE)
							.m_20699_(0.4F, 0.5F).m_20702_(8).m_20712_("egg_snow_wraith"));

	/**
	 * Uses the same settings as the dragon root arrow, but calls REGISTRY.register inline, so the
	 * name is written twice and both copies have to change together.
	 */
	public static final RegistryObject<EntityType<FrostBlastEntity>> FROST_BLAST = REGISTRY.register("frost_blast", () -> EntityType.Builder.<FrostBlastEntity>m_20704_(FrostBlastEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(64).m_20717_(1).setShouldReceiveVelocityUpdates(true).m_20712_("frost_blast"));
	/**
	 * Uses the helper pattern with tracking range 64 and adds m_20719_ to the chain, the only
	 * entry here to do so.
	 */
	public static final RegistryObject<EntityType<BewilderbeastEggEntity>> BEWILDERBEAST_EGG = register(
			"bewilderbeast_egg",
			EntityType.Builder.<BewilderbeastEggEntity>m_20704_(BewilderbeastEggEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BewilderbeastEggEntity::new).m_20719_().m_20699_(0.8f, 0.8f));
	public static final RegistryObject<EntityType<BerserkerEntity>> BERSERKER = register("berserker", EntityType
			.Builder.<BerserkerEntity>m_20704_(BerserkerEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(BerserkerEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<BerserkerCivilianEntity>> BERSERKER_CIVILIAN = register(
			"berserker_civilian",
			EntityType.Builder.<BerserkerCivilianEntity>m_20704_(BerserkerCivilianEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BerserkerCivilianEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<JohannEntity>> JOHANN = register("johann",
			EntityType.Builder.<JohannEntity>m_20704_(JohannEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(JohannEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Mildew has no setCustomClientFactory call, so its client copy comes from the ordinary
	 * factory given to m_20704_ rather than a spawn-packet constructor.
	 */
	public static final RegistryObject<EntityType<Mildew>> MILDEW = register("mildew",
			EntityType.Builder.<Mildew>m_20704_(Mildew::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).m_20699_(0.9f, 2.3f));
	/**
	 * Gothi and Traders pass the namespaced string built from ResourceLocation, for example
	 * "rise_of_the_pkg_islands:gothi", to m_20712_. Entries built through the helper pass the bare
	 * name instead.
	 */
	public static final RegistryObject<EntityType<Gothi>> GOTHI = REGISTRY.register("gothi",
			() -> EntityType.Builder.<Gothi>m_20704_(Gothi::new, MobCategory.CREATURE).m_20699_(0.6f, 1.8f)
					.setTrackingRange(64).setUpdateInterval(3).setShouldReceiveVelocityUpdates(true)
					.setCustomClientFactory(Gothi::new)
					.m_20712_(new ResourceLocation("rise_of_the_pkg_islands", "gothi").toString()));
	public static final RegistryObject<EntityType<Traders>> TRADERS = REGISTRY.register("traders",
			() -> EntityType.Builder.<Traders>m_20704_(Traders::new, MobCategory.CREATURE).m_20699_(0.6f, 1.8f)
					.setTrackingRange(64).setUpdateInterval(3).setShouldReceiveVelocityUpdates(true)
					.setCustomClientFactory(Traders::new)
					.m_20712_(new ResourceLocation("rise_of_the_pkg_islands", "traders").toString()));
	/**
	 * Code refers to this type as DAGURTHE_DERANGED, while saves and commands use the id
	 * "dagur_the_deranged". Only the string matters for persistence.
	 */
	public static final RegistryObject<EntityType<DagurtheDerangedEntity>> DAGURTHE_DERANGED = register(
			"dagur_the_deranged",
			EntityType.Builder.<DagurtheDerangedEntity>m_20704_(DagurtheDerangedEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3)
					.setCustomClientFactory(DagurtheDerangedEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The client factory ignores the spawn-packet argument and calls the constructor that takes
	 * only the world. An update interval of 1 sends the projectile's position to clients every
	 * tick instead of every third tick.
	 */
	public static final RegistryObject<EntityType<IcePlasmaEntity>> SNOW_WRAITH_PLASMA = REGISTRY
			.register("projectile_snow_wraith_plasma",
					() -> EntityType.Builder.<IcePlasmaEntity>m_20704_(IcePlasmaEntity::new, MobCategory.MISC)
							.setCustomClientFactory((spawnEntity, world) -> new IcePlasmaEntity(world))
							.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
							.m_20699_(0.5f, 0.5f).m_20712_("projectile_snow_wraith_plasma"));
	
	/**
	 * Projectile entries use an update interval of 1, against 3 for the mobs, so their movement is
	 * synchronised each tick.
	 */
	public static final RegistryObject<EntityType<BolaProjectileEntity>> BOLA_PROJECTILE = register("bola_projectile",
			EntityType.Builder.<BolaProjectileEntity>m_20704_(BolaProjectileEntity::new, MobCategory.MISC)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<DragonProofChainsEntity>> DRAGON_PROOF_CHAINS = register(
			"dragon_proof_chains",
			EntityType.Builder.<DragonProofChainsEntity>m_20704_(DragonProofChainsEntity::new, MobCategory.MISC)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<GrappleHookEntity>> GRAPPLE_HOOK = register("grapple_hook",
			EntityType.Builder.<GrappleHookEntity>m_20704_(GrappleHookEntity::new, MobCategory.MISC)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));

	/**
	 * The Mangler and the catapults are in the MISC category yet still receive attributes in
	 * registerAttributes. Whether a type needs attributes depends on it being a living entity, not
	 * on its category.
	 */
	public static final RegistryObject<EntityType<TheManglerEntity>> THE_MANGLER = REGISTRY.register("the_mangler", () -> EntityType.Builder.<TheManglerEntity>m_20704_(TheManglerEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).m_20699_(1.4f, 1.2f).m_20712_("the_mangler"));
	
	public static final RegistryObject<EntityType<TheCatapultsEntity>> THE_CATAPULTTS = REGISTRY.register("the_catapults", () -> EntityType.Builder.<TheCatapultsEntity>m_20704_(TheCatapultsEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).m_20699_(1.4f, 1.2f).m_20712_("the_catapults"));
	
	/**
	 * Unlike the other projectiles, this one sets no velocity updates and no update interval, only
	 * the m_20702_ and m_20717_ values 8 and 1.
	 */
	public static final RegistryObject<EntityType<CatapultProjectileEntity>> CATAPULT_PROJECTILE = REGISTRY.register("catapult_projectile", () -> EntityType.Builder.<CatapultProjectileEntity>m_20704_(CatapultProjectileEntity::new, MobCategory.MISC).m_20699_(1.5F, 1.5F).m_20702_(8).m_20717_(1).m_20712_("catapult_projectile"));
	
	public static final RegistryObject<EntityType<ScreamingSpikeEntity>> SCREAMING_SPIKE = REGISTRY.register("screaming_spike", () -> EntityType.Builder.<ScreamingSpikeEntity>m_20704_(ScreamingSpikeEntity::new, MobCategory.MISC)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5F).m_20712_("screaming_spike"));
	
	
	public static final RegistryObject<EntityType<SingetailFireballEntity>> SINGETAIL_FIREBALL = REGISTRY.register("singetail_fireball", () -> EntityType.Builder.<SingetailFireballEntity>m_20704_(SingetailFireballEntity::new, MobCategory.MISC)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5F).m_20712_("singetail_fireball"));
	
	/**
	 * With an update interval of 20, clients receive the seat's position once a second (20 ticks),
	 * and velocity is never sent. A tracking range of 256 keeps it visible farther than any other
	 * entry here.
	 */
	public static final RegistryObject<EntityType<SeatEntity>> SEAT = REGISTRY.register("seat", () -> EntityType.Builder.<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC).m_20699_(0.01f, 0.01f).setTrackingRange(256).setUpdateInterval(20).setShouldReceiveVelocityUpdates(false).m_20712_("seat"));

	/**
	 * Serves most mob entries and several projectiles. The builder argument is created eagerly
	 * when the field initializer runs, and only the final m_20712_ step is deferred. For example,
	 * register("johann", builder) stores a supplier. When the register fires, that supplier
	 * finishes the same builder with m_20712_("johann"), and JOHANN.get() then returns the
	 * resulting type.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}
	
	/**
	 * Sits below the helper method, which is fine because method placement does not affect
	 * initialization. Only the fields need to stay below REGISTRY.
	 */
	public static final RegistryObject<EntityType<ThrownBullhook>> THROWN_BULLHOOK = REGISTRY.register("thrown_bullhook", () -> EntityType.Builder.<ThrownBullhook>m_20704_(ThrownBullhook::new, MobCategory.MISC).m_20699_(0.5f, 0.25F).m_20712_("thrown_bullhook"));
	
	/**
	 * Registers a mod type named "sheep", which gets its own id under the mod namespace and so
	 * does not replace any same-named type from another namespace.
	 */
	public static final RegistryObject<EntityType<Sheep>> SHEEP = register("sheep",
			EntityType.Builder.<Sheep>m_20704_(Sheep::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).m_20699_(0.9f, 1.1f));
	public static final RegistryObject<EntityType<DragoBludvistEntity>> DRAGO_BLUDVIST = register(
			"drago_bludvist",
			EntityType.Builder.<DragoBludvistEntity>m_20704_(DragoBludvistEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.m_20699_(0.9f, 2.3f));
	
	public static final RegistryObject<EntityType<AlvintheTreacherousEntity>> ALVIN_THE_TREACHEROUS = register(
			"alvin_the_treacehrous",
			EntityType.Builder.<AlvintheTreacherousEntity>m_20704_(AlvintheTreacherousEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.m_20699_(0.9f, 2.3f));

	/**
	 * Runs on the mod bus during common setup. enqueueWork defers the lambda to the main thread
	 * after the parallel setup phase, so these hooks run one after another and not concurrently
	 * with other mods' setup work.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Calls the static init of nine types, in this order. A type added later that defines such
		// a hook needs its own line here.
		event.enqueueWork(() -> {
			DragonHuntersEntity.init();
			DragonHuntersBowEntity.init();
			BewilderbeastEggEntity.init();
			BerserkerEntity.init();
			BerserkerCivilianEntity.init();
			JohannEntity.init();
			Sheep.init();
            Gothi.init();
			Traders.init();
		});
	}

	/**
	 * Forge posts this event after the entity registry has been filled, so every get() call here
	 * already returns a type. Each put pairs a type with the finished result of its
	 * createAttributes builder. A living entity type missing from this list has no attributes and
	 * fails when spawned, so each new mob needs a line here.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(DRAGON_HUNTERS.get(), DragonHuntersEntity.createAttributes().m_22265_());
		event.put(DRAGON_HUNTERS_BOW.get(), DragonHuntersBowEntity.createAttributes().m_22265_());
		event.put(BEWILDERBEAST_EGG.get(), BewilderbeastEggEntity.createAttributes().m_22265_());
		event.put(BERSERKER.get(), BerserkerEntity.createAttributes().m_22265_());
		event.put(BERSERKER_CIVILIAN.get(), BerserkerCivilianEntity.createAttributes().m_22265_());
		event.put(JOHANN.get(), JohannEntity.createAttributes().m_22265_());
		event.put(DAGURTHE_DERANGED.get(), DagurtheDerangedEntity.createAttributes().m_22265_());
		event.put(DRAGO_BLUDVIST.get(), DragoBludvistEntity.createAttributes().m_22265_());
		event.put(MILDEW.get(), Mildew.createAttributes().m_22265_());
		event.put(GOTHI.get(), Gothi.createAttributes().m_22265_());
		event.put(TRADERS.get(), Traders.createAttributes().m_22265_());
		event.put(SHEEP.get(), Sheep.createAttributes().m_22265_());
		// Each of the four snow wraith stages gets attributes from its own class rather than
		// sharing one set, so stats for each stage are changed in that stage's class.
		event.put(SNOW_WRAITH.get(), AdultSnowWraithEntity.createAttributes().m_22265_());
		event.put(EGG_SNOW_WRAITH.get(), EggSnowWraithEntity.createAttributes().m_22265_());
		event.put(BABY_SNOW_WRAITH.get(), BabySnowWraithEntity.createAttributes().m_22265_());
		event.put(JUVENILE_SNOW_WRAITH.get(), JuvenileSnowWraithEntity.createAttributes().m_22265_());
		event.put(THE_MANGLER.get(), TheManglerEntity.createAttributes().m_22265_());
		event.put(THE_CATAPULTTS.get(), TheCatapultsEntity.createAttributes().m_22265_());
		// The projectile, seat and thrown bullhook types have no put here. That holds only while
		// their classes are not living entities.
		event.put(ALVIN_THE_TREACHEROUS.get(), AlvintheTreacherousEntity.createAttributes().m_22265_());
	}
}
