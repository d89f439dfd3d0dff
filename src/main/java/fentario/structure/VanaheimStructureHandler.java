/*
 * Finds a far-off deep-ocean site in the overworld, builds a twelve-part island there from
 * classpath NBT templates on the first server tick run, and keeps the island's position known to
 * players and chunk loading. Control runs from onServerTick or ensureSpawnOnServerStart into
 * spawnImmediatelyOnWorldCreate, which works in order: choose the site, preload chunks, scan the
 * template foundations, fill rock under them, place the parts, repair path blocks, then clear
 * dropped entities. The location, rotation and spawned flag live in static fields that mirror
 * VanaheimSavedData, and the tick, chunk-load and login handlers read them. cleanupStaticState
 * resets those fields, after which they are rebuilt from the saved data.
 */
package fentario.structure;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import fentario.FentaRioMod;
import fentario.network.VanaheimLocationPacket;

/**
 * Static event handlers only; every field below is shared process-wide, so one island per running
 * server is tracked at a time.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class VanaheimStructureHandler {

    // === YAPI BOYUTLARI (576x345x96) ===
    private static final int PART_SPACING = 48;  // 48 blok aralıklarla
    /**
     * PART_SPACING and TOTAL_PARTS together set the footprint width: parts sit at x offsets 0, 48,
     * and so on up to 528, so the last part ends at 576.
     */
    private static final int TOTAL_PARTS = 12;
    private static final int STRUCTURE_WIDTH = 48 * 12;      // 576 blok
    private static final int STRUCTURE_HEIGHT = 96;          // 96 blok
    private static final int STRUCTURE_LENGTH = 345;         // 345 blok

    /**
     * Cached copy of the saved data: vanaheimSpawned is true only while vanaheimLocation is
     * non-null when set through setVanaheimData, and vanaheimLocation is the north-west corner of
     * the footprint, not its centre.
     */
    private static boolean vanaheimSpawned = false;
    private static BlockPos vanaheimLocation = null;
    private static Rotation vanaheimRotation = Rotation.NONE;

    /**
     * Parsed templates keyed by their resource path, so a part is read from the jar only once
     * until cleanupStaticState clears the map.
     */
    private static final Map<String, StructureTemplate> TEMPLATE_CACHE = new HashMap<>();
    /**
     * Packed (x, z) world columns whose lowest template layer holds a stone or sandstone palette
     * entry; filled by preScanFoundationData and read only by buildFoundationUnderIsland, so the
     * scan must run first.
     */
    private static final Set<Long> SANDSTONE_COLUMNS = new HashSet<>();

    /**
     * Auto-spawn request state: onServerTick sets the level and the flag, counts the delay down,
     * then runs the spawn once and clears all three.
     */
    private static boolean AUTO_SPAWN_REQUESTED = false;
    private static int AUTO_SPAWN_DELAY_TICKS = 100; // 5 saniye
    private static ServerLevel AUTO_SPAWN_LEVEL_REF = null;

    /**
     * Countdown for repeated entity clearing after a spawn; each server tick decrements it and
     * clears around CLEAR_ITEMS_POS, and reaching zero drops the level and position.
     */
    private static int CLEAR_ITEMS_TICKS = 0;
    private static BlockPos CLEAR_ITEMS_POS = null;
    private static ServerLevel CLEAR_ITEMS_LEVEL = null;

    private static final int PLACEMENT_FLAG = 18; // UPDATE_CLIENTS | UPDATE_KNOWN_SHAPE

    // === TEMEL MALZEME KONTROLÜ ===
    private static boolean isReplaceableUnderwater(BlockState state) {
        // True for any of the seven listed block constants; buildFoundationUnderIsland overwrites
        // these besides the states for which m_60795_ is true.
        Block b = state.m_60734_();
        return b == Blocks.f_49990_ || b == Blocks.f_50575_ || b == Blocks.f_50576_
                || b == Blocks.f_50037_ || b == Blocks.f_50038_
                || b == Blocks.f_50567_ || b == Blocks.f_50628_;
    }

    /**
     * Puts x in the high 32 bits and z in the low 32, with z masked so a negative z cannot spill
     * its sign bits into x. Example: x = 1, z = -1 gives 0x00000001FFFFFFFF.
     */
    private static long packXZ(int x, int z) {
        return (((long) x) << 32) ^ (z & 0xFFFFFFFFL);
    }

    // === BIYOM KONTROL SİSTEMİ ===
    private static boolean setBiomeInChunk(LevelChunk chunk, int x, int y, int z, ResourceLocation biomeId, ServerLevel level) {
        // The biome is looked up by id each call; an id missing from the registry makes the method
        // return false without touching the chunk.
        Registry<Biome> registry = level.m_5962_().m_175515_(Registry.f_122885_);
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registry.f_122885_, biomeId);
        Optional<Holder<Biome>> holderOpt = registry.m_203636_(key);
        if (holderOpt.isEmpty()) return false;
        Holder<Biome> targetBiome = holderOpt.get();
        // The section index is computed from y and checked against the section array, so y values
        // outside the chunk's height are skipped instead of throwing.
        int sectionIndex = chunk.m_151564_(y);
        if (sectionIndex < 0 || sectionIndex >= chunk.m_7103_().length) return false;
        LevelChunkSection section = chunk.m_7103_()[sectionIndex];
        if (section == null) return false;
        // Each coordinate is masked to 0..3, the range the section's container is addressed with,
        // so any block coordinate inside the section maps to one of 64 cells.
        int xQ = QuartPos.m_175400_(x) & 3;
        int yQ = QuartPos.m_175400_(y) & 3;
        int zQ = QuartPos.m_175400_(z) & 3;
        Holder<Biome> current = section.m_188013_().m_63087_(xQ, yQ, zQ);
        // Returns false when the cell already holds the target biome, so onChunkLoad marks the
        // chunk only for real changes.
        if (current.equals(targetBiome)) return false;
        try {
            section.m_188013_().m_156470_(xQ, yQ, zQ, targetBiome);
            return true;
        } catch (Exception ignored) { return false; }
    }

    private static boolean isFlatWorld(ServerLevel level) {
        // Any Throwable, including class-loading errors, is treated as not flat, so the spawn goes
        // ahead.
        try {
            return level.m_7726_().m_8481_() instanceof FlatLevelSource;
        } catch (Throwable t) { return false; }
    }

    /**
     * A point qualifies only if its biome key path starts with "deep_" (any namespace) and the
     * OCEAN_FLOOR_WG value lies more than 30 below m_5736_. Example: with m_5736_ at 63 the floor
     * must be 32 or lower.
     */
    private static boolean isDeepAndPureOcean(ServerLevel level, int x, int z) {
        BlockPos p = new BlockPos(x, level.m_5736_(), z);
        Holder<Biome> h = level.m_204166_(p);
        Optional<ResourceKey<Biome>> keyOpt = h.m_203543_();
        if (keyOpt.isEmpty()) return false;
        String path = keyOpt.get().m_135782_().m_135815_();
        if (!path.startsWith("deep_")) return false;
        // The chunk is requested before the heightmap read so that the floor value comes from that
        // chunk rather than an absent one.
        level.m_6325_(x >> 4, z >> 4);
        int oceanFloor = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
        return oceanFloor < (level.m_5736_() - 30);
    }

    /**
     * Samples a 5 by 5 grid centred on (cx, cz) and fails on the first bad point, so at most 25
     * checks are made per candidate.
     */
    private static boolean isAreaDeepAndPure(ServerLevel level, int cx, int cz) {
        // Quarter sizes are 144 and 86 (345 / 4 rounded down), so the grid spans cx plus or minus
        // 288 and cz plus or minus 172, roughly the footprint measured from its centre.
        int quarterWidth = STRUCTURE_WIDTH / 4;
        int quarterLength = STRUCTURE_LENGTH / 4;
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                int checkX = cx + i * quarterWidth;
                int checkZ = cz + j * quarterLength;
                if (!isDeepAndPureOcean(level, checkX, checkZ)) return false;
            }
        }
        return true;
    }

    private static BlockPos findVanaheimOceanPos(ServerLevel level, BlockPos spawnPos) {
        // The Random is seeded from m_7328_, so the same level produces the same sequence of
        // candidates on every run.
        Random rand = new Random(level.m_7328_());
        int sea = level.m_5736_();
        // Each try picks a distance of 60000 to 74999 blocks and a uniform angle around spawnPos;
        // up to 30000 tries are made, each costing as many as 25 point checks.
        for (int i = 0; i < 30000; i++) {
            int dist = 60000 + rand.nextInt(15000);
            double angle = rand.nextDouble() * Math.PI * 2;
            int cx = spawnPos.m_123341_() + (int) (Math.cos(angle) * dist);
            int cz = spawnPos.m_123343_() + (int) (Math.sin(angle) * dist);
            if (isAreaDeepAndPure(level, cx, cz)) {
                System.out.println("[Vanaheim] Garantili derin okyanus alanı " + i + ". denemede bulundu.");
                return new BlockPos(cx, sea, cz);
            }
        }
        System.err.println("[Vanaheim] UYARI: 30,000 denemede adanın tamamı için uygun derin okyanus bulunamadı! Son çare konum kullanılıyor.");
        // After all tries fail the fallback ring is fixed at 65000 blocks, with no ocean check, so
        // the island is still placed.
        double angle = rand.nextDouble() * Math.PI * 2;
        int cx = spawnPos.m_123341_() + (int) (Math.cos(angle) * 65000);
        int cz = spawnPos.m_123343_() + (int) (Math.sin(angle) * 65000);
        return new BlockPos(cx, sea, cz);
    }

    // === 12 PARÇA YÜKLEME ===
    private static void preScanFoundationData(ServerLevel level, BlockPos basePos) {
        // Cleared first so columns from an earlier site never leak into this one.
        SANDSTONE_COLUMNS.clear();
        System.out.println("[Vanaheim] Ada temeli için ön tarama yapılıyor...");
        for (int part = 0; part < TOTAL_PARTS; part++) {
            int xOffset = part * PART_SPACING;
            BlockPos partPos = basePos.m_142082_(xOffset, 0, 0);
            String nbtPath = "structures/vanaheim/vanaheim_" + (part + 1) + ".nbt";
            // A missing resource or a read error only skips that part; the loop continues with the
            // next part.
            try {
                CompoundTag nbt = null;
                InputStream is = VanaheimStructureHandler.class
                        .getResourceAsStream("/data/rise_of_the_pkg_islands/" + nbtPath);
                if (is != null) {
                    nbt = NbtIo.m_128939_(is);
                    is.close();
                }
                if (nbt != null) recordFoundationNbt(partPos, nbt);
            } catch (Exception e) {
                System.err.println("[Vanaheim] Temel NBT'si taranırken hata: " + nbtPath + " - " + e.getMessage());
            }
        }
        System.out.println("[Vanaheim] Temel taraması tamamlandı. " + SANDSTONE_COLUMNS.size() + " temel bloğu bulundu.");
    }

    /**
     * Template-local x and z are added to origin without rotation; spawnImmediatelyOnWorldCreate
     * sets the rotation to NONE before this scan, so the recorded columns line up with placement.
     */
    private static void recordFoundationNbt(BlockPos origin, CompoundTag nbt) {
        if (nbt == null) return;
        // Palette indexes are collected first because each block entry refers to its state by
        // index, not by name.
        ListTag palette = nbt.m_128437_("palette", 10);
        Set<Integer> sandstoneIdx = new HashSet<>();
        for (int i = 0; i < palette.size(); i++) {
            CompoundTag pe = palette.m_128728_(i);
            String name = pe.m_128461_("Name");
            if ("minecraft:sandstone".equals(name) || "minecraft:stone".equals(name))
                sandstoneIdx.add(i);
        }
        // A template with no stone or sandstone entries contributes no columns.
        if (sandstoneIdx.isEmpty()) return;
        ListTag blocks = nbt.m_128437_("blocks", 10);
        // First pass finds the lowest y over all blocks of the template, so only its bottom layer
        // is treated as foundation; an empty block list falls back to 0.
        Integer minLyAll = null;
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag be = blocks.m_128728_(i);
            ListTag posL = be.m_128437_("pos", 3);
            int ly = posL.m_128763_(1);
            if (minLyAll == null || ly < minLyAll) minLyAll = ly;
        }
        if (minLyAll == null) minLyAll = 0;
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag be = blocks.m_128728_(i);
            int state = be.m_128451_("state");
            ListTag posL = be.m_128437_("pos", 3);
            int lx = posL.m_128763_(0), ly = posL.m_128763_(1), lz = posL.m_128763_(2);
            // Second pass keeps blocks on that lowest layer whose state index is one of the
            // collected ones. Example: with minLyAll 0, a sandstone block at local (5, 0, 7)
            // records world column (origin.x + 5, origin.z + 7).
            if (ly == minLyAll && sandstoneIdx.contains(state)) {
                int wx = origin.m_123341_() + lx;
                int wz = origin.m_123343_() + lz;
                SANDSTONE_COLUMNS.add(packXZ(wx, wz));
            }
        }
    }

    /**
     * Reports the known island to the player; it never builds anything, only reads saved data and
     * the static fields.
     */
    public static void spawnVanaheimFromDragonEye(ServerPlayer player) {
        ServerLevel level = player.m_183503_();
        // Only the overworld dimension key is accepted, because the island is only ever recorded
        // there.
        if (level.m_46472_() != Level.f_46428_) {
            player.m_6352_(new TextComponent("§cVanaheim sadece Overworld'de bulunabilir!"), player.m_142081_());
            return;
        }
        // Saved data wins over the static fields, so the reply works even right after
        // cleanupStaticState reset them.
        VanaheimSavedData data = VanaheimSavedData.get(level);
        if (data.isSpawned() && data.getVanaheimPos() != null) {
            vanaheimSpawned = true;
            vanaheimLocation = data.getVanaheimPos();
        }
        if (vanaheimSpawned && vanaheimLocation != null) {
            // Horizontal distance only; y is ignored. Example: island corner at (65000, 63, 0) and
            // a player at (0, 70, 0) gives 65000.
            int distance = (int) Math.sqrt(Math.pow(vanaheimLocation.m_123341_() - player.m_20185_(), 2) +
                    Math.pow(vanaheimLocation.m_123343_() - player.m_20189_(), 2));
            player.m_6352_(new TextComponent(String.format(
                    "§aVanaheim Adası: §f%d, %d, %d §7(%d blok)",
                    vanaheimLocation.m_123341_(), vanaheimLocation.m_123342_(), vanaheimLocation.m_123343_(),
                    distance
            )), player.m_142081_());
            // The suggested target is the footprint centre, 288 = 576 / 2 and 172 = 345 / 2
            // rounded down, raised 50 blocks above the stored y.
            String tpCommand = String.format(
                    "/tp @s %d %d %d",
                    vanaheimLocation.m_123341_() + 288, vanaheimLocation.m_123342_() + 50, vanaheimLocation.m_123343_() + 172
            );
            player.m_6352_(new TextComponent("§7Işınlanmak için: §f" + tpCommand), player.m_142081_());
        } else {
            player.m_6352_(new TextComponent("§eBu dünyada Vanaheim bulunamadı."), player.m_142081_());
        }
    }

    /**
     * Sends the corner and the sizes in the order width, length, height (576, 345, 96); does
     * nothing while no location is known.
     */
    private static void sendVanaheimLocationToAll(ServerLevel level) {
        if (vanaheimLocation == null) return;
        FentaRioMod.sendToAll(new VanaheimLocationPacket(
                vanaheimLocation.m_123341_(),
                vanaheimLocation.m_123342_(),
                vanaheimLocation.m_123343_(),
                STRUCTURE_WIDTH,
                STRUCTURE_LENGTH,
                STRUCTURE_HEIGHT
        ));
    }

    /**
     * Runs three jobs each tick: the entity-clearing countdown, detection of whether an island
     * must be restored or spawned, and the delayed spawn itself.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Clearing repeats every tick while the counter is above zero, which catches items and
        // falling blocks that appear after placement finished.
        if (CLEAR_ITEMS_TICKS > 0 && CLEAR_ITEMS_LEVEL != null && CLEAR_ITEMS_POS != null) {
            CLEAR_ITEMS_TICKS--;
            clearGarbageEntities(CLEAR_ITEMS_LEVEL, CLEAR_ITEMS_POS);
            if (CLEAR_ITEMS_TICKS == 0) {
                CLEAR_ITEMS_LEVEL = null;
                CLEAR_ITEMS_POS = null;
            }
        }
        // Detection runs only when nothing is known and no request is pending, so once a request
        // is made this block is skipped until the spawn finishes.
        if (!vanaheimSpawned && !AUTO_SPAWN_REQUESTED && AUTO_SPAWN_LEVEL_REF == null) {
            try {
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                if (server != null) {
                    ServerLevel overworld = server.m_129880_(Level.f_46428_);
                    if (overworld != null) {
                        try {
                            VanaheimSavedData sd = VanaheimSavedData.get(overworld);
                            // A saved island is restored into the static fields and broadcast; if
                            // the flag is set but no position is stored, the method returns
                            // without requesting a spawn and repeats this check on the next tick.
                            if (sd.isSpawned()) {
                                if (sd.getVanaheimPos() != null) {
                                    BlockPos saved = sd.getVanaheimPos();
                                    Rotation rot = sd.getVanaheimRotation();
                                    setVanaheimData(saved, rot == null ? Rotation.NONE : rot);
                                    try { sendVanaheimLocationToAll(overworld); } catch(Exception ignored) {}
                                    return;
                                }
                                return;
                            }
                        } catch (Exception ignored2) {}
                        // Reached when the saved data says not spawned or reading it threw; the
                        // overworld is kept for the delayed spawn below.
                        AUTO_SPAWN_LEVEL_REF = overworld;
                        AUTO_SPAWN_REQUESTED = true;
                    }
                }
            } catch (Exception ignored) {}
        }
        if (AUTO_SPAWN_REQUESTED) {
            // The first request waits AUTO_SPAWN_DELAY_TICKS ticks, 100 at its initial value,
            // before spawning.
            if (AUTO_SPAWN_DELAY_TICKS > 0) {
                AUTO_SPAWN_DELAY_TICKS--;
            } else if (AUTO_SPAWN_LEVEL_REF != null) {
                try {
                    spawnImmediatelyOnWorldCreate(AUTO_SPAWN_LEVEL_REF);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reset in finally so a failed spawn does not retry every tick; the next
                    // detection pass decides again from saved data.
                    AUTO_SPAWN_REQUESTED = false;
                    AUTO_SPAWN_LEVEL_REF = null;
                    AUTO_SPAWN_DELAY_TICKS = 0;
                }
            }
        }
    }

    private static BlockState pickRockyFoundationBlock(ServerLevel level, int y) {
        // A fixed multiplier mixes y with the level value from m_46467_, and the result is taken
        // modulo 100, giving a 40, 20, 25 and 15 percent split across the four blocks. With that
        // level value unchanged during one build, every column gets the same block at a given y.
        int r = (int) (Math.abs((y * 1103515245L + level.m_46467_())) % 100);
        if (r < 40) return Blocks.f_50069_.m_49966_();
        if (r < 60) return Blocks.f_50228_.m_49966_();
        if (r < 85) return Blocks.f_50334_.m_49966_();
        return Blocks.f_152496_.m_49966_();
    }

    // === STATİK DURUM TEMİZLİĞİ ===
    @SubscribeEvent
    public static void onLevelUnload(WorldEvent.Unload event) {
        // Any server-side level unload resets everything, not only the overworld; onServerTick
        // then rebuilds the state from saved data.
        if (!(event.getWorld() instanceof ServerLevel)) return;
        cleanupStaticState();
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        cleanupStaticState();
    }

    /**
     * Resets all static state except AUTO_SPAWN_DELAY_TICKS, so a later spawn request keeps
     * whatever delay value is left.
     */
    private static void cleanupStaticState() {
        try {
            vanaheimSpawned = false;
            vanaheimLocation = null;
            vanaheimRotation = Rotation.NONE;
            TEMPLATE_CACHE.clear();
            SANDSTONE_COLUMNS.clear();
            AUTO_SPAWN_REQUESTED = false;
            AUTO_SPAWN_LEVEL_REF = null;
            CLEAR_ITEMS_TICKS = 0;
            CLEAR_ITEMS_POS = null;
            CLEAR_ITEMS_LEVEL = null;
            System.out.println("[Vanaheim] Statik durum temizlendi (unload/stop).");
        } catch (Exception e) {
            System.err.println("[Vanaheim] Temizlik hatası: " + e.getMessage());
        }
    }

    // === DIŞ ERİŞİM METOTLARI ===
    public static void setVanaheimData(BlockPos pos, Rotation rotation) {
        // The spawned flag is derived from pos, so passing null also marks the island as not
        // spawned.
        vanaheimLocation = pos;
        vanaheimRotation = rotation;
        vanaheimSpawned = pos != null;
    }

    /**
     * Both accessors return the cached static state, which may be reset until onServerTick or a
     * login restores it.
     */
    public static BlockPos getVanaheimLocation() { return vanaheimLocation; }
    public static boolean isVanaheimSpawned() { return vanaheimSpawned; }

    // === 12 PARÇA YERLEŞTİRİLMESİ ===
    private static void placeAllParts(ServerLevel level, BlockPos basePos, int flag) {
        // Parts are placed west to east, each at basePos plus 48 times its index on x, with the
        // same y and z.
        System.out.println("[Vanaheim] Ada parçaları yerleştiriliyor...");
        for (int part = 0; part < TOTAL_PARTS; part++) {
            int xOffset = part * PART_SPACING;
            BlockPos partPos = basePos.m_142082_(xOffset, 0, 0);
            String nbtPath = "structures/vanaheim/vanaheim_" + (part + 1) + ".nbt";
            try {
                // On a cache miss the template is parsed and stored; a missing resource leaves
                // template null and logs an error, and nothing is cached, so the lookup repeats on
                // the next call.
                StructureTemplate template = TEMPLATE_CACHE.get(nbtPath);
                if (template == null) {
                    InputStream inputStream = VanaheimStructureHandler.class
                            .getResourceAsStream("/data/rise_of_the_pkg_islands/" + nbtPath);
                    if (inputStream != null) {
                        CompoundTag nbt = NbtIo.m_128939_(inputStream);
                        inputStream.close();
                        template = new StructureTemplate();
                        template.m_74638_(nbt);
                        TEMPLATE_CACHE.put(nbtPath, template);
                    }
                }
                // One settings object per part carries the current vanaheimRotation and a
                // processor that skips two block types.
                if (template != null) {
                    StructurePlaceSettings settings = new StructurePlaceSettings()
                            .m_74379_(vanaheimRotation)
                            .m_74392_(true)
                            .m_163782_(false)
                            .m_74402_(true)
                            .m_74383_(new BlockIgnoreProcessor(Arrays.asList(Blocks.f_50454_, Blocks.f_50058_)));
                    // Yerleştirme denemeleri: önce 0, sonra ±1, ±2 ve ±4 blok yukarı/aşağı.
                    int[] yOffsets = { 0, 1, -1, 2, -2, 4, -4 };
                    // Placement is tried at y offsets 0, 1, -1, 2, -2, 4 and -4 and stops at the
                    // first call that returns true; if every call returns false the part is left
                    // unplaced without a log line.
                    for (int yo : yOffsets) {
                        BlockPos tryPos = partPos.m_142082_(0, yo, 0);
                        // The same position is passed as both arguments, so each part is placed
                        // directly at its try position.
                        if (template.m_74536_(level, tryPos, tryPos, settings, level.f_46441_, flag)) {
                            break;
                        }
                    }
                } else {
                    System.err.println("NBT template bulunamadı: " + nbtPath);
                }
            } catch (Exception e) {
                System.err.println("NBT yükleme/yerleştirme hatası: " + nbtPath);
                e.printStackTrace();
            }
        }
        System.out.println("[Vanaheim] Tüm parçalar yerleştirildi.");
    }

    // === Toprak yolların tamamını düzelt (tüm yapı sınırlarında) ===
    private static void fixAllDirtPaths(ServerLevel level, BlockPos basePos) {
        // Runs after placement over the footprint grown by m_82400_(5); it turns each f_50493_
        // block that has an f_152481_ block beside it horizontally into f_152481_.
        System.out.println("[Vanaheim] Tüm adadaki bozuk dirt_path blokları onarılıyor...");
        long startTime = System.currentTimeMillis();

        AABB islandArea = new AABB(basePos, basePos.m_142082_(STRUCTURE_WIDTH, STRUCTURE_HEIGHT, STRUCTURE_LENGTH)).m_82400_(5);
        int totalFixed = 0;

        // Birkaç pass ile kaçırılmış blokları da yakala
        for (int pass = 1; pass <= 5; pass++) {
            // Matches are collected before any write, so changes made in one pass cannot affect
            // that pass's scan.
            List<BlockPos> toFix = new ArrayList<>();
            BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();

            // A full block-by-block sweep of roughly 576 by 96 by 345 positions, about 19 million
            // reads per pass.
            for (int y = (int) islandArea.f_82289_; y <= (int) islandArea.f_82292_; y++) {
                for (int x = (int) islandArea.f_82288_; x <= (int) islandArea.f_82291_; x++) {
                    for (int z = (int) islandArea.f_82290_; z <= (int) islandArea.f_82293_; z++) {
                        mpos.m_122178_(x, y, z);
                        if (level.m_8055_(mpos).m_60713_(Blocks.f_50493_)) {
                            for (Direction dir : Direction.Plane.HORIZONTAL) {
                                if (level.m_8055_(mpos.m_142300_(dir)).m_60713_(Blocks.f_152481_)) {
                                    toFix.add(mpos.m_7949_());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // The loop ends early once a pass finds nothing; otherwise it stops after five passes.
            if (toFix.isEmpty()) {
                System.out.println("[Vanaheim] Pass " + pass + ": Değişecek blok bulunamadı, onarım tamamlandı.");
                break;
            }

            // Newly converted blocks can make neighbours match on the next pass, so a chain
            // spreads one block per pass. Example: three matching blocks in a row beside one
            // target block need three passes.
            for (BlockPos pos : toFix) level.m_7731_(pos, Blocks.f_152481_.m_49966_(), 2);
            totalFixed += toFix.size();
            System.out.println("[Vanaheim] Pass " + pass + ": " + toFix.size() + " adet blok onarıldı.");
        }

        long duration = System.currentTimeMillis() - startTime;
        System.out.println("[Vanaheim] Toplam " + totalFixed + " adet bozuk dirt_path bloğu " + duration + "ms içinde onarıldı.");
    }

    private static void clearGarbageEntities(ServerLevel level, BlockPos basePos) {
        // The box reaches 64 blocks beyond the footprint on x and z and spans the level's full
        // height range from m_141937_ to m_151558_.
        AABB aabb = new AABB(
                basePos.m_123341_() - 64, level.m_141937_(), basePos.m_123343_() - 64,
                basePos.m_123341_() + STRUCTURE_WIDTH + 64, level.m_151558_(), basePos.m_123343_() + STRUCTURE_LENGTH + 64
        );
        // Only item and falling-block entities in the box are removed; other entities are left
        // alone.
        level.m_45976_(ItemEntity.class, aabb).forEach(Entity::m_146870_);
        level.m_45976_(FallingBlockEntity.class, aabb).forEach(Entity::m_146870_);
    }

    /**
     * Spawn sonrası bölgedeki ışık güncellemelerini tetikler.
     */
    private static void fixLightingOnWorldLoad(ServerLevel level, BlockPos basePos) {
        final int BORDER = 32;
        final int minX = basePos.m_123341_() - BORDER;
        final int minZ = basePos.m_123343_() - BORDER;
        final int maxX = basePos.m_123341_() + STRUCTURE_WIDTH + BORDER;
        final int maxZ = basePos.m_123343_() + STRUCTURE_LENGTH + BORDER;
        final int minY = Math.max(level.m_141937_(), level.m_5736_() - 48);

        LevelLightEngine lightEngine = level.m_5518_();
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();

        for (int x = minX; x <= maxX; x += 2) {
            for (int z = minZ; z <= maxZ; z += 2) {
                if (!level.m_7232_(x >> 4, z >> 4)) continue;
                int topY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
                for (int y = topY + 4; y >= minY; y -= 2) {
                    mpos.m_122178_(x, y, z);
                    if (!level.m_46749_(mpos)) continue;
                    if (level.m_8055_(mpos).m_60795_() && !level.m_8055_(mpos.m_7495_()).m_60713_(Blocks.f_152481_)) {
                        level.m_7731_(mpos, Blocks.f_50141_.m_49966_(), 3);
                        level.m_7731_(mpos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
        lightEngine.m_142528_(Integer.MAX_VALUE, true, true);
    }

    // === TEMEL İNŞASI ===
    private static void buildFoundationUnderIsland(ServerLevel level, BlockPos basePos) {
        // Fills rock from the sea floor up toward the island, but only under columns recorded by
        // preScanFoundationData.
        int baseX = basePos.m_123341_();
        int baseY = basePos.m_123342_();
        int baseZ = basePos.m_123343_();
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        for (int dx = 0; dx < STRUCTURE_WIDTH; dx++) {
            int worldX = baseX + dx;
            for (int dz = 0; dz < STRUCTURE_LENGTH; dz++) {
                int worldZ = baseZ + dz;
                long key = packXZ(worldX, worldZ);
                // Columns not in the scanned set are skipped, so rock appears only under the
                // templates' bottom stone or sandstone blocks.
                if (!SANDSTONE_COLUMNS.contains(key)) continue;
                // The column's bottom is its OCEAN_FLOOR value, kept at least one above m_141937_.
                int seabedY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR, worldX, worldZ);
                int bottomY = Math.max(level.m_141937_() + 1, seabedY);
                // Columns whose floor already reaches baseY are skipped.
                if (bottomY > baseY - 1) continue;
                // Scans down from baseY for the first f_50062_ or f_50069_ block; filling then
                // starts just below it, or at baseY - 1 if none is found.
                Integer sandY = null;
                for (int y = baseY; y >= bottomY; y--) {
                    mpos.m_122178_(worldX, y, worldZ);
                    BlockState st = level.m_8055_(mpos);
                    if (st.m_60713_(Blocks.f_50062_) || st.m_60713_(Blocks.f_50069_)) { sandY = y; break; }
                }
                int topFillY = (sandY != null) ? (sandY - 1) : (baseY - 1);
                // An empty range, top below bottom, is skipped.
                if (topFillY < bottomY) continue;
                for (int y = topFillY; y >= bottomY; y--) {
                    mpos.m_122178_(worldX, y, worldZ);
                    BlockState cur = level.m_8055_(mpos);
                    // f_50752_ blocks are never replaced, and only blocks that m_60795_ accepts or
                    // that isReplaceableUnderwater allows are overwritten, so other solid blocks
                    // stay.
                    if (cur.m_60734_() == Blocks.f_50752_) continue;
                    if (cur.m_60795_() || isReplaceableUnderwater(cur)) {
                        level.m_7731_(mpos, pickRockyFoundationBlock(level, y), PLACEMENT_FLAG);
                    }
                }
            }
        }
    }

    // === CHUNK YÜKLEME VE BİYOM OLAYLARI ===
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Paints the custom ocean biome into overworld chunks near the island as they load; it
        // needs the static location, so it does nothing until the island is spawned or restored.
        if (!(event.getWorld() instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;
        if (!vanaheimSpawned || vanaheimLocation == null) return;
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;
        ChunkPos cp = chunk.m_7697_();

        // Distances are measured from the footprint centre (corner plus 288, 172), not from the
        // stored corner.
        int centerX = vanaheimLocation.m_123341_() + STRUCTURE_WIDTH / 2;
        int centerZ = vanaheimLocation.m_123343_() + STRUCTURE_LENGTH / 2;
        // The 2500-block radius is compared squared in long to avoid the square root and int
        // overflow.
        long r2 = 2500L * 2500L;

        int minX = cp.m_45604_();
        int minZ = cp.m_45605_();
        // A cheap 2700-block square test on the chunk's corner rejects far chunks before any
        // per-column work.
        if (Math.abs(minX - centerX) > 2700 || Math.abs(minZ - centerZ) > 2700) {
            return;
        }

        ResourceLocation biomeId = new ResourceLocation("rise_of_the_pkg_islands", "vanaheim_ocean");
        boolean changed = false;
        // Vertical range runs from m_5736_ - 64 to m_5736_ + 192, clamped to the level's height
        // limits.
        int yStart = Math.max(level.m_141937_(), level.m_5736_() - 64);
        int yEnd = Math.min(level.m_151558_() - 1, level.m_5736_() + 192);
        // Steps of 4 on x, y and z hit one cell of each 4x4x4 group, so a chunk needs at most 16
        // columns times the y steps.
        for (int x = minX; x < minX + 16; x += 4) {
            for (int z = minZ; z < minZ + 16; z += 4) {
                long dx = x - centerX, dz = z - centerZ;
                // Columns outside the circle are skipped, so chunks near the square's corners pass
                // the first test yet change nothing.
                if (dx * dx + dz * dz > r2) continue;
                for (int y = yStart; y <= yEnd; y += 4) {
                    if (setBiomeInChunk(chunk, x, y, z, biomeId, level)) changed = true;
                }
            }
        }
        // The chunk is flagged through m_8092_ only when at least one cell changed.
        if (changed) {
            chunk.m_8092_(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBiomeLoading(BiomeLoadingEvent event) {
        // Registered at LOWEST priority so it runs after other listeners; it empties every
        // decoration step, carver step and mob spawner list, but only for the vanaheim_ocean
        // biome.
        if (event.getName() == null || !event.getName().equals(new ResourceLocation("rise_of_the_pkg_islands", "vanaheim_ocean"))) return;
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) event.getGeneration().getFeatures(step).clear();
        for (GenerationStep.Carving step : GenerationStep.Carving.values()) event.getGeneration().getCarvers(step).clear();
        for (MobCategory category : MobCategory.values()) event.getSpawns().getSpawner(category).clear();
    }

    /**
     * Requests every chunk over the 576 by 345 footprint plus a two-chunk margin on each side.
     * Example: a corner at block (0, 0) covers chunk x from -2 to 37 and z from -2 to 23, 40 by 26
     * chunks.
     */
    private static void preloadIslandChunks(ServerLevel level, ChunkPos centerChunk) {
        int minX = centerChunk.m_45604_();
        int minZ = centerChunk.m_45605_();
        int maxX = minX + STRUCTURE_WIDTH - 1;
        int maxZ = minZ + STRUCTURE_LENGTH - 1;
        int minChunkX = (minX >> 4) - 2;
        int maxChunkX = (maxX >> 4) + 2;
        int minChunkZ = (minZ >> 4) - 2;
        int maxChunkZ = (maxZ >> 4) + 2;
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) level.m_6325_(cx, cz);
        }
    }

    /**
     * Builds the island synchronously in one call; saved data is checked first so an existing
     * island is only restored and broadcast, never built twice.
     */
    private static void spawnImmediatelyOnWorldCreate(ServerLevel level) {
        VanaheimSavedData persistentData = VanaheimSavedData.get(level);
        if (persistentData != null && persistentData.isSpawned()) {
            System.out.println("[Vanaheim] Spawn check: Island already exists according to saved data. Aborting new spawn.");
            if (persistentData.getVanaheimPos() != null) {
                Rotation rot = persistentData.getVanaheimRotation();
                setVanaheimData(persistentData.getVanaheimPos(), rot == null ? Rotation.NONE : rot);
                try { sendVanaheimLocationToAll(level); } catch (Exception ignored) {}
            }
            return;
        }
        // The static flag is a second guard for a session where the island is known but the saved
        // data does not say so.
        if (vanaheimSpawned) return;
        // Superflat worlds get no island at all.
        if (isFlatWorld(level)) {
            System.out.println("[Vanaheim] Superflat dünyada spawn atlandı.");
            return;
        }
        // The site search starts from the level's spawn position as returned by m_8900_.
        BlockPos worldSpawn = level.m_8900_();
        BlockPos basePos = findVanaheimOceanPos(level, worldSpawn);
        ChunkPos centerChunk = new ChunkPos(basePos);
        // Rotation is forced to NONE before the foundation scan, which depends on unrotated
        // template offsets.
        vanaheimRotation = Rotation.NONE;
        setVanaheimData(basePos, vanaheimRotation);
        // The position is saved before building, so if a later step throws, the saved data already
        // marks the island as spawned and no rebuild is attempted.
        if (persistentData != null) persistentData.setVanaheimData(vanaheimLocation, vanaheimRotation);
        System.out.println("[Vanaheim] Ada için MÜKEMMEL okyanus bulundu: " + basePos);
        // Preload and pre-scan failures are caught and logged, while the building steps below can
        // throw out to the caller, where onServerTick prints the trace.
        try {
            preloadIslandChunks(level, centerChunk);
        } catch (Exception ignored) {}
        try {
            preScanFoundationData(level, basePos);
        } catch (Exception e) {
            System.err.println("[Vanaheim] Yapı ön taraması sırasında hata: " + e.getMessage());
        }
        // The foundation is filled before the parts are placed, then paths are repaired and loose
        // entities cleared.
        buildFoundationUnderIsland(level, basePos);
        placeAllParts(level, basePos, PLACEMENT_FLAG);
        fixAllDirtPaths(level, basePos); // Tüm adadaki kırık toprak yollar düzeltilir
        clearGarbageEntities(level, basePos);
        // 200 more ticks of entity clearing follow, handled by onServerTick.
        CLEAR_ITEMS_TICKS = 200;
        CLEAR_ITEMS_POS = basePos;
        CLEAR_ITEMS_LEVEL = level;
        if (persistentData != null) persistentData.setVanaheimData(vanaheimLocation, vanaheimRotation);
        try { sendVanaheimLocationToAll(level); } catch (Exception ignored) {}
        System.out.println("[Vanaheim] Create World: TEK GEÇİŞLİ senkron yerleştirme tamamlandı.");
    }

    // Restores the saved island or spawns it if it does not exist yet
    public static void ensureSpawnOnServerStart(ServerLevel level) {
        // Runs only for a non-flat overworld; a saved island is restored and broadcast, otherwise
        // a spawn is attempted at once with no delay.
        if (level == null) return;
        if (level.m_46472_() != Level.f_46428_) return;
        if (isFlatWorld(level)) return;
        // Failing to read saved data falls through to spawnImmediatelyOnWorldCreate, which reads
        // it again before building.
        try {
            VanaheimSavedData data = VanaheimSavedData.get(level);
            if (data.isSpawned()) {
                if (data.getVanaheimPos() != null) {
                    BlockPos saved = data.getVanaheimPos();
                    Rotation rot = data.getVanaheimRotation();
                    setVanaheimData(saved, rot == null ? Rotation.NONE : rot);
                    try { sendVanaheimLocationToAll(level); } catch (Exception ignored) {}
                }
                return;
            }
        } catch (Exception ignored) {}
        // If not spawned according to saved data, attempt spawn immediately
        spawnImmediatelyOnWorldCreate(level);
    }

    // Makes sure the island exists when a player joins the overworld
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players in the overworld trigger this.
        if (!(event.getPlayer() instanceof ServerPlayer sp)) return;
        if (!(sp.f_19853_ instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;
        // Restores (and spawns) the island when the static state is empty, for example after an
        // unload reset; otherwise tells the clients where it is, as nothing else does for a joiner.
        if (!vanaheimSpawned) {
            ensureSpawnOnServerStart(level);
        } else try { sendVanaheimLocationToAll(level); } catch (Exception ignored) {}
    }
}
