/*
 * Drives the catapult and the Mangler turret the way a player would. Each test places the machine
 * from its item with the place helper, loads it by right-clicking with ammunition, and seats or
 * mounts the player. It then sends the same packets a client would, through
 * PACKET_HANDLER.sendToServer, and checks the machine's state right after each send. The catapult
 * tests cover choosing a seat by where the player stands, tension from pulling, firing, and
 * picking it up with its loaded round. The Mangler test covers opening, loading, mounting, a fire
 * cooldown and packing up. Every test starts from fresh(x), with x matching the machine's own
 * position.
 */
package jobs;

import static fentario.init.FentaRioModItems.*;
import static jobs.ArmourTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import fentario.FentaRioMod;
import fentario.entity.BolaProjectileEntity;
import fentario.entity.TheCatapultsEntity;
import fentario.entity.TheManglerEntity;
import fentario.entity.projectile.CatapultProjectileEntity;
import fentario.network.CatapultAimPacket;
import fentario.network.CatapultFirePacket;
import fentario.network.CatapultPullPacket;
import fentario.network.ManglerFirePacket;
import fentario.network.ManglerMountPacket;
import fentario.network.ManglerPickupPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

/** J38-J39: the catapult and the Mangler turret. */
class MachinesTest {
    /** Places the item's machine on top of a stone block at (x, 63, 3510) and returns it. */
    private static <T extends Entity> T place(ItemStack item, Class<T> type, int x) {
        // Callers pass distinct x values (3600, 3610, 3620), so machines from different tests
        // never share this spot.
        BlockPos ground = new BlockPos(x, 63, 3510);
        Play.place(Blocks.f_50069_, ground);
        Play.hold(item);
        // Play.use runs the Forge event, then the block, then the held item, so a PASS or FAIL
        // from any step fails here.
        assertEquals(InteractionResult.SUCCESS, Play.use(ground));
        // Only the one-block box from ground.m_7494_() is searched, keeping entities for which
        // m_146910_ is false; a duplicate spawn or none fails the size check.
        List<T> found = Play.level().m_6443_(type, new AABB(ground.m_7494_()), e -> !e.m_146910_());
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    void j38CatapultLoadSitPullAimFire() {
        ServerPlayer dev = fresh(3600);
        TheCatapultsEntity catapult = place(new ItemStack(THE_CATAPULTS.get()), TheCatapultsEntity.class, 3600);
        assertTrue(dev.m_21205_().m_41619_(), "the catapult item is used up");

        // Three items are held and one click loads a single round, which leaves 2 in hand.
        Play.hold(new ItemStack(Items.f_42594_, 3));
        assertEquals(InteractionResult.SUCCESS, Play.interact(catapult));
        assertTrue(catapult.hasAmmo());
        assertEquals(2, dev.m_21205_().m_41613_());

        // With an empty hand, the next interact seats the player instead of loading more.
        Play.hold(ItemStack.f_41583_);
        // Standing 1.5 blocks toward negative x of the catapult gives the pull seat; the fire seat
        // below is reached from +1.5 x and +1 z.
        dev.m_6034_(catapult.m_20185_() - 1.5, 64, catapult.m_20189_());
        assertEquals(InteractionResult.SUCCESS, Play.interact(catapult));
        assertTrue(catapult.isPullSeatRider(dev));
        // Each assertion right after a send relies on the packet having been handled before
        // sendToServer returns.
        FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultPullPacket());
        FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultPullPacket());
        assertEquals(0.3f, catapult.getTension(), 1e-6);
        // After the aim packet carrying 30, the catapult's m_146908_ must read exactly 30.
        FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultAimPacket(30));
        assertEquals(30, catapult.m_146908_());

        // m_8127_ is called before moving, so the player is out of the pull seat before asking for
        // the fire seat.
        dev.m_8127_();
        dev.m_6034_(catapult.m_20185_() + 1.5, 64, catapult.m_20189_() + 1);
        assertEquals(InteractionResult.SUCCESS, Play.interact(catapult));
        assertTrue(catapult.isFireSeatRider(dev));
        FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultFirePacket());
        // Exactly one projectile within 4 blocks of the catapult's box means one fire packet
        // launched one shot.
        List<CatapultProjectileEntity> shots = Play.level().m_6443_(CatapultProjectileEntity.class, catapult.m_142469_().m_82400_(4), e -> true);
        assertEquals(1, shots.size());
        assertTrue(shots.get(0).m_20184_().f_82479_ < 0, "fired along the aimed yaw");
        // Firing must spend the round and set tension back to exactly 0.
        assertFalse(catapult.hasAmmo());
        assertEquals(0f, catapult.getTension());
        CatapultProjectileEntity shot = shots.get(0);
        // Moves the shot to y 120, far above the placed ground. One m_8119_ call must then move x
        // by vx * 0.99; for example, vx = -1.0 gives 3599.01. A second position update in the same
        // call would give a different x.
        shot.m_6034_(3600, 120, 3510);
        double vx = shot.m_20184_().f_82479_;
        shot.m_8119_();
        assertEquals(3600 + vx * 0.99, shot.m_20185_(), 1e-6, "one flight update moves it once");
        // The player leaves its seat and the shot and catapult are removed, so later searches in
        // nearby boxes do not count them.
        dev.m_8127_();
        shots.get(0).m_146870_();
        catapult.m_146870_();
    }

    @Test
    void catapultNeedsTensionAndOneRoundAtATime() {
        ServerPlayer dev = fresh(3610);
        TheCatapultsEntity catapult = place(new ItemStack(THE_CATAPULTS.get()), TheCatapultsEntity.class, 3610);
        // Two items are held and there are two clicks, but one item stays in hand: the second
        // click loads nothing while a round is already in.
        Play.hold(new ItemStack(Items.f_41996_, 2));
        Play.interact(catapult);
        Play.interact(catapult);
        assertEquals(1, dev.m_21205_().m_41613_(), "one round at a time");

        Play.hold(ItemStack.f_41583_);
        // This is +1.5 x with the same z, not the -1.5 x used for the pull seat in j38, so the
        // pull packet below must leave the tension at 0.
        dev.m_6034_(catapult.m_20185_() + 1.5, 64, catapult.m_20189_());
        Play.interact(catapult);
        FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultPullPacket());
        assertEquals(0f, catapult.getTension(), "only the pull seat tightens");
        // With tension still 0, the fire packet must leave the round loaded.
        FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultFirePacket());
        assertTrue(catapult.hasAmmo(), "no tension: no shot");

        // The m_20260_ flag is set only around this interact and reset in finally, so a failed
        // assertion cannot leave it set on the player for later tests.
        dev.m_20260_(true);
        try {
            assertEquals(InteractionResult.SUCCESS, Play.interact(catapult));
        } finally {
            dev.m_20260_(false);
        }
        // After the pickup, the catapult must be gone and the player's m_20202_ must return null;
        // carried must then find both the catapult item and the single loaded round.
        assertTrue(catapult.m_146910_());
        assertNull(dev.m_20202_());
        assertFalse(carried(dev, THE_CATAPULTS.get()).m_41619_(), "picked up as its item");
        assertEquals(1, carried(dev, Items.f_41996_).m_41613_(), "the loaded round comes back with it");
    }

    @Test
    void j39ManglerOpenLoadMountFirePickUp() {
        ServerPlayer dev = fresh(3620);
        TheManglerEntity mangler = place(new ItemStack(MANGLER_COMPACT_PACKAGE.get()), TheManglerEntity.class, 3620);
        tick(1);
        // The player stands 1.5 blocks toward negative z of the Mangler before the interact.
        dev.m_6034_(mangler.m_20185_(), 64, mangler.m_20189_() - 1.5);
        Play.hold(ItemStack.f_41583_);
        dev.m_20260_(true);
        try {
            // With the m_20260_ flag set and an empty hand, the interact returns PASS, not
            // SUCCESS, yet it still opens the Mangler.
            assertEquals(InteractionResult.PASS, Play.interact(mangler));
        } finally {
            dev.m_20260_(false);
        }
        assertTrue(mangler.isOpen());
        // The controller name must match the one the entity registers; the animation data is keyed
        // by the entity's m_142049_ id.
        AnimationController anim = mangler.getFactory().getOrCreateAnimationData(mangler.m_142049_()).getAnimationControllers().get("controller");
        // Processing the controller by hand makes it choose its current animation from the
        // entity's state.
        anim.process(new AnimationEvent<>(mangler, false, null));
        assertEquals("open_animation", anim.getCurrentAnimation().animationName, "opening plays its animation");

        // Of the two bolas held, one click loads one and leaves 1 in hand.
        Play.hold(new ItemStack(CHAIN_BOLA.get(), 2));
        assertEquals(InteractionResult.SUCCESS, Play.interact(mangler));
        assertEquals(1, dev.m_21205_().m_41613_());

        // The mount and fire packets name the Mangler by its m_142049_ id, not by the entity
        // object.
        FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerMountPacket(mangler.m_142049_()));
        assertSame(mangler, dev.m_20202_());
        FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerFirePacket(mangler.m_142049_()));
        List<BolaProjectileEntity> bolas = Play.level().m_6443_(BolaProjectileEntity.class, mangler.m_142469_().m_82400_(4), e -> true);
        assertEquals(1, bolas.size());
        assertEquals(1, dev.m_21205_().m_41613_(), "the loaded bola is spent before the carried one");
        assertTrue(mangler.isFiring());
        FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerFirePacket(mangler.m_142049_()));
        // The count in hand staying at 1 shows that a second fire packet sent right away launched
        // nothing, because the turret is still cooling down.
        assertEquals(1, dev.m_21205_().m_41613_(), "cooling down: no second shot");
        // The shot emptied the turret, so this interact loads the last held bola and leaves the
        // hand empty.
        assertEquals(InteractionResult.SUCCESS, Play.interact(mangler));
        assertTrue(dev.m_21205_().m_41619_());

        dev.m_20260_(true);
        try {
            // The pickup packet is sent with the m_20260_ flag set, which is reset in finally just
            // as in the catapult pickup.
            FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerPickupPacket(mangler.m_142049_()));
        } finally {
            dev.m_20260_(false);
        }
        assertTrue(mangler.m_146910_());
        assertFalse(carried(dev, MANGLER_COMPACT_PACKAGE.get()).m_41619_(), "packed up again");
        assertEquals(1, carried(dev, CHAIN_BOLA.get()).m_41613_(), "the loaded bola comes back with it");
        // Only the bola needs discarding, because the pickup already removed the Mangler.
        bolas.get(0).m_146870_();
    }
}
