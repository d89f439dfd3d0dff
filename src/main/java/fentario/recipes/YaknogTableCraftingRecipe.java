/*
 * Holds one yaknog recipe: an id, an output stack, an ingredient list, a list of required item
 * stacks and a set name. The nested Serializer builds recipes from JSON, which supplies only the
 * output and ingredients, and reads and writes all five parts over the network in one fixed order.
 * Matching looks only at the first ingredient against container slot 0. Type and Serializer each
 * expose one shared INSTANCE that the recipe's getters return.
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

public class YaknogTableCraftingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    /**
     * getRequiredItems returns this very list, not a copy, so changes a caller makes to it show in
     * the recipe.
     */
    private final List<ItemStack> requiredItems;
    private final String setName;

    public YaknogTableCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems, List<ItemStack> requiredItems, String setName) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.requiredItems = requiredItems;
        this.setName = setName;
    }
    
    /**
     * The JSON path uses this constructor, so those recipes get an empty required-items list and
     * an empty set name.
     */
    public YaknogTableCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this(id, output, recipeItems, new ArrayList<>(), "");
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // With no ingredients the recipe never matches. Otherwise only ingredient 0 is tested,
        // against container index 0; for example, with three ingredients the second and third
        // never affect the result.
        if(recipeItems.size() > 0){
            return recipeItems.get(0).test(pContainer.m_8020_(0));
        }
        return false;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    /* Creates the result item as a copy of the recipe output */
    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
    	return output.m_41777_(); 
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Returns true for any width and height.
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        // This returns output.m_41777_() on each call, just as m_5874_ does, rather than the
        // output field itself.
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
    
    public List<ItemStack> getRequiredItems() {
        return requiredItems;
    }
    
    public String getSetName() {
        return setName;
    }

    public static class Type implements RecipeType<YaknogTableCraftingRecipe> {
        /**
         * The private constructor leaves INSTANCE as the only Type, and m_6671_ returns it.
         */
        private Type(){}
        public static final Type INSTANCE = new Type();
        public static final String ID = "yaknog";
    }

    public static class Serializer implements RecipeSerializer<YaknogTableCraftingRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("rise_of_the_pkg_islands", "yaknog");

        @Override
        public YaknogTableCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
        	// JSON needs an "output" object and an "ingredients" array. The list is sized to the
        	// array and filled with the empty default, then each entry is replaced in order; for
        	// example, an array of 2 gives a list of 2.
        	ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }
            return new YaknogTableCraftingRecipe(id, output, inputs);
        }

        @Override
        public YaknogTableCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The read order must mirror m_6178_ exactly: set name, required-item count, the
            // required stacks, ingredient count, the ingredients, then the output. Any reordering
            // on one side shifts every later field.
            String setName = buf.m_130277_();
            int requiredItemsSize = buf.m_130242_();
            List<ItemStack> requiredItems = new ArrayList<>();
            for (int i = 0; i < requiredItemsSize; i++) {
                requiredItems.add(buf.m_130267_());
            }
            
            int size = buf.m_130242_();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(size, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            ItemStack output = buf.m_130267_();
            return new YaknogTableCraftingRecipe(id, output, inputs, requiredItems, setName);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, YaknogTableCraftingRecipe recipe) {
            // The write side uses the same order, with the set name first and the output last.
            buf.m_130070_(recipe.getSetName());
            buf.m_130130_(recipe.getRequiredItems().size());
            for (ItemStack item : recipe.getRequiredItems()){
                buf.writeItemStack(item, false);
            }
            
        	buf.m_130130_(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // The output is written from recipe.m_8043_() rather than from the field.
            buf.writeItemStack(recipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // The given name is ignored; INSTANCE comes back, and getRegistryName always gives the
            // fixed ID.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            return Serializer.castClass(RecipeSerializer.class);
        }

        @SuppressWarnings("unchecked") // Need this wrapper, because generics
        private static <G> Class<G> castClass(Class<?> cls) {
            // The raw RecipeSerializer.class is cast unchecked to the generic Class type that
            // getRegistryType has to return.
            return (Class<G>) cls;
        }
    }
}
