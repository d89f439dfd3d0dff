// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;

import net.minecraft.network.Connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * A level held in memory: block states and block entities by position (air where nothing is set),
 * entities and players, game and day time, scheduled block ticks, game rules, biomes per 4x4x4 cell.
 * Setting a block runs the blocks' own hooks (onRemove, onPlace, neighbour and shape updates).
 * Nothing of the game's own is computed: no light, weather, redstone, physics or world generation;
 * sounds and particles are not played.
 */
public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ =
            ResourceKey.m_135785_(ResourceKey.registryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    private static final CollisionContext ANY_CONTEXT = new CollisionContext() {};
    /**
     * Build height and sea level are fixed for every dimension here, while the game takes them
     * from each dimension's type.
     */
    private static final int MIN_Y = -64, MAX_Y = 320, SEA_LEVEL = 63;

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final Random f_46441_ = new Random();

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<BlockPos, Holder<Biome>> biomes;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final ChunkSource chunkSource = new ChunkSource();
    private final LevelLightEngine lightEngine = new LevelLightEngine();
    private RecipeManager recipeManager;
    private Holder<Biome> defaultBiome;
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickCount;
    protected long gameTime;
    protected long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    @Nullable private final Level sharedWorld;
    /** The client levels sharing this world, and a client level's own block entities: [server's, own copy]. */
    private final List<Level> sharers = new ArrayList<>();
    private final Map<BlockPos, BlockEntity[]> copies = new HashMap<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this(dimension, clientSide, null);
    }

    /**
     * A level that shares the blocks, block entities and biomes of another (a client level that sees
     * the server level's world, as a perfectly synced single-player client would); entities, time and
     * rules stay its own.
     */
    protected Level(ResourceKey<Level> dimension, boolean clientSide, @Nullable Level sharedWorld) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.blocks = sharedWorld != null ? sharedWorld.blocks : new HashMap<>();
        this.blockEntities = sharedWorld != null ? sharedWorld.blockEntities : new LinkedHashMap<>();
        this.biomes = sharedWorld != null ? sharedWorld.biomes : new HashMap<>();
        this.sharedWorld = sharedWorld;
        if (sharedWorld != null) sharedWorld.sharers.add(this);
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Any unset position reads as plain air, even outside the build height, where the game
        // gives void air.
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    private boolean setBlock(BlockPos at, BlockState state, int flags, int depth) {
        if (at.m_123342_() < MIN_Y || at.m_123342_() >= MAX_Y) return false;
        BlockPos pos = at.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state == Blocks.f_50016_.m_49966_()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean moving = (flags & 64) != 0;
        Block oldBlock = old.m_60734_();
        Block newBlock = state.m_60734_();
        if (!f_46443_) oldBlock.m_6810_(old, this, pos, state, moving);
        else if (oldBlock != newBlock) m_46747_(pos);
        if (!f_46443_) newBlock.m_6807_(state, this, pos, old, moving);
        if (newBlock instanceof EntityBlock entityBlock && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.m_155250_(state);
            }
        }
        if ((flags & 1) != 0) m_46672_(pos, oldBlock);
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 16) == 0 && depth > 0) {
            int neighbourFlags = flags & ~33;
            for (Direction d : Direction.values()) {
                BlockPos np = pos.m_142300_(d);
                BlockState ns = m_8055_(np);
                BlockState updated = ns.m_60734_().m_7417_(ns, d.m_122424_(), state, this, np, pos);
                if (updated == ns) continue;
                if (updated.m_60795_() && !ns.m_60795_()) destroyBlock(np, (neighbourFlags & 32) == 0, depth - 1);
                else setBlock(np, updated, neighbourFlags, depth - 1);
            }
        }
        return true;
    }

    private void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        be.onLoad();
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return destroyBlock(pos, drop, 512);
    }

    private boolean destroyBlock(BlockPos pos, boolean drop, int depth) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49881_(state, this, pos, m_7702_(pos), null, ItemStack.f_41583_);
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, depth);
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        if (sharedWorld == null || be == null) return be;
        // A client level has its own copy of each block entity, made from the server's update tag
        // the first time it is asked for (as when a client loads the chunk).
        BlockEntity[] copy = copies.get(pos);
        if (copy == null || copy[0] != be) {
            BlockState state = m_8055_(pos);
            if (!(state.m_60734_() instanceof EntityBlock block)) return null;
            BlockEntity own = block.m_142194_(pos.m_7949_(), state);
            if (own == null) return null;
            own.m_142339_(this);
            own.handleUpdateTag(be.m_5995_());
            copies.put(pos.m_7949_(), copy = new BlockEntity[]{be, own});
        }
        return copy[1];
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** blockEntityChanged (nothing is saved to disk here) */
    public void m_151543_(BlockPos pos) {
    }

    /** sendBlockUpdated: the block entity's update packet reaches the client copies. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = blockEntities.get(pos);
        if (be == null || f_46443_) return;
        for (Level client : sharers) {
            BlockEntity[] copy = client.copies.get(pos);
            if (copy != null && copy[0] == be && be.m_183216_() instanceof ClientboundBlockEntityDataPacket packet)
                copy[1].onDataPacket(new Connection(), packet);
        }
    }

    /** updateNeighborsAt: each neighbour's neighborChanged runs (server side) */
    public void m_46672_(BlockPos pos, Block block) {
        if (f_46443_) return;
        for (Direction d : Direction.values()) {
            BlockPos np = pos.m_142300_(d);
            BlockState ns = m_8055_(np);
            ns.m_60734_().m_6861_(ns, this, np, block, pos, false);
        }
    }

    @Override
    public void m_6289_(BlockPos pos, Block block) {
        m_46672_(pos, block);
    }

    /** updateNeighbourForOutputSignal: comparators are not modelled */
    public void m_46717_(BlockPos pos, Block block) {
    }

    /** hasNeighborSignal: redstone is not modelled */
    public boolean m_46753_(BlockPos pos) {
        return false;
    }

    /** mayInteract */
    public boolean m_7966_(Player player, BlockPos pos) {
        // Always true, even for a server-side level, which in the game refuses positions under
        // spawn protection or outside the world border.
        return true;
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        // As the game does, a block already waiting for a tick at this position is not scheduled twice.
        for (ScheduledTick t : scheduledTicks) if (t.pos().equals(pos) && t.block() == block) return;
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay, tickCount++));
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        // Any non-air block above, glass included, hides the sky here; the game decides from sky
        // light, which some solid blocks let through.
        for (int y = pos.m_123342_() + 1; y < MAX_Y; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            if (type.counts(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return MIN_Y;
    }

    @Override
    public int m_141937_() { return MIN_Y; }

    @Override
    public int m_151558_() { return MAX_Y; }

    @Override
    public int m_5736_() { return SEA_LEVEL; }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        Holder<Biome> h = biomes.get(new BlockPos(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2));
        return h != null ? h : defaultBiome();
    }

    private Holder<Biome> defaultBiome() {
        if (defaultBiome == null) {
            defaultBiome = Registry.<Biome>named("worldgen/biome").m_203636_(Biomes.f_48202_).orElseThrow();
        }
        return defaultBiome;
    }

    @Override
    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL),
                k -> new LevelChunk(this, new ChunkPos(chunkX, chunkZ), biomes, this::defaultBiome));
    }

    /** getChunkSource */
    public ChunkSource m_7726_() { return chunkSource; }

    /** getLightEngine (light is not computed) */
    public LevelLightEngine m_5518_() { return lightEngine; }

    /** registryAccess */
    public RegistryAccess m_5962_() { return RegistryAccess.BUILTIN; }

    @Override
    public BlockHitResult m_45547_(ClipContext ctx) {
        return Clipper.clip(this, ctx);
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        if (!entities.contains(entity)) entities.add(entity);
        if (entity instanceof Player player && !players.contains(player)) players.add(player);
        entity.onAddedToWorld();
        return true;
    }

    private <T extends Entity> List<T> find(Class<T> type, AABB box, @Nullable Entity except, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e == except || e.m_146910_() || !type.isInstance(e)) continue;
            T t = type.cast(e);
            AABB bb = e.m_142469_();
            if (bb.f_82288_ < box.f_82291_ && bb.f_82291_ > box.f_82288_ && bb.f_82289_ < box.f_82292_ && bb.f_82292_ > box.f_82289_
                    && bb.f_82290_ < box.f_82293_ && bb.f_82293_ > box.f_82290_ && filter.test(t)) out.add(t);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return find(type, box, null, e -> true);
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return find(type, box, null, filter);
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return find(Entity.class, box, except, filter);
    }

    @Override
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return find(Entity.class, box, except, e -> true);
    }

    /** getEntity by id */
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (!e.m_146910_() && e.m_142049_() == id) return e;
        return null;
    }

    @Override
    public List<? extends Player> m_6907_() {
        players.removeIf(Entity::m_146910_);
        return players;
    }

    @Override
    @Nullable
    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_142081_().equals(id)) return p;
        return null;
    }

    @Override
    @Nullable
    public Player m_45930_(Entity entity, double maxDistance) {
        Vec3 at = entity.m_20182_();
        return m_45924_(at.f_82479_, at.f_82480_, at.f_82481_, maxDistance, false);
    }

    @Override
    @Nullable
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean skipCreative) {
        Player best = null;
        double bestDist = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            // Spectators are never left out here, and the flag skips only creative players; the
            // game always leaves spectators out, and with the flag also skips creative ones.
            if (skipCreative && p.m_7500_()) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    @Override
    @Nullable
    public Player m_45946_(TargetingConditions conditions, LivingEntity entity) {
        Player best = null;
        double bestDist = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            if (!conditions.m_26885_(entity, p)) continue;
            double d = p.m_20275_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if (d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** broadcastEntityEvent (no clients to send to) */
    public void m_7605_(Entity entity, byte event) {
    }

    /** The level's entities that are not removed, in the order added (the stand-in's tick uses it). */
    protected List<Entity> liveEntities() {
        entities.removeIf(Entity::m_146910_);
        return new ArrayList<>(entities);
    }

    /** The level's block entities (the stand-in's tick uses it). */
    protected List<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // ---- time, rules, misc ----

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** getDayTime */
    public long m_46468_() { return dayTime; }

    /** isNight: day time 13000..22999 of each day */
    public boolean m_46462_() {
        // A fixed window of day time is used; the game derives night from how dark the sky is,
        // which weather also changes.
        long t = dayTime % 24000L;
        return t >= 13000L && t < 23000L;
    }

    /** isThundering: weather is not modelled */
    public boolean m_46471_() { return false; }

    /** getGameRules */
    public GameRules m_46469_() { return gameRules; }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    @Override
    public Random m_5822_() { return f_46441_; }

    /**
     * The server is null on both sides here, while a server level in the game returns its server.
     */
    @Override
    @Nullable
    public MinecraftServer m_142572_() { return null; }

    @Override
    public Difficulty m_46791_() { return difficulty; }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Inhabited time is always 0 and moon brightness 1, where the game reads the chunk's
        // inhabited time and the moon phase.
        return new DifficultyInstance(difficulty, dayTime, 0L, 1.0F);
    }

    @Override
    public WorldBorder m_6857_() { return worldBorder; }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        // The manager starts empty and holds only the recipes added to it, whereas the game's
        // comes loaded from data packs.
        if (recipeManager == null) recipeManager = new RecipeManager();
        return recipeManager;
    }

    /** explode: an explosion object is made; blocks and entities are not affected (not computed) */
    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        return m_46518_(source, x, y, z, radius, false, interaction);
    }

    /** explode (with fire) */
    public Explosion m_46518_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction) {
        return new Explosion(this, source, x, y, z, radius, fire, interaction);
    }

    /** playSound at a point (not played) */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playLocalSound (not played) */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** A block tick asked for with scheduleTick. */
    protected record ScheduledTick(BlockPos pos, Block block, long due, long order) {
    }

    /** Ray against the blocks' shapes, block by block along the segment. */
    private static final class Clipper {
        static BlockHitResult clip(Level level, ClipContext ctx) {
            Vec3 from = ctx.from, to = ctx.to;
            double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
            int x = floor(from.f_82479_), y = floor(from.f_82480_), z = floor(from.f_82481_);
            int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
            double tdx = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx);
            double tdy = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy);
            double tdz = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
            double tx = dx > 0 ? (x + 1 - from.f_82479_) * tdx : dx < 0 ? (from.f_82479_ - x) * tdx : Double.MAX_VALUE;
            double ty = dy > 0 ? (y + 1 - from.f_82480_) * tdy : dy < 0 ? (from.f_82480_ - y) * tdy : Double.MAX_VALUE;
            double tz = dz > 0 ? (z + 1 - from.f_82481_) * tdz : dz < 0 ? (from.f_82481_ - z) * tdz : Double.MAX_VALUE;
            int steps = (int) (Math.abs(dx) + Math.abs(dy) + Math.abs(dz)) + 4;
            for (int i = 0; i < steps; i++) {
                BlockHitResult hit = hitBlock(level, ctx, new BlockPos(x, y, z), from, to);
                if (hit != null) return hit;
                if (tx > 1 && ty > 1 && tz > 1) break;
                if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
                else if (ty <= tz) { y += sy; ty += tdy; }
                else { z += sz; tz += tdz; }
            }
            Direction back = nearest(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_);
            return BlockHitResult.m_82426_(to, back, new BlockPos(floor(to.f_82479_), floor(to.f_82480_), floor(to.f_82481_)));
        }

        private static BlockHitResult hitBlock(Level level, ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_()) return null;
            Material m = state.m_60767_();
            boolean fluid = m == Material.f_76305_ || m == Material.f_76307_;
            VoxelShape shape;
            // A block counted as fluid stops the ray as a full cube for SOURCE_ONLY and ANY alike,
            // and its block shape is not tried; the game tests the fluid's own shape, counts only
            // source fluid for SOURCE_ONLY, and tests the block shape too.
            if (fluid) shape = ctx.fluid == ClipContext.Fluid.NONE ? Shapes.m_83040_() : Shapes.m_83144_();
            else if (ctx.block == ClipContext.Block.COLLIDER) shape = state.m_60812_(level, pos);
            else if (ctx.block == ClipContext.Block.VISUAL) shape = state.m_60734_().m_5909_(state, level, pos, ANY_CONTEXT);
            else shape = state.m_60734_().m_5940_(state, level, pos, ANY_CONTEXT);
            BlockHitResult[] best = {null};
            double[] bestDist = {Double.MAX_VALUE};
            shape.m_83286_((x1, y1, z1, x2, y2, z2) -> {
                AABB box = new AABB(pos.m_123341_() + x1, pos.m_123342_() + y1, pos.m_123343_() + z1,
                        pos.m_123341_() + x2, pos.m_123342_() + y2, pos.m_123343_() + z2);
                box.m_82371_(from, to).ifPresent(p -> {
                    double d = p.m_82557_(from);
                    if (d < bestDist[0]) {
                        bestDist[0] = d;
                        best[0] = new BlockHitResult(p, face(box, p, from, to), pos, box.m_82390_(from));
                    }
                });
            });
            return best[0];
        }

        private static Direction face(AABB b, Vec3 p, Vec3 from, Vec3 to) {
            double e = 1.0E-7;
            if (Math.abs(p.f_82479_ - b.f_82288_) < e && to.f_82479_ > from.f_82479_) return Direction.WEST;
            if (Math.abs(p.f_82479_ - b.f_82291_) < e && to.f_82479_ < from.f_82479_) return Direction.EAST;
            if (Math.abs(p.f_82480_ - b.f_82289_) < e && to.f_82480_ > from.f_82480_) return Direction.DOWN;
            if (Math.abs(p.f_82480_ - b.f_82292_) < e && to.f_82480_ < from.f_82480_) return Direction.UP;
            if (Math.abs(p.f_82481_ - b.f_82290_) < e && to.f_82481_ > from.f_82481_) return Direction.NORTH;
            if (Math.abs(p.f_82481_ - b.f_82293_) < e && to.f_82481_ < from.f_82481_) return Direction.SOUTH;
            return nearest(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_);
        }

        private static Direction nearest(double x, double y, double z) {
            double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
            if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
            if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
            return z > 0 ? Direction.SOUTH : Direction.NORTH;
        }

        private static int floor(double v) {
            return (int) Math.floor(v);
        }
    }
}
