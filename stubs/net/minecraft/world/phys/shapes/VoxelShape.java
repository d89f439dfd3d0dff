// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/** A block shape kept as a plain list of boxes (block-local coordinates, 0..1). */
public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** isEmpty */
    public boolean m_83281_() { return boxes.isEmpty(); }

    /** move */
    public VoxelShape m_83216_(double x, double y, double z) {
        return new VoxelShape(boxes.stream()
                .map(b -> new AABB(b.f_82288_ + x, b.f_82289_ + y, b.f_82290_ + z, b.f_82291_ + x, b.f_82292_ + y, b.f_82293_ + z))
                .toList());
    }

    /** forAllBoxes */
    public void m_83286_(Shapes.DoubleLineConsumer consumer) {
        for (AABB b : boxes) consumer.m_83161_(b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_);
    }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
