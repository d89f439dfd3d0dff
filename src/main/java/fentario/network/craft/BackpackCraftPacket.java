/*
 * Handles a client's request to craft one entry from a fixed list of backpacks, hats and a
 * plushie, chosen by its position in that list. The packet carries only that index: encode writes
 * it and the buffer constructor reads it back. On the receiving side, handle queues the craft,
 * checks the index range, and has canCraft confirm every requirement against the player's
 * inventory. Only then do consumeMaterials take the items and giveItemsToPlayer add the results.
 * Nothing is removed unless every requirement is met first, so a craft either happens whole or not
 * at all.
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

public class BackpackCraftPacket {
    /**
     * Position in RECIPES of the recipe to craft. It is stored as received and may be any int,
     * including negative or past the end; handle is the only place it is range-checked.
     */
    private final int recipeIndex;

    /**
     * Used by the sender; the number must follow the order of RECIPES, since nothing else in the
     * packet identifies the recipe.
     */
    public BackpackCraftPacket(int recipeIndex) {
        this.recipeIndex = recipeIndex;
    }

    /**
     * Decoding counterpart of encode: it reads exactly one int, so the two must stay in step, and
     * any added field has to be written and read in the same order in both.
     */
    public BackpackCraftPacket(FriendlyByteBuf buf) {
        this.recipeIndex = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(recipeIndex);
    }

    /**
     * The craft goes through enqueueWork rather than running inline, while setPacketHandled is
     * called right after scheduling, before the queued work has run.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // getSender gives null when no server player sent the packet, and then the queued work
            // does nothing.
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                Inventory playerInventory = player.m_150109_();
                // Out-of-range indexes are dropped silently: with the twelve recipes below, 0 to
                // 11 are accepted, while 12 or -1 craft nothing and change nothing.
                if (recipeIndex >= 0 && recipeIndex < RECIPES.size()) {
                    Recipe recipe = RECIPES.get(recipeIndex);

                    // Checking every requirement before removing anything keeps the craft
                    // all-or-nothing; consumeMaterials on its own would strip stacks even when the
                    // player fell short.
                    if (canCraft(playerInventory, recipe)) {
                        consumeMaterials(playerInventory, recipe);
                        giveItemsToPlayer(player, recipe.getResults());

                        // These calls come only after a successful craft, once removal and adding
                        // are both done, so they act on the final inventory.
                        playerInventory.m_6596_();
                        player.f_36095_.m_38946_();
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Each required stack is compared with the total across all matching slots, so materials split
     * over several stacks count together; the first requirement that falls short ends the check
     * with false.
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
     * Walks the same f_35974_ list that countItems sums, so the items canCraft counted are the
     * ones taken here, in slot order. For a requirement of 20 with matching slots of 16 and 8, the
     * first slot gives min(16, 20) = 16, leaving 4. The second gives min(8, 4) = 4, leaving 0, and
     * the break leaves any later slots untouched.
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
     * Each result is handed out as the stack m_41777_ returns rather than the recipe's own stack,
     * which stays in RECIPES; a result that m_36054_ does not accept is passed to m_5552_ instead.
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
     * Sums m_41613_ over stacks in f_35974_ whose m_41720_ is the given item, compared by
     * identity; a player holding none gets 0.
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
     * One craft: every stack in requiredItems must be held and is consumed, and every stack in
     * results is given. Both lists are kept exactly as passed, with no checks.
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
     * The list index is the recipe number: 0 to 5 are backpacks, 6 to 10 hats and 11 the plushie,
     * so inserting or moving an entry renumbers what senders must use. Being an instance field,
     * the list is built for every packet object, each decoded one included, and the
     * FentaRioModItems .get() calls run each time. Each result is a single item.
     */
    private final List<Recipe> RECIPES = List.of(
            new Recipe(
                    List.of(
                            new ItemStack(Items.f_42454_, 20),
                            new ItemStack(Items.f_42495_, 15),
                            new ItemStack(Items.f_42401_, 10),
                            new ItemStack(Items.f_42398_, 8)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.BERK_SATCHEL.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                            new ItemStack(Items.f_42454_, 20),
                            new ItemStack(Items.f_42540_, 15),
                            new ItemStack(Items.f_41938_, 10),
                            new ItemStack(Items.f_42401_, 5)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                            new ItemStack(Items.f_42454_, 20),
                            new ItemStack(Items.f_42401_, 15),
                            new ItemStack(Items.f_42494_, 10),
                            new ItemStack(Items.f_41870_, 5)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.LIGHT_FURY_BACKPACK.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                            new ItemStack(Items.f_42454_, 20),
                            new ItemStack(Items.f_42401_, 15),
                            new ItemStack(Items.f_42540_, 10)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.RUFFRUNNER_BACKPACK.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                            new ItemStack(Items.f_41938_, 20),
                            new ItemStack(Items.f_42401_, 15),
                            new ItemStack(Items.f_42535_, 10)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.DART_BACKPACK.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                            new ItemStack(Items.f_42496_, 20),
                            new ItemStack(Items.f_41870_, 15),
                            new ItemStack(Items.f_41938_, 10)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.POUNCER_BACKPACK.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 5),
                            new ItemStack(Items.f_42454_, 10),
                            new ItemStack(Items.f_42540_, 4)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.THOOTHLESS_HAT.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 5),
                            new ItemStack(Items.f_41870_, 10),
                            new ItemStack(Items.f_42494_, 4)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.LIGHTFURY_HAT.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2),
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2),
                            new ItemStack(Items.f_42454_, 10),
                            new ItemStack(Items.f_41936_, 4)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.RUFFRUNNER_HAT.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2),
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2),
                            new ItemStack(Items.f_41938_, 10),
                            new ItemStack(Items.f_41873_, 4)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.DART_HAT.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2),
                            new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2),
                            new ItemStack(Items.f_41938_, 10),
                            new ItemStack(Items.f_41875_, 4)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.POUNCER_HAT.get())
                    )
            ),
            new Recipe(
                    List.of(
                            new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 5),
                            new ItemStack(FentaRioModItems.RED_LEATHER.get(), 3),
                            new ItemStack(Items.f_41870_, 10),
                            new ItemStack(Items.f_41875_, 2),
                            new ItemStack(Items.f_41996_, 1)
                    ),
                    List.of(
                            new ItemStack(FentaRioModItems.PLUSHIE.get())
                    )
            )
    );
}
