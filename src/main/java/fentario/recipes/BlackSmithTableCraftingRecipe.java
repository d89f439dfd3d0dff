/*
 * Holds one blacksmith table recipe: an output stack, an ingredient list, a list of required item
 * stacks, a mode string and a set name. Matching checks only the first ingredient against
 * container slot 0. The Serializer reads JSON, taking only the output and ingredients from it.
 * Over the network it writes and reads every field in one fixed order, and that path is the only
 * one that fills the required items, mode and set name. Type and Serializer each expose a single
 * INSTANCE, which m_6671_ and m_7707_ return.
 */
package fentario.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class BlackSmithTableCraftingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    /**
     * Shown by the JEI category as input slots; empty for recipes built by the three-argument
     * constructor.
     */
    private final List<ItemStack> requiredItems;
    /**
     * The JEI category compares this with "helmets" to choose the armor stand display.
     */
    private final String mode;
    private final String setName;

    public BlackSmithTableCraftingRecipe(ResourceLocation id, ItemStack output, 
                                       NonNullList<Ingredient> inputs, List<ItemStack> requiredItems, String mode, String setName) {
        this.id = id;
        this.output = output;
        this.recipeItems = inputs;
        this.requiredItems = requiredItems;
        this.mode = mode;
        this.setName = setName;
    }

    /**
     * Used by the JSON reader. The mode and set name become empty strings and the required items a
     * new empty list, so such recipes get no input slots and take the non-helmet display.
     */
    public BlackSmithTableCraftingRecipe(ResourceLocation id, ItemStack output, 
                                       NonNullList<Ingredient> inputs) {
        this(id, output, inputs, new ArrayList<>(), "", "");
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Only the first ingredient and container slot 0 are checked, and further ingredients and
        // slots are ignored. A recipe with no ingredients never matches.
        if(recipeItems.size() > 0) {
            return recipeItems.get(0).test(pContainer.m_8020_(0));
        }
        return false ;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems ;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        // Both result methods return output passed through m_41777_ rather than the field itself.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts every width and height, since matching does not depend on a grid.
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<BlackSmithTableCraftingRecipe> {
        /**
         * The private constructor leaves INSTANCE as the only Type.
         */
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "blacksmith";
    }

    public static class Serializer implements RecipeSerializer<BlackSmithTableCraftingRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID =
                new ResourceLocation("rise_of_the_pkg_islands", "blacksmith");

        @Override
        public BlackSmithTableCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The JSON must hold an "output" object and an "ingredients" array. The list is first
            // filled to full size with Ingredient.f_43901_, and then each index is overwritten in
            // array order, so index 0 is the ingredient that matching tests.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            // JSON carries no mode, set name or required items, so the three-argument constructor
            // supplies empty ones.
            return new BlackSmithTableCraftingRecipe(id, output, inputs);
        }

        @Override
        public BlackSmithTableCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads in exactly the order m_6178_ writes: mode, set name, material count, that many
            // stacks, ingredient count, the ingredients, then the output. A change on one side
            // must be mirrored on the other, or every later field is misread.
            String mode = buf.m_130277_();
            String setName = buf.m_130277_();
            int materialCount = buf.m_130242_();
            List<ItemStack> requiredItems = new ArrayList<>();
            for (int i = 0; i < materialCount; i++) {
                requiredItems.add(buf.m_130267_());
            }
            int ingredientCount = buf.m_130242_();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredientCount, Ingredient.f_43901_);

            for (int j = 0; j < inputs.size(); j++) {
                inputs.set(j, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new BlackSmithTableCraftingRecipe(id, output, inputs, requiredItems, mode, setName);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, BlackSmithTableCraftingRecipe recipe) {
            buf.m_130070_(recipe.getMode());
            buf.m_130070_(recipe.getSetName());
            buf.m_130130_(recipe.getRequiredItems().size());
            for (ItemStack stack : recipe.getRequiredItems()) {
                buf.writeItemStack(stack, false);
            }
            buf.m_130130_(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            buf.writeItemStack(recipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // The given name is ignored: the registry name stays the fixed ID and the same
            // INSTANCE is returned.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            // castClass turns the raw RecipeSerializer.class into the parameterized Class type
            // this method must return; the cast is unchecked and erased at runtime, so it cannot
            // fail there.
            return Serializer.castClass(RecipeSerializer.class);
        }

        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            return (Class<G>) cls;
        }
    }

    public List<ItemStack> getRequiredItems() {
        return requiredItems;
    }

    public String getMode() {
        return mode;
    }

    public String getSetName() {
        return setName;
    }
}
