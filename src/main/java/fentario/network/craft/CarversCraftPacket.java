/*
 * Crafts one entry from a fixed recipe list of trapdoors, figures, furniture and statues, selected
 * by the index a client sends. The index travels as a single int through encode and the buffer
 * constructor. handle then runs the craft on the work queue and range-checks the index against the
 * static RECIPES. Only when canCraft finds every requirement in the player's inventory does it
 * call consumeMaterials and then giveItemsToPlayer. Requirements are matched by item alone, with
 * counts summed across slots.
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
 * Every packet object shares the one static RECIPES list, so its stacks serve as templates for all
 * crafts and are never handed to a player directly.
 */
public class CarversCraftPacket {
    /**
     * Raw index from the network. With 19 recipes, only 0 to 18 lead to a craft, and handle drops
     * anything else.
     */
    private final int recipeIndex;

    /**
     * Sender-side constructor; the index must be counted in the same RECIPES order the receiver
     * uses.
     */
    public CarversCraftPacket(int recipeIndex) {
        this.recipeIndex = recipeIndex;
    }

    /**
     * Reads back the single int written by encode; a change in size or order on one side alone
     * would misread the index.
     */
    public CarversCraftPacket(FriendlyByteBuf buf) {
        this.recipeIndex = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(recipeIndex);
    }

    /**
     * The craft is queued with enqueueWork, while setPacketHandled runs immediately afterward,
     * outside the lambda. The packet therefore counts as handled even when the sender or range
     * check later rejects it.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // A null sender means there is no server player to craft for, so nothing happens.
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                Inventory playerInventory = player.m_150109_();
                // For example, index 6 selects the first figure recipe, which needs 16 of
                // DRAGON_ROOT_SLAB; index 19 or -1 fails this check, and the request is ignored
                // with no reply.
                if (recipeIndex >= 0 && recipeIndex < RECIPES.size()) {
                    Recipe recipe = RECIPES.get(recipeIndex);

                    // A failed check leaves the inventory untouched, because removal starts only
                    // once all requirements are confirmed.
                    if (canCraft(playerInventory, recipe)) {
                        consumeMaterials(playerInventory, recipe);

                        // Results are added only after the materials are gone, so a freshly given
                        // item can never be consumed by this same craft.
                        giveItemsToPlayer(player, recipe.getResults());
                        // Runs only after a successful craft, once removal and adding are both
                        // finished.
                        playerInventory.m_6596_();
                        player.f_36095_.m_38946_();
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Requirements are checked one at a time against the summed count of that item, returning
     * false at the first shortfall. For the table recipe at index 8, 8 of f_42647_ split as 5 and
     * 3 across two slots counts as 8 and passes.
     */
    private boolean canCraft(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            int count = countItems(inventory, required.m_41720_());
            if (count < required.m_41613_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removal goes in slot order over f_35974_, the same list canCraft counted, so earlier slots
     * are emptied first. With 24 of f_41905_ needed and three slots of 10, it takes 10, then 10,
     * then min(10, 4) = 4, leaving 6 in the third slot before the break.
     */
    private void consumeMaterials(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            int remaining = required.m_41613_();
            for (int i = 0; i < inventory.f_35974_.size(); i++) {
                ItemStack stack = inventory.f_35974_.get(i);
                if (stack.m_41720_() == required.m_41720_()) {
                    int remove = Math.min(stack.m_41613_(), remaining);
                    stack.m_41774_(remove);
                    remaining -= remove;
                    if (remaining <= 0) break;
                }
            }
        }
    }

    /**
     * Each result is given as the stack m_41777_ returns, which keeps the shared static stacks
     * unchanged for later crafts. If m_36054_ reports the inventory did not take it, the stack
     * goes to m_5552_ with 0.5F.
     */
    private void giveItemsToPlayer(ServerPlayer player, List<ItemStack> results) {
        for (ItemStack stack : results) {
            ItemStack copy = stack.m_41777_();
            if (!player.m_150109_().m_36054_(copy)) {
                player.m_5552_(copy, 0.5F);
            }
        }
    }

    /**
     * Counts by item identity only, summing m_41613_ over every matching stack in f_35974_; with
     * no matching stack the result is 0.
     */
    private int countItems(Inventory inventory, Item item) {
        int count = 0;
        for (ItemStack stack : inventory.f_35974_) {
            if (stack.m_41720_() == item) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    /**
     * Pairs the items a craft consumes with the items it yields. The lists are stored as given, so
     * the List.of lists used in RECIPES stay unmodifiable here.
     */
    public static class Recipe {
        private final List<ItemStack> requiredItems;
        private final List<ItemStack> results;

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
     * The list position is the recipe number the client sends: trapdoors take 0 to 5, and
     * everything after takes 6 to 18. Adding or moving an entry renumbers every entry after it, so
     * the sender must use the same order. Being static, the list is built once when the class is
     * initialized, and the .get() calls on FentaRioModItems run at that moment.
     */
    private static final List<Recipe> RECIPES = List.of(
        // Trapdoor recipes
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42496_, 2),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            List.of(
                new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42535_, 2),
                new ItemStack(Items.f_42491_, 2),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            List.of(
                new ItemStack(FentaRioModItems.LIGHT_FURY_TRAPDOOR.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42498_, 2),
                new ItemStack(Items.f_42413_, 4),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            List.of(
                new ItemStack(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42497_, 2),
                new ItemStack(Items.f_42593_, 2),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            List.of(
                new ItemStack(FentaRioModItems.MONSTER_NIGHTMARE_TRAPDOOR.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42494_, 2),
                new ItemStack(Items.f_42534_, 4),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            List.of(
                new ItemStack(FentaRioModItems.DEADLY_NADDER_TRAPDOOR.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42539_, 2),
                new ItemStack(Items.f_42587_, 6),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            List.of(
                new ItemStack(FentaRioModItems.GRONCKLE_OAK_TRAPDOOR.get())
            )
        ),
        // Figure recipes
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_ROOT_SLAB.get(), 16)
            ),
            List.of(
                new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_ROOT_PLANKS.get(), 24)
            ),
            List.of(
                new ItemStack(FentaRioModItems.SNOW_WRAITH_FIGURE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 8),
                new ItemStack(Items.f_42398_, 8),
                new ItemStack(Items.f_41837_, 2)
            ),
            List.of(
                new ItemStack(FentaRioModItems.TABLE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42416_, 4),
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_41905_, 4),
                new ItemStack(Items.f_42454_, 2)
            ),
            List.of(
                new ItemStack(FentaRioModItems.HOOLIGAN_BLADE_STAND.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 10),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42516_, 4),
                new ItemStack(Items.f_42532_, 2),
                new ItemStack(Items.f_42402_, 2),
                new ItemStack(Items.f_42517_, 2)
            ),
            List.of(
                new ItemStack(FentaRioModItems.HICCUPS_DESK.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_151016_, 8),
                new ItemStack(Items.f_42496_, 4),
                new ItemStack(Items.f_151035_, 16),
                new ItemStack(Items.f_42416_, 8),
                new ItemStack(Items.f_42064_, 12)
            ),
            List.of(
                new ItemStack(FentaRioModItems.ZIPPLEBACK_STATUE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_42048_, 8),
                new ItemStack(Items.f_42497_, 4),
                new ItemStack(Items.f_42536_, 4),
                new ItemStack(Items.f_42585_, 4),
                new ItemStack(Items.f_42416_, 8)
            ),
            List.of(
                new ItemStack(FentaRioModItems.NIGHTMARE_STATUE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_41958_, 8),
                new ItemStack(Items.f_42170_, 8),
                new ItemStack(Items.f_42495_, 4),
                new ItemStack(Items.f_41832_, 8),
                new ItemStack(Items.f_42416_, 8)
            ),
            List.of(
                new ItemStack(FentaRioModItems.GRONCKLE_STATUE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_42534_, 8),
                new ItemStack(Items.f_42539_, 4),
                new ItemStack(Items.f_42494_, 4),
                new ItemStack(Items.f_42695_, 4),
                new ItemStack(Items.f_42416_, 8)
            ),
            List.of(
                new ItemStack(FentaRioModItems.NADDER_STATUE.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42000_, 8),
                new ItemStack(Items.f_41905_, 8),
                new ItemStack(Items.f_42416_, 4),
                new ItemStack(Items.f_42413_, 8)
            ),
            List.of(
                new ItemStack(FentaRioModItems.ALPHA_THOOTLESS_TORCH.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 8),
                new ItemStack(Items.f_42018_, 8),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42749_, 8)
            ),
            List.of(
                new ItemStack(FentaRioModItems.HAND_ATTACHMENT_SHELF.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 8),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_41936_, 4),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42029_, 4),
                new ItemStack(Items.f_42749_, 4)
            ),
            List.of(
                new ItemStack(FentaRioModItems.ZIPPLEBACK_CHAIR.get())
            )
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42647_, 16),
                new ItemStack(Items.f_42398_, 8),
                new ItemStack(Items.f_42454_, 8),
                new ItemStack(Items.f_42417_, 4),
                new ItemStack(Items.f_42416_, 6),
                new ItemStack(Items.f_42616_, 2)
            ),
            List.of(
                new ItemStack(FentaRioModItems.BARF_AND_BELCH_THRONE.get())
            )
        )
    );
}
