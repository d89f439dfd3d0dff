/*
 * Handles a client's request to craft at the blacksmith table on the server. The packet carries a
 * mode string and a recipe index, and it is written and read back in that order. The handler runs
 * on the server's work queue. It checks that the sender's open container is a BlackSmithTableMenu
 * and picks a recipe from one of two static lists. It then checks that the stick slot holds
 * Items.f_42398_ and that the Inventory has enough of every required item. Only if both checks
 * pass are the items taken out, the results added and the menu's stick decay started.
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
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkEvent;

import fentario.init.FentaRioModItems;
import fentario.world.inventory.BlackSmithTableMenu;

public class BlackSmithCraftPacket {
    /**
     * Chooses the list: only the exact string "helmets" selects HELMET_RECIPES, and any other
     * value selects SWORD_SHIELD_RECIPES.
     */
    private final String mode;
    /**
     * Position of the recipe within the chosen list. Inserting, removing or reordering list
     * entries changes which recipe an existing id selects.
     */
    private final int itemId;

    /**
     * Builds the packet on the sending side. The fields are final, so a packet cannot change after
     * it is built.
     */
    public BlackSmithCraftPacket(String mode, int itemId) {
        this.mode = mode;
        this.itemId = itemId;
    }

   /**
    * Reads back what encode wrote, in the same order: string first, then int. Changing the order
    * on only one side would misread every packet.
    */
   public BlackSmithCraftPacket(FriendlyByteBuf buf) {
        this.mode = buf.m_130277_();
        this.itemId = buf.readInt();
    }

    /**
     * Writes mode before itemId, which must mirror the order the buffer-reading constructor reads
     * them in.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.mode);
        buf.writeInt(this.itemId);
    }

    /**
     * The enqueued lambda runs later, while setPacketHandled at the end runs right away. So the
     * packet is marked handled before any crafting has happened.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // All inventory and menu changes happen inside this queued task. The check in canCraft and
        // the removal in consumeMaterials therefore run back to back in one task, with nothing
        // queued between them.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A null sender, or a sender whose f_36096_ container is not a BlackSmithTableMenu,
            // makes the whole request do nothing. The pattern variable menu is used for the stick
            // slot and for starting the decay.
            if (player != null && player.f_36096_ instanceof BlackSmithTableMenu menu) {
                // For example, "helmets" with itemId 3 selects the fourth helmet entry. "swords"
                // or any other string with itemId 3 selects the fourth entry of
                // SWORD_SHIELD_RECIPES.
                List<Recipe> recipes = this.mode.equals("helmets") ? HELMET_RECIPES : SWORD_SHIELD_RECIPES;
                // Ids below zero or at or past the list size are dropped without any reply or log
                // output. HELMET_RECIPES accepts 0 to 15 and SWORD_SHIELD_RECIPES accepts 0 to 24.
                if (this.itemId >= 0 && this.itemId < recipes.size()) {
                    Recipe recipe = recipes.get(this.itemId);
                    
                    // DEBUG: Craft denemesi
                    System.out.println("=== CRAFT DENEMESI ===");
                    System.out.println("Mode: " + this.mode);
                    System.out.println("ItemId: " + this.itemId);
                    // Reads element 0 of the results. Each recipe defined here has exactly one
                    // result, so this index always exists for the shown lists.
                    System.out.println("Recipe: " + recipe.getResults().get(0).m_41720_().getRegistryName());
                    
                    // This read is only for the log line below; canCraft reads slot 0 of the stick
                    // handler again itself.
                    ItemStack stickStack = menu.getStickSlot().getStackInSlot(0);
                    System.out.println("StickStack: " + stickStack.m_41720_().getRegistryName() + " x" + stickStack.m_41613_());
                    
                    // canCraft only reads, so a failed check leaves the inventory, the menu and
                    // the stick slot unchanged.
                    if (canCraft(player.m_150109_(), menu.getStickSlot(), recipe)) {
                        System.out.println("CRAFT BASARILI! Malzemeler yeterli.");
                        // Removal comes before the results are added, so a result item that
                        // matches an ingredient cannot be consumed in the same craft.
                        consumeMaterials(player.m_150109_(), recipe);
                        giveItemsToPlayer(player, recipe.getResults());
                        // Reached only after a successful craft, so a failed attempt never starts
                        // the stick decay.
                        menu.startStickDecay();
                        // Both calls run only after items have changed in this task: m_6596_ on
                        // the Inventory, then m_38946_ on the open container.
                        player.m_150109_().m_6596_();
                        player.f_36096_.m_38946_();
                    } else {
                        System.out.println("CRAFT BASARISIZ! Malzemeler yeterli degil.");
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Sixteen helmet recipes, indexed 0 to 15 in the order written. Every one of them starts with
     * one Items.f_42468_ as its first ingredient. Ingredient order inside a recipe does not affect
     * the check, because each entry is counted across the whole Inventory on its own.
     */
    public static final List<Recipe> HELMET_RECIPES = List.of(
        // Berserker Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42025_, 12),
                new ItemStack(Items.f_42491_, 3),
                new ItemStack(Items.f_42490_, 2),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.BERSERKER_HELMET.get()))
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42025_, 8),
                new ItemStack(Items.f_42539_, 4),
                new ItemStack(Items.f_42491_, 2),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.HICCUP_VIKING_HELMET.get()))
        ),
        // Astrid Hofferson Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42025_, 8),
                new ItemStack(Items.f_42536_, 4),
                new ItemStack(Items.f_42490_, 2),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_VIKING_HELMET.get()))
        ),
        // Stoick's Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42495_, 24),
                new ItemStack(Items.f_42025_, 16),
                new ItemStack(Items.f_42416_, 12),
                new ItemStack(Items.f_42749_, 8)
            ),
            List.of(new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get()))
        ),
        // Fishlegs Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42749_, 12),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42416_, 6),
                new ItemStack(Items.f_42025_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.FISHLEGS_VIKING_HELMET.get()))
        ),
        // Snotlout Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                new ItemStack(Items.f_42495_, 8),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42025_, 4),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.SNOTLOUT_VIKING_HELMET.get()))
        ),
         // Spitelout Jorgenson Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 8),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42025_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.SPITELOUT_JORGENSON_VIKING_HELMET.get()))
        ),
        // Gobber Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42025_, 12),
                new ItemStack(Items.f_42495_, 8),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.GOBBER_VIKING_HELMET.get()))
        ),
        // Viking Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 24),
                new ItemStack(Items.f_42536_, 16),
                new ItemStack(Items.f_42025_, 14),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.VIKING_HELMET.get()))
        ),
        // Tuffnut Viking Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 12),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42025_, 4),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.TUFFNUT_VIKING_HELMET.get()))
        ),
        // Ruffnut Viking Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42490_, 9),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42025_, 4),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.RUFFNUT_VIKING_HELMET.get()))
        ),
        // Gruffnut Viking Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 15),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42025_, 4),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.GRUFFNUT_VIKING_HELMET.get()))
        ),
        // Dragon Hunter Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 16),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42749_, 5),
                new ItemStack(Items.f_42025_, 4),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET.get()))
        ),
        // Mildew Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 10),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42025_, 4),
                new ItemStack(Items.f_42416_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.MILDEW_VIKING_HELMET.get()))
        ),
      
        // Gothi Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 4),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                new ItemStack(Items.f_42749_, 5)
            ),
            List.of(new ItemStack(FentaRioModItems.GOTHI_HELMET_HELMET.get()))
        ),
          // Alvin Helmet
        new Recipe(
            List.of(
                new ItemStack(Items.f_42468_, 1),
                new ItemStack(Items.f_42495_, 8),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4),
                new ItemStack(Items.f_42405_, 3),
                new ItemStack(Items.f_42025_, 1),
                new ItemStack(Items.f_42416_, 2)
            ),
            List.of(new ItemStack(FentaRioModItems.ALVIN_THE_TRACHEROUS_VIKING_HELMET.get()))
        )    
    );

    /**
     * Twenty-five recipes, indexed 0 to 24. Some ingredients are results of other entries here:
     * index 16 needs a DRAGON_BLADE, which index 17 produces, and index 18 needs a
     * VIGGO_GRIMBORN_SWORD, which index 7 produces. Such an item only counts if it is in the
     * Inventory when the craft is checked.
     */
    public static final List<Recipe> SWORD_SHIELD_RECIPES = List.of(
       // Hiccup's Old Shield
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                new ItemStack(Items.f_42416_, 8),
                new ItemStack(Items.f_42647_, 12),
                new ItemStack(Items.f_42498_, 8),
                new ItemStack(Items.f_42497_, 2)
            ),
            List.of(new ItemStack(FentaRioModItems.HICCUP_SHIELD_OLD.get()))
        ),
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                new ItemStack(Items.f_42647_, 12),
                new ItemStack(Items.f_42538_, 8),
                new ItemStack(Items.f_42539_, 6),
                new ItemStack(Items.f_42497_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.VALKA_SHIELD.get()))
        ),
        // Hiccup's Shield
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42416_, 18),
                new ItemStack(Items.f_42498_, 8),
                new ItemStack(Items.f_42497_, 6),
                new ItemStack(Items.f_42647_, 4),
                new ItemStack(Items.f_42717_, 1)
            ),
            List.of(new ItemStack(FentaRioModItems.HICCUP_SHIELD.get()))
        ),
        // Dagur's Shield
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_BLOCK.get(), 12),
                new ItemStack(Items.f_42536_, 8),
                new ItemStack(Items.f_42647_, 4),
                new ItemStack(Items.f_42496_, 2)
            ),
            List.of(new ItemStack(FentaRioModItems.DAGUR_THE_DERANED_SHIELD.get()))
        ),
        // Snout Mace
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(FentaRioModItems.IRON_STICK.get(), 6),
                new ItemStack(Items.f_42454_, 8)
            ),
            List.of(new ItemStack(FentaRioModItems.SNOUTLET_MACE.get()))
        ),
        // Eret's Sword
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(Items.f_42454_, 8),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42401_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.ERET_SON_OF_ERETS_SWORD.get()))
        ),
        // Rykers Grimborn Sword
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 7),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 8)
            ),
            List.of(new ItemStack(FentaRioModItems.RYKERS_GRIMBORN_SWORD.get()))
        ),
        // Viggo Grimborg Sword
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                new ItemStack(FentaRioModItems.RUBY.get(), 12),
                new ItemStack(FentaRioModItems.IRON_STICK.get(), 6),
                new ItemStack(Items.f_42498_, 8)
            ),
            List.of(new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get()))
        ),
         // Dragon Hunter Axe
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 7),
                new ItemStack(Items.f_42454_, 8),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42497_, 4),
                new ItemStack(Items.f_42536_, 2)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_AXE.get()))
        ),
        // Stoick's Axe

        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 14),
                new ItemStack(FentaRioModItems.IRON_STICK.get(), 6),
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2),
                new ItemStack(Items.f_42416_, 7),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.STOICKS_AXE.get()))
        ),
        // Dagur's Axe
         new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.DAGURS_AXE.get()))
        ),
        // Astrid's Axe
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 3),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.ASTRID_AXE.get()))
        ),
         // hiccup's knife
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2),
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_42454_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.HICCUPS_KNIFE.get()))
        ),
         // Valka Stick
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 10),
                new ItemStack(Items.f_42398_, 16),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.VALKA_STICK.get()))
        ),
        // Gobber Hand Hammer
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.GOBBER_HAND_HAMMER.get()))
        ),
        // Viking Axe
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2),
                new ItemStack(Items.f_42416_, 7),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.VIKING_AXE.get()))
        ),
        // Hiccups Inferno
         new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(FentaRioModItems.DRAGON_BLADE.get(), 1),
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.HICCUPS_INFERNO.get()))
        ),
        // Dragon Blade
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 4),
                new ItemStack(Items.f_42398_, 3),
                new ItemStack(Items.f_42593_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_BLADE.get()))
        ),
        // Viggo's Fire Sword
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 3),
                new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get(), 1),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42454_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get()))
        ),
        // Dragon Hunter Bow
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 12),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42411_, 1)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTER_BOW.get()))
        ),
         
        // Grimmel's Crossbow
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.GREEN_LEATHER.get(), 12),
                new ItemStack(FentaRioModItems.STEEL_BLOCK.get(), 1),
                new ItemStack(Items.f_42401_, 6),
                new ItemStack(Items.f_42717_, 1)
            ),
            List.of(new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_CROSSBOW.get()))
        ),

        // Storm Shatter
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 6),
                new ItemStack(FentaRioModItems.PURPLE_LEATHER.get(), 3),
                new ItemStack(Items.f_42417_, 2)
            ),
            List.of(new ItemStack(FentaRioModItems.STORM_SHATTER.get()))
        ),

        // Bone Sword
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 8),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(Items.f_42500_, 6)
            ),
            List.of(new ItemStack(FentaRioModItems.BONE_SWORD.get()))
        ),

        // Krogan Axe
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 4)
            ),
            List.of(new ItemStack(FentaRioModItems.KROGAN_AXE.get()))
        ),

        // Malasword
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 10),
                new ItemStack(Items.f_42398_, 10),
                new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 2)
            ),
            List.of(new ItemStack(FentaRioModItems.MALASWORD.get()))
        )
        );


        /**
         * Pairs the ingredient stacks with the result stacks. Only each stack's m_41720_ and
         * m_41613_ are read from requiredItems, so each required stack stands for an item and an
         * amount. The shown lists come from List.of, so they cannot be modified.
         */
        public static class Recipe {
            /**
             * Each entry is checked against the Inventory on its own. If the same item were listed
             * twice, each entry would be compared with the full total rather than with what the
             * other entry leaves over.
             */
            private final List<ItemStack> requiredItems;
            /**
             * These stack instances are shared by every packet through the static lists.
             * giveItemsToPlayer passes m_41777_ of each one to the inventory rather than the
             * stored stack.
             */
            private final List<ItemStack> results;
    
            /**
             * Stores both references as given, without copying them.
             */
            public Recipe(List<ItemStack> requiredItems, List<ItemStack> results) {
                this.requiredItems = requiredItems;
                this.results = results;
            }
    
            public List<ItemStack> getRequiredItems() {
                return requiredItems;
            }
    
            public List<ItemStack> getResults() {
                return results;
            }
        }

    /**
     * Needs two conditions: slot 0 of stickSlot must hold Items.f_42398_ with m_41613_ of at least
     * 1, and every required item must be present in the Inventory in at least its listed amount.
     * The first entry that falls short returns false.
     */
    private boolean canCraft(Inventory playerInventory, IItemHandler stickSlot, Recipe recipe) {
        ItemStack stickStack = stickSlot.getStackInSlot(0);
        // The slot's item is compared by reference with Items.f_42398_. This slot belongs to the
        // IItemHandler, not to the Inventory, and consumeMaterials never touches it.
        if (stickStack.m_41720_() != Items.f_42398_ || stickStack.m_41613_() < 1) {
            return false;
        }
        
        // Oyuncunun envanterinde gerekli malzemeler var mı?
        for (ItemStack required : recipe.getRequiredItems()) {
            // found is the total across all matching slots, so split stacks add up. For example, 5
            // and 4 STEEL_INGOT in two slots give 9, which meets a requirement of 8.
            int found = countItems(playerInventory, required.m_41720_());
            // Exactly the listed amount passes, since only found below m_41613_ of the required
            // stack fails.
            if (found < required.m_41613_()) {
                return false;
            }
        }
        
        // Reached only after every required entry passed. A recipe with no required items would
        // pass on the stick check alone.
        return true;
    }

    /**
     * Assumes canCraft has just returned true. Without that, it would take whatever matching items
     * exist and stop short with no error.
     */
    private void consumeMaterials(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            // remaining starts at the listed amount and falls by what each matching slot gives up.
            int remaining = required.m_41613_();
            // Slots are visited in index order, so lower slots are emptied first. For example, a
            // need of 8 with slots holding 5 and then 6 takes all 5, then 3, leaving 3 in the
            // second slot.
            for (int i = 0; i < inventory.f_35974_.size(); i++) {
                ItemStack stack = inventory.f_35974_.get(i);
                // Stacks for which m_41619_ is true are skipped. A match needs the same Item
                // instance, so other data on the stack plays no part.
                if (!stack.m_41619_() && stack.m_41720_() == required.m_41720_()) {
                    // Takes no more than the slot has and no more than is still needed.
                    int toRemove = Math.min(stack.m_41613_(), remaining);
                    stack.m_41774_(toRemove);
                    remaining -= toRemove;
                    // Stops scanning once this ingredient is covered, so later matching slots keep
                    // their items.
                    if (remaining <= 0) break;
                }
            }
        }
    }

    /**
     * Each result goes to the Inventory first. Only when m_36054_ returns false is m_36176_ called
     * with the same copy and false.
     */
    private void giveItemsToPlayer(ServerPlayer player, List<ItemStack> results) {
        for (ItemStack result : results) {
            // Works on toAdd so that the shared ItemStack held in the static recipe list is never
            // passed to the inventory calls.
            ItemStack toAdd = result.m_41777_();
            if (!player.m_150109_().m_36054_(toAdd)) {
                player.m_36176_(toAdd, false);
            }
        }
    }

    /**
     * Sums m_41613_ over every stack in f_35974_ whose item is the same instance as item. It
     * returns 0 when nothing matches, which fails any requirement of at least one.
     */
    private int countItems(Inventory inventory, Item item) {
        int count = 0;
        for (ItemStack stack : inventory.f_35974_) {
            if (!stack.m_41619_() && stack.m_41720_() == item) {
                count += stack.m_41613_();
            }
        }
        return count;
    }
}
