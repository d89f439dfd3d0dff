// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.material;

/** What a block is made of: a few flags the mod reads (solid, replaceable). */
public final class Material {
    public static final Material f_76296_ = new Material("air", false, true);
    public static final Material f_76272_ = new Material("cloth", true, false);
    public static final Material f_76274_ = new Material("decoration", false, false);
    public static final Material f_76276_ = new Material("ice", true, false);
    public static final Material f_76278_ = new Material("stone", true, false);
    public static final Material f_76279_ = new Material("metal", true, false);
    public static final Material f_76300_ = new Material("plant", false, false);
    public static final Material f_76305_ = new Material("water", false, true);
    public static final Material f_76307_ = new Material("lava", false, true);
    public static final Material f_76309_ = new Material("fire", false, true);
    public static final Material f_76314_ = new Material("clay", true, false);
    public static final Material f_76315_ = new Material("dirt", true, false);
    public static final Material f_76320_ = new Material("wood", true, false);

    /**
     * Only the solid and replaceable flags are kept here; the game's Material also carries a map
     * colour, a push reaction and flags such as liquid and flammable.
     */
    private final String name;
    private final boolean solid;
    private final boolean replaceable;

    private Material(String name, boolean solid, boolean replaceable) {
        this.name = name;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    /** isSolid */
    public boolean m_76333_() { return solid; }

    /** isReplaceable */
    public boolean m_76336_() { return replaceable; }

    @Override
    public String toString() { return name; }
}
