/*
 * Builds four creative-mode tabs as anonymous CreativeModeTab subclasses and publishes them
 * through public static fields that stay null until load() runs. Each subclass returns a fresh
 * ItemStack from m_6976_ and appends stacks to a caller-supplied NonNullList in m_6151_. Those
 * methods call get() on the FentaRioModItems registry objects only when they run, so load() itself
 * never resolves an item. Three tabs append one stack per entry in a fixed order. The armor tab
 * instead lays its list out in rows of nine, using a private four-piece helper and entries taken
 * from ItemStack.f_41583_.
 */
package fentario.init;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.RegistryObject;

/**
 * Has no instance state: all five members are static, so the class only holds the tab fields and
 * the load() routine that assigns them.
 */
public class FentaRioModTabs {


    /**
     * Broad catch-all tab with 230 entries. It is null until load() assigns it, and the field is
     * not final, so any code can replace it afterwards.
     */
    public static CreativeModeTab TAB_RISE_OF_THE_PKG_ISLAND;

    /**
     * Weapons, shields and lens items. load() assigns this third, after the equipment tab, even
     * though it is declared second.
     */
    public static CreativeModeTab TAB_RISE_OF_THE_PKG_ISLAND_TOOL;

    /**
     * load() assigns this last. Its list is the only one padded with separator entries so that the
     * stacks line up in columns.
     */
    public static CreativeModeTab TAB_RISE_OF_THE_PKG_ISLAND_ARMOR;

    /**
     * Hats, satchels and backpacks. load() assigns this second, right after the main tab, although
     * the field is declared last.
     */
    public static CreativeModeTab TAB_RISE_OF_THE_PKG_ISLAND_EQUIPMENT;

    /**
     * Each call constructs four new tab objects and overwrites all four fields, so a second call
     * replaces every earlier instance. It must run before anything reads the fields. Item registry
     * objects are only captured here for later get() calls, so registration of the items does not
     * have to be complete when load() runs.
     */
    public static void load() {
        // The string passed to the constructor is the tab's label. The other three tabs add the
        // suffixes _equipment, _tool and _armor to this same text, so all four labels differ.
        TAB_RISE_OF_THE_PKG_ISLAND = new CreativeModeTab("tabrise_of_the_pkg_island") {

            // Builds a new stack on every call rather than caching one. DRAGON_MANUAL is also
            // appended to this tab's list, as a separate ItemStack object.
            @Override
            public ItemStack m_6976_() {

                return new ItemStack(FentaRioModItems.DRAGON_MANUAL.get());
            }

            // Forge's @OnlyIn(Dist.CLIENT) restricts this override to the client distribution, so
            // a dedicated server does not have the method.
            @OnlyIn(Dist.CLIENT)

            public boolean hasSearchBar() {
                // A constant false keeps this tab without a search field, whatever items it lists.
                return false;
            }

            // Appends one count-one stack per written entry, 230 in all, in written order. Nothing
            // is cleared, checked for duplicates or skipped. Every get() resolves its registry
            // object at the moment this method runs, so the outcome depends on registration having
            // completed by then. NonNullList rejects null elements, so each stack is always a
            // constructed object.
            @Override
            public void m_6151_(NonNullList<ItemStack> items) {
                // add() appends at the end. If the caller passes an empty list, this helmet
                // becomes index 0, and the written order here is exactly the order of the
                // resulting list.
                items.add(new ItemStack(FentaRioModItems.BERSERKER_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.HICCUP_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.SPITELOUT_JORGENSON_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.GOTHI_HELMET_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.MILDEW_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.ALVIN_THE_TRACHEROUS_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.SNOTLOUT_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.FISHLEGS_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.GOBBER_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.TUFFNUT_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.RUFFNUT_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.GRUFFNUT_VIKING_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET_MASK.get()));
                // Flags follow the 17 helmet entries. With an empty starting list, this first flag
                // lands at index 17 and the flag run ends at index 31.
                items.add(new ItemStack(FentaRioModItems.BIG_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.SKULL_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.NORTHERN_ALLIANCE_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.WAR_LORD_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.BERSERKER_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.BOULDER_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.MYSTERY_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.FEAR_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.STOKER_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.SHARP_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.TIDAL_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.STRIKE_CLASS_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.GRONCKLE_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.NIGHTFURY_FLAG.get()));
                items.add(new ItemStack(FentaRioModItems.NADDAR_FLAG.get()));
                // DEATH_SONG_AMBER here and DEATH_SONG_AMBER_ITEM further down are two separate
                // registry objects, so the list holds one stack of each.
                items.add(new ItemStack(FentaRioModItems.DEATH_SONG_AMBER.get()));
                // Full blocks and then planks come before the runs grouped by block shape.
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_BLOCK.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_BLOCK.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_BLOCK.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_BLOCK.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_BLOCK.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_PLANKS.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_PLANKS.get()));
                // Each shape run from here through the trapdoors lists its materials in one
                // relative order: dragon-proof, hell-of-steel, steel, aluminum, dragon-root,
                // gray-oak. A six-material run therefore spans six consecutive entries, and the
                // vertical-slab run keeps the same order with four of them.
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_BUTTON.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_BUTTON.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_BUTTON.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_BUTTON.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_BUTTON.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_BUTTON.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_STAIRS.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_STAIRS.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_STAIRS.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_STAIRS.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_STAIRS.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_STAIRS.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_VERTICAL_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_VERTICAL_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_VERTICAL_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_VERTICAL_SLAB.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_PRESSURE_PLATE.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_PRESSURE_PLATE.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_PRESSURE_PLATE.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_PRESSURE_PLATE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_PRESSURE_PLATE.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_PRESSURE_PLATE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_FENCE.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_FENCE.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_FENCE.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_FENCE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_FENCE.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_FENCE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_FENCE_GATE.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_FENCE_GATE.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_FENCE_GATE.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_FENCE_GATE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_FENCE_GATE.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_FENCE_GATE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_DOOR.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_DOOR.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_DOOR.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_DOOR.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_DOOR.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_DOOR.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_TRAPDOOR.get()));
                // These five trapdoors extend the trapdoor run after its six-material part, so
                // that run is eleven entries long.
                items.add(new ItemStack(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.DEADLY_NADDER_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.GRONCKLE_OAK_TRAPDOOR.get()));
                items.add(new ItemStack(FentaRioModItems.MONSTER_NIGHTMARE_TRAPDOOR.get()));
                // Hand tools, keys and spyglasses are appended here in the general tab. The tool
                // tab builds its own list independently of this one.
                items.add(new ItemStack(FentaRioModItems.PESTLE.get()));
                items.add(new ItemStack(FentaRioModItems.PAINT_BRUSH.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_KEY.get()));
                items.add(new ItemStack(FentaRioModItems.GOLD_KEY.get()));
                items.add(new ItemStack(FentaRioModItems.HICCUP_SPYGLASS.get()));
                items.add(new ItemStack(FentaRioModItems.VIKING_SPYGLASS.get()));
                // Raw materials, ingots and crop-related items follow. Each stack uses the
                // one-argument ItemStack constructor, so its count is one.
                items.add(new ItemStack(FentaRioModItems.COAL_DUST.get()));
                items.add(new ItemStack(FentaRioModItems.RUBY.get()));
                items.add(new ItemStack(FentaRioModItems.DEATH_SONG_AMBER_ITEM.get()));
                items.add(new ItemStack(FentaRioModItems.RAW_BAUXITE.get()));
                items.add(new ItemStack(FentaRioModItems.LAVA_ROCKS.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_INGOT.get()));
                items.add(new ItemStack(FentaRioModItems.HELL_OF_STEEL_INGOT.get()));
                items.add(new ItemStack(FentaRioModItems.STEEL_INGOT.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_ARROW.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_CROP.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_OF_ROOT.get()));
                items.add(new ItemStack(FentaRioModItems.YAKNOG.get()));
                items.add(new ItemStack(FentaRioModItems.EMPTY_MUG.get()));
                items.add(new ItemStack(FentaRioModItems.CABBAGE.get()));
                // Dragon scales, with a leather entry mixed into the run. The entries are kept in
                // written order, not sorted by kind.
                items.add(new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.MONSTER_NIGHTMARE_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.GRONCKLE_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACK_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.NIGHT_FURY_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.RUMBLEHORN_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.DEADLY_NADDER_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.SKRILL_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.TRIPLE_STRIKE_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.SINGE_TAIL_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.FIREWORM_QUEEN_DRAGON_SCALE.get()));
                items.add(new ItemStack(FentaRioModItems.BONEKNAPPER_DRAGON_SCALE.get()));
                // Miscellaneous crafting parts and dragon hearts come before the dyed leathers.
                items.add(new ItemStack(FentaRioModItems.IRON_STICK.get()));
                items.add(new ItemStack(FentaRioModItems.LARGE_SADDLE.get()));
                items.add(new ItemStack(FentaRioModItems.SCREAMING_DEATH_SPIKE.get()));
                items.add(new ItemStack(FentaRioModItems.SKRILL_HEART.get()));
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_HEART.get()));
                items.add(new ItemStack(FentaRioModItems.FIRE_WORM_QUEEN_HEART.get()));
                items.add(new ItemStack(FentaRioModItems.MONSTER_NIGHTMARE_HEART.get()));
                items.add(new ItemStack(FentaRioModItems.SINGETAIL_HEART.get()));
                items.add(new ItemStack(FentaRioModItems.THUNDERDRUM_HEART.get()));
                // Sixteen dyed leathers in a row, one stack per colour.
                items.add(new ItemStack(FentaRioModItems.BLACK_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.BLUE_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.CYAN_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.LIGHT_BLUE_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.LIGHT_GRAY_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.GREEN_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.LIME_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.MAGENTA_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.PINK_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.PURPLE_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.ORANGE_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.RED_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()));
                items.add(new ItemStack(FentaRioModItems.WHITE_LEATHER.get()));
                // Seven refined hides follow, then signs, cages, ores and leaves.
                items.add(new ItemStack(FentaRioModItems.REFINEDGRONCKLEHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.REFINEDNADDERHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.REFINEDNIGHTMAREHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_SIGN.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_SIGN.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_CHAIN_BLOCK.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_CAGE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get()));
                items.add(new ItemStack(FentaRioModItems.ALUMINUM_ORE.get()));
                items.add(new ItemStack(FentaRioModItems.DEEPSLATE_ALUMINUM_ORE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_ROOT_LEAF.get()));
                items.add(new ItemStack(FentaRioModItems.GRAY_OAK_LEAF.get()));
                // Furniture, heads, statues and figures follow in written order. The order here
                // only affects the list's order, not which items are included.
                items.add(new ItemStack(FentaRioModItems.ZIPPLEBACK_CHAIR.get()));
                items.add(new ItemStack(FentaRioModItems.MALA_THRONE.get()));
                items.add(new ItemStack(FentaRioModItems.BARF_AND_BELCH_THRONE.get()));
                items.add(new ItemStack(FentaRioModItems.TERRIBLE_TERROR_HEAD.get()));
                items.add(new ItemStack(FentaRioModItems.TERRIBLE_TERROR_SKULL.get()));
                items.add(new ItemStack(FentaRioModItems.BONEKNAPPER_SKULL_HEAD.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_SKULL_HEAD.get()));
                items.add(new ItemStack(FentaRioModItems.BERK_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_HUNTERS_TWINS.get()));
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.BUGRAAK_TEAM_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.BUGRAAK_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_FIGURE.get()));
                items.add(new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get()));
                items.add(new ItemStack(FentaRioModItems.INGAR_INGERMAN_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.STOICK_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.BORK_THE_BOLD_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.ALPHA_THOOTLESS_TORCH.get()));
                items.add(new ItemStack(FentaRioModItems.GRONCKLE_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.NADDER_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.NIGHTMARE_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_FIGURINE.get()));
                items.add(new ItemStack(FentaRioModItems.ZIPPLEBACK_STATUE.get()));
                // DRAGON_MANUAL appears here as well as in the stack m_6976_ returns. Both calls
                // construct a new ItemStack, so the two are distinct objects.
                items.add(new ItemStack(FentaRioModItems.DRAGON_MANUAL.get()));
                // Crafting stations, containers and furniture entries follow.
                items.add(new ItemStack(FentaRioModItems.DRAGON_ARMORY_TABLE.get()));
                items.add(new ItemStack(FentaRioModItems.BLACK_SMITH_TABLE.get()));
                items.add(new ItemStack(FentaRioModItems.OVEN.get()));
                items.add(new ItemStack(FentaRioModItems.MORTAR.get()));
                items.add(new ItemStack(FentaRioModItems.BERSERKER_FORGE.get()));
                items.add(new ItemStack(FentaRioModItems.FORGE_OF_BERK.get()));
                items.add(new ItemStack(FentaRioModItems.RUNE_CARVERS_BENCH.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_CARVERS_BENCH.get()));
                items.add(new ItemStack(FentaRioModItems.YAKNOG_BARREL.get()));
                items.add(new ItemStack(FentaRioModItems.PLUSHIE.get()));
                items.add(new ItemStack(FentaRioModItems.CASE.get()));
                items.add(new ItemStack(FentaRioModItems.HOOLIGAN_BLADE_STAND.get()));
                items.add(new ItemStack(FentaRioModItems.TREASURE_CHEST.get()));
                items.add(new ItemStack(FentaRioModItems.GOLDEN_CHEST.get()));
                items.add(new ItemStack(FentaRioModItems.HICCUPS_DESK.get()));
                items.add(new ItemStack(FentaRioModItems.SEWING_TABLE.get()));
                items.add(new ItemStack(FentaRioModItems.TABLE.get()));


                // The blank lines above do not split the list. EGG_STATUE is appended directly
                // after TABLE.
                items.add(new ItemStack(FentaRioModItems.EGG_STATUE.get()));
                items.add(new ItemStack(FentaRioModItems.HAND_ATTACHMENT_SHELF.get()));
                items.add(new ItemStack(FentaRioModItems.TAIL.get()));
                items.add(new ItemStack(FentaRioModItems.SHEEP.get()));
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_EGG.get()));
                // The spawn-egg entry sits next to the egg entry. The trailing entries continue
                // the same one-stack-per-call pattern.
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_SPAWN_EGG.get()));
                items.add(new ItemStack(FentaRioModItems.TRADERS.get()));
                items.add(new ItemStack(FentaRioModItems.GOTHI.get()));
                items.add(new ItemStack(FentaRioModItems.MILDEW.get()));
                items.add(new ItemStack(FentaRioModItems.JOHANN.get()));
                items.add(new ItemStack(FentaRioModItems.BERSERKER.get()));
                items.add(new ItemStack(FentaRioModItems.BERSERKER_CIVILIAN.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_HUNTERS.get()));
                items.add(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED.get()));
                // Last of the 230 appends. With an empty starting list it lands at index 229.
                items.add(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST.get()));
            }
        };

        // Its label differs from the main tab's label only by the _equipment suffix.
        TAB_RISE_OF_THE_PKG_ISLAND_EQUIPMENT = new CreativeModeTab("tabrise_of_the_pkg_island_equipment") {

            @Override
            public ItemStack m_6976_() {
                // BERK_SATCHEL is also the sixth entry of this tab's list, at index 5 when the
                // list starts empty.
                return new ItemStack(FentaRioModItems.BERK_SATCHEL.get());
            }

            // Same client-only override as in the main tab.
            @OnlyIn(Dist.CLIENT)

            public boolean hasSearchBar() {
                // No search field for this tab either.
                return false;
            }

            // Twelve appends in written order: five hats, two satchels, five backpacks. With an
            // empty starting list they occupy indices 0 to 11.
            @Override
            public void m_6151_(NonNullList<ItemStack> items) {
                items.add(new ItemStack(FentaRioModItems.THOOTHLESS_HAT.get()));
                items.add(new ItemStack(FentaRioModItems.LIGHTFURY_HAT.get()));
                items.add(new ItemStack(FentaRioModItems.DART_HAT.get()));
                items.add(new ItemStack(FentaRioModItems.POUNCER_HAT.get()));
                items.add(new ItemStack(FentaRioModItems.RUFFRUNNER_HAT.get()));
                items.add(new ItemStack(FentaRioModItems.BERK_SATCHEL.get()));
                items.add(new ItemStack(FentaRioModItems.HEATHER_SATCHEL.get()));
                items.add(new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get()));
                items.add(new ItemStack(FentaRioModItems.LIGHT_FURY_BACKPACK.get()));
                items.add(new ItemStack(FentaRioModItems.DART_BACKPACK.get()));
                items.add(new ItemStack(FentaRioModItems.RUFFRUNNER_BACKPACK.get()));
                items.add(new ItemStack(FentaRioModItems.POUNCER_BACKPACK.get()));
            }
        };

        // Its label follows the same base-plus-suffix pattern, here with _tool.
        TAB_RISE_OF_THE_PKG_ISLAND_TOOL = new CreativeModeTab("tabrise_of_the_pkg_island_tool") {

            @Override
            public ItemStack m_6976_() {
                // DRAGON_EYE_LENS is also appended inside this tab's list, as the first of its ten
                // lens entries.
                return new ItemStack(FentaRioModItems.DRAGON_EYE_LENS.get());
            }

            // Same client-only override with no search field.
            @OnlyIn(Dist.CLIENT)

            public boolean hasSearchBar() {
                return false;
            }

            // 48 appends in four runs of 18, 5, 18 and 7 entries. The blank lines between runs add
            // no entries and have no effect on the order.
            @Override
            public void m_6151_(NonNullList<ItemStack> items) {

                // First run: polearm, staffs, mace, hammer, axes and swords, 18 entries. With an
                // empty starting list they end at index 17.
                items.add(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get()));
                items.add(new ItemStack(FentaRioModItems.VALKA_STICK.get()));
                items.add(new ItemStack(FentaRioModItems.GOTHI_STAFF.get()));
                items.add(new ItemStack(FentaRioModItems.MILDEW_STAFF.get()));
                items.add(new ItemStack(FentaRioModItems.SNOUTLET_MACE.get()));
                items.add(new ItemStack(FentaRioModItems.GOBBER_HAND_HAMMER.get()));
                items.add(new ItemStack(FentaRioModItems.STOICKS_AXE.get()));
                items.add(new ItemStack(FentaRioModItems.ASTRID_AXE.get()));
                items.add(new ItemStack(FentaRioModItems.DAGURS_AXE.get()));
                items.add(new ItemStack(FentaRioModItems.KROGAN_AXE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_HUNTER_AXE.get()));
                items.add(new ItemStack(FentaRioModItems.VIKING_AXE.get()));
                items.add(new ItemStack(FentaRioModItems.STOICKS_SWORD.get()));
                items.add(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get()));
                items.add(new ItemStack(FentaRioModItems.RYKERS_GRIMBORN_SWORD.get()));
                items.add(new ItemStack(FentaRioModItems.ERET_SON_OF_ERETS_SWORD.get()));
                items.add(new ItemStack(FentaRioModItems.MALASWORD.get()));
                items.add(new ItemStack(FentaRioModItems.VIKING_SWORD.get()));

                // Second run of five sword entries, at indices 18 to 22 when the list starts
                // empty.
                items.add(new ItemStack(FentaRioModItems.STORM_SHATTER.get()));
                items.add(new ItemStack(FentaRioModItems.BONE_SWORD.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_BLADE.get()));
                items.add(new ItemStack(FentaRioModItems.HICCUPS_INFERNO.get()));
                items.add(new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get()));

                // Third run: ranged weapons, four shields, two eye items and the ten lens items.
                items.add(new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_CROSSBOW.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_HUNTER_BOW.get()));
                items.add(new ItemStack(FentaRioModItems.HICCUP_SHIELD.get()));
                items.add(new ItemStack(FentaRioModItems.HICCUP_SHIELD_OLD.get()));
                items.add(new ItemStack(FentaRioModItems.VALKA_SHIELD.get()));
                items.add(new ItemStack(FentaRioModItems.DAGUR_THE_DERANED_SHIELD.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_II.get()));
                // The lens entries go from DRAGON_EYE_LENS through _2 up to _10, ten stacks in
                // numeric order.
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_2.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_3.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_4.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_5.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_6.get()));
               // The changed indentation here is only formatting. These calls append to the same
               // list in sequence.
               items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_7.get()));
               items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_8.get()));
               items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_9.get()));
               items.add(new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_10.get()));

                // Last run of seven entries, ending at index 47 when the list starts empty.
                items.add(new ItemStack(FentaRioModItems.HICCUPS_KNIFE.get()));
                items.add(new ItemStack(FentaRioModItems.DRAGON_PROOF_PICKAXE.get()));
                items.add(new ItemStack(FentaRioModItems.SNOW_WRAITH_TOOTH.get()));
                items.add(new ItemStack(FentaRioModItems.MANGLER_COMPACT_PACKAGE.get()));
                items.add(new ItemStack(FentaRioModItems.THE_CATAPULTS.get()));
                items.add(new ItemStack(FentaRioModItems.CHAIN_BOLA.get()));
                // Final tool entry. The blank lines after it add nothing before the method
                // returns.
                items.add(new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACKBACK_GAS.get()));



            }
        };


            // Built last. Its m_6151_ pads the list with separator entries so that armor pieces
            // fall into fixed columns of nine-wide rows.
            TAB_RISE_OF_THE_PKG_ISLAND_ARMOR = new CreativeModeTab("tabrise_of_the_pkg_island_armor") {
                @Override
                public ItemStack m_6976_() {
                // VALKAS_ARMOR_HELMET is also the first stack of one of the four-piece sets added
                // below, so it appears both here and in the list.
                return new ItemStack(FentaRioModItems.VALKAS_ARMOR_HELMET.get());
            }

            // Rows are nine entries wide, the width of the creative inventory grid. Two sets with
            // one separator between them give 4 + 1 + 4 = 9. Groups without a helmet get
            // separators in the helmet column instead. Counting from the first entry this method
            // adds, the list reaches 198 = 22 × 9 entries before the closing loop, so every row up
            // to that point is full.
            @Override
                public void m_6151_(NonNullList<ItemStack> items) {
                // Row starting at 0: this set fills columns 0 to 3, the separator takes column 4,
                // and the next set takes columns 5 to 8.
                addArmorSet(items,FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET,FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE,FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS,FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS);
                // Each separator adds the object held in ItemStack.f_41583_. The same object is
                // added every time; no new stack is built.
                items.add(ItemStack.f_41583_); // Separator
                // Closes the first row at index 8. Its helmet lands in column 5, the helmet column
                // for every right-hand set below.
                addArmorSet(items,FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_HELMET,FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS);

                // Begins the row at index 9. Each paired row that follows starts at the next
                // multiple of nine: 18, 27, 36 and so on.
                addArmorSet(items,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS);

                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS);

                // Row starting at 18, same set, separator, set pattern as above.
                addArmorSet(items, FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS);

                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);

                // Row starting at 27. The fixed 4 + 1 + 4 shape keeps the helmet columns at 0 and
                // 5.
                addArmorSet(items, FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);
                // Row starting at 36. The separator below takes index 40, column 4.
                addArmorSet(items,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);

                // Row starting at 45. The paired _CONCITY_ set follows after one separator.
                addArmorSet(items, FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);

                // Row starting at 54, following the same pattern.
                addArmorSet(items,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items, FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);

                // Row starting at 63. The row closes at index 71.
                addArmorSet(items,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_HELMET,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_BOOTS);

                // Row starting at 72. It pairs two different sets instead of a set and its
                // _CONCITY_ counterpart, but keeps the same 4 + 1 + 4 shape.
                addArmorSet(items, FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET,FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE,FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS,FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items, FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET,FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE,FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS,FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS);

                    // Row starting at 81. The deeper indentation does not change the order of the
                    // appends.
                    addArmorSet(items, FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET, FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE, FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS, FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS);
                    items.add(ItemStack.f_41583_); // Separator
                    addArmorSet(items, FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET, FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE, FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS, FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS);


                // Row starting at 90, the next paired row.
                addArmorSet(items,FentaRioModItems.HICCUP_ARMOR_HELMET,FentaRioModItems.HICCUP_ARMOR_CHESTPLATE,FentaRioModItems.HICCUP_ARMOR_LEGGINGS,FentaRioModItems.HICCUP_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.HICCUP_ARMOR_CONCITY_HELMET,FentaRioModItems.HICCUP_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.HICCUP_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.HICCUP_ARMOR_CONCITY_BOOTS);
                // Row starting at 99, set, separator, set.
                addArmorSet(items,FentaRioModItems.VALKAS_SUIT_HELMET,FentaRioModItems.VALKAS_SUIT_CHESTPLATE,FentaRioModItems.VALKAS_SUIT_LEGGINGS,FentaRioModItems.VALKAS_SUIT_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.VALKAS_SUIT_CONCITY_HELMET,FentaRioModItems.VALKAS_SUIT_CONCITY_CHESTPLATE,FentaRioModItems.VALKAS_SUIT_CONCITY_LEGGINGS,FentaRioModItems.VALKAS_SUIT_CONCITY_BOOTS);
                // Row starting at 108. Its helmet is the same item m_6976_ returns.
                addArmorSet(items, FentaRioModItems.VALKAS_ARMOR_HELMET,FentaRioModItems.VALKAS_ARMOR_CHESTPLATE,FentaRioModItems.VALKAS_ARMOR_LEGGINGS,FentaRioModItems.VALKAS_ARMOR_BOOTS);
                items.add(ItemStack.f_41583_); // Separator
                addArmorSet(items,FentaRioModItems.VALKAS_ARMOR_CONCITY_HELMET,FentaRioModItems.VALKAS_ARMOR_CONCITY_CHESTPLATE,FentaRioModItems.VALKAS_ARMOR_CONCITY_LEGGINGS,FentaRioModItems.VALKAS_ARMOR_CONCITY_BOOTS);
                // Starts the row at 117 with no partner set. Its four pieces fill columns 0 to 3,
                // the two separators below fill columns 4 and 5, and the three-piece group after
                // them lands in columns 6 to 8.
                addArmorSet(items, FentaRioModItems.STOICK_THE_VAST_ARMOR_HELMET, FentaRioModItems.STOICK_THE_VAST_ARMOR_CHESTPLATE, FentaRioModItems.STOICK_THE_VAST_ARMOR_LEGGINGS, FentaRioModItems.STOICK_THE_VAST_ARMOR_BOOTS);


                    // Both separators are needed here. With only one, the following chestplate
                    // would shift into column 5, the helmet column, and every later row would be
                    // off by one.
                    items.add(ItemStack.f_41583_); // Separator
                    items.add(ItemStack.f_41583_); // Separator


                    // Three-piece group with no helmet, at indices 123 to 125. Its chestplate,
                    // leggings and boots sit in columns 6 to 8, under the matching pieces of the
                    // right-hand sets above.
                    items.add(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_CHESTPLATE.get()));
                    items.add(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_LEGGINGS.get()));
                    items.add(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_BOOTS.get()));

                 // Index 126 begins a new row. This separator takes column 0, the helmet column,
                 // so the chestplate below falls in column 1.
                 items.add(ItemStack.f_41583_); // Separator

                 // Indices 127 to 129, columns 1 to 3, lined up with the left-hand sets'
                 // chestplate, leggings and boots.
                 items.add(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_CHESTPLATE.get()));
                    items.add(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_LEGGINGS.get()));
                    items.add(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_BOOTS.get()));

                 // These two separators fill columns 4 and 5. The next chestplate then lands in
                 // column 6, and the row ends at index 134.
                 items.add(ItemStack.f_41583_); // Separator
                    items.add(ItemStack.f_41583_); // Separator
                 // Indices 132 to 134 close the row that began at 126.
                 items.add(new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_CHESTPLATE.get()));
                    items.add(new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_LEGGINGS.get()));
                    items.add(new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_BOOTS.get()));
                    // Index 135, column 0 of the next row, taking the helmet slot of a three-piece
                    // group.
                    items.add(ItemStack.f_41583_); // Separator
            // Indices 136 to 138, columns 1 to 3.
            items.add(new ItemStack(FentaRioModItems.MALA_SUIT_CHESTPLATE.get()));
            items.add(new ItemStack(FentaRioModItems.MALA_SUIT_LEGGINGS.get()));
            items.add(new ItemStack(FentaRioModItems.MALA_SUIT_BOOTS.get()));

            // Columns 4 and 5, the same double padding as before, so the three pieces below fill
            // columns 6 to 8 and close the row at index 143.
            items.add(ItemStack.f_41583_); // Separator
            items.add(ItemStack.f_41583_); // Separator

            items.add(new ItemStack(FentaRioModItems.THROK_ARMOR_CHESTPLATE.get()));
            items.add(new ItemStack(FentaRioModItems.THROK_ARMOR_LEGGINGS.get()));
            items.add(new ItemStack(FentaRioModItems.THROK_ARMOR_BOOTS.get()));

            // Row starting at 144 goes back to the paired shape: set, separator at index 148, set
            // ending at index 152.
            addArmorSet(items,FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_HELMET,FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE,FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_LEGGINGS,FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_BOOTS);

            items.add(ItemStack.f_41583_); // Separator
                    addArmorSet(items, FentaRioModItems.KROGAN_SUIT_HELMET,FentaRioModItems.KROGAN_SUIT_CHESTPLATE,FentaRioModItems.KROGAN_SUIT_LEGGINGS,FentaRioModItems.KROGAN_SUIT_BOOTS);

                    // Rows starting at 153, 162 and 171 each repeat set, separator, set.
                    addArmorSet(items,FentaRioModItems.DRAGON_FLYERS_ARMOR_HELMET,FentaRioModItems.DRAGON_FLYERS_ARMOR_CHESTPLATE,FentaRioModItems.DRAGON_FLYERS_ARMOR_LEGGINGS,FentaRioModItems.DRAGON_FLYERS_ARMOR_BOOTS);
                    items.add(ItemStack.f_41583_); // Separator
                    addArmorSet(items, FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_HELMET,FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_CHESTPLATE,FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_LEGGINGS,FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_BOOTS);
                    addArmorSet(items, FentaRioModItems.CHAGHATAI_KHAN_ARMOR_HELMET,FentaRioModItems.CHAGHATAI_KHAN_ARMOR_CHESTPLATE,FentaRioModItems.CHAGHATAI_KHAN_ARMOR_LEGGINGS,FentaRioModItems.CHAGHATAI_KHAN_ARMOR_BOOTS);
                    items.add(ItemStack.f_41583_); // Separator
                    addArmorSet(items, FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_HELMET,FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE,FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS,FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_BOOTS);
                    // Row starting at 171. The separator after the next set lands at index 180 and
                    // opens a new row.
                    addArmorSet(items,FentaRioModItems.SINGETAIL_ARMOR_HELMET,FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE,FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS,FentaRioModItems.SINGETAIL_ARMOR_BOOTS);
                    items.add(ItemStack.f_41583_); // Separator

                    addArmorSet(items, FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET,FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE,FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS,FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS);
                    // Column 0 of the row starting at 180. The set below then takes columns 1 to
                    // 4, the next separator column 5, and the three-piece group columns 6 to 8.
                    items.add(ItemStack.f_41583_); // Separator
                    addArmorSet(items,FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET,FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE,FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS,FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS);
                    items.add(ItemStack.f_41583_); // Separator

                    // Indices 186 to 188 close the row that began at 180.
                    items.add(new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_CHESTPLATE.get()));
                    items.add(new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_LEGGINGS.get()));
                    items.add(new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_BOOTS.get()));

                // Row starting at 189 follows the helmetless pattern: separator, three pieces, two
                // separators, three pieces, ending at index 197.
                items.add(ItemStack.f_41583_); // Separator

                items.add(new ItemStack(FentaRioModItems.MILDEW_ARMOR_CHESTPLATE.get()));
                items.add(new ItemStack(FentaRioModItems.MILDEW_ARMOR_LEGGINGS.get()));
                items.add(new ItemStack(FentaRioModItems.MILDEW_ARMOR_BOOTS.get()));

                // Columns 4 and 5 of that row, so the final three pieces land in columns 6 to 8.
                items.add(ItemStack.f_41583_); // Separator
                items.add(ItemStack.f_41583_); // Separator

                // Indices 195 to 197. After these the method has added 198 entries, 22 full rows
                // of nine.
                items.add(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED_SKRILL_ARMOR_CHESTPLATE.get()));
                items.add(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED_SKRILL_ARMOR_LEGGINGS.get()));
                items.add(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED_SKRILL_ARMOR_BOOTS.get()));

                    // Appends five more separators, taking the count this method adds from 198 to
                    // 203. They fill columns 0 to 4 of a row that starts at index 198.
                    for (int i = 0; i < 5; i++) {
                        items.add(ItemStack.f_41583_);
                    }
            }

            // Appends exactly four count-one stacks in argument order: helmet, chestplate,
            // leggings, boots. Each registry object is resolved with get() when the call runs. The
            // arguments are not checked to belong to one set. Every column position in the rows
            // above assumes this adds exactly four. Since it is a private method of this anonymous
            // subclass, and the field's type CreativeModeTab does not declare it, the other tabs
            // cannot call it through their fields.
            private void addArmorSet(NonNullList<ItemStack> items, RegistryObject<Item> helmet, RegistryObject<Item> chestplate, RegistryObject<Item> leggings, RegistryObject<Item> boots) {
                // add() appends at the end, so the first piece passed always precedes the other
                // three in the list.
                items.add(new ItemStack(helmet.get()));
                items.add(new ItemStack(chestplate.get()));
                items.add(new ItemStack(leggings.get()));
                items.add(new ItemStack(boots.get()));
            }
        };

    }

  }
