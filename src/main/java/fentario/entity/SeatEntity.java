/*
 * Spawns a seat entity at the centre of a block and keeps it tied to the block at its position.
 * createAndSit creates the seat on the server and passes it to the player's m_20329_, but refuses
 * when that block already holds a seat with a passenger. m_8119_ discards the seat once it has no
 * passengers or m_46859_ holds for its position. The other methods read the block at m_142538_ on
 * every call, so the chair and throne classes decide the riding offset, the yaw clamp in m_7332_
 * and the position returned by m_7688_.
 */
package fentario.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import fentario.block.BarfAndBelchThrone;
import fentario.block.MalaThrone;
import fentario.block.ZipplebackChair;
import fentario.init.FentaRioModEntities;

public class SeatEntity extends Entity {

    public SeatEntity(EntityType<?> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
        this.f_19794_ = true;
    }

    /**
     * Used by createAndSit. x, y and z are each offset by 0.5, so a seat for block (4, 64, -2) is
     * placed at (4.5, 64.5, -1.5).
     */
    public SeatEntity(Level worldIn, BlockPos pos) {
        super((EntityType<?>) FentaRioModEntities.SEAT.get(), worldIn);
        this.f_19794_ = true;
        this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    /**
     * The seat keeps no data of its own, so this override and the two tag overrides below are
     * empty.
     */
    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag compound) {
    }

    protected void m_7380_(CompoundTag compound) {
    }

    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void m_8119_() {
        super.m_8119_();
        // Only the server removes seats. An empty m_20197_ list is enough on its own, so a seat
        // with nothing riding it is discarded on its next call.
        if (!this.f_19853_.f_46443_ && (this.m_20197_().isEmpty() || this.f_19853_.m_46859_(this.m_142538_()))) {
            this.m_146870_();
        }
    }

    @Override
    public double m_6048_() {
        if (this.f_19853_.m_8055_(this.m_142538_()).m_60734_() instanceof ZipplebackChair) {
            return 0.3;
        }
        return 0.0;
    }

    @Override
    public void m_7332_(Entity passenger) {
        // The parent call runs for every passenger. The clamp below applies only to players on one
        // of the three chair or throne classes, so the defaults set next are always replaced.
        super.m_7332_(passenger);
        if (!(passenger instanceof Player))
            return;

        Block block = this.f_19853_.m_8055_(this.m_142538_()).m_60734_();
        if (!(block instanceof ZipplebackChair || block instanceof BarfAndBelchThrone || block instanceof MalaThrone))
            return;

        Direction facing = Direction.NORTH;
        float limit = 360.0F;

        if (block instanceof ZipplebackChair) {
            facing = this.f_19853_.m_8055_(this.m_142538_()).m_61143_(ZipplebackChair.FACING);
            limit = 60.0F;
        } else if (block instanceof BarfAndBelchThrone) {
            facing = this.f_19853_.m_8055_(this.m_142538_()).m_61143_(BarfAndBelchThrone.FACING);
            limit = 3.0F;
        } else if (block instanceof MalaThrone) {
            facing = this.f_19853_.m_8055_(this.m_142538_()).m_61143_(MalaThrone.FACING);
            limit = 3.0F;
        }

        float targetYaw = facing.m_122435_();
        float diff;

        // 1) Compute and normalize relative yaw
        diff = passenger.m_146908_() - targetYaw;
        // Wrapping into the range -180..180 makes the comparison take the short way round. A yaw
        // of 350 against a target of 0 gives 350, which is reduced to -10.
        while (diff < -180.0F) {
            diff += 360.0F;
        }
        while (diff > 180.0F) {
            diff -= 360.0F;
        }

        // 2) Clamp yaw
        if (diff < -limit)
            passenger.m_146922_(targetYaw - limit);
        // The clamp writes an absolute angle. With target 180 and the chair's limit of 60, a diff
        // of 75 sets the yaw to 240. A throne's limit of 3 leaves almost no turning room, and a
        // diff inside the limit leaves the yaw untouched.
        if (diff > limit)
            passenger.m_146922_(targetYaw + limit);

        // 3) Sync body and head rotation
        passenger.m_5618_(passenger.m_146908_());
        passenger.m_5616_(passenger.m_146908_());
    }

    /**
     * Uses the same facing lookup as m_7332_. Any other block with an f_61374_ property supplies
     * its own facing, and NORTH is kept only when that property is absent. x and z sit at the
     * middle of the neighbour from m_142300_ and y at its base, so a neighbour at (3, 70, 8) gives
     * (3.5, 70.0, 8.5).
     */
    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        Direction facing = Direction.NORTH;

        Block block = this.f_19853_.m_8055_(this.m_142538_()).m_60734_();
        if (block instanceof ZipplebackChair) {
            facing = this.f_19853_.m_8055_(this.m_142538_()).m_61143_(ZipplebackChair.FACING);
        } else if (block instanceof BarfAndBelchThrone) {
            facing = this.f_19853_.m_8055_(this.m_142538_()).m_61143_(BarfAndBelchThrone.FACING);
        } else if (block instanceof MalaThrone) {
            facing = this.f_19853_.m_8055_(this.m_142538_()).m_61143_(MalaThrone.FACING);
        } else {
            BlockState state = this.f_19853_.m_8055_(this.m_142538_());
            if (state.m_61138_(BlockStateProperties.f_61374_)) {
                facing = state.m_61143_(BlockStateProperties.f_61374_);
            }
        }

        BlockPos dismountPos = this.m_142538_().m_142300_(facing);
        return new Vec3(dismountPos.m_123341_() + 0.5, dismountPos.m_123342_(), dismountPos.m_123343_() + 0.5);
    }

    /**
     * Does nothing on the client. Any seat in the block's box that has a passenger stops the
     * method before spawning. Seats there with no passengers are ignored, and a new seat is added
     * alongside them.
     */
    public static void createAndSit(Level level, BlockPos pos, Player player) {
        if (!level.f_46443_) {
            List<SeatEntity> seats = level.m_45976_(SeatEntity.class, new AABB(pos));
            for (SeatEntity seat : seats) {
                if (!seat.m_20197_().isEmpty()) {
                    return;
                }
            }
            SeatEntity seat = new SeatEntity(level, pos);
            level.m_7967_(seat);
            player.m_20329_(seat);
        }
    }
}
