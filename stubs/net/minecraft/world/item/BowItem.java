// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A bow; the mod only extends it (DragonHunterBowItem) and never calls its shooting.
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) { super(properties); }
}
