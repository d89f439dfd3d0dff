// Stand-in for Minecraft 1.18.2 (the host, absent here): the kind of the vanilla firework rocket item.
package net.minecraft.world.item;

public class FireworkRocketItem extends Item {
    public FireworkRocketItem(Properties properties) { super(properties); }
}
