/*
 * Declares the mod's sound events as static constants, each a ResourceLocation in the
 * rise_of_the_pkg_islands namespace plus a SoundEvent built from it. All of them are registered
 * when the mod bus posts the SoundEvent registry event. The constants are created when the class
 * loads, before the handler can run, so registerSounds only hands finished objects to the
 * registry. Each location's path is the key the client looks up in that namespace's sounds.json to
 * find the audio, so a path changed here must be changed there too.
 */
package fentario.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * RegistryEvent.Register is posted on the mod bus, hence Bus.MOD. No Dist is given, so the handler
 * runs on both client and dedicated server, and both sides hold the same set of sound names.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FentaRioModSounds {
	/**
	 * Every location in this class repeats the namespace string literally. They must all change
	 * together, and the namespace must match the assets folder that holds the sound definitions.
	 */
	public static final ResourceLocation DRAGON_EYE_ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_eye");
	/**
	 * The registry name is set to the same location the event carries, so the name it is
	 * registered under and the sound it plays agree.
	 */
	public static final SoundEvent DRAGON_EYE = new SoundEvent(DRAGON_EYE_ID).setRegistryName(DRAGON_EYE_ID);
	/**
	 * Every later pair repeats this shape. A new sound needs both a location and an event here,
	 * plus an entry in registerSounds, or it is never registered.
	 */
	public static final ResourceLocation SNOWWRAITHROAR_ID = new ResourceLocation("rise_of_the_pkg_islands", "snowwraithroar");
	public static final SoundEvent SNOWWRAITHROAR = new SoundEvent(SNOWWRAITHROAR_ID).setRegistryName(SNOWWRAITHROAR_ID);
	public static final ResourceLocation DRAGO_BLUDVIST_SCREAM_ID = new ResourceLocation("rise_of_the_pkg_islands", "drago_bludvist_scream");
	public static final SoundEvent DRAGO_BLUDVIST_SCREAM = new SoundEvent(DRAGO_BLUDVIST_SCREAM_ID).setRegistryName(DRAGO_BLUDVIST_SCREAM_ID);
	public static final ResourceLocation MORTAR_WATER_SPIN_ID = new ResourceLocation("rise_of_the_pkg_islands", "mortar_water_spin");
	public static final SoundEvent MORTAR_WATER_SPIN = new SoundEvent(MORTAR_WATER_SPIN_ID).setRegistryName(MORTAR_WATER_SPIN_ID);
	public static final ResourceLocation INGAR_INGERMAN_ID = new ResourceLocation("rise_of_the_pkg_islands", "ingar_ingerman");
	public static final SoundEvent INGAR_INGERMAN = new SoundEvent(INGAR_INGERMAN_ID).setRegistryName(INGAR_INGERMAN_ID);
	/**
	 * The armory table has start, loop and finish ids, and so does the rune carvers bench. The
	 * blacksmith table and the dragon carvers bench have only start and loop.
	 */
	public static final ResourceLocation DRAGON_ARMORY_TABLE_FINISH_ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory_table_finish");
	/**
	 * The statement is split over two lines only for length. The event and its registry name still
	 * share DRAGON_ARMORY_TABLE_FINISH_ID.
	 */
	public static final SoundEvent DRAGON_ARMORY_TABLE_FINISH = new SoundEvent(DRAGON_ARMORY_TABLE_FINISH_ID)
			.setRegistryName(DRAGON_ARMORY_TABLE_FINISH_ID);
	public static final ResourceLocation DRAGON_ARMORY_TABLE_LOOP_ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory_table_loop");
	public static final SoundEvent DRAGON_ARMORY_TABLE_LOOP = new SoundEvent(DRAGON_ARMORY_TABLE_LOOP_ID).setRegistryName(DRAGON_ARMORY_TABLE_LOOP_ID);
	public static final ResourceLocation DRAGON_ARMORY_TABLE_START_ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory_table_start");
	public static final SoundEvent DRAGON_ARMORY_TABLE_START = new SoundEvent(DRAGON_ARMORY_TABLE_START_ID).setRegistryName(DRAGON_ARMORY_TABLE_START_ID);
	public static final ResourceLocation BLACKSMITH_TABLE_LOOP_ID = new ResourceLocation("rise_of_the_pkg_islands", "blacksmith_table_loop");
	public static final SoundEvent BLACKSMITH_TABLE_LOOP = new SoundEvent(BLACKSMITH_TABLE_LOOP_ID).setRegistryName(BLACKSMITH_TABLE_LOOP_ID);
	public static final ResourceLocation BLACKSMITH_TABLE_START_ID = new ResourceLocation("rise_of_the_pkg_islands", "blacksmith_table_start");
	public static final SoundEvent BLACKSMITH_TABLE_START = new SoundEvent(BLACKSMITH_TABLE_START_ID).setRegistryName(BLACKSMITH_TABLE_START_ID);
	public static final ResourceLocation DRAGON_CARVERS_BENCH_LOOP_ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_carvers_bench_loop");
	public static final SoundEvent DRAGON_CARVERS_BENCH_LOOP = new SoundEvent(DRAGON_CARVERS_BENCH_LOOP_ID)
			.setRegistryName(DRAGON_CARVERS_BENCH_LOOP_ID);
	public static final ResourceLocation DRAGON_CARVERS_BENCH_START_ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_carvers_bench_start");
	public static final SoundEvent DRAGON_CARVERS_BENCH_START = new SoundEvent(DRAGON_CARVERS_BENCH_START_ID)
			.setRegistryName(DRAGON_CARVERS_BENCH_START_ID);
	public static final ResourceLocation RUNE_CARVERS_BENCH_FINISH_ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers_bench_finish");
	public static final SoundEvent RUNE_CARVERS_BENCH_FINISH = new SoundEvent(RUNE_CARVERS_BENCH_FINISH_ID).setRegistryName(RUNE_CARVERS_BENCH_FINISH_ID);
	public static final ResourceLocation RUNE_CARVERS_BENCH_START_ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers_bench_start");
	public static final SoundEvent RUNE_CARVERS_BENCH_START = new SoundEvent(RUNE_CARVERS_BENCH_START_ID).setRegistryName(RUNE_CARVERS_BENCH_START_ID);
	public static final ResourceLocation RUNE_CARVERS_BENCH_LOOP_ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers_bench_loop");
	public static final SoundEvent RUNE_CARVERS_BENCH_LOOP = new SoundEvent(RUNE_CARVERS_BENCH_LOOP_ID).setRegistryName(RUNE_CARVERS_BENCH_LOOP_ID);
	/**
	 * Field names say INGILIZCE while paths end in _english, and paths may use other words than
	 * the field: MILDEW_DEATH_INGILIZCE points at mildew_die_english. Match entries in sounds.json
	 * by path, not by field name.
	 */
	public static final ResourceLocation MILDEW_DEATH_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_die_english");
	public static final SoundEvent MILDEW_DEATH_INGILIZCE = new SoundEvent(MILDEW_DEATH_INGILIZCE_ID).setRegistryName(MILDEW_DEATH_INGILIZCE_ID);
	public static final ResourceLocation MILDEW_BORG_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_borg_english");
	public static final SoundEvent MILDEW_BORG_INGILIZCE = new SoundEvent(MILDEW_BORG_INGILIZCE_ID).setRegistryName(MILDEW_BORG_INGILIZCE_ID);
	public static final ResourceLocation MILDEW_HIT_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_hit_english");
	public static final SoundEvent MILDEW_HIT_INGILIZCE = new SoundEvent(MILDEW_HIT_INGILIZCE_ID).setRegistryName(MILDEW_HIT_INGILIZCE_ID);
	/**
	 * Likewise, EJDERHA in the field name becomes dragon in the path mildew_dragon_english.
	 */
	public static final ResourceLocation MILDEW_EJDERHA_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_dragon_english");
	public static final SoundEvent MILDEW_EJDERHA_INGILIZCE = new SoundEvent(MILDEW_EJDERHA_INGILIZCE_ID).setRegistryName(MILDEW_EJDERHA_INGILIZCE_ID);
	public static final ResourceLocation MILDEW_DRAGONROOT_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_dragonroot_english");
	public static final SoundEvent MILDEW_DRAGONROOT_INGILIZCE = new SoundEvent(MILDEW_DRAGONROOT_INGILIZCE_ID).setRegistryName(MILDEW_DRAGONROOT_INGILIZCE_ID);
	public static final ResourceLocation MILDEW_REUNION_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_reunion_english");
	public static final SoundEvent MILDEW_REUNION_INGILIZCE = new SoundEvent(MILDEW_REUNION_INGILIZCE_ID).setRegistryName(MILDEW_REUNION_INGILIZCE_ID);
	public static final ResourceLocation MILDEW_FUNGUS_DEATH_INGILIZCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_fungus_death_english");
	public static final SoundEvent MILDEW_FUNGUS_DEATH_INGILIZCE = new SoundEvent(MILDEW_FUNGUS_DEATH_INGILIZCE_ID)
			.setRegistryName(MILDEW_FUNGUS_DEATH_INGILIZCE_ID);
	/**
	 * The TURKCE set mirrors the seven INGILIZCE fields above in the same order, with paths ending
	 * in _turkish.
	 */
	public static final ResourceLocation MILDEW_DEATH_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_die_turkish");
	public static final SoundEvent MILDEW_DEATH_TURKCE = new SoundEvent(MILDEW_DEATH_TURKCE_ID).setRegistryName(MILDEW_DEATH_TURKCE_ID);
	public static final ResourceLocation MILDEW_BORG_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_borg_turkish");
	public static final SoundEvent MILDEW_BORG_TURKCE = new SoundEvent(MILDEW_BORG_TURKCE_ID).setRegistryName(MILDEW_BORG_TURKCE_ID);
	public static final ResourceLocation MILDEW_HIT_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_hit_turkish");
	public static final SoundEvent MILDEW_HIT_TURKCE = new SoundEvent(MILDEW_HIT_TURKCE_ID).setRegistryName(MILDEW_HIT_TURKCE_ID);
	public static final ResourceLocation MILDEW_EJDERHA_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_dragon_turkish");
	public static final SoundEvent MILDEW_EJDERHA_TURKCE = new SoundEvent(MILDEW_EJDERHA_TURKCE_ID).setRegistryName(MILDEW_EJDERHA_TURKCE_ID);
	/**
	 * Unlike its English twin, which uses mildew_dragonroot_english, this field's path is
	 * mildew_plant_turkish.
	 */
	public static final ResourceLocation MILDEW_DRAGONROOT_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_plant_turkish");
	public static final SoundEvent MILDEW_DRAGONROOT_TURKCE = new SoundEvent(MILDEW_DRAGONROOT_TURKCE_ID).setRegistryName(MILDEW_DRAGONROOT_TURKCE_ID);
	/**
	 * The path is mildew_reunion_fungus_turkish, not mildew_reunion_turkish, so the two language
	 * variants of REUNION differ by more than the suffix.
	 */
	public static final ResourceLocation MILDEW_REUNION_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_reunion_fungus_turkish");
	public static final SoundEvent MILDEW_REUNION_TURKCE = new SoundEvent(MILDEW_REUNION_TURKCE_ID).setRegistryName(MILDEW_REUNION_TURKCE_ID);
	public static final ResourceLocation MILDEW_FUNGUS_DEATH_TURKCE_ID = new ResourceLocation("rise_of_the_pkg_islands", "mildew_fungus_death_turkish");
	public static final SoundEvent MILDEW_FUNGUS_DEATH_TURKCE = new SoundEvent(MILDEW_FUNGUS_DEATH_TURKCE_ID)
			.setRegistryName(MILDEW_FUNGUS_DEATH_TURKCE_ID);

	/**
	 * Only the event bus calls this, during registration. It keeps no state and does nothing
	 * beyond the single registerAll call.
	 */
	@SubscribeEvent
	public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		// Lists all 29 SoundEvent fields declared above, each exactly once, in an order that
		// differs from the declarations. A field left out here is never registered even though the
		// constant exists. Each event is filed under the registry name set when it was built,
		// which is why every constant chains setRegistryName.
		event.getRegistry().registerAll(
				DRAGON_CARVERS_BENCH_START, 
				RUNE_CARVERS_BENCH_FINISH, 
				RUNE_CARVERS_BENCH_START, 
				RUNE_CARVERS_BENCH_LOOP, 
				DRAGON_CARVERS_BENCH_LOOP, 
				BLACKSMITH_TABLE_LOOP, 
				BLACKSMITH_TABLE_START, 
				DRAGON_ARMORY_TABLE_START, 
				DRAGON_ARMORY_TABLE_LOOP, 
				DRAGON_ARMORY_TABLE_FINISH, 
				DRAGON_EYE, 
				SNOWWRAITHROAR, 
				DRAGO_BLUDVIST_SCREAM, 
				MORTAR_WATER_SPIN, 
				INGAR_INGERMAN, 
				MILDEW_DEATH_INGILIZCE, 
				MILDEW_BORG_INGILIZCE, 
				MILDEW_HIT_INGILIZCE, 
				MILDEW_EJDERHA_INGILIZCE, 
				MILDEW_DRAGONROOT_INGILIZCE, 
				MILDEW_REUNION_INGILIZCE, 
				MILDEW_FUNGUS_DEATH_INGILIZCE, 
				MILDEW_DEATH_TURKCE, 
				MILDEW_BORG_TURKCE, 
				MILDEW_HIT_TURKCE, 
				MILDEW_EJDERHA_TURKCE, 
				MILDEW_DRAGONROOT_TURKCE, 
				MILDEW_REUNION_TURKCE, 
				MILDEW_FUNGUS_DEATH_TURKCE
				);
	}
}
