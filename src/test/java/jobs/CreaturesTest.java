/*
 * Tests the mod's creatures in one shared server level: snow wraith growth and attack goals, egg
 * temperature and recovery, Mildew and sheep, Dagur in raids, Drago's roar and bullhook, and
 * spawn-egg equipment. The static helpers do the shared work: spawn and spawnWithEgg create
 * entities, near and only find them again, goal pulls an AI goal out of f_21345_, playerAt
 * prepares a player whose packet log sent() then reads, saved writes NBT, and seenOnClient replays
 * synced data on a client-level twin. Tests drive time by calling m_8119_ directly, and drive
 * goals by calling m_8036_, then m_8056_ once, then m_8037_ repeatedly. Each test works at its own
 * far-apart coordinates, so the radius-limited searches do not pick up entities left by other
 * tests.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import example.Start;
import fentario.FentaRioMod;
import fentario.entity.BerserkerEntity;
import fentario.entity.BewilderbeastEggEntity;
import fentario.entity.DagurtheDerangedEntity;
import fentario.entity.DragoBludvistEntity;
import fentario.entity.DragonHuntersBowEntity;
import fentario.entity.DragonHuntersEntity;
import fentario.entity.GrowthStage;
import fentario.entity.Mildew;
import fentario.entity.Sheep;
import fentario.entity.ThrownBullhook;
import fentario.entity.snow_wraith.AdultSnowWraithEntity;
import fentario.entity.snow_wraith.BabySnowWraithEntity;
import fentario.entity.snow_wraith.EggSnowWraithEntity;
import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;
import fentario.entity.snow_wraith.SnowWraithEntity;
import fentario.entity.snow_wraith.goal.SnowWraithFrostBreathGoal;
import fentario.entity.snow_wraith.goal.SnowWraithMeleeAttackGoal;
import fentario.entity.snow_wraith.goal.SnowWraithPlasmaShootGoal;
import fentario.entity.snow_wraith.projectile.FrostBlastEntity;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.network.PlayMildewSoundPacket;
import fentario.network.RoarScreenShakePacket;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

class CreaturesTest {
    /**
     * Creates the entity in Play.level(), positions it and adds it. The cast is unchecked, so a
     * caller whose declared type does not match what the EntityType builds fails with
     * ClassCastException at its own assignment, not here.
     */
    static <T extends Entity> T spawn(EntityType<?> type, double x, double y, double z) {
        Entity e = type.m_20615_(Play.level());
        e.m_7678_(x, y, z, 0, 0);
        Play.level().m_7967_(e);
        @SuppressWarnings("unchecked") T t = (T) e;
        return t;
    }

    static <T extends Entity> List<T> near(Class<T> type, BlockPos pos, double r) {
        // The search box is the block box at pos widened by r through m_82400_. Entities whose
        // m_6084_ returns false are dropped, which is why an entity the tests assert has m_6084_
        // false no longer shows up in later searches.
        return Play.level().m_45976_(type, new AABB(pos).m_82400_(r)).stream().filter(Entity::m_6084_).toList();
    }

    static <T extends Entity> T only(Class<T> type, BlockPos pos) {
        // Uses a fixed radius of 2, so the entity must sit within about two blocks of pos.
        List<T> found = near(type, pos, 2);
        // Zero matches or duplicates fail the test here, with a message naming the type and
        // position, instead of returning an arbitrary match.
        assertEquals(1, found.size(), type.getSimpleName() + " near " + pos);
        return found.get(0);
    }

    static <G extends Goal> G goal(Mob mob, Class<G> type) {
        // Returns the first registered goal that is an instance of type, subclasses included. If
        // none matches, orElseThrow raises NoSuchElementException.
        return mob.f_21345_.goals().stream().map(e -> e.getValue()).filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    static ServerPlayer playerAt(double x, double y, double z) {
        ServerPlayer p = Play.freshPlayer();
        p.m_7678_(x, y, z, 0, 0);
        // Sets health from m_21233_, so health checks start from the same value the tests compare
        // against.
        p.m_21153_(p.m_21233_());
        // Clears the packets already recorded for p, so sent() counts only packets sent after this
        // helper returns.
        FentaRioMod.PACKET_HANDLER.messagesSentTo(p).clear();
        return p;
    }

    static <T> List<T> sent(ServerPlayer p, Class<T> type) {
        // Keeps the order in which the handler recorded the messages, so get(0) in callers is the
        // earliest matching packet.
        return FentaRioMod.PACKET_HANDLER.messagesSentTo(p).stream().filter(type::isInstance).map(type::cast).toList();
    }

    static CompoundTag saved(Entity e) {
        CompoundTag tag = new CompoundTag();
        // Writes into a fresh tag, so reading a key such as ParentUUID or EggTemperature returns
        // only what this entity wrote.
        e.m_20223_(tag);
        return tag;
    }

    /** What a client copy plays after a tick with the data the entity's class syncs, as the game sends it. */
    @SuppressWarnings("unchecked")
    static String seenOnClient(SnowWraithEntity e) throws Exception {
        // The twin is built from the server entity's own type, but in Start.clientLevel.
        SnowWraithEntity copy = (SnowWraithEntity) e.m_6095_().m_20615_(Start.clientLevel);
        // getDeclaredFields lists only the fields of the runtime class itself, so accessors
        // declared on a superclass such as SnowWraithEntity are not copied.
        for (Field f : e.getClass().getDeclaredFields()) {
            if (f.getType() != EntityDataAccessor.class) continue;
            f.setAccessible(true);
            // get(null) works only for a static field; an instance field of type
            // EntityDataAccessor would throw NullPointerException here.
            EntityDataAccessor<Object> key = (EntityDataAccessor<Object>) f.get(null);
            copy.m_20088_().m_135381_(key, e.m_20088_().m_135370_(key));
        }
        // One tick on the twin lets tick logic that reads the copied data run before the animation
        // is chosen.
        copy.m_8119_();
        AnimationData data = new AnimationData();
        copy.registerControllers(data);
        // Takes whichever controller the map iterates first, so this assumes one controller is
        // registered and throws NoSuchElementException if none is.
        AnimationController<SnowWraithEntity> c = data.getAnimationControllers().values().iterator().next();
        // A single process call with a fresh event decides the animation that the name is then
        // read from.
        c.process(new AnimationEvent<>(copy, false, null));
        return c.getCurrentAnimation().animationName;
    }

    @Test
    void j42SnowWraithLife() throws Exception {
        // The player stands 10 blocks from the pool, outside the radius-2 searches around the
        // nest.
        playerAt(4000, 65, 4010);
        BlockPos pool = new BlockPos(4000, 64, 4000);
        // Builds a 3 by 3 square of Blocks.f_50126_ centred on pool, which the egg is then used
        // on.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) Play.place(Blocks.f_50126_, pool.m_142082_(dx, 0, dz));
        Play.hold(new ItemStack(FentaRioModItems.SNOW_WRAITH_EGG.get()));
        Play.use(pool);
        // The egg, the baby and the juvenile are all expected within two blocks of this position.
        BlockPos nest = pool.m_7494_();
        EggSnowWraithEntity egg = only(EggSnowWraithEntity.class, nest);
        egg.f_19861_ = true;
        // Worked numbers: the age starts at duration minus 41, and 40 ticks bring it to duration
        // minus 1 if each tick adds one. That leaves the egg one tick short of hatching while the
        // client shows egg_hatching, and the next tick removes it.
        egg.setAgeTicks(GrowthStage.EGG.getDuration() - 41);
        for (int i = 0; i < 40; i++) egg.m_8119_();
        assertEquals("egg_hatching", seenOnClient(egg));
        egg.m_8119_();
        assertFalse(egg.m_6084_());

        BabySnowWraithEntity baby = only(BabySnowWraithEntity.class, nest);
        AdultSnowWraithEntity mother = spawn(FentaRioModEntities.SNOW_WRAITH.get(), 4006, 65, 4000);
        // The parent link is what the juvenile later writes as ParentUUID.
        baby.setParent(mother);
        // At duration minus 1, a single tick promotes the baby, and the juvenile's age restarts at
        // 0.
        baby.setAgeTicks(GrowthStage.BABY.getDuration() - 1);
        baby.m_8119_();
        JuvenileSnowWraithEntity juvenile = only(JuvenileSnowWraithEntity.class, nest);
        assertEquals(mother.m_142081_(), saved(juvenile).m_128342_("ParentUUID"));
        assertEquals(0, juvenile.getAgeTicks());

        juvenile.setAgeTicks(GrowthStage.JUVENILE.getDuration() - 1);
        juvenile.m_8119_();
        assertFalse(juvenile.m_6084_());
        // The mother was spawned at x 4006, six blocks from the nest, so this radius-2 count can
        // only find the adult grown from the juvenile.
        assertEquals(1, near(AdultSnowWraithEntity.class, nest, 2).size());
    }

    @Test
    void adultSnowWraithBitesThenShootsFrostBlast() {
        // Two blocks away on z: close enough for the bite, too close for the frost blast.
        ServerPlayer p = playerAt(4030, 64, 4002);
        AdultSnowWraithEntity wraith = spawn(FentaRioModEntities.SNOW_WRAITH.get(), 4030, 64, 4000);
        wraith.f_19861_ = true;
        wraith.m_6710_(p);
        SnowWraithMeleeAttackGoal bite = goal(wraith, SnowWraithMeleeAttackGoal.class);
        assertTrue(bite.m_8036_());
        bite.m_8056_();
        bite.m_8037_();
        // Expected health is max health minus the wraith's f_22281_ attribute value, with 0.01
        // allowed for float rounding.
        assertEquals(p.m_21233_() - wraith.m_21133_(Attributes.f_22281_), p.m_21223_(), 0.01);

        SnowWraithPlasmaShootGoal shoot = goal(wraith, SnowWraithPlasmaShootGoal.class);
        // Refused at two blocks and accepted at fifteen, so the shoot goal has a minimum range
        // somewhere between the two.
        assertFalse(shoot.m_8036_());
        p.m_6034_(4030, 64, 4015);
        assertTrue(shoot.m_8036_());
        shoot.m_8056_();
        // After 12 goal ticks, exactly one FrostBlastEntity is within three blocks of the wraith.
        for (int i = 0; i < 12; i++) shoot.m_8037_();
        assertEquals(1, near(FrostBlastEntity.class, wraith.m_142538_(), 3).size());
        for (int i = 0; i < 10; i++) shoot.m_8037_();
        // After 22 goal ticks in all, the goal refuses, and 100 ticks of the wraith itself are
        // enough for it to accept again.
        assertFalse(shoot.m_8036_());
        for (int i = 0; i < 100; i++) wraith.m_8119_();
        assertTrue(shoot.m_8036_());
        p.m_21153_(p.m_21233_());
    }

    @Test
    void adultSnowWraithHurtsNothingThatRefusesTheHit() {
        AdultSnowWraithEntity wraith = spawn(FentaRioModEntities.SNOW_WRAITH.get(), 4040, 64, 4000);
        wraith.f_19861_ = true;
        Sheep ewe = spawn(FentaRioModEntities.SHEEP.get(), 4040, 64, 4002);
        // The premise is that after m_20331_(true) the sheep takes no damage. Health must stay at
        // max after both the bite and the breath.
        ewe.m_20331_(true);
        wraith.m_6710_(ewe);
        SnowWraithMeleeAttackGoal bite = goal(wraith, SnowWraithMeleeAttackGoal.class);
        assertTrue(bite.m_8036_());
        bite.m_8056_();
        bite.m_8037_();
        assertEquals(ewe.m_21233_(), ewe.m_21223_(), 0.01);

        // Ten blocks away is where the breath goal accepts the target.
        ewe.m_6034_(4040, 64, 4010);
        SnowWraithFrostBreathGoal breath = goal(wraith, SnowWraithFrostBreathGoal.class);
        assertTrue(breath.m_8036_());
        breath.m_8056_();
        for (int i = 0; i < 20; i++) breath.m_8037_();
        assertEquals(ewe.m_21233_(), ewe.m_21223_(), 0.01);
    }

    @Test
    void snowWraithEggNeedsAPoolAndGoesBackToItsFinderWhenHit() throws Exception {
        ServerPlayer p = playerAt(4020, 65, 4003);
        // A single f_50069_ block, not the 3 by 3 square used in the life test.
        BlockPos ground = new BlockPos(4020, 64, 4000);
        Play.place(Blocks.f_50069_, ground);
        Play.hold(new ItemStack(FentaRioModItems.SNOW_WRAITH_EGG.get()));
        Play.use(ground);
        EggSnowWraithEntity egg = only(EggSnowWraithEntity.class, ground.m_7494_());
        egg.f_19861_ = true;
        // Ages are compared only after the first 40 ticks. The next 80 ticks must leave the age
        // unchanged, because nothing around the egg lets it age.
        for (int i = 0; i < 40; i++) egg.m_8119_();
        int age = egg.getAgeTicks();
        for (int i = 0; i < 80; i++) egg.m_8119_();
        assertEquals(age, egg.getAgeTicks());
        for (int i = 0; i < 2200; i++) egg.m_8119_();
        // Messages already shown are counted first, so only the lines produced by this interaction
        // are checked for "egg.shell".
        int shown = p.messages().size();
        Play.interact(egg);
        assertTrue(p.messages().size() > shown);
        assertTrue(p.messages().subList(shown, p.messages().size()).stream().noneMatch(m -> m.getString().contains("egg.shell")));
        float temperature = saved(egg).m_128457_("EggTemperature");
        // Placed one block east and one up from ground, which is level with the egg and beside it.
        Play.place(Blocks.f_49991_, ground.m_142082_(1, 1, 0));
        for (int i = 0; i < 40; i++) egg.m_8119_();
        // Worked numbers: a temperature read as T must be exactly T plus 2 after 40 ticks, the
        // capped warming per the message.
        assertEquals(temperature + 2, saved(egg).m_128457_("EggTemperature"), 0.01, "lava beside the egg warms it at the capped rate");
        for (int i = 0; i < 280; i++) egg.m_8119_();
        // 280 further ticks next to that block bring the client twin to the overheat animation.
        assertEquals("egg_overheat", seenOnClient(egg));

        // A hit from the player removes the egg. The first item entity near the spot must be the
        // snow wraith egg item, so any other drop found first would fail this.
        egg.m_6469_(DamageSource.m_19344_(p), 1);
        assertFalse(egg.m_6084_());
        assertEquals(FentaRioModItems.SNOW_WRAITH_EGG.get(), near(ItemEntity.class, ground.m_7494_(), 2).get(0).m_32055_().m_41720_());
    }

    @Test
    void j43MildewAndSheep() {
        ServerPlayer p = playerAt(4100, 64, 4103);
        Mildew mildew = spawn(FentaRioModEntities.MILDEW.get(), 4100, 64, 4100);
        // With three of the held item, one interaction must use exactly one and add eight CABBAGE
        // to the inventory.
        Play.hold(new ItemStack(Items.f_42616_, 3));
        Play.interact(mildew);
        assertEquals(2, p.m_21205_().m_41613_());
        assertEquals(8, p.m_150109_().m_18947_(FentaRioModItems.CABBAGE.get()));

        // Within 22 ticks the Mildew must have put a sheep tagged "mildew_pet" near itself.
        for (int i = 0; i < 22; i++) mildew.m_8119_();
        Sheep fungus = near(Sheep.class, mildew.m_142538_(), 2).get(0);
        assertTrue(fungus.m_19880_().contains("mildew_pet"));
        fungus.m_6469_(DamageSource.m_19344_(p), 1);
        // Five ticks after the pet is hurt by p, the Mildew targets p, and its first sound packet
        // to p carries the fungus_death key.
        for (int i = 0; i < 5; i++) mildew.m_8119_();
        assertSame(p, mildew.m_5448_());
        assertEquals("fungus_death", sent(p, PlayMildewSoundPacket.class).get(0).getSoundKey());

        Sheep ewe = spawn(FentaRioModEntities.SHEEP.get(), 4102, 64, 4105);
        // The variant is written straight into synced data, so the ewe's sex does not depend on
        // how it spawned.
        ewe.m_20088_().m_135381_(Sheep.VARIANT, "female");
        Play.hold(new ItemStack(Items.f_42446_));
        Play.interact(ewe);
        // Interacting with one f_42446_ leaves one f_42455_ and none of the held item.
        assertEquals(1, p.m_150109_().m_18947_(Items.f_42455_));
        assertEquals(0, p.m_150109_().m_18947_(Items.f_42446_));

        Sheep ram = spawn(FentaRioModEntities.SHEEP.get(), 4103, 64, 4105);
        ram.m_20088_().m_135381_(Sheep.VARIANT, "male");
        Play.hold(new ItemStack(Items.f_42405_, 2));
        Play.interact(ewe);
        Play.interact(ram);
        // One f_42405_ each for ewe and ram empties the stack of two.
        assertTrue(p.m_21205_().m_41619_());
        BreedGoal breed = goal(ewe, BreedGoal.class);
        assertTrue(breed.m_8036_());
        breed.m_8056_();
        // Ticks the breed goal for at most 60 ticks, stopping early once m_8045_ returns false.
        for (int i = 0; i < 60 && breed.m_8045_(); i++) breed.m_8037_();
        // Exactly one sheep within three blocks has m_6162_ true, and neither parent still has
        // m_27593_ set.
        assertEquals(1, near(Sheep.class, ewe.m_142538_(), 3).stream().filter(Sheep::m_6162_).count());
        assertFalse(ewe.m_27593_() || ram.m_27593_());

        ram.m_20331_(true);
        // m_7327_ must return false for a target that refuses damage, and health must stay at max.
        assertFalse(mildew.m_7327_(ram), "a refused hit is no hit");
        assertEquals(ram.m_21233_(), ram.m_21223_(), 0.01);
    }

    @Test
    void mildewsCabbagesMeetAFullInventoryAndSheepAreReloaded() {
        ServerPlayer p = playerAt(4130, 64, 4103);
        Mildew mildew = spawn(FentaRioModEntities.MILDEW.get(), 4130, 64, 4100);
        // Fills slots 1 to 35 with full stacks; slot 0 holds the stack given below, so after one
        // is used no slot has room for cabbages.
        for (int i = 1; i < 36; i++) p.m_150109_().m_6836_(i, new ItemStack(Items.f_42594_, 64));
        Play.hold(new ItemStack(Items.f_42616_, 2));
        Play.interact(mildew);
        assertEquals(1, p.m_21205_().m_41613_());
        List<ItemEntity> drops = near(ItemEntity.class, p.m_142538_(), 2).stream()
                .filter(e -> e.m_32055_().m_150930_(FentaRioModItems.CABBAGE.get())).toList();
        // The eight cabbages must land as item entities within two blocks of the player instead.
        assertEquals(8, drops.stream().mapToInt(e -> e.m_32055_().m_41613_()).sum(), "the cabbages fall at the player's feet");
        // Drops are removed so they do not stay in the shared level.
        drops.forEach(Entity::m_146870_);
        for (int i = 0; i < 22; i++) mildew.m_8119_();
        // The pet leaves with the UNLOADED_TO_CHUNK reason, not by dying.
        near(Sheep.class, mildew.m_142538_(), 2).get(0).m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        Mildew reloaded = (Mildew) EntityType.m_20645_(saved(mildew), Play.level(), e -> e);
        // Six ticks, one more than the five that were enough in the Mildew test to react to a hurt
        // pet. Neither the live Mildew nor the one rebuilt from NBT may take the removal as the
        // pet's death.
        for (int i = 0; i < 6; i++) { mildew.m_8119_(); reloaded.m_8119_(); }
        assertFalse(mildew.fungusDeathSoundPlayed || reloaded.fungusDeathSoundPlayed, "a pet in an unloaded chunk is not lost");
        mildew.m_146870_();

        Sheep ewe = spawn(FentaRioModEntities.SHEEP.get(), 4132, 64, 4100);
        ewe.m_20088_().m_135381_(Sheep.VARIANT, "female");
        CompoundTag tag = saved(ewe);
        // Loading the same tag twenty times makes a load that picks a variant at random very
        // likely to fail at least once.
        for (int i = 0; i < 20; i++) {
            Sheep loaded = (Sheep) EntityType.m_20645_(tag, Play.level(), e -> e);
            assertEquals("female", loaded.m_20088_().m_135370_(Sheep.VARIANT), "a reloaded ewe stays a ewe");
        }
        ewe.m_146870_();
    }

    @Test
    void sheepGiveMilkOnlyAsEwesNowAndThenAndPairOnlyWithARam() {
        ServerPlayer p = playerAt(4150, 64, 4103);
        Sheep ram = spawn(FentaRioModEntities.SHEEP.get(), 4150, 64, 4100);
        ram.m_20088_().m_135381_(Sheep.VARIANT, "male");
        Sheep ewe = spawn(FentaRioModEntities.SHEEP.get(), 4152, 64, 4100);
        ewe.m_20088_().m_135381_(Sheep.VARIANT, "female");
        Sheep otherEwe = spawn(FentaRioModEntities.SHEEP.get(), 4151, 64, 4102);
        otherEwe.m_20088_().m_135381_(Sheep.VARIANT, "female");
        Play.hold(new ItemStack(Items.f_42446_, 3));
        Play.interact(ram);
        Play.interact(ewe);
        Play.interact(ewe);
        // Three interactions, with the ram and then twice with the ewe, yield one f_42455_. The
        // ram gives none, and the ewe gives none on the second try.
        assertEquals(1, p.m_150109_().m_18947_(Items.f_42455_));
        assertEquals(2, p.m_150109_().m_18947_(Items.f_42446_));

        Play.hold(new ItemStack(Items.f_42405_, 2));
        Play.interact(ewe);
        // Both sheep fed are ewes. The ewe has m_27593_ set, yet the breed goal refuses because no
        // ram is fed.
        Play.interact(otherEwe);
        assertTrue(ewe.m_27593_());
        assertFalse(goal(ewe, BreedGoal.class).m_8036_());
    }

    @Test
    void j44DagurRaidAndPhases() {
        ServerPlayer p = playerAt(4200, 64, 4205);
        ServerLevel level = Play.level();
        BlockPos center = new BlockPos(4200, 64, 4200);
        Raid raid = new Raid(1, level, center);
        // Fixing the level's random seed makes the raid outcome repeat from run to run.
        level.f_46441_.setSeed(42);
        // Adds at most 20 anonymous raiders to the raid at its centre, stopping as soon as a Dagur
        // appears within six blocks. If none appears, get(0) below fails.
        for (int i = 0; i < 20 && near(DagurtheDerangedEntity.class, center, 6).isEmpty(); i++) {
            Raider raider = new Raider(null, level) { };
            raider.setCurrentRaid(raid);
            raider.m_6034_(4200, 64, 4200);
            level.m_7967_(raider);
        }
        DagurtheDerangedEntity dagur = near(DagurtheDerangedEntity.class, center, 6).get(0);
        assertEquals(350, dagur.m_21233_());
        assertEquals(350, dagur.m_21223_());

        // Half of 350 is 175, and one tick at that health must move Dagur to phase 2. That tick
        // also sends one shake packet to p and brings a berserker within six blocks.
        dagur.m_21153_(dagur.m_21233_() * 0.5f);
        dagur.m_8119_();
        assertEquals(2, dagur.getPhase());
        assertEquals(1, sent(p, DagurtheDerangedEntity.ScreenShakePacket.class).size());
        assertFalse(near(BerserkerEntity.class, dagur.m_142538_(), 6).isEmpty());
    }

    @Test
    void dagurComesOncePerRaidAndStaysInItsFinalPhase() {
        ServerPlayer p = playerAt(4250, 64, 4205);
        ServerLevel level = Play.level();
        BlockPos center = new BlockPos(4250, 64, 4200);
        Raid raid = new Raid(2, level, center);
        level.f_46441_.setSeed(7);
        // Exactly 24 raiders with seed 7 must produce one Dagur, not one per raider or per batch.
        for (int i = 0; i < 24; i++) {
            Raider raider = new Raider(null, level) { };
            raider.setCurrentRaid(raid);
            raider.m_6034_(4250, 64, 4200);
            level.m_7967_(raider);
        }
        List<DagurtheDerangedEntity> dagurs = near(DagurtheDerangedEntity.class, center, 6);
        assertEquals(1, dagurs.size());
        DagurtheDerangedEntity dagur = dagurs.get(0);

        // Worked numbers: 15% of max health is 52.5 for the 350 above, and one tick at that health
        // puts Dagur in phase 3.
        dagur.m_21153_(dagur.m_21233_() * 0.15f);
        dagur.m_8119_();
        assertEquals(3, dagur.getPhase());
        int minions = near(BerserkerEntity.class, dagur.m_142538_(), 8).size();
        int shakes = sent(p, DagurtheDerangedEntity.ScreenShakePacket.class).size();
        // A second tick at the same health must keep phase 3 and add no berserkers and no shake
        // packets.
        dagur.m_8119_();
        assertEquals(3, dagur.getPhase());
        assertEquals(minions, near(BerserkerEntity.class, dagur.m_142538_(), 8).size());
        assertEquals(shakes, sent(p, DagurtheDerangedEntity.ScreenShakePacket.class).size());
    }

    @Test
    void dagurSwingsAgainAfterHisFirstBlow() {
        playerAt(4270, 64, 4290);
        DagurtheDerangedEntity dagur = spawn(FentaRioModEntities.DAGURTHE_DERANGED.get(), 4270, 64, 4270);
        Sheep first = spawn(FentaRioModEntities.SHEEP.get(), 4271, 64, 4270);
        Sheep second = spawn(FentaRioModEntities.SHEEP.get(), 4270, 64, 4271);
        // Looked up by simple class name; renaming the goal class makes orElseThrow raise
        // NoSuchElementException.
        Goal melee = dagur.f_21345_.goals().stream().map(e -> e.getValue())
                .filter(g -> g.getClass().getSimpleName().equals("DagurAdvancedAttackGoal")).findFirst().orElseThrow();
        dagur.m_6710_(first);
        assertTrue(melee.m_8036_());
        melee.m_8056_();
        // 40 goal ticks against the first sheep must damage it.
        for (int i = 0; i < 40; i++) melee.m_8037_();
        assertTrue(first.m_21223_() < first.m_21233_());
        dagur.m_6710_(second);
        // After the target switch, another 40 ticks must also land a blow.
        for (int i = 0; i < 40; i++) melee.m_8037_();
        assertTrue(second.m_21223_() < second.m_21233_(), "the next swing comes once the clip has had its time");
        // Removed so they do not stay in the shared level for later tests.
        dagur.m_146870_();
        first.m_146870_();
        second.m_146870_();

        DagurtheDerangedEntity seen = FentaRioModEntities.DAGURTHE_DERANGED.get().m_20615_(Start.clientLevel);
        AnimationData data = new AnimationData();
        seen.registerControllers(data);
        // Fetched by the key "controller"; a different key gives null and the process calls below
        // fail.
        AnimationController clip = data.getAnimationControllers().get("controller");
        seen.setAnimationState(9); // the two-weapon swing, as the server sends it
        // Ten entity ticks with three process calls each; after all of them the controller must
        // still be on the swing clip.
        for (int tick = 0; tick < 10; tick++) {
            for (int frame = 0; frame < 3; frame++) clip.process(new AnimationEvent(seen, false, null));
            seen.m_8119_();
        }
        assertEquals("TwoWeapn_Attack", clip.getCurrentAnimation().animationName, "the client plays the swing out");
    }

    @Test
    void j44DragoRoarsAndThrowsBullhook() {
        ServerPlayer p = playerAt(4300, 64, 4306);
        DragoBludvistEntity drago = spawn(FentaRioModEntities.DRAGO_BLUDVIST.get(), 4300, 64, 4300);
        Sheep sheep = spawn(FentaRioModEntities.SHEEP.get(), 4304, 64, 4300);
        // A single tick starts the roar: roar ticks above zero, the bullhook effect on the sheep
        // four blocks away, the sheep targeting p, and one shake packet to p.
        drago.m_8119_();
        assertTrue(drago.getRoarTicks() > 0);
        assertTrue(sheep.m_21023_(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get()));
        assertSame(p, sheep.m_5448_());
        assertEquals(1, sent(p, RoarScreenShakePacket.class).size());
        // Calling m_6504_ on p leaves one ThrownBullhook within three blocks of Drago.
        drago.m_6504_(p, 1);
        assertEquals(1, near(ThrownBullhook.class, drago.m_142538_(), 3).size());

        drago.m_8119_();
        drago.m_6504_(p, 1);
        // A second tick and a second m_6504_ call leave both counts at one.
        assertEquals(1, sent(p, RoarScreenShakePacket.class).size());
        assertEquals(1, near(ThrownBullhook.class, drago.m_142538_(), 3).size());
    }

    @Test
    void j45HuntersBerserkersAndBewilderbeastEggSpawnEquipped() {
        playerAt(4400, 65, 4390);
        // Offsets 0, 4, 8 and 12 give each spawn its own block four apart, so each only() search
        // finds its own mob.
        DragonHuntersEntity hunter = spawnWithEgg(FentaRioModItems.DRAGON_HUNTERS.get(), DragonHuntersEntity.class, 0);
        assertEquals(FentaRioModItems.DRAGON_HUNTER_AXE.get(), hunter.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        assertEquals(FentaRioModItems.DRAGON_HUNTER_HELMET_MASK.get(), hunter.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertEquals(8, hunter.m_21133_(Attributes.f_22281_));
        DragonHuntersBowEntity archer = spawnWithEgg(FentaRioModItems.DRAGON_HUNTERS_BOW.get(), DragonHuntersBowEntity.class, 4);
        assertEquals(FentaRioModItems.DRAGON_HUNTER_BOW.get(), archer.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        BerserkerEntity berserker = spawnWithEgg(FentaRioModItems.BERSERKER.get(), BerserkerEntity.class, 8);
        assertEquals(FentaRioModItems.VIKING_SWORD.get(), berserker.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        assertEquals(35, berserker.m_21233_());
        assertEquals(25, berserker.m_21133_(Attributes.f_22284_));
        // The helmet check holds both ways: a MASK berserker wears BERSERKER_HELMET, and any other
        // variant does not.
        assertEquals(berserker.getVariant() == BerserkerEntity.Variant.MASK, berserker.m_6844_(EquipmentSlot.HEAD).m_41720_() == FentaRioModItems.BERSERKER_HELMET.get());
        BewilderbeastEggEntity egg = spawnWithEgg(FentaRioModItems.BEWILDERBEAST_EGG.get(), BewilderbeastEggEntity.class, 12);
        // The Bewilderbeast egg must report m_21525_ true and start at 20 health.
        assertTrue(egg.m_21525_());
        assertEquals(20, egg.m_21223_());
    }

    static <T extends Entity> T spawnWithEgg(Item spawnEgg, Class<T> type, int dz) {
        BlockPos ground = new BlockPos(4400, 64, 4400 + dz);
        // A f_50069_ block is placed at the spot before the egg is used on it.
        Play.place(Blocks.f_50069_, ground);
        Play.hold(new ItemStack(spawnEgg));
        Play.use(ground);
        // The held stack must be empty afterwards, so using the egg consumed it.
        assertTrue(Play.player().m_21205_().m_41619_());
        return only(type, ground.m_7494_());
    }
}
