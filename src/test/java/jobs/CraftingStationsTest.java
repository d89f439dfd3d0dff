/*
 * Tests the mod's crafting stations in a test world. GUI tests place a station with Play, fill
 * both the server player's inventory and the client's copy through give, and open the station's
 * screen. They then click its widgets by field name, tick or play the screen, and count items in
 * the server inventory. Packet tests send craft, repair and repair-all requests straight through
 * ModPackets, and refused compares the contents() string before and after each one. Every test
 * begins with fresh(), and each places its blocks at its own x so stations from earlier tests stay
 * apart.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.Random;
import fentario.block.BlackSmithTableBlock;
import fentario.block.entity.BlackSmithTableBlockEntity;
import fentario.network.craft.BackpackCraftPacket;
import fentario.network.craft.BlackSmithCraftPacket;
import fentario.network.craft.CarversCraftPacket;
import fentario.network.craft.CraftPacket;
import fentario.network.craft.HiccupDeskCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.network.craft.RepairAllPacket;
import fentario.network.craft.RepairPacket;
import fentario.network.craft.RuneCarversCraftPacket;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;

import com.mojang.blaze3d.vertex.PoseStack;
import example.Start;
import fentario.client.gui.BlackSmithTableScreen;
import fentario.client.gui.DragonArmoryTableScreen;
import fentario.client.gui.DragonCarversBenchScreen;
import fentario.client.gui.HiccupDeskScreen;
import fentario.client.gui.RuneCarversBenchScreen;
import fentario.client.gui.SewingTableScreen;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.BlackSmithTableMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CraftingStationsTest {
    /**
     * Looked up in load() for each test, after Play.level() has run.
     */
    private Item steel;

    @BeforeEach
    void load() {
        // Called first for its side effect; the returned level is not kept.
        Play.level();
        steel = FentaRioModItems.STEEL_INGOT.get();
    }

    @Test
    void j2BlacksmithTable() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1000, 64, 0);
        // Stands the player beside the table at (1000, 64, 0), so the table stays open beside the
        // player during the stick-burn check below.
        p.m_6034_(1000.5, 64, 1.5);
        Play.place(FentaRioModBlocks.BLACK_SMITH_TABLE.get(), pos);
        openWithStick(p, pos);
        give(new ItemStack(steel, 10), new ItemStack(Items.f_42398_, 10), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 2));
        BlackSmithTableScreen screen = open(pos, BlackSmithTableScreen.class);
        // The category button and then prevButton land on the set that makes MALASWORD.
        assertTrue(click(screen, "swordsShieldsButton"));
        assertTrue(click(screen, "prevButton"));
        assertTrue(click(screen, "craftButton"));
        // Forty screen ticks give the timed craft time to finish before counting.
        tick(screen, 40);
        assertEquals(1, count(FentaRioModItems.MALASWORD.get()));
        assertEquals(0, count(steel) + count(Items.f_42398_) + count(FentaRioModItems.YELLOW_LEATHER.get()));
        assertEquals(1, ((BlackSmithTableMenu) p.f_36096_).getStickSlot().getStackInSlot(0).m_41613_());
        // The slot already holds 1, and two more make 3. Over 450 ticks one burns at tick 200 and
        // another at 400 (see blacksmithNeedsAStickAndBurnsOneEvery200Ticks), which leaves the 1
        // asserted below.
        give(st(Items.f_42398_, 2));
        ForgeAndBarrelTest.shiftClick(p, Items.f_42398_);
        ForgeAndBarrelTest.tick(450);
        assertEquals(1, ((BlackSmithTableMenu) p.f_36096_).getStickSlot().getStackInSlot(0).m_41613_(), "sticks burn with the table open beside the player");
        give(new ItemStack(steel, 10), new ItemStack(Items.f_42398_, 10), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 2));
        assertTrue(click(screen, "craftButton"));
        // Turning the page after the craft click, while the craft is still running, must not
        // change which set is made.
        assertTrue(click(screen, "nextButton"));
        tick(screen, 40);
        assertEquals(2, count(FentaRioModItems.MALASWORD.get()), "a page turn during the craft keeps the clicked set");
        int steelBefore = count(steel);
        give(st(steel, 10));
        // With the table open the steel is shift-clicked, and its total must grow only by the 10
        // just given.
        ForgeAndBarrelTest.shiftClick(p, steel);
        assertEquals(steelBefore + 10, count(steel), "a shift-click moves the stack and adds nothing");
    }

    @Test
    void j3DragonArmoryTable() {
        fresh();
        BlockPos pos = new BlockPos(1002, 64, 0);
        Play.place(FentaRioModBlocks.DRAGON_ARMORY_TABLE.get(), pos);
        Item hide = FentaRioModItems.REFINEDRUMBLEHORNHIDE.get();
        give(new ItemStack(hide, 32), new ItemStack(steel, 10), new ItemStack(Items.f_42454_, 64), new ItemStack(Items.f_42496_, 24),
                new ItemStack(Items.f_42495_, 16), new ItemStack(Items.f_42593_, 16), new ItemStack(Items.f_42540_, 24));
        DragonArmoryTableScreen screen = open(pos, DragonArmoryTableScreen.class);
        assertTrue(click(screen, "craftButton"));
        tick(screen, 40);
        // The toggle switches to the second set, so the two crafts yield the helmet and boots of
        // each set, as the loop checks.
        assertTrue(click(screen, "toggleButton"));
        assertTrue(click(screen, "craftButton"));
        tick(screen, 40);
        for (Item piece : new Item[] {FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get(),
                FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS.get()})
            assertEquals(1, count(piece), piece.toString());
        assertEquals(0, count(hide) + count(steel) + count(Items.f_42454_) + count(Items.f_42540_) + count(Items.f_42593_));
        give(new ItemStack(hide, 32), new ItemStack(steel, 10), new ItemStack(Items.f_42454_, 64), new ItemStack(Items.f_42496_, 24),
                new ItemStack(Items.f_42495_, 16), new ItemStack(Items.f_42593_, 16), new ItemStack(Items.f_42540_, 24));
        assertTrue(click(screen, "toggleButton"));
        assertTrue(click(screen, "craftButton"));
        // Toggling back during the craft must still finish the set that was clicked, giving a
        // second plain helmet.
        assertTrue(click(screen, "toggleButton"));
        tick(screen, 40);
        assertEquals(2, count(FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get()), "a toggle during the craft keeps the clicked set");
    }

    @Test
    void j4SewingTable() {
        fresh();
        BlockPos pos = new BlockPos(1004, 64, 0);
        Play.place(FentaRioModBlocks.SEWING_TABLE.get(), pos);
        give(new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 5), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 3),
                new ItemStack(Items.f_41870_, 10), new ItemStack(Items.f_41875_, 2), new ItemStack(Items.f_41996_, 1));
        SewingTableScreen screen = open(pos, SewingTableScreen.class);
        assertTrue(click(screen, "prevButton"));
        // No tick follows, unlike the blacksmith and armory tests, so this craft has to complete
        // within the click itself.
        assertTrue(click(screen, "craftButton"));
        assertEquals(1, count(FentaRioModItems.PLUSHIE.get()));
        assertEquals(0, count(FentaRioModItems.BROWN_LEATHER.get()) + count(Items.f_41870_) + count(Items.f_41996_));
    }

    @Test
    void j5DragonCarversBenchSearch() {
        fresh();
        BlockPos pos = new BlockPos(1006, 64, 0);
        Play.place(FentaRioModBlocks.DRAGON_CARVERS_BENCH.get(), pos);
        give(new ItemStack(Items.f_41905_, 24), new ItemStack(Items.f_42048_, 8), new ItemStack(Items.f_42497_, 4),
                new ItemStack(Items.f_42536_, 4), new ItemStack(Items.f_42585_, 4), new ItemStack(Items.f_42416_, 8));
        DragonCarversBenchScreen screen = open(pos, DragonCarversBenchScreen.class);
        // Selects cell 7 of the four-wide grid (row 1, column 3) before searching.
        clickSlot(screen, 40, 32, 7);
        // The search box is clicked first so the typed characters reach it.
        assertTrue(click(screen, "searchBox"));
        type(screen, "nightmare_statue");
        assertTrue(click(screen, "craftButton"));
        // This bench is timed by the clock, so play() renders and sleeps instead of only ticking.
        play(screen, () -> count(FentaRioModItems.NIGHTMARE_STATUE.get()) > 0);
        assertEquals(1, count(FentaRioModItems.NIGHTMARE_STATUE.get()));
        assertEquals(0, count(Items.f_41905_) + count(Items.f_42416_));
        Object nightmare = field(screen, "selectedItemIndex");
        ((EditBox) field(screen, "searchBox")).m_94144_("statue");
        clickSlot(screen, 40, 32, 1);
        assertEquals(nightmare, field(screen, "selectedItemIndex"), "a click in the filtered list selects that set");
        give(new ItemStack(Items.f_41905_, 24), new ItemStack(Items.f_42048_, 8), new ItemStack(Items.f_42497_, 4),
                new ItemStack(Items.f_42536_, 4), new ItemStack(Items.f_42585_, 4), new ItemStack(Items.f_42416_, 8));
        assertTrue(click(screen, "craftButton"));
        clickSlot(screen, 40, 32, 0);
        play(screen, () -> count(FentaRioModItems.NIGHTMARE_STATUE.get()) > 1);
        assertEquals(2, count(FentaRioModItems.NIGHTMARE_STATUE.get()), "a click on another set during the craft keeps the clicked set");
    }

    @Test
    void j6RuneCarversBenchSearch() {
        fresh();
        BlockPos pos = new BlockPos(1008, 64, 0);
        Play.place(FentaRioModBlocks.RUNE_CARVERS_BENCH.get(), pos);
        give(new ItemStack(Items.f_42018_, 24), new ItemStack(Items.f_41929_, 12), new ItemStack(Items.f_41994_, 4));
        RuneCarversBenchScreen screen = open(pos, RuneCarversBenchScreen.class);
        // Unlike the carvers test, this types without clicking the box first and relies on the
        // screen sending the keys to it.
        type(screen, "throne");
        assertTrue(click(screen, "craftButton"));
        play(screen, () -> count(FentaRioModItems.MALA_THRONE.get()) > 0);
        assertEquals(1, count(FentaRioModItems.MALA_THRONE.get()));
        assertEquals(0, count(Items.f_42018_) + count(Items.f_41929_) + count(Items.f_41994_));
        give(new ItemStack(Items.f_42018_, 24), new ItemStack(Items.f_41929_, 12), new ItemStack(Items.f_41994_, 4));
        ((EditBox) field(screen, "searchBox")).m_94144_("");
        assertTrue(click(screen, "craftButton"));
        clickSlot(screen, 94, 31, 0);
        play(screen, () -> count(FentaRioModItems.MALA_THRONE.get()) > 1);
        assertEquals(2, count(FentaRioModItems.MALA_THRONE.get()), "a click on another set during the craft keeps the clicked set");
    }

    @Test
    void j7HiccupDeskCraftRepairAndRepairAll() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1010, 64, 0);
        Play.place(FentaRioModBlocks.HICCUPS_DESK.get(), pos);
        give(new ItemStack(steel, 8 + 3 + 3 + 3), new ItemStack(Items.f_42749_, 4));
        HiccupDeskScreen screen = open(pos, HiccupDeskScreen.class);
        assertTrue(click(screen, "nextButton"));
        // One tick after the page turn, before crafting.
        tick(screen, 1);
        assertTrue(click(screen, "craftButton"));
        tick(screen, 40);
        assertEquals(1, count(FentaRioModItems.STEEL_KEY.get()));
        assertEquals(9, count(steel));

        for (int i = 0; i < 3; i++) give(damaged(Items.f_42409_, 16));
        assertTrue(click(screen, "gadgetsButton"));
        tick(screen, 1);
        // Seeding the level's f_46441_ to 1 fixes the repair roll, so the repair succeeds and
        // takes 3 steel (9 to 6).
        Play.level().f_46441_.setSeed(1);
        assertTrue(click(screen, "repairButton"));
        tick(screen, 40);
        assertEquals(6, count(steel));
        assertEquals(1, repaired(p.m_150109_()));

        Play.level().f_46441_.setSeed(1);
        // Repair-all works without any ticking. It fixes the other two items with the last 6
        // steel, so 3 stacks end up repaired and none is left.
        assertTrue(click(screen, "repairAllButton"));
        assertEquals(0, count(steel));
        assertEquals(3, repaired(p.m_150109_()));
    }

    @Test
    void oneMaterialShortTakesNothingAndGivesNothing() {
        ServerPlayer p = fresh();
        BlockPos table = new BlockPos(1030, 64, 0), desk = new BlockPos(1032, 64, 0);
        Play.place(FentaRioModBlocks.BLACK_SMITH_TABLE.get(), table);
        Play.place(FentaRioModBlocks.HICCUPS_DESK.get(), desk);
        openWithStick(p, table);
        // The numbers name a category or variant together with a set index.
        // BackpackCraftPacket(11) and CarversCraftPacket(18) are the highest indexes the range
        // test below compares against.
        refused(new BlackSmithCraftPacket("swords_shields", 12), st(steel, 2), st(Items.f_42398_, 4), st(Items.f_42454_, 5));
        refused(new CraftPacket(true, 0), st(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get(), 16), st(steel, 3), st(Items.f_42454_, 32),
                st(Items.f_42540_, 24), st(Items.f_42593_, 8));
        refused(new BackpackCraftPacket(11), st(FentaRioModItems.BROWN_LEATHER.get(), 5), st(FentaRioModItems.RED_LEATHER.get(), 3),
                st(Items.f_41870_, 9), st(Items.f_41875_, 2), st(Items.f_41996_, 1));
        refused(new CarversCraftPacket(18), st(Items.f_42647_, 16), st(Items.f_42398_, 8), st(Items.f_42454_, 8), st(Items.f_42417_, 4),
                st(Items.f_42416_, 6), st(Items.f_42616_, 1));
        refused(new RuneCarversCraftPacket(13), st(Items.f_42018_, 24), st(Items.f_41929_, 12), st(Items.f_41994_, 3));
        // The desk is opened before the desk requests, since those requests are checked against
        // the open desk.
        Play.use(desk);
        refused(new HiccupDeskCraftPacket(false, 1), st(steel, 7), st(Items.f_42749_, 4));
        refused(new RepairPacket(0), damaged(Items.f_42409_, 16), st(steel, 2));
        refused(new RepairAllPacket(), damaged(Items.f_42409_, 16), damaged(Items.f_42409_, 16), st(steel, 5));
    }

    @Test
    void outOfRangeOrStationlessRequestsChangeNothing() {
        ServerPlayer p = fresh();
        // One list large enough for every request, so any refusal below comes from range or
        // station checks and not from missing materials.
        ItemStack[] plenty = {st(steel, 64), st(Items.f_42398_, 64), st(Items.f_42454_, 64), st(Items.f_42749_, 64), damaged(Items.f_42409_, 16)};
        refused(new BlackSmithCraftPacket("swords_shields", 12), plenty);
        refused(new HiccupDeskCraftPacket(false, 1), plenty);
        refused(new RepairPacket(4), plenty);
        refused(new RepairAllPacket(), plenty);
        BlockPos table = new BlockPos(1034, 64, 0), desk = new BlockPos(1036, 64, 0);
        Play.place(FentaRioModBlocks.BLACK_SMITH_TABLE.get(), table);
        Play.place(FentaRioModBlocks.HICCUPS_DESK.get(), desk);
        openWithStick(p, table);
        refused(new BlackSmithCraftPacket("helmets", 16), plenty);
        refused(new BlackSmithCraftPacket("helmets", -1), plenty);
        refused(new CraftPacket(false, 31), plenty);
        refused(new CraftPacket(true, 12), plenty);
        refused(new BackpackCraftPacket(12), plenty);
        refused(new CarversCraftPacket(19), plenty);
        refused(new RuneCarversCraftPacket(-1), plenty);
        Play.use(desk);
        refused(new HiccupDeskCraftPacket(false, 6), plenty);
        refused(new RepairPacket(36), plenty);
        refused(new RepairPacket(-1), plenty);
    }

    @Test
    void blacksmithNeedsAStickAndBurnsOneEvery200Ticks() {
        ServerPlayer p = fresh();
        BlockPos pos = new BlockPos(1038, 64, 0);
        Play.place(FentaRioModBlocks.BLACK_SMITH_TABLE.get(), pos);
        // The table is opened without a stick, so the craft request is refused.
        Play.use(pos);
        refused(new BlackSmithCraftPacket("swords_shields", 12), st(steel, 2), st(Items.f_42398_, 4), st(Items.f_42454_, 6));
        p.m_150109_().m_6211_();
        give(st(Items.f_42398_, 2));
        ForgeAndBarrelTest.shiftClick(p, Items.f_42398_);
        BlackSmithTableBlockEntity be = (BlackSmithTableBlockEntity) Play.level().m_7702_(pos);
        // The block's LIT property turns on once sticks are in the slot.
        assertTrue(Play.level().m_8055_(pos).m_61143_(BlackSmithTableBlock.LIT));
        ForgeAndBarrelTest.tick(199);
        assertEquals(2, be.getStickStack().m_41613_());
        // Tick 200 burns the first stick, and 200 more burn the second, which turns LIT off.
        ForgeAndBarrelTest.tick(1);
        assertEquals(1, be.getStickStack().m_41613_());
        ForgeAndBarrelTest.tick(200);
        assertTrue(be.getStickStack().m_41619_());
        assertFalse(Play.level().m_8055_(pos).m_61143_(BlackSmithTableBlock.LIT));
    }

    @Test
    void aFailedRepairGivesTheIngotsBack() {
        ServerPlayer p = fresh();
        BlockPos desk = new BlockPos(1040, 64, 0);
        Play.place(FentaRioModBlocks.HICCUPS_DESK.get(), desk);
        Play.use(desk);
        give(damaged(Items.f_42409_, 16), st(steel, 3));
        // Finds the first seed whose java.util.Random nextFloat is below 0.05. The test relies on
        // the repair's roll landing in that failing range.
        long seed = 0;
        while (new Random(seed).nextFloat() >= 0.05f) seed++;
        Play.level().f_46441_.setSeed(seed);
        ModPackets.INSTANCE.sendToServer(new RepairPacket(0));
        assertEquals(3, count(steel));
        // After the failed roll, m_41773_ on the item in slot 0 still reads 16, the value
        // damaged() set.
        assertEquals(16, p.m_150109_().f_35974_.get(0).m_41773_());
    }

    @Test
    void aFullInventoryDropsTheCraftAtThePlayersFeet() {
        ServerPlayer p = fresh();
        // One more of each than the throne set in j6RuneCarversBenchSearch uses (24, 12 and 4), so
        // 1 + 1 + 1 = 3 should remain.
        give(st(Items.f_42018_, 25), st(Items.f_41929_, 13), st(Items.f_41994_, 5));
        // Fills slots 3 to 35 with full stacks, so the throne has no place to go.
        for (int i = 3; i < 36; i++) p.m_150109_().f_35974_.set(i, st(Items.f_42416_, 64));
        ModPackets.INSTANCE.sendToServer(new RuneCarversCraftPacket(13));
        assertEquals(3, count(Items.f_42018_) + count(Items.f_41929_) + count(Items.f_41994_));
        // Checks that an item entity holding MALA_THRONE landed near the player.
        assertTrue(Play.level().m_45976_(ItemEntity.class, new AABB(p.m_142538_()).m_82400_(3)).stream()
                .anyMatch(e -> e.m_32055_().m_150930_(FentaRioModItems.MALA_THRONE.get())));
    }

    // ---- the player's side, as the game would run it ----

    /** A fresh player on both sides (the client's inventory mirrors the server's, as the game syncs it). */
    static ServerPlayer fresh() {
        ServerPlayer p = Play.freshPlayer();
        Start.localPlayer.m_150109_().m_6211_();
        // Resets the client player's f_36096_ to its f_36095_. Clearing the current screen lets
        // open() return only the screen that the next use creates.
        Start.localPlayer.f_36096_ = Start.localPlayer.f_36095_;
        Minecraft.m_91087_().f_91080_ = null;
        return p;
    }

    /** Puts the stacks in the player's inventory and, as the game's sync would, in the client's copy. */
    static void give(ItemStack... stacks) {
        for (ItemStack s : stacks) {
            // Each side gets its own m_41777_ result, so the two inventories never hold the same
            // ItemStack object.
            Play.player().m_150109_().m_36054_(s.m_41777_());
            Start.localPlayer.m_150109_().m_36054_(s.m_41777_());
        }
    }

    /**
     * Short form used throughout the packet tests.
     */
    static ItemStack st(Item item, int count) {
        return new ItemStack(item, count);
    }

    /** Opens the blacksmith table and puts one stick in its slot. */
    static void openWithStick(ServerPlayer p, BlockPos table) {
        give(st(Items.f_42398_, 1));
        Play.use(table);
        // The shift-click runs with the table's menu open, which sends the f_42398_ into its stick
        // slot.
        ForgeAndBarrelTest.shiftClick(p, Items.f_42398_);
    }

    /** With exactly these stacks, the request (sent as the client sends it) leaves the inventory as it was. */
    static void refused(Object request, ItemStack... inventory) {
        Inventory inv = Play.player().m_150109_();
        // Clearing first means that stacks left by earlier steps don't count, so each request sees
        // exactly the listed stacks.
        inv.m_6211_();
        for (ItemStack s : inventory) inv.m_36054_(s.m_41777_());
        String before = contents(inv);
        ModPackets.INSTANCE.sendToServer(request);
        // The packet's class name becomes the failure message, so a failure shows which request
        // changed the inventory.
        assertEquals(before, contents(inv), request.getClass().getSimpleName());
    }

    static String contents(Inventory inv) {
        StringBuilder out = new StringBuilder();
        // Joins three values from each stack that m_41619_ doesn't filter out, so a change in any
        // of them, or in their order, alters the string.
        for (ItemStack s : inv.f_35974_) if (!s.m_41619_()) out.append(s.m_41613_()).append(' ').append(s.m_41720_()).append('/').append(s.m_41773_()).append(", ");
        return out.toString();
    }

    static ItemStack damaged(Item item, int damage) {
        ItemStack s = new ItemStack(item);
        s.m_41721_(damage);
        return s;
    }

    static int count(Item item) {
        // Reads only the server player's inventory, and the client copy is never checked.
        return Play.player().m_150109_().m_18947_(item);
    }

    static int repaired(Inventory inv) {
        int n = 0;
        // Counts f_42409_ stacks whose m_41773_ reads 0, which the repair tests treat as repaired.
        for (ItemStack s : inv.f_35974_) if (s.m_41720_() == Items.f_42409_ && s.m_41773_() == 0) n++;
        return n;
    }

    /** Right-clicks the block and returns the screen the client opened. */
    static <S extends Screen> S open(BlockPos pos, Class<S> type) {
        Play.use(pos);
        // Throws ClassCastException if the use opened a different kind of screen.
        return type.cast(Minecraft.m_91087_().f_91080_);
    }

    /** Left-clicks the screen's widget (found by its field name). */
    static boolean click(Screen screen, String widget) {
        // Reached through field(), so private widgets can be clicked.
        AbstractWidget w = (AbstractWidget) field(screen, widget);
        // Presses button 0 one pixel inside the widget's top-left corner and returns whether the
        // screen handled the click.
        return screen.m_6375_(w.f_93620_ + 1, w.f_93621_ + 1, 0);
    }

    /** Clicks the n-th cell of a carvers grid whose first cell is at (left + dx, top + dy). */
    static void clickSlot(AbstractContainerScreen<?> screen, int dx, int dy, int n) {
        int left = (int) field(screen, "f_97735_"), top = (int) field(screen, "f_97736_");
        // The rune bench grid is three cells wide and the other grids four. Cells step 18 across
        // and 19 down, and +5 lands inside a cell. For n = 7 in a four-wide grid this gives column
        // 3 and row 1, which is x = left+dx+59 and y = top+dy+24.
        int perRow = screen instanceof RuneCarversBenchScreen ? 3 : 4;
        assertTrue(screen.m_6375_(left + dx + 18 * (n % perRow) + 5, top + dy + 19 * (n / perRow) + 5, 0));
    }

    static void type(Screen screen, String text) {
        // Sends each character with modifiers 0 to whichever widget the screen routes typing to.
        for (char c : text.toCharArray()) screen.m_5534_(c, 0);
    }

    static void tick(Screen screen, int ticks) {
        // Ticks only the screen. Crafts timed by the clock need play() instead.
        for (int i = 0; i < ticks; i++) screen.m_96624_();
    }

    /** Frames and ticks at the game's pace (20 a second) until done, for crafts timed by the clock. */
    static void play(Screen screen, BooleanSupplier done) {
        // At most 100 rounds of render, tick and a 50 ms sleep, about 5 seconds in all, stopping
        // once done is true. If it never becomes true the loop ends quietly and the caller's
        // assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            screen.m_6305_(new PoseStack(), 0, 0, 0);
            screen.m_96624_();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns an interrupted sleep into an unchecked failure of the test.
                throw new IllegalStateException(e);
            }
        }
    }

    static Object field(Object o, String name) {
        // Walks up the superclasses, so inherited fields such as f_97735_ are found as well as the
        // screen's own.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                continue;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Thrown with the missing name when no class in the chain declares it.
        throw new IllegalArgumentException(name);
    }
}
