/*
 * Defines the rune carver's bench recipe, along with a nested singleton type marker and a
 * serializer. The serializer builds recipes from JSON and moves them between server and client
 * over a FriendlyByteBuf. JSON loading fills only the output and the ingredient list, so those
 * recipes carry an empty required-item list and an empty set name; the network path carries both.
 * The network reader and writer must keep the same field order: set name, required-item count and
 * stacks, ingredient count and ingredients, then the output.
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

public class RuneCarversBenchCraftingRecipe implements Recipe<SimpleContainer> {
	private final ResourceLocation id;
	private final ItemStack output;
	private final NonNullList<Ingredient> recipeItems;
	/**
	 * Filled only through the five-argument constructor; recipes built by the three-argument one
	 * hold a fresh empty ArrayList here and an empty setName.
	 */
	private final List<ItemStack> requiredItems;
	private final String setName;

	public RuneCarversBenchCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems, List<ItemStack> requiredItems, String setName) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
		this.requiredItems = requiredItems;
		this.setName = setName;
	}

	public RuneCarversBenchCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		// Used by the JSON reader; a new ArrayList is created on each call, so no two recipes
		// share a required-item list.
		this(id, output, recipeItems, new ArrayList<>(), "");
	}

	@Override
	public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
		// Only the first ingredient is tested, against container slot 0; later ingredients play no
		// part in matching, and a recipe with no ingredients never matches.
		if(recipeItems.size() > 0) {
			return recipeItems.get(0).test(pContainer.m_8020_(0));
		}

		return false;
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {
		return recipeItems;
	}

	@Override
	public ItemStack m_5874_(SimpleContainer pContainer) {
		return output.m_41777_();
	}

	@Override
	public boolean m_8004_(int pWidth, int pHeight) {
		// Returns true for every width and height, so no grid size is rejected.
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

	public List<ItemStack> getRequiredItems() {
		return requiredItems;
	}

	public String getSetName() {
		return setName;
	}

	public static class Type implements RecipeType<RuneCarversBenchCraftingRecipe> {
		/**
		 * The private constructor leaves INSTANCE as the only Type object; m_6671_ returns it for
		 * every recipe of this class.
		 */
		private Type() {}
		public static final Type INSTANCE = new Type();
		public static final String ID = "rune_carvers";
	}

	public static class Serializer implements RecipeSerializer<RuneCarversBenchCraftingRecipe> {
		public static final Serializer INSTANCE = new Serializer();
		public static final ResourceLocation ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers");

		@Override
		public RuneCarversBenchCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
			// Reads the output from the "output" object and one Ingredient per element of the
			// "ingredients" array, in array order; an empty array gives a recipe whose m_5818_
			// always returns false.
			ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));

			JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

			for(int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
			}

			return new RuneCarversBenchCraftingRecipe(id, output, inputs);
		}

		@Override
		public RuneCarversBenchCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
			// Reads fields in exactly the order m_6178_ writes them; each count comes before its
			// elements, so a count of 3 makes the loop read three stacks.
			String setName = buf.m_130277_();
			int materialCount = buf.m_130242_();
			List<ItemStack> requiredItems = new ArrayList<>();
			for (int i = 0; i < materialCount; i++) {
				requiredItems.add(buf.m_130267_());
			}

			int size = buf.m_130242_();
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(size, Ingredient.f_43901_);
			for(int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43940_(buf));
			}

			ItemStack output = buf.m_130267_();
			return new RuneCarversBenchCraftingRecipe(id, output, inputs, requiredItems, setName);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buf, RuneCarversBenchCraftingRecipe recipe) {
			// Writes set name, required-item count and stacks, ingredient count and ingredients,
			// then the result of m_8043_; changing this order without changing m_8005_ makes the
			// reader take fields from the wrong positions.
			buf.m_130070_(recipe.getSetName());
			buf.m_130130_(recipe.getRequiredItems().size());
			for (ItemStack requiredItem : recipe.getRequiredItems()) {
				buf.writeItemStack(requiredItem, false);
			}
			
			buf.m_130130_(recipe.m_7527_().size());
			for (Ingredient ing : recipe.m_7527_()) {
				ing.m_43923_(buf);
			}
			buf.writeItemStack(recipe.m_8043_(), false);

		}
		
	    @Override
		public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
	        // Ignores the given name and returns INSTANCE, so getRegistryName always reports the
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
	    private static <G> Class<G> castClass(Class<?> cls)
	    {
	        // Unchecked cast that lets getRegistryType return RecipeSerializer.class typed as
	        // Class<RecipeSerializer<?>>.
	        return (Class<G>)cls;
	    }
	}
}
