/*
 * Builds a Forge config spec for where and how the island is placed, all inside one static
 * initializer. Each value is defined inside a single pushed section, and then the spec is built.
 * SPEC and every ConfigValue field are therefore ready as soon as the class loads.
 */
package fentario.structure;

import net.minecraftforge.common.ForgeConfigSpec;

public class VanaheimConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    
    public static final ForgeConfigSpec.ConfigValue<Integer> MIN_DISTANCE_FROM_SPAWN;
    public static final ForgeConfigSpec.ConfigValue<Integer> MAX_DISTANCE_FROM_SPAWN;
    public static final ForgeConfigSpec.ConfigValue<Double> SPAWN_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> REQUIRE_DEEP_OCEAN;
    public static final ForgeConfigSpec.ConfigValue<Integer> STRUCTURE_Y_LEVEL;
    
    static {
        // Every define between push and pop lands under this section name, and pop has to come
        // before build.
        BUILDER.push("Vanaheim Island Configuration");
        
        MIN_DISTANCE_FROM_SPAWN = BUILDER
            .comment("Minimum distance from world spawn (in blocks)")
            .define("minDistanceFromSpawn", 20000);
            
        MAX_DISTANCE_FROM_SPAWN = BUILDER
            .comment("Maximum distance from world spawn (in blocks)")
            .define("maxDistanceFromSpawn", 30000);
            
        // Only this value is range-checked, so values outside 0.0 to 1.0 are rejected; the integer
        // and boolean values accept anything of their type.
        SPAWN_CHANCE = BUILDER
            .comment("Chance per chunk to attempt spawning (0.001 = 0.1%)")
            .defineInRange("spawnChance", 0.001, 0.0, 1.0);
            
        REQUIRE_DEEP_OCEAN = BUILDER
            .comment("Require deep lukewarm ocean biome for spawning")
            .define("requireDeepOcean", true);
            
        STRUCTURE_Y_LEVEL = BUILDER
            .comment("Y level to place the structure base")
            .define("structureYLevel", 45);
        
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
