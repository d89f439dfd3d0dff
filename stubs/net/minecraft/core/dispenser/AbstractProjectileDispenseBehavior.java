// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Builds the projectile (the mod's m_6895_) in front of the dispenser, shoots it along the facing, adds it to the level.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractProjectileDispenseBehavior implements DispenseItemBehavior {
    private record At(double m_7096_, double m_7098_, double m_7094_) implements Position {
    }

    @Override
    public ItemStack m_6115_(BlockSource source, ItemStack stack) {
        Direction facing = source.facing();
        double x = source.pos().m_123341_() + 0.5 + 0.7 * facing.m_122436_().m_123341_();
        double y = source.pos().m_123342_() + 0.5 + 0.7 * facing.m_122436_().m_123342_();
        double z = source.pos().m_123343_() + 0.5 + 0.7 * facing.m_122436_().m_123343_();
        Projectile projectile = m_6895_(source.level(), new At(x, y, z), stack);
        projectile.m_6686_(facing.m_122436_().m_123341_(), facing.m_122436_().m_123342_() + 0.1F,
                facing.m_122436_().m_123343_(), 1.1F, 6.0F);
        source.level().m_7967_(projectile);
        stack.m_41774_(1);
        return stack;
    }

    protected abstract Projectile m_6895_(Level level, Position position, ItemStack stack);
}
