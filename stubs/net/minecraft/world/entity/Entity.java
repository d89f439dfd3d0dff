// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Plain stateful entity: position, rotation, motion, box, data, tags, passengers, NBT; no physics.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Entity extends CapabilityProvider<Entity> implements IForgeEntity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public Level f_19853_;
    public final Random f_19796_ = new Random();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public float f_19789_;
    public float f_19793_;
    public boolean f_19794_;
    public int f_19802_;
    public boolean f_19811_;
    public boolean f_19812_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19861_;
    public boolean f_19862_;
    public boolean f_19864_;

    private final EntityType<?> type;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private EntityDimensions dimensions;
    private Pose pose = Pose.STANDING;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private RemovalReason removalReason;
    private Component customName;
    private boolean customNameVisible;
    private boolean noGravity, invulnerable, silent, invisible, glowing, sprinting, shiftKeyDown;
    private int remainingFireTicks;
    private int ticksFrozen;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type == null ? EntityDimensions.m_20395_(0.6f, 1.8f) : type.dimensions;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        // Forge's constructor posts EntityEvent.EntityConstructing before gathering capabilities;
        // no event is posted here.
        this.gatherCapabilities();
    }

    // --- identity ---
    public EntityType<?> m_6095_() { return type; }
    public int m_142049_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_142081_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public String m_20149_() { return uuid.toString(); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public Level m_183503_() { return f_19853_; }
    @Nullable public MinecraftServer m_20194_() { return f_19853_ == null ? null : f_19853_.m_142572_(); }
    public Set<String> m_19880_() { return tags; }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
    public void m_6457_(ServerPlayer player) { }
    public void m_6452_(ServerPlayer player) { }
    public boolean m_5825_() { return type != null && type.fireImmune; }

    // --- names ---
    public Component m_7755_() {
        if (customName != null) return customName;
        return new TranslatableComponent(type == null ? "entity.unknown" : type.descriptionId());
    }
    public Component m_5446_() { return m_7755_(); }
    public void m_6593_(@Nullable Component name) { this.customName = name; }
    public void m_20340_(boolean visible) { this.customNameVisible = visible; }
    public void m_6352_(Component message, UUID sender) { }
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), f_19853_ instanceof ServerLevel sl ? sl : null, m_20194_());
    }

    // --- position ---
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146907_() { return (int) Math.floor(z); }
    public BlockPos m_142538_() { return new BlockPos(m_146903_(), (int) Math.floor(y), m_146907_()); }
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.m_20011_(this.m_142242_());
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }
    public void m_6021_(double x, double y, double z) { this.m_7678_(x, y, z, yRot, xRot); }
    /**
     * Movement is applied without collision, so onGround and the collision flags never change
     * here, unlike Minecraft's move.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        this.m_6034_(x + movement.f_82479_, y + movement.f_82480_, z + movement.f_82481_);
    }

    // --- rotation ---
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public float m_6080_() { return 0f; }
    public void m_5616_(float yHeadRot) { }
    public void m_5618_(float yBodyRot) { }
    public Direction m_6350_() {
        return switch (((int) Math.floor(yRot / 90.0 + 0.5)) & 3) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }
    public Vec3 m_20154_() { return m_20252_(1.0f); }
    /**
     * partialTicks is ignored and the current rotation is used; Minecraft blends in the previous
     * rotation for values below one.
     */
    public Vec3 m_20252_(float partialTicks) {
        double f = xRot * Math.PI / 180.0, g = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    // --- motion ---
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) {
        this.m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z);
        this.f_19864_ = true;
    }
    public void m_7334_(Entity other) { }
    public boolean m_20096_() { return f_19861_; }
    public void m_6853_(boolean onGround) { this.f_19861_ = onGround; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) { }

    // --- size and box ---
    public AABB m_142469_() { return bb; }
    public final void m_20011_(AABB box) { this.bb = box; }
    protected AABB m_142242_() {
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }
    public EntityDimensions m_6972_(Pose pose) { return type == null ? dimensions : type.dimensions; }
    /**
     * Forge posts EntityEvent.Size here so handlers can change the size and eye height; this stub
     * posts none.
     */
    public void m_6210_() {
        this.dimensions = this.m_6972_(this.pose);
        this.m_20011_(this.m_142242_());
    }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public float m_20192_() {
        return this instanceof LivingEntity le ? le.m_6431_(pose, dimensions) : dimensions.f_20378_ * 0.85f;
    }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public Vec3 m_20299_(float partialTicks) { return m_146892_(); }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }

    // --- distances ---
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    // --- flags ---
    public boolean m_20069_() { return f_19853_.m_8055_(m_142538_()).m_60767_() == Material.f_76305_; }
    public boolean m_20071_() { return m_20069_(); }
    public boolean m_20072_() { return m_20069_(); }
    public boolean m_20077_() { return f_19853_.m_8055_(m_142538_()).m_60767_() == Material.f_76307_; }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public void m_146915_(boolean glowing) { this.glowing = glowing; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_5833_() { return false; }
    /**
     * A fire-immune entity still counts as burning here while ticks remain; Minecraft never
     * reports one as on fire.
     */
    public boolean m_6060_() { return remainingFireTicks > 0; }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int ticks) { this.ticksFrozen = ticks; }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_6097_() { return true; }
    public boolean m_7307_(Entity other) { return false; }

    // --- life ---
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_146910_() { return removalReason != null; }
    @Nullable public RemovalReason m_146911_() { return removalReason; }
    /**
     * Riding is stopped for every reason, including unloading; Minecraft stops it only for reasons
     * that destroy the entity.
     */
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        this.m_20153_();
        if (this.vehicle != null) this.m_8127_();
        this.invalidateCaps();
    }
    public void m_146870_() { this.m_142687_(RemovalReason.DISCARDED); }
    public void m_6074_() { this.m_142687_(RemovalReason.KILLED); }

    /** handleEntityEvent: what a client does with an event the level broadcast */
    public void m_7822_(byte id) { }
    public boolean m_6673_(DamageSource source) { return invulnerable; }
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) return false;
        this.f_19812_ = true;
        return false;
    }
    /**
     * The tick count and old rotations advance here, which Minecraft's level does before tick;
     * fire ticks only count down, dealing no damage.
     */
    public void m_8119_() {
        this.f_19797_++;
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (vehicle != null) vehicle.m_7332_(this);
    }
    public void m_6123_(Player player) { }

    /** A player's right-click on this entity; Forge's EntityInteract event comes first (as Player.interactOn posts it). */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // A canceled event changes nothing here; in Forge the player's interaction then returns
        // the event's result without reaching this method.
        interactEventCanceled(player, hand);
        return InteractionResult.PASS;
    }
    boolean interactEventCanceled(Player player, InteractionHand hand) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, this));
    }

    // --- sound (no-op) ---
    public void m_5496_(SoundEvent sound, float volume, float pitch) { }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    // --- items ---
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { }
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0f); }
    @Nullable public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_ == null || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, x, y + yOffset, z, stack);
        item.m_32060_();
        f_19853_.m_7967_(item);
        return item;
    }

    // --- passengers and vehicle ---
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    @Nullable public Entity m_6688_() { return null; }
    @Nullable public Entity m_20202_() { return vehicle; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    public boolean m_20329_(Entity vehicle) { return this.m_7998_(vehicle, false); }
    /**
     * There is no check that the vehicle rides this entity further down, and no Forge mount event,
     * both of which Minecraft's startRiding has.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle) return false;
        if (!force && (!this.m_7341_(vehicle) || !vehicle.m_7310_(this))) return false;
        if (this.vehicle != null) this.m_8127_();
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        vehicle.m_7332_(this);
        return true;
    }
    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.m_20351_(this);
        }
    }
    public void m_20153_() {
        for (Entity p : new ArrayList<>(passengers)) p.m_8127_();
    }
    protected void m_20348_(Entity passenger) { if (!passengers.contains(passenger)) passengers.add(passenger); }
    protected void m_20351_(Entity passenger) { passengers.remove(passenger); }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    protected boolean m_7341_(Entity vehicle) { return !this.m_6144_(); }
    /**
     * The passenger's own riding offset is not added here, unlike Minecraft.
     */
    public void m_7332_(Entity passenger) {
        passenger.m_6034_(x, y + this.m_6048_(), z);
    }
    public double m_6048_() { return dimensions.f_20378_ * 0.75; }
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, bb.f_82292_, z); }

    // --- synched data ---
    protected abstract void m_8097_();
    public void m_7350_(EntityDataAccessor<?> key) { }
    /**
     * Minecraft declares this abstract, so each entity builds its own spawn packet; here it just
     * gives null.
     */
    public Packet<?> m_5654_() { return null; }

    // --- NBT ---
    @Nullable public final String m_20078_() {
        return type == null || type.getRegistryName() == null ? null : type.getRegistryName().toString();
    }
    public boolean m_20223_(CompoundTag tag) {
        // Any removed entity is refused, even one unloaded to its chunk, which Minecraft still
        // saves.
        if (this.m_146910_() || this.vehicle != null) return false;
        String id = this.m_20078_();
        if (id == null) return false;
        tag.m_128359_("id", id);
        this.saveData(tag);
        return true;
    }
    /**
     * Minecraft stores Pos, Motion and Rotation as lists, saves riders under Passengers and writes
     * many more fields; this layout is the stub's own.
     */
    void saveData(CompoundTag tag) {
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128405_("Fire", remainingFireTicks);
        ListTag tagList = new ListTag();
        for (String t : tags) {
            CompoundTag one = new CompoundTag();
            one.m_128359_("Tag", t);
            tagList.add(one);
        }
        tag.m_128365_("Tags", tagList);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        tag.m_128365_("ForgeCaps", this.serializeCaps());
        this.m_7380_(tag);
    }
    void loadData(CompoundTag tag) {
        this.m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"),
                tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        this.m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
        this.noGravity = tag.m_128471_("NoGravity");
        this.invulnerable = tag.m_128471_("Invulnerable");
        this.remainingFireTicks = tag.m_128451_("Fire");
        this.tags.clear();
        ListTag tagList = tag.m_128437_("Tags", 10);
        for (int i = 0; i < tagList.size(); i++) this.tags.add(tagList.m_128728_(i).m_128461_("Tag"));
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128441_("ForgeCaps")) this.deserializeCaps(tag.m_128469_("ForgeCaps"));
        this.m_7378_(tag);
    }
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * Only three reasons exist, with no flag for whether the entity should still be saved, unlike
     * Minecraft's enum.
     */
    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false);
        private final boolean destroy;
        RemovalReason(boolean destroy) { this.destroy = destroy; }
        /** shouldDestroy */
        public boolean m_146965_() { return destroy; }
    }
}
