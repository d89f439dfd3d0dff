/*
 * Drives the mod's blocks on the server level the way a player would, through Play's place, hold
 * and use helpers, and checks block states, block entities, opened menus and drops. Each test
 * works at its own x along z = 0 so blocks from different tests never touch. breakBlock imitates a
 * survival break in steps (the break check, the Forge BreakEvent, the block's own break hook,
 * removal, then harvest drops) and drops() gathers and removes the item entities around the cell,
 * so each call sees only what its own break spawned. Changes to the shared player, such as
 * sneaking, position, creative mode or a held key, are undone in finally blocks.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import example.Start;
import fentario.block.AbstractLightableBlock;
import fentario.block.BerkStatue;
import fentario.block.DragonEyeBlock;
import fentario.block.DragonEyeIIBlock;
import fentario.block.DragonProofHumanCage;
import fentario.block.DragonRootCropBlock;
import fentario.block.DragonRootLogBlock;
import fentario.block.IngarIngermanStatue;
import fentario.block.OvenBlock;
import fentario.block.entity.CaseBlockEntity;
import fentario.block.entity.DragonProofHumanCageEntity;
import fentario.block.entity.EggStatueBlockEntity;
import fentario.block.entity.HooliganBladeStandEntity;
import fentario.block.entity.MortarBlockEntity;
import fentario.block.entity.TableEntity;
import fentario.block.flag.SkullFlagBlock;
import fentario.block.trapdoor.DeadlyNadderTrapdoor;
import fentario.block.trapdoor.NightFuryTrapdoor;
import fentario.entity.SeatEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.item.DragonRootArrowItem;
import fentario.item.PaintbrushItem;
import fentario.world.inventory.DragonEyeGuiMenu;
import fentario.world.inventory.DragonManualMenu;
import fentario.world.inventory.SewingTableMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

/** J14 dragon eye, J15 dragon manual and the block jobs J18-J28. */
class BlocksTest {
    /**
     * All tests use the server level from Play.
     */
    private static ServerLevel level() {
        return Play.level();
    }

    private static BlockState at(BlockPos pos) {
        // The state at pos in the server level, read fresh on each call, so asserts see changes
        // made since.
        return level().m_8055_(pos);
    }

    /** Places the held item as the player does: a click on the top of the block below. */
    private static BlockState placeItem(Item item, BlockPos pos) {
        // Play.hold puts the item in the player's hand; placement then goes through the item's own
        // use, as a player's would.
        Play.hold(new ItemStack(item));
        return placeHeld(pos);
    }

    private static BlockState placeHeld(BlockPos pos) {
        // Whatever is below pos is replaced by f_50069_ to give the click a surface; the state
        // returned is read at pos afterward, so a failed placement returns what was there before.
        Play.place(Blocks.f_50069_, pos.m_7495_());
        Play.use(pos.m_7495_());
        return at(pos);
    }

    private static void sneaking(Runnable action) {
        // The shared player's sneak flag is cleared in finally, so an assert failing inside the
        // action does not leave later uses crouched.
        Play.player().m_20260_(true);
        try {
            action.run();
        } finally {
            Play.player().m_20260_(false);
        }
    }

    private static void tick(int n) {
        // Only the level ticks here; unlike ArmourTest.tick no tick events are posted and the
        // player is not ticked.
        for (int i = 0; i < n; i++) level().m_8793_(() -> true);
    }

    /** Breaks the block as a player does, with the held tool; returns what dropped. */
    private static List<ItemStack> breakBlock(Player p, BlockPos pos) {
        // The state and the block entity are read before anything changes, since the drop step
        // after removal still needs both.
        BlockState state = at(pos);
        BlockEntity be = level().m_7702_(pos);
        // A survival player for whom m_5880_ gives 0 or less breaks nothing and gets an empty
        // list; a player with m_7500_ true skips this check.
        if (!p.m_7500_() && state.m_60734_().m_5880_(state, p, level(), pos) <= 0) return List.of();
        // A cancelled BreakEvent (post returns true) stops the break with nothing changed.
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, state, p))) return List.of();
        // The block's break hook runs while the block is still in the world, so a multi-part block
        // can clear its other cells.
        state.m_60734_().m_5707_(level(), pos, state, p);
        // Whether the tool can harvest is read before removal, while the state is still in place.
        boolean harvest = state.m_60734_().canHarvestBlock(state, level(), pos, p);
        // Drops spawn only if the removal succeeded, the player has m_7500_ false and harvest is
        // allowed; the held tool goes in, so its enchantments shape the drops, as j19 checks.
        if (level().m_7471_(pos, false) && !p.m_7500_() && harvest)
            Block.m_49881_(state, level(), pos, be, p, p.m_21205_());
        // Collected from around the cell rather than from the drop call, so items spawned by the
        // block's other parts are counted too.
        return drops(pos);
    }

    private static List<ItemStack> drops(BlockPos pos) {
        List<ItemStack> out = new ArrayList<>();
        // Item entities within 1.5 blocks of the cell's box are taken and removed one by one, so
        // the next drops() call cannot count them again.
        for (ItemEntity e : level().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.5))) {
            out.add(e.m_32055_());
            e.m_146870_();
        }
        return out;
    }

    static ItemStack enchanted(Item item, Enchantment enchantment, int lvl) {
        // One entry of id and lvl is written straight into the stack's Enchantments list tag; the
        // level is taken as given.
        ItemStack stack = new ItemStack(item);
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", enchantment.getRegistryName().toString());
        e.m_128405_("lvl", lvl);
        ListTag list = new ListTag();
        list.add(e);
        stack.m_41784_().m_128365_("Enchantments", list);
        return stack;
    }

    private static ItemStack waterBottle() {
        // The stack the statue and mortar tests use as their water.
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
    }

    private static void pressFirstButton() {
        // Presses the first AbstractButton among the open client screen's children; orElseThrow
        // fails the test if the screen has none.
        Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(w -> w instanceof AbstractButton)
                .map(w -> (AbstractButton) w).findFirst().orElseThrow().m_5691_();
    }

    @Test
    void j14DragonEyeLenses() {
        // Play.freshPlayer gives the server player the rest of the test reads.
        ServerPlayer p = Play.freshPlayer();
        BlockPos eye = new BlockPos(2200, 64, 0);
        Play.place(FentaRioModBlocks.DRAGON_EYE.get(), eye);
        // A sneaking use opens the lens menu instead of switching lenses.
        sneaking(() -> Play.use(eye));
        DragonEyeGuiMenu menu = assertInstanceOf(DragonEyeGuiMenu.class, p.f_36096_);
        // Menu slot 0 takes the first lens and slot 6 lens 7.
        menu.f_38839_.get(0).m_5852_(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS.get()));
        menu.f_38839_.get(6).m_5852_(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_7.get()));
        // The server menu is closed and the client screen cleared before the lenses are used.
        p.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
        BlockPos fire = eye.m_142126_();
        // With fire next to the eye each plain use moves to the next stored lens, 1, then 7, then
        // back to 1; once the fire is replaced, the next use sets 0.
        Play.place(Blocks.f_50083_, fire);
        Play.use(eye);
        assertEquals(1, at(eye).m_61143_(DragonEyeBlock.LENS_TYPE));
        // Cleared so the Vanaheim check sees only the messages from the switch to lens 7.
        p.messages().clear();
        Play.use(eye);
        assertEquals(7, at(eye).m_61143_(DragonEyeBlock.LENS_TYPE));
        assertTrue(p.messages().stream().anyMatch(m -> m.getString().contains("Vanaheim")), "lens 7 shows Vanaheim");
        Play.use(eye);
        assertEquals(1, at(eye).m_61143_(DragonEyeBlock.LENS_TYPE), "the lenses go round");
        Play.place(Blocks.f_50016_, fire);
        Play.use(eye);
        assertEquals(0, at(eye).m_61143_(DragonEyeBlock.LENS_TYPE), "no fire, no lens");
    }

    @Test
    void dragonEyeIIHoldsLensesSixToTen() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos eye = new BlockPos(2210, 64, 0);
        Play.place(FentaRioModBlocks.DRAGON_EYE_II.get(), eye);
        // Here the fire goes above the eye.
        Play.place(Blocks.f_50083_, eye.m_7494_());
        sneaking(() -> Play.use(eye));
        // Lens 7 in slot 1 of this menu is enough for the next use to show lens 7.
        p.f_36096_.f_38839_.get(1).m_5852_(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_7.get()));
        p.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
        Play.use(eye);
        assertEquals(7, at(eye).m_61143_(DragonEyeIIBlock.LENS_TYPE));
    }

    @Test
    void j15DragonManualPages() {
        ServerPlayer p = Play.freshPlayer();
        ItemStack manual = new ItemStack(FentaRioModItems.DRAGON_MANUAL.get());
        Play.hold(manual);
        // The client's hand gets a copy too, so both sides hold a manual when it is used.
        Start.localPlayer.m_21008_(InteractionHand.MAIN_HAND, manual.m_41777_());
        Play.useItem();
        DragonManualMenu menu = assertInstanceOf(DragonManualMenu.class, p.f_36096_);
        assertEquals(0, menu.currentPage);
        // The first button turns the page on the server menu; pressed again on the last page it
        // leaves currentPage at 1.
        pressFirstButton();
        assertEquals(1, menu.currentPage, "the page button reaches the server");
        pressFirstButton();
        assertEquals(1, menu.currentPage, "the manual has two pages");
        p.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
        // After closing, the held stack's tag has currentPage 1, and the next use opens the menu
        // on that page.
        assertEquals(1, p.m_21205_().m_41783_().m_128451_("currentPage"));
        Play.useItem();
        assertEquals(1, ((DragonManualMenu) p.f_36096_).currentPage, "the manual reopens on the saved page");
        p.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void j18BuildingSetsAndLogStripping() {
        Play.freshPlayer();
        int x = 2250;
        // Each block is placed from its own block item one x apart and must come back as the same
        // block; the id string names any block that fails.
        for (var block : List.of(FentaRioModBlocks.ALUMINUM_SLAB, FentaRioModBlocks.STEEL_STAIRS,
                FentaRioModBlocks.HELL_OF_STEEL_FENCE, FentaRioModBlocks.DRAGON_PROOF_VERTICAL_SLAB,
                FentaRioModBlocks.GRAY_OAK_TRAPDOOR, FentaRioModBlocks.DRAGON_ROOT_PLANKS)) {
            BlockPos pos = new BlockPos(x++, 64, 0);
            Item item = Item.m_41439_(block.get());
            assertSame(block.get(), placeItem(item, pos).m_60734_(), block.getId().toString());
        }
        BlockPos sign = new BlockPos(x++, 64, 0);
        assertSame(FentaRioModBlocks.GRAY_OAK_SIGN.get(), placeItem(FentaRioModItems.GRAY_OAK_SIGN.get(), sign).m_60734_());

        BlockPos log = new BlockPos(x, 64, 0);
        // The log is set with AXIS X; the axe use turns it into the stripped log and keeps that
        // axis.
        level().m_46597_(log, FentaRioModBlocks.DRAGON_ROOT_LOG.get().m_49966_().m_61124_(DragonRootLogBlock.AXIS, Direction.Axis.X));
        Play.hold(new ItemStack(FentaRioModItems.ASTRID_AXE.get()));
        Play.use(log);
        assertSame(FentaRioModBlocks.STRIPPED_DRAGON_ROOT_LOG.get(), at(log).m_60734_());
        assertEquals(Direction.Axis.X, at(log).m_61143_(DragonRootLogBlock.AXIS));
    }

    @Test
    void j19AluminiumOreDrops() {
        Play.freshPlayer();
        BlockPos ore = new BlockPos(2300, 64, 0);
        Play.place(FentaRioModBlocks.ALUMINUM_ORE.get(), ore);
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        // A plain pickaxe: exactly one raw bauxite.
        List<ItemStack> drops = breakBlock(Play.player(), ore);
        assertEquals(1, drops.size());
        assertSame(FentaRioModItems.RAW_BAUXITE.get(), drops.get(0).m_41720_());
        assertEquals(1, drops.get(0).m_41613_());

        // The ore is placed again before each break, since breakBlock removes it.
        Play.place(FentaRioModBlocks.ALUMINUM_ORE.get(), ore);
        Play.hold(enchanted(FentaRioModItems.DRAGON_PROOF_PICKAXE.get(), Enchantments.f_44987_, 3));
        // Fortune makes the count random, so only the range 1 to 4 is checked.
        int count = breakBlock(Play.player(), ore).get(0).m_41613_();
        assertTrue(count >= 1 && count <= 4, "fortune III gives 1 to 4");

        Play.place(FentaRioModBlocks.ALUMINUM_ORE.get(), ore);
        Play.hold(enchanted(FentaRioModItems.DRAGON_PROOF_PICKAXE.get(), Enchantments.f_44985_, 1));
        // With this enchantment the ore item itself drops instead of raw bauxite.
        assertSame(FentaRioModItems.ALUMINUM_ORE.get(), breakBlock(Play.player(), ore).get(0).m_41720_());
    }

    @Test
    void aluminiumOreGivesNothingToANonPickaxe() {
        Play.freshPlayer();
        BlockPos ore = new BlockPos(2302, 64, 0);
        Play.place(FentaRioModBlocks.ALUMINUM_ORE.get(), ore);
        Play.hold(new ItemStack(FentaRioModItems.ASTRID_AXE.get()));
        // The axe's break still removes the ore, as the air check shows, but the harvest check
        // fails, so nothing drops.
        assertTrue(breakBlock(Play.player(), ore).isEmpty());
        assertTrue(at(ore).m_60795_());
    }

    @Test
    void j20DragonRootCropAndAnger() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos crop = new BlockPos(2350, 64, 0);
        Play.place(FentaRioModBlocks.DRAGON_ROOT_CROP.get(), crop);
        // Ten of the item go into the selected hotbar slot, and each use below spends one: 1 + 3 +
        // 1 uses leave 5.
        p.m_150109_().m_6836_(p.m_150109_().f_35977_, new ItemStack(Items.f_42499_, 10));
        Play.use(crop);
        // One use raises AGE to 1, three more to 4.
        assertEquals(1, at(crop).m_61143_(DragonRootCropBlock.AGE));
        for (int i = 0; i < 3; i++) Play.use(crop);
        assertEquals(4, at(crop).m_61143_(DragonRootCropBlock.AGE));
        // A use at AGE 4 reaches the grower and records one attempt.
        Play.use(crop);
        // The tree feature is world generation, not computed here: the grower is reached and the try counted.
        assertEquals(1, at(crop).m_61143_(DragonRootCropBlock.ATTEMPTS));
        assertEquals(5, p.m_21205_().m_41613_());

        BlockPos root = new BlockPos(2360, 64, 0);
        // A mob two blocks east of the root and a civilian two blocks west, both within its reach.
        LivingEntity mob = FentaRioModEntities.DRAGO_BLUDVIST.get().m_20615_(level());
        mob.m_6034_(2362, 64, 0);
        level().m_7967_(mob);
        LivingEntity civilian = FentaRioModEntities.BERSERKER_CIVILIAN.get().m_20615_(level());
        civilian.m_6034_(2358, 64, 0);
        level().m_7967_(civilian);
        try {
            placeItem(FentaRioModItems.DRAGON_ROOT_BLOCK.get(), root);
            // 100 level ticks: the mob gets AGGRESSION and the civilian does not.
            tick(100);
            assertTrue(mob.m_21023_(FentaRioModMobEffects.AGGRESSION.get()));
            assertFalse(civilian.m_21023_(FentaRioModMobEffects.AGGRESSION.get()), "berserker civilians are spared");
        } finally {
            // Removed in finally so a failed assert does not leave them in the level.
            mob.m_146870_();
            civilian.m_146870_();
        }
        // The root block gives exactly one drop when broken by the player.
        assertEquals(1, breakBlock(p, root).size(), "one root for one block");
    }

    @Test
    void dragonRootCropGivesUpAfterFiveTries() {
        Play.freshPlayer();
        BlockPos crop = new BlockPos(2370, 64, 0);
        // Starts at AGE 4 with ATTEMPTS already 5; the next use removes the crop instead of trying
        // again.
        level().m_46597_(crop, FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_()
                .m_61124_(DragonRootCropBlock.AGE, 4).m_61124_(DragonRootCropBlock.ATTEMPTS, 5));
        Play.hold(new ItemStack(Items.f_42499_));
        Play.use(crop);
        assertTrue(at(crop).m_60795_());
    }

    @Test
    void j21LightablesAndStatues() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos statue = new BlockPos(2400, 64, 0);
        placeItem(FentaRioModItems.BERK_STATUE.get(), statue);
        // The statue fills the four cells above its base with the same block, so five in all, the
        // top one with PART TOP.
        for (int i = 1; i <= 4; i++) assertSame(FentaRioModBlocks.BERK_STATUE.get(), at(statue.m_6630_(i)).m_60734_());
        assertEquals(BerkStatue.StatuePart.TOP, at(statue.m_6630_(4)).m_61143_(BerkStatue.PART));
        Play.hold(new ItemStack(Items.f_42409_));
        Play.use(statue);
        assertTrue(at(statue).m_61143_(AbstractLightableBlock.LIT));
        // Lighting costs the flint and steel one point of damage.
        assertEquals(1, p.m_21205_().m_41773_(), "the flint and steel wears");
        Play.hold(waterBottle());
        Play.use(statue);
        assertFalse(at(statue).m_61143_(AbstractLightableBlock.LIT));
        // Putting it out with the bottle turns the held bottle into f_42590_.
        assertSame(Items.f_42590_, p.m_21205_().m_41720_());

        BlockPos ingar = new BlockPos(2404, 64, 0);
        placeItem(FentaRioModItems.INGAR_INGERMAN_STATUE.get(), ingar);
        Play.hold(ItemStack.f_41583_);
        // A use on the cell two up, not the base, starts the statue.
        Play.use(ingar.m_6630_(2));
        assertTrue(at(ingar).m_61143_(IngarIngermanStatue.PLAYING), "a click on any part plays the statue");
        assertFalse(Play.use(ingar).m_19077_(), "no second start while it plays");
    }

    @Test
    void breakingOnePartOfAStatueRemovesAll() {
        Play.freshPlayer();
        BlockPos statue = new BlockPos(2410, 64, 0);
        placeItem(FentaRioModItems.BERK_STATUE.get(), statue);
        Play.hold(ItemStack.f_41583_);
        // Breaking the middle cell leaves all five, base to top, as air.
        breakBlock(Play.player(), statue.m_6630_(2));
        for (int i = 0; i <= 4; i++) assertTrue(at(statue.m_6630_(i)).m_60795_(), "part " + i);

        BlockPos bork = new BlockPos(2414, 64, 0);
        placeItem(FentaRioModItems.BORK_THE_BOLD_STATUE.get(), bork);
        // m_46961_ destroys the cell one along x and z and two up, so this statue is wider than
        // one block; the base goes too.
        level().m_46961_(bork.m_142082_(1, 2, 1), true);
        assertTrue(at(bork).m_60795_());
        assertTrue(drops(bork).stream().anyMatch(s -> s.m_150930_(FentaRioModItems.BORK_THE_BOLD_STATUE.get())),
                "a side cell blown away still gives the statue");
    }

    @Test
    void j22FlagsAndPaintbrush() {
        ServerPlayer p = Play.freshPlayer();
        Play.hold(new ItemStack(FentaRioModItems.PAINT_BRUSH.get()));
        // Two of the item in the off hand: using the brush takes one of them and sets the brush to
        // RED.
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42497_, 2));
        Play.useItem();
        assertEquals(DyeColor.RED, PaintbrushItem.getDyeColor(p.m_21205_()));
        assertEquals(1, p.m_21206_().m_41613_());

        BlockPos flag = new BlockPos(2450, 64, 0);
        Play.place(FentaRioModBlocks.SKULL_FLAG.get(), flag);
        // Painting the flag sets its COLOR and costs the brush one damage point.
        Play.use(flag);
        assertEquals(DyeColor.RED, at(flag).m_61143_(SkullFlagBlock.COLOR));
        assertEquals(1, p.m_21205_().m_41773_());
        List<ItemStack> dropped = breakBlock(p, flag);
        BlockPos again = flag.m_142082_(2, 0, 0);
        // The dropped flag is placed again two along x and must keep RED.
        Play.hold(dropped.get(0));
        placeHeld(again);
        assertEquals(DyeColor.RED, at(again).m_61143_(SkullFlagBlock.COLOR), "the colour goes with the flag");

        BlockPos classFlag = flag.m_142082_(4, 0, 0);
        assertSame(FentaRioModBlocks.STOKER_CLASS_FLAG.get(), placeItem(FentaRioModItems.STOKER_CLASS_FLAG.get(), classFlag).m_60734_());
        // The class flag has a block entity at its cell.
        assertNotNull(level().m_7702_(classFlag));
    }

    @Test
    void j23SeatsAndThrones() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos chair = new BlockPos(2500, 64, 0);
        // The chair's use method is called directly with the client level and client player, while
        // the server player p stands one block away.
        BlockState state = Play.place(FentaRioModBlocks.ZIPPLEBACK_CHAIR.get(), chair);
        p.m_6034_(2501, 64, 0);
        try {
            state.m_60734_().m_6227_(state, Start.clientLevel, chair, Start.localPlayer, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(chair), Direction.UP, chair, false));
            // p rides a SeatEntity whose block position is the chair's.
            assertInstanceOf(SeatEntity.class, p.m_20202_());
            assertEquals(chair, p.m_20202_().m_142538_());
        } finally {
            // Runs even on failure: p leaves the ride, the seat is removed and p goes back to the
            // origin.
            Entity seat = p.m_20202_();
            p.m_8127_();
            if (seat != null) seat.m_146870_();
            p.m_6034_(0, 64, 0);
        }
    }

    @Test
    void aSeatTooFarAwayIsNotTaken() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos throne = new BlockPos(2510, 64, 0);
        BlockState state = Play.place(FentaRioModBlocks.MALA_THRONE.get(), throne);
        p.m_6034_(2520, 64, 0);
        // The same call with p ten blocks away makes no seat.
        state.m_60734_().m_6227_(state, Start.clientLevel, throne, Start.localPlayer, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(throne), Direction.UP, throne, false));
        p.m_6034_(0, 64, 0);
        // Checked after p is moved back: no ride and no SeatEntity in the throne's cell.
        assertNull(p.m_20202_());
        assertTrue(level().m_45976_(SeatEntity.class, new AABB(throne)).isEmpty());
    }

    @Test
    void j24CageKeyCaptureRelease() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos cage = new BlockPos(2550, 64, 0);
        LivingEntity prisoner = FentaRioModEntities.BERSERKER_CIVILIAN.get().m_20615_(level());
        prisoner.m_6034_(2553, 64, 0);
        level().m_7967_(prisoner);
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get()));
        // The cage item used on the civilian removes it from the level and records it in the
        // stack's CapturedEntity tag.
        Play.interact(prisoner);
        assertTrue(prisoner.m_146910_(), "captured");
        assertTrue(p.m_21205_().m_41783_().m_128441_("CapturedEntity"));

        // A sneaking placement makes a two-cell cage, the lower half at cage and the upper above,
        // lets the prisoner out inside it and makes the placer its owner.
        sneaking(() -> placeHeld(cage));
        assertSame(FentaRioModBlocks.DRAGON_PROOF_HUMAN_CAGE.get(), at(cage.m_7494_()).m_60734_());
        List<LivingEntity> inside = level().m_45976_(LivingEntity.class, new AABB(cage));
        assertEquals(1, inside.size(), "the prisoner is back, inside the cage");
        DragonProofHumanCageEntity be = (DragonProofHumanCageEntity) level().m_7702_(cage);
        assertTrue(be.isOwner(p));

        Play.hold(new ItemStack(FentaRioModItems.STEEL_KEY.get()));
        // A steel key used on the cage goes into it.
        Play.use(cage);
        assertTrue(be.hasKey());
        Play.hold(ItemStack.f_41583_);
        // Empty-handed, a use on the lower half opens the cage and one on the upper half shuts it.
        Play.use(cage);
        assertTrue(at(cage).m_61143_(DragonProofHumanCage.OPEN));
        Play.use(cage.m_7494_());
        assertFalse(at(cage.m_7494_()).m_61143_(DragonProofHumanCage.OPEN));
        // A sneaking use takes the key back out.
        sneaking(() -> Play.use(cage));
        assertFalse(be.hasKey());
        int slot = -1;
        // Keeps the last slot among the first 36 that holds a steel key.
        for (int i = 0; i < 36; i++) if (p.m_150109_().m_8020_(i).m_150930_(FentaRioModItems.STEEL_KEY.get())) slot = i;
        ItemStack linked = p.m_150109_().m_8020_(slot);
        // The returned key leaves the inventory so it is not mixed up with the plain key held
        // next; its CageUUID equals the cage's.
        p.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        assertEquals(be.getCageUUID(), linked.m_41783_().m_128461_("CageUUID"));
        // A plain key is used first, then the linked one, after which the cage is locked.
        Play.hold(new ItemStack(FentaRioModItems.STEEL_KEY.get()));
        Play.use(cage);
        Play.hold(linked);
        Play.use(cage);
        assertTrue(be.isLocked(), "the cage's own key locks it");
        Play.hold(ItemStack.f_41583_);
        // Empty-handed, the locked cage does not open.
        Play.use(cage);
        assertFalse(at(cage).m_61143_(DragonProofHumanCage.OPEN), "a locked cage stays shut");

        // The player stands at the centre of the cage cell; the manual opens no menu there, and
        // the open menu stays the player's own f_36095_.
        p.m_6034_(2550.5, 64, 0.5);
        try {
            Play.hold(new ItemStack(FentaRioModItems.DRAGON_MANUAL.get()));
            Play.useItem();
            assertSame(p.f_36095_, p.f_36096_, "nothing can be used from inside a closed cage");
        } finally {
            p.m_6034_(0, 64, 0);
        }
        // Removes whatever LivingEntity was found inside the cage.
        inside.forEach(Entity::m_146870_);
    }

    @Test
    void aCapturedEntityIsReleasedOnlyOnceFromAStackOfCages() {
        Play.freshPlayer();
        BlockPos first = new BlockPos(2580, 64, 0), second = new BlockPos(2584, 64, 0);
        LivingEntity prisoner = FentaRioModEntities.BERSERKER_CIVILIAN.get().m_20615_(level());
        prisoner.m_6034_(2583, 64, 0);
        level().m_7967_(prisoner);
        // One stack of two cages for one prisoner: the first placement lets it out, the second
        // must find nothing to release.
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get(), 2));
        Play.interact(prisoner);
        sneaking(() -> placeHeld(first));
        List<LivingEntity> released = level().m_45976_(LivingEntity.class, new AABB(first));
        assertEquals(1, released.size());
        sneaking(() -> placeHeld(second));
        assertTrue(level().m_45976_(LivingEntity.class, new AABB(second)).isEmpty(), "the second cage is empty");
        released.forEach(Entity::m_146870_);
    }

    @Test
    void aCageRefusesANonOwner() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos cage = new BlockPos(2560, 64, 0);
        sneaking(() -> placeItem(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get(), cage));
        // The stranger is never added to the level or the player list; it only holds a pickaxe for
        // breakBlock.
        ServerPlayer stranger = new ServerPlayer(Start.server, level(), "Stranger");
        stranger.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        breakBlock(stranger, cage);
        // Its break is refused and the cage block stays.
        assertSame(FentaRioModBlocks.DRAGON_PROOF_HUMAN_CAGE.get(), at(cage).m_60734_());
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        // The owner's break clears both halves and gives exactly one drop.
        List<ItemStack> drops = breakBlock(p, cage);
        assertTrue(at(cage).m_60795_() && at(cage.m_7494_()).m_60795_());
        assertEquals(1, drops.size());
        sneaking(() -> placeItem(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get(), cage));
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        // A fresh cage broken from its upper half gives one drop too.
        assertEquals(1, breakBlock(p, cage.m_7494_()).size(), "the upper half gives the cage too");

        BlockPos big = new BlockPos(2570, 64, 0);
        // The larger cage is broken from its base, then a new one from the cell two up; both give
        // the cage item and clear base and upper cell.
        placeItem(FentaRioModItems.DRAGON_PROOF_CAGE.get(), big);
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        assertTrue(breakBlock(p, big).stream().anyMatch(s -> s.m_150930_(FentaRioModItems.DRAGON_PROOF_CAGE.get())), "the owner gets the cage");
        assertTrue(at(big).m_60795_() && at(big.m_7494_()).m_60795_());
        placeItem(FentaRioModItems.DRAGON_PROOF_CAGE.get(), big);
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        assertTrue(breakBlock(p, big.m_6630_(2)).stream().anyMatch(s -> s.m_150930_(FentaRioModItems.DRAGON_PROOF_CAGE.get())),
                "the roof gives the cage too");

        sneaking(() -> placeItem(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get(), cage));
        Play.hold(new ItemStack(FentaRioModItems.STEEL_KEY.get()));
        // A key goes into a new cage, and breaking the cage drops the key among its items.
        Play.use(cage);
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
        assertTrue(breakBlock(p, cage).stream().anyMatch(s -> s.m_150930_(FentaRioModItems.STEEL_KEY.get())), "the key in the lock drops");
    }

    @Test
    void j25DragonTrapdoors() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos door = new BlockPos(2600, 64, 0);
        placeItem(FentaRioModItems.DEADLY_NADDER_TRAPDOOR.get(), door);
        Block collision = FentaRioModBlocks.TRAPDOOR_COLLISION.get();
        // Closed, the trapdoor has TRAPDOOR_COLLISION blocks on its own level around it.
        assertSame(collision, at(door.m_142126_()).m_60734_(), "closed: a ring of collision blocks");
        Play.hold(ItemStack.f_41583_);
        Play.use(door);
        assertTrue(at(door).m_61143_(DeadlyNadderTrapdoor.OPEN));
        assertTrue(at(door.m_142126_()).m_60795_());
        // Open, the ring is gone; in the 5 by 5 area one level up exactly three cells are
        // collision blocks, the wall.
        int wall = 0;
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) if (at(door.m_142082_(dx, 1, dz)).m_60713_(collision)) wall++;
        assertEquals(3, wall, "open: a wall two blocks off");
        // Two of the item colour it RED and one is used.
        Play.hold(new ItemStack(Items.f_42497_, 2));
        Play.use(door);
        assertEquals(DyeColor.RED, at(door).m_61143_(DeadlyNadderTrapdoor.COLOR));
        assertEquals(1, p.m_21205_().m_41613_());
        // The next held item sets WHITE and is turned into f_42446_.
        Play.hold(new ItemStack(Items.f_42447_));
        Play.use(door);
        assertEquals(DyeColor.WHITE, at(door).m_61143_(DeadlyNadderTrapdoor.COLOR));
        assertSame(Items.f_42446_, p.m_21205_().m_41720_());
        // One use closes the door, then a use on a ring cell opens it again.
        Play.hold(ItemStack.f_41583_);
        Play.use(door);
        Play.use(door.m_142126_());
        assertTrue(at(door).m_61143_(DeadlyNadderTrapdoor.OPEN));
        assertTrue(at(door.m_142126_()).m_60795_(), "a click on the ring opens the door as the door's own click does");
        // Dyed RED again and broken; the dropped item is placed five along x and keeps the colour.
        Play.hold(new ItemStack(Items.f_42497_));
        Play.use(door);
        Play.hold(breakBlock(p, door).get(0));
        BlockPos again = door.m_142082_(5, 0, 0);
        placeHeld(again);
        assertEquals(DyeColor.RED, at(again).m_61143_(DeadlyNadderTrapdoor.COLOR), "the colour goes with the trapdoor");
    }

    @Test
    void neighbouringTrapdoorsKeepTheirCollision() {
        ServerPlayer p = Play.freshPlayer();
        Block collision = FentaRioModBlocks.TRAPDOOR_COLLISION.get();
        BlockPos a = new BlockPos(2630, 64, 0);
        BlockPos b = a.m_142082_(3, 0, 0);
        // Two trapdoors three apart on x, so their rings sit side by side.
        placeItem(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get(), a);
        placeItem(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get(), b);
        assertSame(collision, at(a.m_142126_()).m_60734_(), "placing the second keeps the first one's ring");
        Play.hold(ItemStack.f_41583_);
        // A use on a cell of b's ring opens b and leaves a closed.
        Play.use(b.m_142125_());
        assertTrue(at(b).m_61143_(NightFuryTrapdoor.OPEN) && !at(a).m_61143_(NightFuryTrapdoor.OPEN), "a click on b's ring opens b");
        // b is closed again and a opened; b keeps its ring.
        Play.use(b);
        Play.use(a);
        assertTrue(at(a).m_61143_(NightFuryTrapdoor.OPEN));
        assertSame(collision, at(b.m_142125_()).m_60734_(), "opening one keeps the other's ring");
        // The cell two up and two along z from a is the top of a's open wall.
        Play.use(a.m_142082_(0, 2, 2));
        assertFalse(at(a).m_61143_(NightFuryTrapdoor.OPEN), "a click on the top of the open wall closes it");
        // A use on a, then an empty-handed one, before the break.
        Play.use(a);
        Play.hold(ItemStack.f_41583_);
        Play.use(a);
        // Breaking a ring cell of a removes the door and drops the trapdoor item, while all eight
        // cells of b's ring stay.
        List<ItemStack> dropped = breakBlock(p, a.m_142125_());
        assertTrue(at(a).m_60795_());
        assertTrue(dropped.stream().anyMatch(s -> s.m_150930_(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get())));
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (dx != 0 || dz != 0) assertSame(collision, at(b.m_142082_(dx, 0, dz)).m_60734_(), "breaking one keeps the other's ring");
        // The player's creative flag is set and reset in finally; breakBlock gives no drops when
        // m_7500_ is true, and the door still goes.
        p.m_150110_().f_35937_ = true;
        try {
            assertTrue(breakBlock(p, b.m_142126_()).isEmpty(), "no drop in creative");
        } finally {
            p.m_150110_().f_35937_ = false;
        }
        assertTrue(at(b).m_60795_());
    }

    @Test
    void breakingATrapdoorClearsItsCollision() {
        Play.freshPlayer();
        BlockPos door = new BlockPos(2610, 64, 0);
        placeItem(FentaRioModItems.DEADLY_NADDER_TRAPDOOR.get(), door);
        // Removed straight from the level without breakBlock; all nine cells of the 3 by 3 around
        // it still end as air.
        level().m_7471_(door, false);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) assertTrue(at(door.m_142082_(dx, 0, dz)).m_60795_());
    }

    @Test
    void j26CaseTableShelfStandEggStatue() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos box = new BlockPos(2650, 64, 0);
        Play.place(FentaRioModBlocks.CASE.get(), box);
        Play.hold(ItemStack.f_41583_);
        // An empty-handed sneaking use comes before anything is stored.
        sneaking(() -> Play.use(box));
        // Five cabbages go in in one use and the case shows a stack of five.
        Play.hold(new ItemStack(FentaRioModItems.CABBAGE.get(), 5));
        Play.use(box);
        assertEquals(5, ((CaseBlockEntity) level().m_7702_(box)).getRenderStack().m_41613_());
        // A non-food item is refused and stays in hand.
        Play.hold(new ItemStack(Items.f_42416_));
        assertFalse(Play.use(box).m_19077_(), "the case takes food only");
        assertEquals(1, p.m_21205_().m_41613_());
        // An empty hand takes the five back.
        Play.hold(ItemStack.f_41583_);
        Play.use(box);
        assertEquals(5, p.m_21205_().m_41613_());

        BlockPos table = box.m_142082_(2, 0, 0);
        Play.place(FentaRioModBlocks.TABLE.get(), table);
        // Three arrows on the table; after 600 level ticks the stack in slot 0 counts as dried.
        Play.hold(new ItemStack(FentaRioModItems.DRAGON_ROOT_ARROW.get(), 3));
        Play.use(table);
        tick(600);
        ItemStack arrow = ((TableEntity) level().m_7702_(table)).m_8020_(0);
        assertTrue(DragonRootArrowItem.isDried(arrow), "the table dries the arrow");
        // Opens the table's menu provider the way the server opens a block's menu, then checks
        // what opened.
        NetworkHooks.openGui(p, FentaRioModBlocks.TABLE.get().m_7246_(at(table), level(), table), table);
        assertFalse(p.f_36096_ instanceof SewingTableMenu, "the table opens no sewing table menu");

        BlockPos shelf = box.m_142082_(4, 0, 0);
        Play.place(FentaRioModBlocks.HAND_ATTACHMENT_SHELF.get(), shelf);
        // A wrong item is refused and stays in hand.
        Play.hold(new ItemStack(Items.f_42416_));
        Play.use(shelf);
        assertEquals(1, p.m_21205_().m_41613_(), "the shelf takes the hand hammer only");
        Item hammer = FentaRioModItems.GOBBER_HAND_HAMMER.get();
        Play.hold(new ItemStack(hammer));
        Play.use(shelf);
        assertTrue(p.m_21205_().m_41619_());
        // m_46961_ with true destroys the shelf with drops; the stored hammer appears exactly once
        // among them.
        level().m_46961_(shelf, true);
        assertEquals(1, drops(shelf).stream().filter(s -> s.m_150930_(hammer)).count(), "the stored hammer drops once");

        BlockPos stand = box.m_142082_(6, 0, 0);
        Play.place(FentaRioModBlocks.HOOLIGAN_BLADE_STAND.get(), stand);
        Play.hold(new ItemStack(FentaRioModItems.HICCUPS_KNIFE.get()));
        // The stand stores the knife as its blade.
        Play.use(stand);
        assertSame(FentaRioModItems.HICCUPS_KNIFE.get(), ((HooliganBladeStandEntity) level().m_7702_(stand)).getBlade().m_41720_());

        BlockPos egg = box.m_142082_(8, 0, 0);
        Play.place(FentaRioModBlocks.EGG_STATUE.get(), egg);
        // A use with the lava bucket stores it in slot 0 and leaves an empty bucket in hand.
        Play.hold(new ItemStack(Items.f_42448_));
        Play.use(egg);
        assertSame(Items.f_42446_, p.m_21205_().m_41720_());
        assertFalse(((EggStatueBlockEntity) level().m_7702_(egg)).getInventory().getStackInSlot(0).m_41619_());
        // With three empty buckets one is filled into the inventory and two stay in hand.
        Play.hold(new ItemStack(Items.f_42446_, 3));
        Play.use(egg);
        assertEquals(2, p.m_21205_().m_41613_(), "one bucket of three is filled");
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.f_42448_)));
        // A lava bucket is stored again, then breaking the statue drops it.
        Play.hold(new ItemStack(Items.f_42448_));
        Play.use(egg);
        Play.hold(ItemStack.f_41583_);
        assertTrue(breakBlock(p, egg).stream().anyMatch(s -> s.m_150930_(Items.f_42448_)), "the stored lava bucket drops");
    }

    @Test
    void j27OvenAndMortar() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos oven = new BlockPos(2700, 64, 0);
        // The player stands next to the oven and is moved back in finally.
        p.m_6034_(2701, 64, 0);
        try {
            Play.place(FentaRioModBlocks.OVEN.get(), oven);
            Play.hold(new ItemStack(Items.f_42398_, 16));
            // Sixteen uses take the whole stack of 16; the next test shows 15 are not enough to
            // light it.
            for (int i = 0; i < 16; i++) Play.use(oven);
            assertTrue(p.m_21205_().m_41619_());
            Play.hold(new ItemStack(Items.f_42409_));
            Play.use(oven);
            assertTrue(at(oven).m_61143_(OvenBlock.LIT));
            // A campfire cooking recipe with a cook time of 100 is added to the level's recipes
            // for this test.
            level().m_7465_().add(new CampfireCookingRecipe(new ResourceLocation("test", "ingot"),
                    Ingredient.m_43929_(Items.f_42416_), new ItemStack(Items.f_42417_), 100));
            // Of two held, one goes in.
            Play.hold(new ItemStack(Items.f_42416_, 2));
            Play.use(oven);
            assertEquals(1, p.m_21205_().m_41613_());
            // After 15 level ticks, well short of the recipe's 100, exactly one cooked item lies
            // above the oven.
            tick(15);
            List<ItemStack> cooked = drops(oven.m_7494_());
            assertEquals(1, cooked.size());
            assertSame(Items.f_42417_, cooked.get(0).m_41720_());

            BlockPos mortar = oven.m_7494_();
            // The mortar goes on the cell above the oven, which drops() has just cleared.
            Play.place(FentaRioModBlocks.MORTAR.get(), mortar);
            // Pestle, water bottle, then two uses with the two scales; five empty-handed uses
            // grind them.
            Play.hold(new ItemStack(FentaRioModItems.PESTLE.get()));
            Play.use(mortar);
            Play.hold(waterBottle());
            Play.use(mortar);
            Play.hold(new ItemStack(FentaRioModItems.DEADLY_NADDER_DRAGON_SCALE.get(), 2));
            Play.use(mortar);
            Play.use(mortar);
            Play.hold(ItemStack.f_41583_);
            for (int i = 0; i < 5; i++) Play.use(mortar);
            MortarBlockEntity be = (MortarBlockEntity) level().m_7702_(mortar);
            assertTrue(be.isProcessed());
            // Four bowls in the off hand: collecting gives two refined hides and uses two bowls.
            p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42399_, 4));
            Play.use(mortar);
            int refined = p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(FentaRioModItems.REFINEDNADDERHIDE.get()))
                    .mapToInt(ItemStack::m_41613_).sum();
            assertEquals(2, refined);
            assertEquals(2, p.m_21206_().m_41613_(), "one bowl for each hide");
        } finally {
            p.m_6034_(0, 64, 0);
        }
    }

    @Test
    void anUnlitOvenTakesNoFlame() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos oven = new BlockPos(2710, 64, 0);
        Play.place(FentaRioModBlocks.OVEN.get(), oven);
        Play.hold(new ItemStack(Items.f_42398_, 15));
        // Only 15 uses this time.
        for (int i = 0; i < 15; i++) Play.use(oven);
        Play.hold(new ItemStack(Items.f_42409_));
        Play.use(oven);
        assertFalse(at(oven).m_61143_(OvenBlock.LIT), "fifteen sticks are not enough");
        // The flint and steel takes no damage when the oven does not light.
        assertEquals(0, p.m_21205_().m_41773_());
    }

    @Test
    void j28PlushieExplodes() {
        Play.freshPlayer();
        BlockPos plushie = new BlockPos(2750, 64, 0);
        Play.place(FentaRioModBlocks.PLUSHIE.get(), plushie);
        Play.hold(ItemStack.f_41583_);
        // Three uses: the plushie is still there after 60 ticks and gone after 15 more.
        for (int i = 0; i < 3; i++) Play.use(plushie);
        tick(60);
        assertSame(FentaRioModBlocks.PLUSHIE.get(), at(plushie).m_60734_(), "touch, then the fuse");
        tick(15);
        assertTrue(at(plushie).m_60795_());
    }

    @Test
    void twoClicksDoNotSetThePlushieOff() {
        Play.freshPlayer();
        BlockPos plushie = new BlockPos(2760, 64, 0);
        Play.place(FentaRioModBlocks.PLUSHIE.get(), plushie);
        Play.hold(ItemStack.f_41583_);
        // Two uses and 80 ticks leave the plushie standing, so it takes the third use to start the
        // fuse.
        Play.use(plushie);
        Play.use(plushie);
        tick(80);
        assertSame(FentaRioModBlocks.PLUSHIE.get(), at(plushie).m_60734_());
    }
}
