// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls (the mod implements it).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CampfireCookingRecipe> f_44111_ = new RecipeType<>() {
        @Override
        public String toString() { return "minecraft:f_44111_"; }
    };
}
