// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A player's hunger: food level (0..20) and saturation (never above the food level).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public int foodLevel() { return foodLevel; }

    public float saturationLevel() { return saturationLevel; }
}
