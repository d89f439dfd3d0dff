// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Material;

/**
 * The vanilla blocks the mod names: distinct blocks, registered as "minecraft:" + the field name
 * (the real paths are not known here). Air blocks are of the air material, liquids and fire of theirs.
 */
public final class Blocks {
    public static final Block f_50016_ = reg("f_50016_", plain(Material.f_76296_));
    public static final Block f_50626_ = reg("f_50626_", plain(Material.f_76296_));
    public static final Block f_50627_ = reg("f_50627_", plain(Material.f_76296_));
    public static final Block f_49990_ = reg("f_49990_", plain(Material.f_76305_));
    public static final Block f_49991_ = reg("f_49991_", plain(Material.f_76307_));
    public static final Block f_50083_ = reg("f_50083_", plain(Material.f_76309_));
    public static final Block f_50084_ = reg("f_50084_", plain(Material.f_76309_));
    public static final Block f_50069_ = reg("f_50069_", plain(Material.f_76278_));
    public static final Block f_50228_ = reg("f_50228_", plain(Material.f_76278_));
    public static final Block f_50334_ = reg("f_50334_", plain(Material.f_76278_));
    public static final Block f_152496_ = reg("f_152496_", plain(Material.f_76278_));
    public static final Block f_50062_ = reg("f_50062_", plain(Material.f_76278_));
    public static final Block f_50752_ = reg("f_50752_", plain(Material.f_76278_));
    public static final Block f_50080_ = reg("f_50080_", plain(Material.f_76278_));
    public static final Block f_50075_ = reg("f_50075_", plain(Material.f_76279_));
    public static final Block f_50440_ = reg("f_50440_", plain(Material.f_76315_));
    public static final Block f_50493_ = reg("f_50493_", plain(Material.f_76315_));
    public static final Block f_50599_ = reg("f_50599_", plain(Material.f_76315_));
    public static final Block f_152481_ = reg("f_152481_", plain(Material.f_76315_));
    public static final Block f_49999_ = reg("f_49999_", new RotatedPillarBlock(Properties.m_60939_(Material.f_76320_)));
    public static final Block f_50268_ = reg("f_50268_", plain(Material.f_76320_));
    public static final Block f_50034_ = reg("f_50034_", plain(Material.f_76300_));
    public static final Block f_50359_ = reg("f_50359_", plain(Material.f_76300_));
    public static final Block f_50037_ = reg("f_50037_", plain(Material.f_76300_));
    public static final Block f_50038_ = reg("f_50038_", plain(Material.f_76300_));
    public static final Block f_50567_ = reg("f_50567_", plain(Material.f_76300_));
    public static final Block f_50575_ = reg("f_50575_", plain(Material.f_76300_));
    public static final Block f_50576_ = reg("f_50576_", plain(Material.f_76300_));
    public static final Block f_50628_ = reg("f_50628_", plain(Material.f_76305_));
    public static final Block f_50058_ = reg("f_50058_", plain(Material.f_76274_));
    public static final Block f_50454_ = reg("f_50454_", plain(Material.f_76274_));
    public static final Block f_50125_ = reg("f_50125_", plain(Material.f_76274_));
    public static final Block f_50126_ = reg("f_50126_", plain(Material.f_76276_));
    public static final Block f_50127_ = reg("f_50127_", plain(Material.f_76276_));
    public static final Block f_50354_ = reg("f_50354_", plain(Material.f_76276_));
    public static final Block f_50568_ = reg("f_50568_", plain(Material.f_76276_));
    public static final Block f_152476_ = reg("f_152476_", plain(Material.f_76276_));
    // light sources the mod checks for (torches, lanterns, candles, magma...)
    public static final Block f_152477_ = reg("f_152477_", plain(Material.f_76274_));
    public static final Block f_50081_ = reg("f_50081_", plain(Material.f_76274_));
    public static final Block f_50082_ = reg("f_50082_", plain(Material.f_76274_));
    public static final Block f_50139_ = reg("f_50139_", plain(Material.f_76274_));
    public static final Block f_50140_ = reg("f_50140_", plain(Material.f_76274_));
    public static final Block f_50174_ = reg("f_50174_", plain(Material.f_76274_));
    public static final Block f_50123_ = reg("f_50123_", plain(Material.f_76274_));
    public static final Block f_50141_ = reg("f_50141_", plain(Material.f_76274_));
    public static final Block f_50386_ = reg("f_50386_", plain(Material.f_76274_));
    public static final Block f_50701_ = reg("f_50701_", plain(Material.f_76274_));
    public static final Block f_50681_ = reg("f_50681_", plain(Material.f_76274_));
    public static final Block f_50682_ = reg("f_50682_", plain(Material.f_76274_));
    public static final Block f_50683_ = reg("f_50683_", plain(Material.f_76274_));
    public static final Block f_50684_ = reg("f_50684_", plain(Material.f_76274_));
    public static final Block f_50450_ = reg("f_50450_", plain(Material.f_76278_));
    public static final Block f_50489_ = reg("f_50489_", plain(Material.f_76278_));
    // blocks with a lit state (furnace, campfires)
    public static final Block f_50094_ = reg("f_50094_", lightable(Material.f_76278_));
    public static final Block f_50619_ = reg("f_50619_", lightable(Material.f_76320_));
    public static final Block f_50620_ = reg("f_50620_", lightable(Material.f_76320_));

    private Blocks() {}

    private static Block plain(Material material) {
        // Only the material is set, plus no collision for the four materials checked; vanilla
        // gives each block its own strength, sound and other properties, and its air blocks also
        // get noDrops and the air flag.
        Properties p = Properties.m_60939_(material);
        if (material == Material.f_76296_ || material == Material.f_76305_ || material == Material.f_76307_ || material == Material.f_76309_) {
            p.m_60910_();
        }
        return new Block(p);
    }

    private static Block lightable(Material material) {
        return new Block(Properties.m_60939_(material)) {
            @Override
            protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
                builder.m_61104_(BlockStateProperties.f_61443_);
            }
        };
    }

    private static Block reg(String name, Block block) {
        // The path is the field's name, not the vanilla path, so a lookup by a vanilla id does not
        // name these blocks.
        ResourceLocation id = new ResourceLocation("minecraft", name);
        block.setRegistryName(id);
        return Registry.m_122965_(Registry.<Block>named("block"), id, block);
    }
}
