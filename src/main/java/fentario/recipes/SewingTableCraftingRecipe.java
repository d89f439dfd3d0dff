/*
 * Defines the sewing-table recipe, its singleton type marker and a serializer. It follows the same
 * pattern as the rune carver's recipe but adds a renderType string, which the sewing category uses
 * to choose its preview. Recipes read from JSON get only output and ingredients, with an empty
 * required list, an empty set name and renderType "item"; the network path carries all fields. The
 * network order is set name, render type, required-item count and stacks, ingredient count and
 * ingredients, then the output, and the reader and writer must keep it the same.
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

public class SewingTableCraftingRecipe implements Recipe<SimpleContainer> {
	private final ResourceLocation id;
	private final ItemStack output;
	private final NonNullList<Ingredient> recipeItems;
	private final List<ItemStack> requiredItems;
	private final String setName;
	/**
	 * SewingTableCraftingCategory reads this value: "helmet", "satchel" and "backpack" select
	 * special preview paths, and any other value, including the default "item", gets a flat item
	 * render.
	 */
	private final String renderType;

	public SewingTableCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems, List<ItemStack> requiredItems, String setName, String renderType) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
		this.requiredItems = requiredItems;
		this.setName = setName;
		this.renderType = renderType;
	}

	public SewingTableCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		// Used by the JSON reader; each call creates a fresh ArrayList and sets renderType to
		// "item".
		this(id, output, recipeItems, new ArrayList<>(), "", "item");
	}

	@Override
	public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
		// Only ingredient 0 is compared with container slot 0; an empty ingredient list never
		// matches.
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
		// Returns the held list itself; SewingTableCraftingCategory builds at most ten slots from
		// it.
		return requiredItems;
	}

	public String getSetName() {
		return setName;
	}

	public String getRenderType() {
		return renderType;
	}

	public static class Type implements RecipeType<SewingTableCraftingRecipe> {
		private Type() {}
		public static final Type INSTANCE = new Type();
		public static final String ID = "sewing_table";
	}

	public static class Serializer implements RecipeSerializer<SewingTableCraftingRecipe> {
		public static final Serializer INSTANCE = new Serializer();
		public static final ResourceLocation ID = new ResourceLocation("rise_of_the_pkg_islands", "sewing_table");

		@Override
		public SewingTableCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
			// JSON supplies only the output and ingredients, so recipes loaded here always take
			// the defaults of the three-argument constructor.
			ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));

			JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

			for(int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
			}

			return new SewingTableCraftingRecipe(id, output, inputs);
		}

		@Override
		public SewingTableCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
			String setName = buf.m_130277_();
			// renderType is read straight after setName, matching m_6178_; both are strings, so
			// swapping the two reads would silently give each field the other's text.
			String renderType = buf.m_130277_();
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
			return new SewingTableCraftingRecipe(id, output, inputs, requiredItems, setName, renderType);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buf, SewingTableCraftingRecipe recipe) {
			// This order defines what m_8005_ reads back: a recipe with 2 required stacks and 1
			// ingredient writes two strings, 2, two stacks, 1, one ingredient, then the output.
			buf.m_130070_(recipe.getSetName());
			buf.m_130070_(recipe.getRenderType());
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
	        // Ignores the name argument and returns INSTANCE; the registry name is always ID.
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
	        // Unchecked cast used by getRegistryType to return RecipeSerializer.class as
	        // Class<RecipeSerializer<?>>.
	        return (Class<G>)cls;
	    }
	}
}
