/*
 * Carries a recipe index from client to server and, on the server, trades a fixed set of
 * ingredient stacks from the sender's inventory for that recipe's result stacks. The index is the
 * only payload. The FriendlyByteBuf constructor reads it and encode writes it as one int, so both
 * sides must agree on the order of RECIPES. handle queues the work, range-checks the index, lets
 * canCraft count every ingredient before consumeMaterials removes any, and then passes the result
 * stacks to giveItemsToPlayer. Recipe is a plain holder that pairs an ingredient list with a
 * result list.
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

public class RuneCarversCraftPacket {

    /**
     * Position in RECIPES chosen by the sender; nothing checks it until handle, so any int,
     * negative or too large, can arrive from the buffer.
     */
    private final int recipeIndex;

    /**
     * Unmodifiable table indexed by recipeIndex: each ingredient stack gives an item and the
     * amount needed, and the results are what is granted. Adding or reordering entries changes
     * which index maps to which recipe, so client and server must share the same list. The
     * FentaRioModItems entries are read through get() when this static field is initialised.
     */
    private static final List<Recipe> RECIPES = List.of(
        // Recipe 0 - Dragon Hunter's Twins
        new Recipe(
            List.of(
                new ItemStack(Items.f_42021_, 32),
                new ItemStack(Items.f_41994_, 20),
                new ItemStack(Items.f_41913_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTERS_TWINS.get()))
        ),
        
        // Recipe 1 - Snow Wraith Statue
        new Recipe(
            List.of(
                new ItemStack(Items.f_41981_, 20),
                new ItemStack(Items.f_42251_, 4),
                new ItemStack(Items.f_42363_, 8)
            ),
            List.of(new ItemStack(FentaRioModItems.SNOW_WRAITH_STATUE.get()))
        ),
        
        // Recipe 2 - Baby Snow Wraith Statue
        new Recipe(
            List.of(
                new ItemStack(Items.f_42223_, 40),
                new ItemStack(Items.f_42157_, 18),
                new ItemStack(Items.f_42306_, 12),
                new ItemStack(Items.f_41959_, 2)
            ),
            List.of(new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get()))
        ),
        
        // Recipe 3 - Ingar Ingerman Statue
        new Recipe(
            List.of(
                new ItemStack(Items.f_42052_, 48),
                new ItemStack(Items.f_42262_, 8),
                new ItemStack(Items.f_151052_, 10)
            ),
            List.of(new ItemStack(FentaRioModItems.INGAR_INGERMAN_STATUE.get()))
        ),
        
        // Recipe 4
        new Recipe(
            List.of(
                new ItemStack(Items.f_151040_, 36),
                new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get(), 1),
                new ItemStack(Items.f_42417_, 8),
                new ItemStack(Items.f_42021_, 16)
            ),
            List.of(new ItemStack(FentaRioModItems.KAYRAPKG_STATUE.get()))
        ),
        
        // Recipe 5
        new Recipe(
            List.of(
                new ItemStack(Items.f_42157_, 32),
                new ItemStack(Items.f_151020_, 16),
                new ItemStack(Items.f_42054_, 8),
                new ItemStack(Items.f_151049_, 10)
            ),
            List.of(new ItemStack(FentaRioModItems.POYRAZPKG_STATUE.get()))
        ),
        
        // Recipe 6
        new Recipe(
            List.of(
                new ItemStack(Items.f_42766_, 48),
                new ItemStack(Items.f_42419_, 1),
                new ItemStack(Items.f_41913_, 16),
                new ItemStack(Items.f_151026_, 24)
            ),
            List.of(new ItemStack(FentaRioModItems.BERK_STATUE.get()))
        ),
        
        // Recipe 7
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 32),
                new ItemStack(Items.f_42262_, 12),
                new ItemStack(Items.f_41999_, 6),
                new ItemStack(Items.f_42416_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.BUGRAAK_STATUE.get()))
        ),
        
        // Recipe 8 - Dragon Proof Human Cage
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_BARS.get(), 32),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 20),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 5)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get()))
        ),
        
        // Recipe 9 - Dragon Proof Cage
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_BARS.get(), 48),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 32),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_BLOCK.get(), 4)
            ),
            List.of(new ItemStack(FentaRioModItems.DRAGON_PROOF_CAGE.get()))
        ),
        
        // Recipe 10 - Bork the Bold Statue
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 40),
                new ItemStack(Items.f_42417_, 12),
                new ItemStack(Items.f_42416_, 16),
                new ItemStack(Items.f_42170_, 20),
                new ItemStack(Items.f_42454_, 8)
            ),
            List.of(new ItemStack(FentaRioModItems.BORK_THE_BOLD_STATUE.get()))
        ),
        
        // Recipe 11 - Flightmare/Dreadfall Statue
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 16),
                new ItemStack(Items.f_42021_, 24),
                new ItemStack(Items.f_42781_, 8),
                new ItemStack(Items.f_41835_, 10)
            ),
            List.of(new ItemStack(FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get()))
        ),
        
        // Recipe 12 - Stoick Statue
        new Recipe(
            List.of(
                new ItemStack(Items.f_41905_, 48),
                new ItemStack(Items.f_41994_, 16),
                new ItemStack(Items.f_42418_, 1)
            ),
            List.of(new ItemStack(FentaRioModItems.STOICK_STATUE.get()))
        ),
        
        // Recipe 13 - Mala Throne
        new Recipe(
            List.of(
                new ItemStack(Items.f_42018_, 24),
                new ItemStack(Items.f_41929_, 12),
                new ItemStack(Items.f_41994_, 4)
            ),
            List.of(new ItemStack(FentaRioModItems.MALA_THRONE.get()))
        )
    );

    public RuneCarversCraftPacket(int recipeIndex) {
        this.recipeIndex = recipeIndex;
    }

    /**
     * Decoding twin of encode: it reads exactly the one int that encode writes, so the two must
     * change together.
     */
    public RuneCarversCraftPacket(FriendlyByteBuf buf) {
        this.recipeIndex = buf.readInt();
    }

    /**
     * Only the index is written; the server looks the recipe up in its own RECIPES, so no
     * ingredient data travels.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(recipeIndex);
    }

    /**
     * The craft runs inside enqueueWork, while setPacketHandled is called at once. The queued task
     * reads the sender again itself.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // Rejects a missing sender and any index outside 0 to RECIPES.size() - 1, so with 14
            // recipes only 0 to 13 pass. On rejection nothing changes and nothing is sent back.
            if (sender != null && recipeIndex >= 0 && recipeIndex < RECIPES.size()) {
                Recipe recipe = RECIPES.get(recipeIndex);
                Inventory inv = sender.m_150109_();

                // Validate ingredients
                if (canCraft(inv, recipe)) {
                    // Consume ingredients
                    consumeMaterials(inv, recipe);
                    
                    // Give result to player
                    giveItemsToPlayer(sender, recipe.getResults());
                    
                    // Update UI
                    inv.m_6596_();
                    // This block runs only after a successful craft; a failed canCraft leaves the
                    // inventory untouched and makes neither of these calls.
                    sender.f_36095_.m_38946_();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Every ingredient is checked before anything is removed, so consumption never starts on a
     * recipe the player cannot finish. For Recipe 8, for example, all three amounts (32, 20 and 5)
     * must be present.
     */
    private boolean canCraft(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            int count = countItems(inventory, required.m_41720_());
            if (count < required.m_41613_()) return false;
        }
        return true;
    }

    /**
     * Takes each ingredient slot by slot through f_35974_ in index order, so the earliest matching
     * slots are emptied first. Example: needing 20 with matching slots holding 16 and then 10
     * takes 16 from the first and 4 from the second, leaving 6. It relies on canCraft having
     * passed first, since it never checks whether remaining reached zero.
     */
    private void consumeMaterials(Inventory inventory, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            int remaining = required.m_41613_();
            
            for (int i = 0; i < inventory.f_35974_.size(); i++) {
                ItemStack stack = inventory.f_35974_.get(i);
                if (stack.m_41720_() == required.m_41720_()) {
                    // Caps the removal at what this slot holds, so m_41774_ is never asked for
                    // more than the stack's m_41613_.
                    int remove = Math.min(stack.m_41613_(), remaining);
                    stack.m_41774_(remove);
                    remaining -= remove;
                    if (remaining <= 0) break;
                }
            }
        }
    }

    /**
     * Works on m_41777_ of each template rather than the template itself, because the RECIPES
     * stacks are reused by every craft. When m_36054_ returns false, that same stack goes to
     * m_5552_ with 0.5F.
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
     * Sums m_41613_ over every stack in f_35974_ whose m_41720_ is the same instance as item, and
     * returns 0 when nothing matches.
     */
    private int countItems(Inventory inventory, Item item) {
        int count = 0;
        for (ItemStack stack : inventory.f_35974_) {
            if (stack.m_41720_() == item) count += stack.m_41613_();
        }
        return count;
    }

    /**
     * Stores the lists exactly as given, so the List.of lists used in RECIPES keep every entry
     * unmodifiable.
     */
    public static class Recipe {
        private final List<ItemStack> requiredItems;
        private final List<ItemStack> results;

        public Recipe(List<ItemStack> requiredItems, List<ItemStack> results) {
            this.requiredItems = requiredItems;
            this.results = results;
        }

        public List<ItemStack> getRequiredItems() { return requiredItems; }
        public List<ItemStack> getResults() { return results; }
    }
}
