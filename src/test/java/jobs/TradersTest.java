/*
 * Tests the mod's trader entities end to end. Each test spawns Gothi, Johann, Alvin or a Variant
 * of the traders entity through spawn, gives a fresh player stacks and opens the entity's menu
 * with Play.interact. Trades are driven with SelectTradePacket and quick-moves on menu slot 2, and
 * item counts are checked afterwards. spawn puts a server entity and a client copy with the same
 * id into the two levels, so client screens and packets that name an entity id find the same mob.
 * The Alvin tests also fill in his screen's widgets and run his goals by class name. Every test
 * removes the entities it spawned, each at its own x position.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import example.Start;
import fentario.FentaRioMod;
import fentario.entity.AlvintheTreacherousEntity;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.network.AlvinOrderPacket;
import fentario.network.SelectTradePacket;
import fentario.world.inventory.AlvinOrderMenu;
import fentario.world.inventory.GothiTradeMenu;
import fentario.world.inventory.JohannTradeMenu;
import fentario.world.inventory.TradersMenu;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J16 traders, Gothi and Johann; J17 Alvin. */
class TradersTest {
    /** Spawns from NBT (as a summon does) on the server and, as the spawn packet does, a same-id copy on the client. */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> T spawn(EntityType<T> type, double x, CompoundTag tag) {
        // Writes the type's registry name under "id" so both m_20645_ calls below build this type
        // from one tag. The caller's tag is changed in place and then reused for the client copy.
        tag.m_128359_("id", type.getRegistryName().toString());
        // The cast is unchecked because the factory returns a plain Entity, and the n -> n
        // callback hands each built entity back unchanged.
        T e = (T) EntityType.m_20645_(tag, Play.level(), n -> n);
        e.m_6034_(x, 64, 0);
        Play.level().m_7967_(e);
        Entity copy = EntityType.m_20645_(tag, Start.clientLevel, n -> n);
        // The copy takes the server entity's id so that id-based packets, such as
        // AlvinOrderPacket's first argument, resolve to the matching mob on both sides.
        copy.m_20234_(e.m_142049_());
        copy.m_6034_(x, 64, 0);
        Start.clientLevel.m_7967_(copy);
        return e;
    }

    private static <T extends Entity> T spawn(EntityType<T> type, double x) {
        return spawn(type, x, new CompoundTag());
    }

    /**
     * The Variant tag picks the trade list. Variant 0 gives the trades used at indices 0 and 2,
     * and variant 1 gives the CABBAGE trade at index 6.
     */
    private static Entity trader(double x, int variant) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Variant", variant);
        return spawn(FentaRioModEntities.TRADERS.get(), x, tag);
    }

    private static int count(ServerPlayer p, net.minecraft.world.item.Item item) {
        // Only stacks in the f_35974_ list are summed, so items on the ground are not counted
        // here. Tests that expect drops gather and add those separately.
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** Picks the trade as the trade screen does, then shift-clicks the output. */
    private static void trade(ServerPlayer p, int index) {
        SelectTradePacket.sendToServer(index, false);
        p.f_36096_.m_7648_(p, 2);
    }

    private static Goal runGoal(Mob mob, String name) {
        Goal goal = java.util.stream.Stream.concat(mob.f_21345_.goals().stream(), mob.f_21346_.goals().stream()).map(e -> e.getValue())
                .filter(g -> g.getClass().getSimpleName().equals(name)).findFirst().orElseThrow();
        assertTrue(goal.m_8036_(), name + " can start");
        goal.m_8056_();
        goal.m_8037_();
        return goal;
    }

    @Test
    void j16TradersGothiJohann() {
        ServerPlayer p = Play.freshPlayer();
        // Variant 0 at x 2100. One f_42616_ spent on trade 0 must leave exactly one f_42517_ and
        // no f_42616_.
        Entity trader = trader(2100, 0);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 1));
        Play.interact(trader);
        assertInstanceOf(TradersMenu.class, p.f_36096_);
        trade(p, 0);
        assertEquals(0, count(p, Items.f_42616_));
        assertEquals(1, count(p, Items.f_42517_));
        trader.m_146870_();

        p = Play.freshPlayer();
        trader = trader(2102, 1);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 16));
        p.m_150109_().m_6836_(1, new ItemStack(Items.f_42405_, 20));
        Play.interact(trader);
        // With the flag true the trade is charged as soon as it is picked. Two quick-moves and a
        // close must then leave 10 CABBAGE and none of the 16 and 20 inputs.
        SelectTradePacket.sendToServer(6, true);
        p.f_36096_.m_7648_(p, 2);
        p.f_36096_.m_7648_(p, 2);
        p.m_6915_();
        assertEquals(10, count(p, FentaRioModItems.CABBAGE.get()), "the picked trade is charged, and repeated while covered");
        assertEquals(0, count(p, Items.f_42616_) + count(p, Items.f_42405_));
        trader.m_146870_();

        p = Play.freshPlayer();
        Entity gothi = spawn(FentaRioModEntities.GOTHI.get(), 2104);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 3));
        Play.interact(gothi);
        assertInstanceOf(GothiTradeMenu.class, p.f_36096_);
        // Trade 5 on Gothi turns the 3 f_42616_ into 2 f_42591_, and the gothi_friend advancement
        // must then be done for this player.
        trade(p, 5);
        p.m_6915_();
        assertEquals(2, count(p, Items.f_42591_));
        assertEquals(0, count(p, Items.f_42616_));
        Advancement adv = Start.server.m_129889_().m_136041_(new ResourceLocation("rise_of_the_pkg_islands", "gothi_friend"));
        assertTrue(p.m_8960_().m_135996_(adv).m_8193_(), "trading with Gothi makes the player his friend");

        p = Play.freshPlayer();
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 2));
        Play.interact(gothi);
        SelectTradePacket.sendToServer(0, false);
        Slot result = p.f_36096_.f_38839_.get(2);
        // m_6201_(2) asks for 2 of the 3 in the result, and the assertion needs all 3 back. The
        // result slot must not hand out part of a trade.
        ItemStack taken = result.m_6201_(2); // a right-click asks for half of the 3
        // Called after the take, as a click would be, so that the payment is charged for what was
        // taken.
        result.m_142406_(p, taken);
        assertEquals(3, taken.m_41613_(), "a right-click on the result takes all it was paid for");
        p.m_6915_();

        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 2));
        Play.interact(gothi);
        SelectTradePacket.sendToServer(0, false);
        // Overwrites all 36 slots with 63 items each: the result item in slot 0 and f_42416_
        // elsewhere. Slot 0 therefore has room for just one more. The 3 results must still add up
        // to 63 + 3 = 66 across the inventory and the items dropped nearby.
        for (int i = 0; i < 36; i++) p.m_150109_().m_6836_(i, new ItemStack(i == 0 ? Items.f_42546_ : Items.f_42416_, 63));
        p.f_36096_.m_7648_(p, 2);
        p.m_6915_();
        // Collects item entities within 2 blocks of the player's box that hold the result item.
        // These are the overflow that did not fit.
        List<ItemEntity> drops = Play.level().m_45976_(ItemEntity.class, p.m_142469_().m_82400_(2)).stream().filter(e -> e.m_32055_().m_150930_(Items.f_42546_)).toList();
        assertEquals(66, count(p, Items.f_42546_) + drops.stream().mapToInt(e -> e.m_32055_().m_41613_()).sum(), "a shift-click into a nearly full inventory loses none of the result");
        // The dropped items are removed so later tests don't pick them up or count them.
        drops.forEach(Entity::m_146870_);
        gothi.m_146870_();

        p = Play.freshPlayer();
        Entity johann = spawn(FentaRioModEntities.JOHANN.get(), 2108);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42416_, 8));
        Play.interact(johann);
        assertInstanceOf(JohannTradeMenu.class, p.f_36096_);
        // Johann's trade 1 turns 8 f_42416_ into one f_42417_.
        trade(p, 1);
        assertEquals(0, count(p, Items.f_42416_));
        assertEquals(1, count(p, Items.f_42417_));
        johann.m_146870_();
    }

    @Test
    void tradeShortOfASecondInputGivesAndTakesNothing() {
        ServerPlayer p = Play.freshPlayer();
        Entity trader = trader(2112, 0);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 3));
        Play.interact(trader);
        TradersMenu menu = (TradersMenu) p.f_36096_;
        // Trade 2 of variant 0 needs a second input the player doesn't have. The result slot must
        // stay empty and nothing of f_42522_ may reach the inventory.
        trade(p, 2);
        assertTrue(menu.getTradeHandler().getStackInSlot(2).m_41619_());
        assertEquals(0, count(p, Items.f_42522_));
        // Index 99 is past any trade list shown here. The test only requires that the close
        // afterwards still returns all 3 inputs.
        SelectTradePacket.sendToServer(99, false);
        p.m_6915_();
        assertEquals(3, count(p, Items.f_42616_), "closing gives the emeralds back");
        trader.m_146870_();
    }

    @Test
    void tradeInputsTurnIntoNoOtherItemAndOutlastADeath() {
        ServerPlayer p = Play.freshPlayer();
        Entity trader = trader(2116, 0);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42616_, 1));
        p.m_150109_().m_6836_(1, new ItemStack(Items.f_42417_, 1));
        Play.interact(trader);
        // Picking trade 0 and then trade 1 without closing must hand back the first pick's
        // f_42616_ unchanged, and must not turn it into or add the f_42417_ the second pick uses.
        SelectTradePacket.sendToServer(0, false);
        SelectTradePacket.sendToServer(1, false);
        p.m_6915_();
        assertEquals(1, count(p, Items.f_42616_), "the emerald of the first pick is not grown by the second pick's gold");
        assertEquals(1, count(p, Items.f_42417_));

        Play.interact(trader);
        SelectTradePacket.sendToServer(0, false);
        // With health at 0 the menu's validity check must fail. The close then has to drop the
        // inputs rather than put them back into the dead player's inventory.
        p.m_21153_(0);
        assertFalse(p.f_36096_.m_6875_(p));
        p.m_6915_();
        // Heals the player after the close. The single f_42616_ must already be on the ground by
        // then, and the inventory count must be 0.
        p.m_21153_(p.m_21233_());
        List<ItemEntity> drops = Play.level().m_45976_(ItemEntity.class, p.m_142469_().m_82400_(2)).stream()
                .filter(e -> e.m_32055_().m_150930_(Items.f_42616_)).toList();
        assertEquals(1, drops.size(), "a dead player's inputs are dropped, not put into the inventory that already fell");
        assertEquals(0, count(p, Items.f_42616_));
        drops.forEach(Entity::m_146870_);
        trader.m_146870_();
    }

    @Test
    void j17AlvinHireOrderSteal() {
        ServerPlayer p = Play.freshPlayer();
        AlvintheTreacherousEntity alvin = spawn(FentaRioModEntities.ALVIN_THE_TREACHEROUS.get(), 2120);
        p.m_150109_().m_6836_(0, new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 64));
        p.m_150109_().m_6836_(5, new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 64));
        p.m_150109_().m_6836_(6, new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 10));
        Play.interact(alvin);
        assertEquals(p.m_142081_(), alvin.getOwnerUUID());
        assertEquals(10, count(p, FentaRioModItems.STEEL_INGOT.get()));

        Play.interact(alvin);
        assertInstanceOf(AlvinOrderMenu.class, p.f_36096_);
        // Works the client screen that the second interact opened. It types "Victim" into the
        // first EditBox, presses the first button and closes the screen. The name must reach Alvin
        // on the server.
        var screen = Minecraft.m_91087_().f_91080_;
        screen.m_6702_().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).findFirst().orElseThrow().m_94144_("Victim");
        screen.m_6702_().stream().filter(w -> w instanceof AbstractButton).map(w -> (AbstractButton) w).findFirst().orElseThrow().m_5691_();
        Minecraft.m_91087_().m_91152_(null);
        assertEquals("Victim", alvin.getTargetName());

        // The victim is a second ServerPlayer added one block from Alvin. The finally block
        // removes it even if an assertion fails, so it doesn't stay in the level.
        ServerPlayer victim = new ServerPlayer(Start.server, Play.level(), "Victim");
        victim.m_6034_(2121, 64, 0);
        Play.level().m_7967_(victim);
        try {
            victim.m_150109_().m_6836_(0, new ItemStack(Items.f_42417_, 4));
            // ThiefTargetGoal must lock onto the named player; ThiefStealGoal then moves all 4
            // f_42417_ from the victim's slot 0 into alvin.inventory.
            runGoal(alvin, "ThiefTargetGoal");
            assertSame(victim, alvin.m_5448_());
            runGoal(alvin, "ThiefStealGoal");
            assertTrue(victim.m_150109_().m_8020_(0).m_41619_());
            assertEquals(4, alvin.inventory.m_18947_(Items.f_42417_));

            // The same victim is targeted again, now with nothing to take. Five more steal ticks
            // must clear the target name to "" and the target itself to null.
            alvin.setTargetName("Victim");
            runGoal(alvin, "ThiefTargetGoal");
            Goal steal = runGoal(alvin, "ThiefStealGoal");
            for (int t = 0; t < 5; t++) steal.m_8037_();
            assertEquals("", alvin.getTargetName(), "a victim with nothing to take ends the mission too");
            assertNull(alvin.m_5448_());
        } finally {
            victim.m_146870_();
            alvin.m_146870_();
        }
    }

    @Test
    void alvinRefusesShortPayAndStrangersOrders() {
        ServerPlayer p = Play.freshPlayer();
        AlvintheTreacherousEntity alvin = spawn(FentaRioModEntities.ALVIN_THE_TREACHEROUS.get(), 2124);
        p.m_150109_().m_6836_(0, new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 64));
        // 64 + 63 = 127 is one ingot short of the 128 hire price. Nothing is taken and no owner is
        // set.
        p.m_150109_().m_6836_(1, new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 63));
        Play.interact(alvin);
        assertNull(alvin.getOwnerUUID());
        assertEquals(127, count(p, FentaRioModItems.STEEL_INGOT.get()));
        // A random owner makes the player a stranger. Interacting must leave the open menu as the
        // player's own inventory menu, f_36095_.
        alvin.setOwnerUUID(java.util.UUID.randomUUID());
        Play.interact(alvin);
        assertSame(p.f_36095_, p.f_36096_, "no orders panel for a stranger");
        // The order packet is sent directly, without the panel. The server must still refuse to
        // set a target for a non-owner.
        FentaRioMod.PACKET_HANDLER.sendToServer(new AlvinOrderPacket(alvin.m_142049_(), "Dev", 0));
        assertNotEquals("Dev", alvin.getTargetName());
        alvin.m_146870_();
    }
}
