/*
 * Crafts a complete armor set on the server when a player sends a small network message naming one
 * recipe by a table flag and an index. The message carries only those two values: encode writes
 * them and the buffer constructor reads them back in the same order. All four recipe and set
 * tables are instance fields, so they are rebuilt each time a packet object is created. When
 * handled, the work is queued, the sender's inventory is checked for every required material,
 * those materials are removed, and copies of each piece of the chosen set are given to the player.
 * Recipe entry i in either recipe table produces set i of the matching set table, so each pair of
 * tables must stay aligned.
 */
package fentario.network.craft;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

import fentario.init.FentaRioModItems;

/**
 * Holds both the message data and the lookup tables, so any instance, whether built by a sender or
 * decoded from a buffer, can resolve its index without outside state. Because the tables are
 * instance fields, every construction calls get() on each item constant they mention and allocates
 * all of their stacks.
 */
public class CraftPacket {
    /**
     * Selects the table: true uses CONCITY_RECIPES (12 entries, valid indexes 0 to 11), false uses
     * NON_CONCITY_RECIPES (31 entries, valid indexes 0 to 30).
     */
    private final boolean isConcity;
    /**
     * Position within the table that isConcity selects. It arrives from the network as any int, so
     * handle checks its range before using it.
     */
    private final int recipeIndex;

    // --- Recipe Definitions ---
    private final List<List<ItemStack>> NON_CONCITY_ARMOR_SETS = List.of(
    	    List.of(new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.HICCUP_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.HICCUP_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.HICCUP_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.HICCUP_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.VALKAS_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.VALKAS_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.VALKAS_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.VALKAS_ARMOR_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.VALKAS_SUIT_HELMET.get()), new ItemStack(FentaRioModItems.VALKAS_SUIT_CHESTPLATE.get()), new ItemStack(FentaRioModItems.VALKAS_SUIT_LEGGINGS.get()), new ItemStack(FentaRioModItems.VALKAS_SUIT_BOOTS.get())),
    	    // Eret Son of Eret Suit
    	    List.of(new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_CHESTPLATE.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_LEGGINGS.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_SUIT_BOOTS.get())),

    	    // Viggo Grimborn Armor
    	    List.of(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_ARMOR_BOOTS.get())),

    	    // Drago Bludvist Armor
    	    List.of(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_ARMOR_BOOTS.get())),

    	    // Stoick the Vast Armor
    	    List.of(new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.STOICK_THE_VAST_ARMOR_BOOTS.get())),

    	    // Grimmel The Grisly Suit
    	    List.of(new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_HELMET.get()), new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE.get()), new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_LEGGINGS.get()), new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_BOOTS.get())),

    	    // Fireworm Queen Armor
    	    List.of(new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get())),

    	    // Graveknapper Dragon Armor
    	    List.of(new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get())),

    	    // Krogan Suit
    	    List.of(new ItemStack(FentaRioModItems.KROGAN_SUIT_HELMET.get()), new ItemStack(FentaRioModItems.KROGAN_SUIT_CHESTPLATE.get()), new ItemStack(FentaRioModItems.KROGAN_SUIT_LEGGINGS.get()), new ItemStack(FentaRioModItems.KROGAN_SUIT_BOOTS.get())),
    	    
    	    // MALA Suit
    	    List.of(new ItemStack(FentaRioModItems.MALA_SUIT_CHESTPLATE.get()), new ItemStack(FentaRioModItems.MALA_SUIT_LEGGINGS.get()), new ItemStack(FentaRioModItems.MALA_SUIT_BOOTS.get())),

    	    // Screaming Death Dragon Scale Armor
    	    List.of(new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get())),

    	    // Dragon Flyers Armor
    	    List.of(new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.DRAGON_FLYERS_ARMOR_BOOTS.get())),

    	    // Chaghatai Khan Armor
    	    List.of(new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.CHAGHATAI_KHAN_ARMOR_BOOTS.get())),

    	    // Griselda The Grevious Armor
    	    List.of(new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_BOOTS.get())),
    	    
    	 // Ragnar The Rock
    	    List.of(new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_HELMET.get()),
    	            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_BOOTS.get())),

    	    // Ryker Grimborn Armor
    	    List.of(ItemStack.f_41583_, // No helmet in this set
    	            new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.RYKER_GRIMBORN_ARMOR_BOOTS.get())),

    	    // Throk Armor
    	    List.of(ItemStack.f_41583_, // No helmet in this set
    	            new ItemStack(FentaRioModItems.THROK_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.THROK_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.THROK_ARMOR_BOOTS.get())),

    	    // Skrill Dragon Armor
    	    List.of(new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get()),
    	            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get())),

    	    // Singetail Armor
    	    List.of(new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_HELMET.get()),
    	            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get())),

    	    // Triple Stryke Armor
    	    List.of(new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get()),
    	            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get())),

    	    // Mildew Armor
    	    List.of(ItemStack.f_41583_, // No helmet in this set
    	            new ItemStack(FentaRioModItems.MILDEW_ARMOR_CHESTPLATE.get()),
    	            new ItemStack(FentaRioModItems.MILDEW_ARMOR_LEGGINGS.get()),
    	            new ItemStack(FentaRioModItems.MILDEW_ARMOR_BOOTS.get()))
    	);

    /**
     * Twelve sets, each listed as helmet, chestplate, leggings, boots. CONCITY_RECIPES entry i
     * points at set i here, so a new set needs its recipe at the same position in that list.
     * List.of gives an unmodifiable list that rejects null elements, so the table itself cannot be
     * altered after construction, though the stacks inside it still can.
     */
    private final List<List<ItemStack>> CONCITY_ARMOR_SETS = List.of(
    	    List.of(new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.HICCUP_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.VALKAS_ARMOR_CONCITY_BOOTS.get())),
    	    List.of(new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_HELMET.get()), new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_CHESTPLATE.get()), new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_LEGGINGS.get()), new ItemStack(FentaRioModItems.VALKAS_SUIT_CONCITY_BOOTS.get())),

    	    // Titan Graveknapper Dragon Armor
    	    List.of(new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get()), new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get()), new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get()), new ItemStack(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get()))
    	);

    // Each recipe pairs its required materials with the armor set (by index) it produces.
    private final List<Recipe> NON_CONCITY_RECIPES = List.of(
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42496_, 24), new ItemStack(Items.f_42495_, 16), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(0)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDNADDERHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42538_, 16), new ItemStack(Items.f_42539_, 8), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(1)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDGRONCKLEHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42495_, 16), new ItemStack(Items.f_42539_, 8), new ItemStack(Items.f_42593_, 8), new ItemStack(Items.f_42009_, 1)),
                    NON_CONCITY_ARMOR_SETS.get(2)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDNIGHTMAREHIDE.get(), 20), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 5), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42497_, 24), new ItemStack(Items.f_42498_, 16), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42593_, 16)),
                    NON_CONCITY_ARMOR_SETS.get(3)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42496_, 24), new ItemStack(Items.f_42540_, 16), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(4) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42496_, 24), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42540_, 8), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(5) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 20), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42498_, 35), new ItemStack(Items.f_42490_, 35), new ItemStack(Items.f_42497_, 10), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(6) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 20), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42535_, 24), new ItemStack(Items.f_42538_, 16), new ItemStack(Items.f_42539_, 14), new ItemStack(Items.f_42494_, 12), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(7) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 16), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42498_, 24), new ItemStack(Items.f_42495_, 16), new ItemStack(Items.f_42497_, 12), new ItemStack(Items.f_42496_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(8) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 16), new ItemStack(Items.f_42454_, 64), new ItemStack(Items.f_42495_, 55), new ItemStack(Items.f_42538_, 16), new ItemStack(Items.f_42494_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(9) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 16), new ItemStack(Items.f_42454_, 64), new ItemStack(Items.f_42495_, 55), new ItemStack(Items.f_42497_, 16), new ItemStack(Items.f_42535_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(10) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 36), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42490_, 28), new ItemStack(Items.f_42494_, 16), new ItemStack(Items.f_42495_, 14), new ItemStack(Items.f_42539_, 7)),
                    NON_CONCITY_ARMOR_SETS.get(11) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 48), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 32), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42498_, 28), new ItemStack(Items.f_42495_, 14)),
                    NON_CONCITY_ARMOR_SETS.get(12)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 48), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 32), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42498_, 28), new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 12), new ItemStack(Items.f_42495_, 14), new ItemStack(Items.f_42539_, 7), new ItemStack(Items.f_42593_, 3)),
                    NON_CONCITY_ARMOR_SETS.get(13) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get(), 1), new ItemStack(FentaRioModItems.GREEN_LEATHER.get(), 32), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 24), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 12), new ItemStack(FentaRioModItems.GRAY_LEATHER.get(), 8), new ItemStack(Items.f_42593_, 3)),
                    NON_CONCITY_ARMOR_SETS.get(14) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 32), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 12), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(FentaRioModItems.GRAY_LEATHER.get(), 2)),
                    NON_CONCITY_ARMOR_SETS.get(15)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.DEATH_SONG_AMBER_ITEM.get(), 16), new ItemStack(Items.f_42417_, 16), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 8), new ItemStack(Items.f_42401_, 4), new ItemStack(Items.f_42593_, 8)),
                    NON_CONCITY_ARMOR_SETS.get(16)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 16), new ItemStack(Items.f_42500_, 14), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 8), new ItemStack(FentaRioModItems.WHITE_LEATHER.get(), 2), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2), new ItemStack(Items.f_42401_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(17)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BLUE_LEATHER.get(), 16), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 8), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 2), new ItemStack(Items.f_42401_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(18)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 8), new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 15), new ItemStack(Items.f_42401_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(19)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.GRAY_LEATHER.get(), 16), new ItemStack(FentaRioModItems.WHITE_LEATHER.get(), 12), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 8), new ItemStack(Items.f_42401_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(20)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 15), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 15), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 8), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 4), new ItemStack(Items.f_42417_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(21)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 15), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 8), new ItemStack(Items.f_42416_, 12), new ItemStack(Items.f_42417_, 7)),
                    NON_CONCITY_ARMOR_SETS.get(22)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 8), new ItemStack(Items.f_42416_, 5), new ItemStack(Items.f_42417_, 2)),
                    NON_CONCITY_ARMOR_SETS.get(23)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BLUE_LEATHER.get(), 15), new ItemStack(FentaRioModItems.LIGHT_BLUE_LEATHER.get(), 8), new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 6), new ItemStack(Items.f_42416_, 4), new ItemStack(Items.f_42417_, 2)),
                    NON_CONCITY_ARMOR_SETS.get(24)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.GRAY_LEATHER.get(), 15), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 8), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(FentaRioModItems.ORANGE_LEATHER.get(), 4), new ItemStack(Items.f_42678_, 1)),
                    NON_CONCITY_ARMOR_SETS.get(25)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.GREEN_LEATHER.get(), 15), new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 8), new ItemStack(Items.f_42416_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(26)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 16), new ItemStack(FentaRioModItems.ALUMINUM_INGOT.get(), 12), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 8), new ItemStack(FentaRioModItems.PURPLE_LEATHER.get(), 4), new ItemStack(FentaRioModItems.MAGENTA_LEATHER.get(), 2), new ItemStack(Items.f_42186_, 12)),
                    NON_CONCITY_ARMOR_SETS.get(27)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 12), new ItemStack(FentaRioModItems.ORANGE_LEATHER.get(), 8), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 4), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 2)),
                    NON_CONCITY_ARMOR_SETS.get(28)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 16), new ItemStack(FentaRioModItems.ALUMINUM_INGOT.get(), 12), new ItemStack(FentaRioModItems.COAL_DUST.get(), 4), new ItemStack(FentaRioModItems.MAGENTA_LEATHER.get(), 2)),
                    NON_CONCITY_ARMOR_SETS.get(29)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.GREEN_LEATHER.get(), 24), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 12), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 4), new ItemStack(FentaRioModItems.WHITE_LEATHER.get(), 2)),
                    NON_CONCITY_ARMOR_SETS.get(30)
            )

            );

    /**
     * Java runs instance field initializers in declaration order. This list must therefore stay
     * below CONCITY_ARMOR_SETS, and NON_CONCITY_RECIPES below NON_CONCITY_ARMOR_SETS. Moving
     * either one above its set table would read a null field and throw NullPointerException
     * whenever a packet is built. Each recipe's results are the very list object held by the set
     * table, not a copy.
     */
    private final List<Recipe> CONCITY_RECIPES = List.of(
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42540_, 24), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(0) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDNADDERHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 1), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42494_, 16), new ItemStack(Items.f_42539_, 8), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(1)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDGRONCKLEHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42536_, 16), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42593_, 8), new ItemStack(Items.f_42009_, 1)),
                    CONCITY_ARMOR_SETS.get(2)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDNIGHTMAREHIDE.get(), 20), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42497_, 24), new ItemStack(Items.f_42498_, 16), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(3)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42540_, 24), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42497_, 6), new ItemStack(Items.f_42496_, 4), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(4) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42496_, 24), new ItemStack(Items.f_42540_, 16), new ItemStack(Items.f_42539_, 12), new ItemStack(Items.f_42536_, 8), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(5) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 20), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42498_, 25), new ItemStack(Items.f_42490_, 25), new ItemStack(Items.f_42497_, 10), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(6) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 20), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42535_, 24), new ItemStack(Items.f_42538_, 16), new ItemStack(Items.f_42539_, 14), new ItemStack(Items.f_42494_, 12), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(7) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 16), new ItemStack(Items.f_42454_, 32), new ItemStack(Items.f_42498_, 24), new ItemStack(Items.f_42540_, 16), new ItemStack(Items.f_42497_, 12), new ItemStack(Items.f_42495_, 8)),
                    CONCITY_ARMOR_SETS.get(8)
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 16), new ItemStack(Items.f_42454_, 64), new ItemStack(Items.f_42495_, 55), new ItemStack(Items.f_42494_, 24), new ItemStack(Items.f_42538_, 16), new ItemStack(Items.f_42497_, 12)),
                    CONCITY_ARMOR_SETS.get(9) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 32), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 12), new ItemStack(Items.f_42401_, 15)),
                    CONCITY_ARMOR_SETS.get(10) 
            ),
            new Recipe(
                    List.of(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 16), new ItemStack(Items.f_42500_, 14), new ItemStack(FentaRioModItems.WHITE_LEATHER.get(), 2), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2), new ItemStack(Items.f_42401_, 12), new ItemStack(Items.f_42593_, 8)),
                    CONCITY_ARMOR_SETS.get(11) 
    ));

    // --- Constructor & Encoding ---
    public CraftPacket(boolean isConcity, int recipeIndex) {
        // This constructor performs no range check, so an out-of-range index is only rejected
        // later, in handle.
        this.isConcity = isConcity;
        this.recipeIndex = recipeIndex;
    }

    /**
     * Decoding constructor. It must read the fields in exactly the order encode writes them,
     * boolean first and then a four-byte int, or the values are misread.
     */
    public CraftPacket(FriendlyByteBuf buf) {
        this.isConcity = buf.readBoolean();
        // readInt accepts any int, including negatives, which is why handle bounds-checks the
        // value before indexing.
        this.recipeIndex = buf.readInt();
    }

    /**
     * Only the flag and index go over the wire, never recipe contents. The receiver resolves the
     * index against its own tables, so reordering a table changes which set an index means.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(isConcity);
        // Written as a full int to match readInt in the buffer constructor.
        buf.writeInt(recipeIndex);
    }

    /**
     * The crafting runs later through enqueueWork. This method returns right after marking the
     * packet handled.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the lambda to the game's main thread instead of running it on the
        // network thread, so the inventory reads and writes below happen there.
        ctx.get().enqueueWork(() -> {
            // Read inside the lambda, at the time the queued work runs.
            ServerPlayer player = ctx.get().getSender();
            // With no sender there is no inventory to use, so the request is dropped without any
            // reply.
            if (player != null) {
                Inventory playerInventory = player.m_150109_();

                // The index is interpreted only within the chosen table, so the same index, for
                // example 3, names a different set in each table.
                List<Recipe> recipes = isConcity ? CONCITY_RECIPES : NON_CONCITY_RECIPES;

                // Rejects anything outside 0 to size minus 1. With isConcity true, for example,
                // index 12 or -1 does nothing, and the player gets no feedback.
                if (recipeIndex >= 0 && recipeIndex < recipes.size()) {
                    Recipe recipe = recipes.get(recipeIndex);

                    // Checking every material first makes the craft all-or-nothing:
                    // consumeMaterials is reached only when every entry is present in full.
                    if (canCraft(playerInventory, recipe)) {
                        // Runs in the same synchronous task as the check, so the inventory cannot
                        // change between checking and removal.
                        consumeMaterials(playerInventory, recipe);
                        // One stack per piece, handed out in the order the set lists them.
                        giveItemsToPlayer(player, recipe.getResults()); // gives the full set
                        // These two calls run only after both removal and giving, so they act on
                        // the final inventory contents of this craft.
                        playerInventory.m_6596_();
                        player.f_36095_.m_38946_();
                    }
                }
            }
        });
        // Called right after queuing, outside the lambda. The packet is therefore marked handled
        // whether or not the sender, index or materials later pass.
        ctx.get().setPacketHandled(true);
    }

    /**
     * Returns false at the first entry the player lacks. A recipe with an empty required list
     * would return true.
     */
    private boolean canCraft(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            // Totals all matching stacks in f_35974_. A requirement of 6 against slots holding 4
            // and 3 finds 7 and passes.
            int count = countItems(inventory, required.m_41720_());
            // Each entry is compared with the whole total on its own. This relies on every recipe
            // listing a given item only once; repeated entries would each see the same total.
            if (count < required.m_41613_()) {
                return false;
            }
        }
        // Reached only when every entry met its amount.
        return true;
    }

    /**
     * Precondition: canCraft has just returned true for this same recipe and inventory. The loop
     * only removes; it does not re-check availability.
     */
    private void consumeMaterials(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            // Amount still to take for this entry, counted down as slots are drained.
            int remaining = required.m_41613_();
            // Scans f_35974_ from its first index, so earlier slots are emptied before later ones.
            for (int i = 0; i < inventory.f_35974_.size(); i++) {
                ItemStack stack = inventory.f_35974_.get(i);
                // Matches by == on what m_41720_ returns, the same test countItems uses. Removal
                // therefore draws from exactly the stacks that were counted.
                if (stack.m_41720_() == required.m_41720_()) {
                    // Takes the lesser of the slot's amount and what is still needed. Needing 6
                    // from slots of 4 and then 3 takes 4 (remaining 2), then 2, leaving 1 in the
                    // second slot.
                    int remove = Math.min(stack.m_41613_(), remaining);
                    // m_41774_ is applied to the slot's own stack object taken from the list, so
                    // the change lands in the inventory itself.
                    stack.m_41774_(remove);
                    remaining -= remove;
                    // Stops scanning once this entry is satisfied, so later matching slots keep
                    // their items.
                    if (remaining <= 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each piece is placed on its own, so one piece not fitting does not stop the others from
     * being given.
     */
    private void giveItemsToPlayer(ServerPlayer player, List<ItemStack> results) {
        for (ItemStack stack : results) {
            ItemStack copy = stack.m_41777_(); // ensures we don't modify the master armor set
            // When m_36054_ reports false, the same copy object is passed on to m_5552_ below, and
            // no new stack is made for the overflow.
            if (!player.m_150109_().m_36054_(copy)) {
                // inventory full: spawn the rest at the player's location
                player.m_5552_(copy, 0.5F);
            }
        }
    }

    /**
     * Returns 0 when no stack matches. It scans only f_35974_, the same list consumeMaterials
     * drains, so counting and removal agree.
     */
    private int countItems(Inventory inventory, Item item) {
        int count = 0;
        for (ItemStack stack : inventory.f_35974_) {
            // Identity comparison on the item alone; any other data a stack carries is ignored.
            if (stack.m_41720_() == item) {
                // For example, stacks of 16 and 8 of the required item give 24.
                count += stack.m_41613_();
            }
        }
        return count;
    }

    // --- Recipe Inner Class ---
    public static class Recipe {
        /**
         * Materials, each stack giving the item and amount that canCraft and consumeMaterials
         * read. Neither method changes these stacks.
         */
        private final List<ItemStack> requiredItems;
        /**
         * Holds the set table's own list object, shared with the table rather than copied.
         */
        private final List<ItemStack> results; // all armor pieces given on crafting

        /**
         * Stores both lists exactly as given, without copying, so results shares its stacks with
         * the armor set tables.
         */
        public Recipe(List<ItemStack> requiredItems, List<ItemStack> results) {
            this.requiredItems = requiredItems;
            this.results = results;
        }

        /**
         * Returns the stored list itself. The callers here only read from it.
         */
        public List<ItemStack> getRequiredItems() {
            return requiredItems;
        }

        /**
         * Returns the shared list itself, so changing one of its stacks would change the stack
         * held in the set table. giveItemsToPlayer copies each stack before handing it out for
         * that reason.
         */
        public List<ItemStack> getResults() {
            return results;
        }
    }
}
