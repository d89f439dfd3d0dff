// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

/** The sounds a block makes; sounds are not played here, so only a name is kept. */
public class SoundType {
    public static final SoundType f_56712_ = new SoundType("sound_56712");
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56740_ = new SoundType("sound_56740");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56744_ = new SoundType("glass");
    public static final SoundType f_56745_ = new SoundType("wool");
    public static final SoundType f_56758_ = new SoundType("crop");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
