/*
 * Drives three crafting blocks through the running game. Each test places its blocks, feeds them
 * items through the player's open menu or straight into the block entity, advances the level with
 * tick, and then checks outputs, the LIT block state or saved tags. shiftClick and take look up
 * the given item in the current menu or in the player's inventory, and tick calls the level's
 * m_8793_ once per tick. Each test places its machines at its own x coordinate, so no two tests
 * put a block at the same position. Setup, giving and counting come from CraftingStationsTest, and
 * placing, holding and using come from Play.
 */
package jobs;

import static jobs.CraftingStationsTest.count;
import static jobs.CraftingStationsTest.fresh;
import static jobs.CraftingStationsTest.give;
import static org.junit.jupiter.api.Assertions.*;

import fentario.block.BerserkerForgeBlock;
import fentario.block.entity.BerserkerForgeBlockEntity;
import fentario.block.entity.ForgeOfBerkBlockEntity;
import fentario.block.entity.YaknogBarrelEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.item.AstridHoffersonArmorItem;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;
import fentario.world.inventory.BerserkerForgeMenu;
import fentario.world.inventory.ForgeOfBerkMenu;
import fentario.world.inventory.YaknogBarrelMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

class ForgeAndBarrelTest {
    @Test
    void j8BerserkerForge() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1020, 64, 0);
        Play.place(FentaRioModBlocks.BERSERKER_FORGE.get(), pos);
        Play.hold(new ItemStack(Items.f_42398_, 16));
        // Sixteen uses, one for each item in the held stack of 16, come before the f_42409_ use
        // that the LIT check below expects to light the forge.
        for (int i = 0; i < 16; i++) Play.use(pos);
        assertTrue(p.m_21205_().m_41619_());
        Play.hold(new ItemStack(Items.f_42409_));
        Play.use(pos);
        assertTrue(Play.level().m_8055_(pos).m_61143_(BerserkerForgeBlock.LIT));

        p.m_150109_().m_6211_();
        give(new ItemStack(Items.f_42416_), new ItemStack(FentaRioModItems.COAL_DUST.get()), new ItemStack(FentaRioModItems.LAVA_ROCKS.get()));
        Play.use(pos);
        assertInstanceOf(BerserkerForgeMenu.class, p.f_36096_);
        // Each shift-click moves the player's stack into the forge menu. After 100 ticks, menu
        // slot 2 is shift-clicked back, and the count expects exactly one STEEL_INGOT, so the test
        // treats slot 2 as the output.
        shiftClick(p, Items.f_42416_);
        shiftClick(p, FentaRioModItems.COAL_DUST.get());
        tick(100);
        p.f_36096_.m_7648_(p, 2);
        assertEquals(1, count(FentaRioModItems.STEEL_INGOT.get()));
        // The second stage feeds the new ingot back in with LAVA_ROCKS. The last check then needs
        // the first inputs and the intermediate ingot all used up.
        shiftClick(p, FentaRioModItems.STEEL_INGOT.get());
        shiftClick(p, FentaRioModItems.LAVA_ROCKS.get());
        tick(100);
        p.f_36096_.m_7648_(p, 2);
        assertEquals(1, count(FentaRioModItems.HELL_OF_STEEL_INGOT.get()));
        assertEquals(0, count(Items.f_42416_) + count(FentaRioModItems.COAL_DUST.get()) + count(FentaRioModItems.STEEL_INGOT.get()));
    }

    @Test
    void j9ForgeOfBerkDyeAndHeartUpgrade() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1022, 64, 0);
        Play.place(FentaRioModBlocks.FORGE_OF_BERK.get(), pos);
        // One full armour set, in the order shift-clicked below. The forge-of-Berk block entity
        // test reads the forged pieces from slots 6 to 9, one for each piece.
        Item[] set = {FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(),
                FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get()};
        for (Item piece : set) give(new ItemStack(piece));
        give(new ItemStack(Items.f_42497_), new ItemStack(FentaRioModItems.SKRILL_HEART.get()));
        Play.use(pos);
        assertInstanceOf(ForgeOfBerkMenu.class, p.f_36096_);
        for (Item piece : set) shiftClick(p, piece);
        shiftClick(p, Items.f_42497_);
        shiftClick(p, FentaRioModItems.SKRILL_HEART.get());
        tick(90);
        // Menu slots 6 to 9 are taken as the four forged outputs, and each one is shift-clicked
        // back to the player.
        for (int slot = 6; slot < 10; slot++) p.f_36096_.m_7648_(p, slot);
        // One f_42497_ and one SKRILL_HEART upgraded all four pieces, and both must be used up.
        assertEquals(0, count(Items.f_42497_) + count(FentaRioModItems.SKRILL_HEART.get()));
        for (Item piece : set) {
            // take removes each forged piece from the inventory, so the next piece's lookup cannot
            // find it again.
            ItemStack forged = take(p, piece);
            assertEquals(UpgradeType.STATIC_DISCHARGE, ArmorUpgradeUtil.getType(forged));
            assertEquals(1, ArmorUpgradeUtil.getLevel(forged));
            assertEquals(1.0F, ArmorUpgradeUtil.colorPredicateValue(forged));
            assertTrue(AstridHoffersonArmorItem.hasColor(forged));
            // Client item colours for layer 0 must give a tint other than 0xFFFFFF, so the dye
            // shows on the item.
            assertNotEquals(0xFFFFFF, Minecraft.m_91087_().itemColors.m_92676_(forged, 0));
        }
    }

    @Test
    void j10YaknogBarrelMugs() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1024, 64, 0);
        Play.place(FentaRioModBlocks.YAKNOG_BARREL.get(), pos);
        // Two f_42521_ go in, and only one is used per brew. The check on barrel slot 0 after
        // brewing expects 2 - 1 = 1 left.
        give(new ItemStack(Items.f_42521_, 2), new ItemStack(FentaRioModItems.CABBAGE.get()), new ItemStack(Items.f_42455_),
                new ItemStack(Items.f_41910_), new ItemStack(FentaRioModItems.EMPTY_MUG.get()));
        Play.use(pos);
        assertInstanceOf(YaknogBarrelMenu.class, p.f_36096_);
        for (Item item : new Item[] {Items.f_42521_, FentaRioModItems.CABBAGE.get(), Items.f_42455_, Items.f_41910_, FentaRioModItems.EMPTY_MUG.get()})
            shiftClick(p, item);
        // 400 ticks is the full brew time. The late-mug test shows the brew is not ready at 399
        // and is ready at 400.
        tick(400);
        // Menu slot 5 is taken as the filled-mug output. The EMPTY_MUG given above was
        // shift-clicked into the barrel, so it now holds the yaknog.
        p.f_36096_.m_7648_(p, 5);
        assertEquals(1, count(FentaRioModItems.YAKNOG.get()));
        assertEquals(1, ((YaknogBarrelEntity) Play.level().m_7702_(pos)).getInventory().getStackInSlot(0).m_41613_());

        // Points f_36096_ at f_36095_, so the barrel menu is no longer the open menu while the
        // drink is used.
        p.f_36096_ = p.f_36095_;
        Play.hold(take(p, FentaRioModItems.YAKNOG.get()));
        Play.useItem();
        // The player is ticked 48 times after use. The mug counted afterwards must be the one
        // returned by the drink, since the given mug went into the barrel.
        for (int i = 0; i < 48; i++) p.m_8119_();
        assertEquals(0, count(FentaRioModItems.YAKNOG.get()));
        assertEquals(1, count(FentaRioModItems.EMPTY_MUG.get()));

        BlockPos floor = new BlockPos(1026, 64, 0);
        Play.level().m_46597_(floor, Blocks.f_50069_.m_49966_());
        // The player stands over the new block at y 65 with pitch 90, facing the block below for
        // the placing uses.
        p.m_7678_(1026.5, 65, 0.5, 0, 90);
        p.m_20260_(true);
        // m_20260_ stays true only for these uses. The finally block resets it even if a use
        // throws, so later tests do not start with it set.
        try {
            Play.hold(new ItemStack(FentaRioModItems.EMPTY_MUG.get()));
            Play.useItem();
            Play.hold(new ItemStack(FentaRioModItems.YAKNOG.get()));
            // Moving up to y 66 before the second use aims it at the top of the placed mug. The
            // checks expect the mug one block above floor and the yaknog two above.
            p.m_7678_(1026.5, 66, 0.5, 0, 90);
            Play.useItem();
        } finally {
            p.m_20260_(false);
        }
        assertEquals(FentaRioModBlocks.EMPTY_MUG.get(), Play.level().m_8055_(floor.m_7494_()).m_60734_());
        assertEquals(FentaRioModBlocks.YAKNOG.get(), Play.level().m_8055_(floor.m_6630_(2)).m_60734_());
    }

    @Test
    void berserkerForgeLightsOnlyOnSixteenSticksPairsItsInputsAndBurnsOut() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1050, 64, 0);
        Play.place(FentaRioModBlocks.BERSERKER_FORGE.get(), pos);
        Play.hold(new ItemStack(Items.f_42398_, 17));
        // Only 15 uses from a stack of 17, one short of what lighting needs, so the f_42409_ use
        // below must leave LIT false.
        for (int i = 0; i < 15; i++) Play.use(pos);
        Play.hold(new ItemStack(Items.f_42409_));
        Play.use(pos);
        assertFalse(Play.level().m_8055_(pos).m_61143_(BerserkerForgeBlock.LIT));
        assertEquals(0, p.m_21205_().m_41773_());
        Play.hold(new ItemStack(Items.f_42398_, 2));
        // Two more uses from a stack of 2 leave 1 in hand. The forge took one item to reach 15 + 1
        // = 16 and refused the next, and 16 is enough to light it.
        Play.use(pos);
        Play.use(pos);
        assertEquals(1, p.m_21205_().m_41613_());
        Play.hold(new ItemStack(Items.f_42409_));
        Play.use(pos);
        assertTrue(Play.level().m_8055_(pos).m_61143_(BerserkerForgeBlock.LIT));

        Play.hold(ItemStack.f_41583_);
        // f_42416_ paired with LAVA_ROCKS rather than COAL_DUST. Menu slot 2 is expected to stay
        // empty, so this pairing forges nothing.
        give(new ItemStack(Items.f_42416_), new ItemStack(FentaRioModItems.LAVA_ROCKS.get()));
        Play.use(pos);
        shiftClick(p, Items.f_42416_);
        shiftClick(p, FentaRioModItems.LAVA_ROCKS.get());
        // Still lit after 2400 ticks and unlit one tick later, so the burn lasts exactly 2400
        // ticks after lighting.
        tick(2400);
        assertTrue(p.f_36096_.f_38839_.get(2).m_7993_().m_41619_());
        assertTrue(Play.level().m_8055_(pos).m_61143_(BerserkerForgeBlock.LIT));
        tick(1);
        assertFalse(Play.level().m_8055_(pos).m_61143_(BerserkerForgeBlock.LIT));
    }

    @Test
    void forgeOfBerkRefusesMixedSetsAndForgedPieces() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1052, 64, 0);
        Play.place(FentaRioModBlocks.FORGE_OF_BERK.get(), pos);
        ForgeOfBerkBlockEntity forge = (ForgeOfBerkBlockEntity) Play.level().m_7702_(pos);
        Item[] mixed = {FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(),
                FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get()};
        // Slots are filled directly through the block entity, with no menu: 0 to 3 take the pieces
        // and 4 takes two f_42497_. The boots come from another set.
        for (int i = 0; i < 4; i++) forge.m_6836_(i, new ItemStack(mixed[i]));
        forge.m_6836_(4, new ItemStack(Items.f_42497_, 2));
        tick(90);
        // A mixed set forges nothing, so output slot 6 stays empty.
        assertTrue(forge.m_8020_(6).m_41619_());

        // Swapping in the matching boots completes the set, and the forge then fills slot 9 within
        // 90 ticks.
        forge.m_6836_(3, new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get()));
        tick(90);
        assertFalse(forge.m_8020_(9).m_41619_());
        // Copies of the forged pieces go back into the input slots, and the outputs are cleared.
        // This checks whether pieces already forged can be forged again.
        for (int i = 0; i < 4; i++) forge.m_6836_(i, forge.m_8020_(6 + i).m_41777_());
        for (int i = 6; i < 10; i++) forge.m_6836_(i, ItemStack.f_41583_);
        tick(90);
        assertTrue(forge.m_8020_(6).m_41619_());
        // No output appears, and slot 4 still holds 1 of the original 2: one was used by the first
        // forge and none by the refused one.
        assertEquals(1, forge.m_8020_(4).m_41613_());
    }

    @Test
    void yaknogBarrelShiftClickOfAnotherItemDoesNotGrowIt() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1062, 64, 0);
        Play.place(FentaRioModBlocks.YAKNOG_BARREL.get(), pos);
        // Ten of f_42416_, an item the barrel does not take.
        give(new ItemStack(Items.f_42416_, 10));
        Play.use(pos);
        assertInstanceOf(YaknogBarrelMenu.class, p.f_36096_);
        shiftClick(p, Items.f_42416_);
        assertEquals(10, count(Items.f_42416_));
        // The shift-click must move the stack out of hotbar slot 0 while keeping the count at
        // exactly 10. The stack is neither grown nor eaten.
        assertTrue(p.m_150109_().m_8020_(0).m_41619_(), "the stack moved out of the hotbar");
    }

    @Test
    void takingAnIngredientOutStopsTheBrewAndALateMugIsFilled() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1054, 64, 0);
        Play.place(FentaRioModBlocks.YAKNOG_BARREL.get(), pos);
        give(new ItemStack(Items.f_42521_), new ItemStack(FentaRioModItems.CABBAGE.get()), new ItemStack(Items.f_42455_), new ItemStack(Items.f_41910_));
        Play.use(pos);
        for (Item item : new Item[] {Items.f_42521_, FentaRioModItems.CABBAGE.get(), Items.f_42455_, Items.f_41910_}) shiftClick(p, item);
        YaknogBarrelEntity barrel = (YaknogBarrelEntity) Play.level().m_7702_(pos);
        // At 200 ticks the brew is halfway. Shift-clicking menu slot 1, which holds the CABBAGE,
        // must stop it.
        tick(200);
        p.f_36096_.m_7648_(p, 1);
        assertFalse(barrel.isCrafting());
        shiftClick(p, FentaRioModItems.CABBAGE.get());
        // After the cabbage is put back the brew restarts from zero rather than resuming at 200,
        // so it is not ready at 399 and is ready at 400.
        tick(399);
        assertFalse(barrel.isReady());
        tick(1);
        assertTrue(barrel.isReady());
        // Taking menu slot 2 out yields one f_42446_, and the finished brew must survive it.
        p.f_36096_.m_7648_(p, 2);
        assertEquals(1, count(Items.f_42446_));
        assertTrue(barrel.isReady(), "taking the emptied bucket out keeps the finished brew");
        give(new ItemStack(FentaRioModItems.EMPTY_MUG.get()));
        // A mug added after the brew finished is filled within one tick, in barrel slot 5.
        shiftClick(p, FentaRioModItems.EMPTY_MUG.get());
        tick(1);
        assertTrue(barrel.getInventory().getStackInSlot(5).m_150930_(FentaRioModItems.YAKNOG.get()));
    }

    @Test
    void machinesKeepTheirWorkThroughSaveAndLoad() {
        fresh();
        BlockPos forgePos = new BlockPos(1056, 64, 0), barrelPos = new BlockPos(1058, 64, 0), berkPos = new BlockPos(1060, 64, 0);
        Play.place(FentaRioModBlocks.BERSERKER_FORGE.get(), forgePos);
        Play.place(FentaRioModBlocks.YAKNOG_BARREL.get(), barrelPos);
        Play.place(FentaRioModBlocks.FORGE_OF_BERK.get(), berkPos);
        BerserkerForgeBlockEntity forge = (BerserkerForgeBlockEntity) Play.level().m_7702_(forgePos);
        // Each machine is set up through its block entity: the forge is stocked to 16 with
        // addStick and then ignited, and given 3 of each forge input.
        for (int i = 0; i < 16; i++) forge.addStick();
        forge.ignite();
        forge.getInventory().insertItem(0, new ItemStack(Items.f_42416_, 3), false);
        forge.getInventory().insertItem(1, new ItemStack(FentaRioModItems.COAL_DUST.get(), 3), false);
        YaknogBarrelEntity barrel = (YaknogBarrelEntity) Play.level().m_7702_(barrelPos);
        Item[] brew = {Items.f_42521_, FentaRioModItems.CABBAGE.get(), Items.f_42455_, Items.f_41910_};
        for (int i = 0; i < 4; i++) barrel.getInventory().insertItem(i, new ItemStack(brew[i]), false);
        ForgeOfBerkBlockEntity berk = (ForgeOfBerkBlockEntity) Play.level().m_7702_(berkPos);
        berk.m_6836_(0, new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get()));
        berk.m_6836_(1, new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get()));
        berk.m_6836_(2, new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get()));
        berk.m_6836_(3, new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get()));
        berk.m_6836_(4, new ItemStack(Items.f_42497_));
        // 50 ticks leaves every machine partway through its work.
        tick(50);
        for (BlockEntity be : new BlockEntity[] {forge, barrel, berk}) {
            // Round trip: save with m_187482_, build a fresh entity from the same block, position
            // and state with m_142194_, load the tag, and require an equal second save.
            CompoundTag saved = be.m_187482_();
            BlockEntity loaded = ((EntityBlock) be.m_58900_().m_60734_()).m_142194_(be.m_58899_(), be.m_58900_());
            loaded.m_142466_(saved);
            assertEquals(saved, loaded.m_187482_(), be.toString());
        }
        // Both counters read 50 after 50 ticks, so progress moves one step per tick.
        assertEquals(50, forge.getCraftProgress());
        assertEquals(50, barrel.getProgress());
        assertTrue(berk.m_187482_().m_128471_("Working"));
    }

    /** Shift-clicks the player's stack of the item in the open menu. */
    static void shiftClick(ServerPlayer p, Item item) {
        // Walks menu slots in order and takes the first one backed by the player's inventory that
        // holds the item. The click uses the menu index, not the inventory index, and only that
        // one stack moves.
        for (int i = 0; i < p.f_36096_.f_38839_.size(); i++) {
            Slot slot = p.f_36096_.f_38839_.get(i);
            if (slot.f_40218_ == p.m_150109_() && slot.m_7993_().m_150930_(item)) {
                p.f_36096_.m_7648_(p, i);
                return;
            }
        }
        // With no matching slot the test fails instead of silently doing nothing.
        fail("no " + item + " to shift-click");
    }

    /** Takes the player's stack of the item out of the inventory. */
    static ItemStack take(ServerPlayer p, Item item) {
        for (int i = 0; i < p.m_150109_().f_35974_.size(); i++) {
            ItemStack s = p.m_150109_().f_35974_.get(i);
            if (s.m_150930_(item)) {
                // The slot is emptied and the original stack object is returned, so the caller
                // owns it.
                p.m_150109_().f_35974_.set(i, ItemStack.f_41583_);
                return s;
            }
        }
        // JUnit's fail always throws. Its generic return type only lets the method compile.
        return fail("no " + item);
    }

    static void tick(int ticks) {
        // Each pass calls m_8793_ with a supplier that always returns true.
        for (int i = 0; i < ticks; i++) Play.level().m_8793_(() -> true);
    }
}
