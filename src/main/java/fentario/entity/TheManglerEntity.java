package fentario.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.network.RoarScreenShakePacket;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class TheManglerEntity extends Mob implements IAnimatable {
    private static final EntityDataAccessor<Boolean> OPEN = SynchedEntityData.m_135353_(TheManglerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> ROT_YAW = SynchedEntityData.m_135353_(TheManglerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROT_PITCH = SynchedEntityData.m_135353_(TheManglerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> IS_FIRING = SynchedEntityData.m_135353_(TheManglerEntity.class, EntityDataSerializers.f_135035_);

    private static final int COOLDOWN_TICKS = 15;
    private static final int FIRE_ANIMATION_TICKS = 8;
    private static final int OPEN_ANIMATION_TICKS = 20;
    private static final int MAX_AMMO = 6;
    private static final float MAX_YAW_ROTATION = 90f;
    private static final float MAX_PITCH_UP = 80f;
    private static final float MAX_PITCH_DOWN = 25f;
    private static final float ROTATION_SPEED = 4.5f;
    private static final double MOVE_SPEED = 0.15;

    private int cooldown;
    private int ammo;
    private int fireAnimTicks;
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private float prevYawPart;
    private float prevPitchPart;
    private float lastTickYaw;
    private float lastTickPitch;
    private float currentYaw;
    private float currentPitch;
    private int openAnimTicks;
    private int screenShakeTicks;
    private float initialYaw = 0f;
    private boolean yawInitialized = false;

    public TheManglerEntity(EntityType<? extends TheManglerEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
        this.m_21557_(true);
        this.currentYaw = 0;
        this.currentPitch = 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OPEN, false);
        this.f_19804_.m_135372_(ROT_YAW, 0.0F);
        this.f_19804_.m_135372_(ROT_PITCH, 0.0F);
        this.f_19804_.m_135372_(IS_FIRING, false);
    }

    @Override
    public boolean m_6785_(double dist) {
        return false;
    }

    public boolean isOpen() { return this.f_19804_.m_135370_(OPEN); }
    public void setOpen(boolean v) { this.f_19804_.m_135381_(OPEN, v); }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // OPEN changing, here or synced to a client, starts the one-shot open or close animation.
        // The full sync a client gets when it first sees the entity (tick 0) starts none.
        if (OPEN.equals(key) && this.f_19797_ > 0) this.openAnimTicks = isOpen() ? OPEN_ANIMATION_TICKS : -OPEN_ANIMATION_TICKS;
    }


    public float getTurretYaw() { return this.f_19804_.m_135370_(ROT_YAW); }
    public float getTurretPitch() { return this.f_19804_.m_135370_(ROT_PITCH); }
    public boolean isFiring() { return this.f_19804_.m_135370_(IS_FIRING); }
    public int getScreenShake() { return this.screenShakeTicks; }

    public void setTurretAngles(float yawDeg, float pitchDeg) {
        this.f_19804_.m_135381_(ROT_YAW, yawDeg);
        this.f_19804_.m_135381_(ROT_PITCH, pitchDeg);
    }

    private void setFiring(boolean state) { this.f_19804_.m_135381_(IS_FIRING, state); }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setOpen(tag.m_128471_("open"));
        this.cooldown = tag.m_128451_("cd");
        this.ammo = tag.m_128451_("ammo");
        this.currentYaw = tag.m_128457_("currentYaw");
        this.currentPitch = tag.m_128457_("currentPitch");

        if (tag.m_128441_("ry")) this.f_19804_.m_135381_(ROT_YAW, tag.m_128457_("ry"));
        if (tag.m_128441_("rp")) this.f_19804_.m_135381_(ROT_PITCH, tag.m_128457_("rp"));

        this.openAnimTicks = tag.m_128451_("oat");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // fireAnimTicks, screenShakeTicks and initialYaw are not written, so they start over after
        // a reload.
        super.m_7380_(tag);
        tag.m_128379_("open", isOpen());
        tag.m_128405_("cd", cooldown);
        tag.m_128405_("ammo", ammo);
        tag.m_128350_("currentYaw", currentYaw);
        tag.m_128350_("currentPitch", currentPitch);
        tag.m_128350_("ry", this.f_19804_.m_135370_(ROT_YAW));
        tag.m_128350_("rp", this.f_19804_.m_135370_(ROT_PITCH));

        tag.m_128405_("oat", openAnimTicks);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Timers run down before anything else this tick. A cooldown of 15 therefore blocks firing
        // for exactly 15 ticks, and the firing flag clears on the tick fireAnimTicks reaches zero.
        if (cooldown > 0) cooldown--;
        if (fireAnimTicks > 0) {
            fireAnimTicks--;
            if (fireAnimTicks == 0) setFiring(false);
        }
        if (screenShakeTicks > 0) screenShakeTicks--;

        // Mantener posición fija
        this.m_20242_(true);

        Player rider = getControllingPassenger();

        if (rider != null) {
            // Inicializar yaw inicial si no está inicializado
            if (!yawInitialized) {
                // Captured on the first tick with a rider, and the 45 degree body-turn limit is
                // measured from here. It is cleared when the seat empties and is not written to
                // the tag, so each mount and each reload starts a fresh reference.
                this.initialYaw = this.m_146908_();
                yawInitialized = true;
            }

            handleRiderControl(rider);

            // Asegurar que el piloto esté en pose standing y orientado con The Mangler
            rider.m_20124_(Pose.STANDING);
            rider.m_5618_(this.m_146908_());
            rider.f_20884_ = this.m_146908_();

            // Verificar si el piloto está fuera del arco de ±90°
            float manglerYaw = this.m_146908_();
            float playerYaw = rider.m_146908_();
            // This check runs after handleRiderControl may have turned the body this tick, so the
            // arc follows the body's new heading.
            float relativeYaw = wrapDegrees(playerYaw - manglerYaw);

            // Si el piloto está fuera del arco, forzarlo al borde del arco
            if (relativeYaw > 90f) {
                // Piloto está a la derecha del cañón más de 90°, forzarlo a la derecha del arco
                rider.m_146922_(manglerYaw + 90f);
                // Only an out-of-arc yaw is snapped to the nearer edge. Any yaw within 90 degrees
                // is left as the player set it.
                rider.f_19859_ = manglerYaw + 90f;
            } else if (relativeYaw < -90f) {
                // Piloto está a la izquierda del cañón más de 90°, forzarlo a la izquierda del arco
                rider.m_146922_(manglerYaw - 90f);
                rider.f_19859_ = manglerYaw - 90f;
            }
            // Si relativeYaw está entre -90 y 90, déjalo donde puso el usuario (válido).
        } else {
            // Reset de estado cuando no hay piloto
            yawInitialized = false;

            // Reset cuando solo está el turret sin piloto
            if (!this.m_20184_().equals(Vec3.f_82478_)) {
                this.m_20256_(Vec3.f_82478_);
            }
        }

        this.m_6853_(true);

        // Handle open/close animation timing
        if (openAnimTicks > 0) {
            // Counts toward zero from either side. The sign picks the open or close animation and
            // the magnitude is the ticks left.
            openAnimTicks--;
        } else if (openAnimTicks < 0) {
            openAnimTicks++;
        }

        // Snapshot of the synced angles at the end of the previous tick. The animation predicate
        // compares against it to tell a moving handle from a still one.
        this.prevYawPart = this.lastTickYaw;
        this.prevPitchPart = this.lastTickPitch;
        this.lastTickYaw = getTurretYaw();
        this.lastTickPitch = getTurretPitch();
    }

    private void handleRiderControl(Player rider) {
        // Control de rotación
        if (this.isOpen()) {
            // Rotación normal del arco
            float baseYaw = this.m_146908_();
            // Aim is taken relative to the body and wrapped, so head 350 with body 10 gives -20,
            // not 340. Pitch is negated so that looking up gives a positive turret pitch.
            float targetYaw = wrapDegrees(rider.m_6080_() - baseYaw);
            float targetPitch = -rider.m_146909_();

            // Limitar valores al rango permitido
            targetYaw = clamp(targetYaw, -85f, 85f);
            // Yaw is kept within 85 degrees either side, just inside the 90 degree rider arc.
            // Pitch is kept between -40 and 75.
            targetPitch = clamp(targetPitch, -40f, 75f);

            // Rotación más fluida y controlada
            currentYaw = lerp(currentYaw, targetYaw, 0.5f);
            // Each tick closes half the remaining gap. Going from 0 toward 80 gives 40, 60, 70, so
            // the turret eases in instead of snapping.
            currentPitch = lerp(currentPitch, targetPitch, 0.5f);

            setTurretAngles(currentYaw, currentPitch);
        } else {
            setTurretAngles(0f, 0f);
        }

        // Solo permitir movimiento horizontal cuando está cerrado
        if (!isOpen()) {
            Vec3 movement = Vec3.f_82478_;
            float fwd = rider.f_20902_;

            if (fwd != 0) {
                float yaw = this.m_146908_();
                // Only the sign of the forward input matters. The speed is always 0.15 blocks per
                // tick, forward or back.
                double speed = fwd > 0 ? MOVE_SPEED : -MOVE_SPEED;
                // Yaw 0 gives (0, 0, 0.15) going forward. Yaw 90 gives (-0.15, 0, 0).
                movement = movement.m_82520_(
                    Math.sin(-yaw * Math.PI / 180) * speed,
                    0,
                    Math.cos(-yaw * Math.PI / 180) * speed
                );
            }

            // Aplicar movimiento responsivo
            if (!movement.equals(Vec3.f_82478_)) {
                // Velocity is set and applied in the same tick. With no input it is zeroed so the
                // entity does not drift.
                this.m_20256_(movement);
                this.m_6478_(MoverType.SELF, this.m_20184_());
            } else {
                this.m_20256_(Vec3.f_82478_);
            }

            // Control de rotación corporal limitado del mangler cuando está cerrado
            if (rider.f_20900_ != 0) {
                float currentYaw = this.m_146908_();
                float turnSpeed = 1.5f; // Velocidad de giro del cuerpo
                // The body turns 1.5 degrees per tick for each unit of f_20900_.
                float turnAmount = rider.f_20900_ * turnSpeed;

                float newYaw = currentYaw + turnAmount;

                // Limitar el giro a máximo 45° en cada dirección desde la orientación inicial
                float deltaFromInitial = wrapDegrees(newYaw - this.initialYaw);

                // A new yaw within 45 degrees of the mount-time heading is kept as is. Otherwise
                // the body is pinned to initialYaw plus or minus 45, whichever edge is nearer.
                if (Math.abs(deltaFromInitial) <= 45f) {
                    this.m_146922_(newYaw);
                } else if (deltaFromInitial > 45f) {
                    this.m_146922_(this.initialYaw + 45f);
                } else {
                    this.m_146922_(this.initialYaw - 45f);
                }
            }
        } else {
            // Cuando está abierto, no se puede mover
            this.m_20256_(Vec3.f_82478_);
        }
    }

    @Override
    public boolean m_6094_() { return false; }

    @Override
    public boolean m_5829_() { return true; }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client returns success without touching ammo. Reloading only happens on the server.
        if (this.f_19853_.f_46443_) return InteractionResult.SUCCESS;

        ItemStack held = player.m_21120_(hand);

        // Recargar solo con bola de cable y con el cañón abierto
        if (isChainBola(held) && isOpen()) {
            // At six rounds the bola is neither taken nor counted, but the click still returns
            // success.
            if (ammo < MAX_AMMO) {
                // When m_7500_ is true the held stack is left unchanged.
                if (!player.m_7500_()) held.m_41774_(1);
                ammo++;
                this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11842_, SoundSource.PLAYERS, 0.7f, 1.2f);
            }
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    /**
     * Checks run in order: open, then cooldown, then stored ammo before the inventory, so loaded
     * rounds are always spent first.
     */
    public boolean tryFire(Player player) {
        if (!isOpen()) {
            return false;
        }

        if (cooldown > 0) {
            return false;
        }

        // Usar bola de cable interna si hay ammo
        if (ammo > 0) {
            ammo--;
            fire(player);
            return true;
        }

        // Si no hay ammo interna, consumir bola de cable del inventario
        if (consumeChainBola(player)) {
            fire(player);
            return true;
        }

        return false;
    }

    public boolean tryPickup(Player player) {
        // Works only when m_6144_ is true. The package goes into the inventory, or is dropped for
        // the player if it does not fit, before the entity is removed.
        if (!player.m_6144_()) return false;

        ItemStack giveBack = new ItemStack(FentaRioModItems.MANGLER_COMPACT_PACKAGE.get());
        if (!player.m_36356_(giveBack)) {
            player.m_36176_(giveBack, false);
        }

        if (ammo > 0) {
            ItemStack bolas = new ItemStack(FentaRioModItems.CHAIN_BOLA.get(), ammo);
            if (!player.m_36356_(bolas)) {
                player.m_36176_(bolas, false);
            }
            ammo = 0;
        }

        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.0f);
        this.m_146870_();

        return true;
    }

    private boolean consumeChainBola(Player player) {
        // When m_7500_ is true a shot costs nothing. Otherwise one bola is taken from the first
        // matching slot in index order.
        if(player.m_7500_()) return true;

        for(int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if(!stack.m_41619_() && stack.m_41720_() == FentaRioModItems.CHAIN_BOLA.get()) {
                stack.m_41774_(1);
                return true;
            }
        }

        return false;
    }

    private void fire(Player player) {
        // Spawning and packets need the server level, so on the client this returns at once.
        if (!(this.f_19853_ instanceof ServerLevel srv)) return;

        // VERIFICAR ZONA MUERTA (95° a cada lado)
        float playerYaw = player.m_6080_();
        float manglerYaw = this.m_146908_();
        // The raw difference can exceed 180 degrees. For example, player 170 and body -170 give
        // 340, which normalises to -20. Beyond 95 degrees either side, the method returns before
        // it sets the cooldown or the firing flag or spawns anything.
        float relativeYaw = playerYaw - manglerYaw;

        // Normalizar a [-180, 180]
        while (relativeYaw > 180) relativeYaw -= 360;
        while (relativeYaw < -180) relativeYaw += 360;

        // Si está en la zona muerta (95° izq/der) -> BLOQUEAR DISPARO
        if (Math.abs(relativeYaw) > 95f) return;

        setFiring(true);
        this.fireAnimTicks = FIRE_ANIMATION_TICKS;
        this.cooldown = COOLDOWN_TICKS;
        this.screenShakeTicks = FIRE_ANIMATION_TICKS;

        // Enviar screen shake al tirador
        if (player instanceof ServerPlayer serverPlayer) {
            // The shake goes only to the shooter, at strength 1.5 for the same 8 ticks as the
            // firing animation.
            FentaRioMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RoarScreenShakePacket(1.5f, FIRE_ANIMATION_TICKS));
        }

        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.2f, 0.7f); // Sonido de disparo

        BolaProjectileEntity bola = new BolaProjectileEntity(
            FentaRioModEntities.BOLA_PROJECTILE.get(),
            srv,
            player
        );

        // DIRECCIÓN BASADA EN LA MIRA DEL PLAYER
        float playerPitch = player.m_146909_();

        Vec3 dir = Vec3.m_82498_(playerPitch, playerYaw);
        // The projectile starts 1.2 above the entity's position and one block along the aim. Its
        // velocity is 2 blocks per tick along the same line.
        Vec3 spawn = this.m_20182_().m_82520_(0, 1.2, 0).m_82549_(dir.m_82541_().m_82490_(1.0));

        bola.setFromMangler(true);
        bola.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);

        double speed = 2.0;
        bola.m_20256_(dir.m_82490_(speed));

        srv.m_7967_(bola);

        // APLICAR RETROCESO AL JUGADOR
        applyRecoil(player);
    }

    private void applyRecoil(Player player) {
        // Fuerza de retroceso que empuja al jugador hacia atrás
        Vec3 lookDirection = player.m_20154_().m_82541_();
        // Pushes opposite the look direction. Looking level along +Z gives (0, 0.05, -0.25): the
        // vertical look component is dropped and replaced by a fixed 0.05 lift.
        double recoilStrength = 0.25; // Fuerza del retroceso (equilibrado)

        // Direccionar el retroceso hacia atrás del jugador
        Vec3 recoilVector = lookDirection.m_82490_(-recoilStrength);

        // Aplicar el retroceso con un componente hacia arriba ligero
        player.m_5997_(recoilVector.f_82479_, 0.05, recoilVector.f_82481_); // Pequeña elevación

        player.f_19864_ = true; // Forzar la actualización del estado del jugador
    }

    public Player getControllingPassenger() {
        Entity rider = this.m_146895_();
        return rider instanceof Player ? (Player) rider : null;
    }

    @Override
    protected boolean m_7310_(Entity passenger) {
        // Allows a single passenger. A second is refused while the seat is taken.
        return this.m_20197_().isEmpty();
    }

    @Override
    public double m_6048_() {
        return 0.1; // Offset reducido para mejor visualización en primera persona
    }

    @Override
    protected boolean m_7341_(Entity vehicle) {
        return false;
    }

    @Override
    public boolean shouldRiderSit() {
        return false;
    }

    @Override
    public void m_7332_(Entity passenger) {
        if (this.m_20363_(passenger)) {
            // Offset hacia la derecha para controlar mejor la turret
            double sideOffsetX = -Math.sin(this.m_146908_() * ((float)Math.PI / 180F)) * -0.95; // Offset lateral para turret a la derecha
            double sideOffsetZ = Math.cos(this.m_146908_() * ((float)Math.PI / 180F)) * -0.62; // Offset lateral para turret a la derecha
            passenger.m_6034_(this.m_20185_() + sideOffsetX, this.m_20186_() + this.m_6048_(), this.m_20189_() + sideOffsetZ);
        }
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Calculate position to the right of The Mangler
        Vec3 rightOffset = new Vec3(1.0, 0.0, 0.0).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F));
        return this.m_20182_().m_82549_(rightOffset);
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22276_, 30.0);
        builder = builder.m_22268_(Attributes.f_22279_, 0.0);
        builder = builder.m_22268_(Attributes.f_22278_, 1.0);
        builder = builder.m_22268_(Attributes.f_22284_, 10.0);
        return builder;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Priority order: firing (only while open), then the one-shot open or close chosen by the sign
     * of openAnimTicks, then the closed loop, then the open loops.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Prioridad 1: Animación de disparo
        if (isFiring() && isOpen()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("fire", false));
            return PlayState.CONTINUE;
        }

        // Prioridad 2: Animaciones de open/close (one-time)
        if (openAnimTicks > 0) {
            // Opening animation
            event.getController().setAnimation(new AnimationBuilder().addAnimation("open_animation", false));
            return PlayState.CONTINUE;
        } else if (openAnimTicks < 0) {
            // Closing animation
            event.getController().setAnimation(new AnimationBuilder().addAnimation("close_animation", false));
            return PlayState.CONTINUE;
        }

        // Prioridad 3: Estados cerrado/abierto (looping)
        if (!isOpen()) {
            // Estado cerrado
            event.getController().setAnimation(new AnimationBuilder().addAnimation("close", true));
            return PlayState.CONTINUE;
        }

        // Estado abierto con o sin movimiento de handle
        float dy = Math.abs(getTurretYaw() - prevYawPart);
        float dp = Math.abs(getTurretPitch() - prevPitchPart);

        // A change over 0.3 degrees in either axis since that snapshot selects the handle
        // animation.
        if (dy > 0.3f || dp > 0.3f) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("open_handle", true));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("open", true));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    private static float clamp(float val, float min, float max) {
        return val < min ? min : (val > max ? max : val);
    }

    /**
     * Maps any angle into [-180, 180): 180 becomes -180, 270 becomes -90, -190 becomes 170. Every
     * arc check in this class relies on this range.
     */
    private static float wrapDegrees(float angle) {
        angle %= 360.0F;
        if (angle >= 180.0F) angle -= 360.0F;
        if (angle < -180.0F) angle += 360.0F;
        return angle;
    }

    private static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    private boolean isChainBola(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == FentaRioModItems.CHAIN_BOLA.get();
    }

    @Override
    public Entity m_6688_() {
        return getControllingPassenger();
    }
}
