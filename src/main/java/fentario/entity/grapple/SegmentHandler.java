/*
 * Tracks a rope as a polyline of nodes between a hook point and a player point, and expands it
 * into a denser list of render points. Each update overwrites the two endpoints. updateNodes also
 * raycasts the newest span and, once the blocked or clear result has held steadily, inserts or
 * drops a corner just before the player end. Every change ends in buildCurveFromNodes, which
 * splits segmentCount points across the spans by length and dips each span downward.
 */
package fentario.entity.grapple;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Maintains grapple rope node list and rendered segments.
 * Node[0] = hook side, last node = player side.
 * Rendered curve is built from nodes with a slight sag on each span.
 */
public class SegmentHandler {
    /**
     * Render points, rebuilt from scratch on every update. They start at the first node and end at
     * the last.
     */
    private final LinkedList<Vec3> segments = new LinkedList<>();
    /**
     * Holds at least two entries after construction, because endpoints are overwritten in place
     * and corners are removed only while more than two remain.
     */
    private final LinkedList<Vec3> nodes = new LinkedList<>();
    /**
     * Only stored and returned by getRopeLen; the curve never reads it.
     */
    private double ropeLen;
    private int segmentCount;

    // debounce state variables
    private int losStable = 0;
    /**
     * Starts false, so a clear line counts as stable after three calls.
     */
    private boolean lastBlocked = false;
    private static final int LOS_STABLE_TICKS = 3;

    public SegmentHandler(Vec3 hookPos, Vec3 playerPos, double ropeLen, int segmentCount) {
        this.ropeLen = ropeLen;
        // Clamped to at least 2 so that even a single span gets one interior point.
        this.segmentCount = Math.max(2, segmentCount);
        nodes.clear();
        nodes.add(hookPos);
        nodes.add(playerPos);
        buildCurveFromNodes();
    }

    public void update(Vec3 hookPos, Vec3 playerPos, double ropeLen, int segmentCount) {
        this.ropeLen = ropeLen;
        this.segmentCount = Math.max(2, segmentCount);
        setEndpoints(hookPos, playerPos);
        buildCurveFromNodes();
    }

    /**
     * Node management and LOS check: adds a corner node when the last span stays blocked,
     * removes it again once the span stays clear.
     */
    public void updateNodes(Level level, Vec3 hookPos, Vec3 playerPos, int segmentCount) {
        this.segmentCount = Math.max(2, segmentCount);
        setEndpoints(hookPos, playerPos);

        if (nodes.size() >= 2) {
            Vec3 start = nodes.get(nodes.size() - 2);
            Vec3 end = nodes.getLast();

            // Only the newest span, from the last corner or the hook to the player, is tested, and
            // fluids are ignored.
            HitResult hr = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
            boolean blocked = hr.m_6662_() != HitResult.Type.MISS;

            if (blocked == lastBlocked) {
                losStable++;
            } else {
                losStable = 0;
                lastBlocked = blocked;
            }

            // A switch to blocked resets the counter to 0, so three more blocked calls are needed
            // before a corner is added. Resetting after each action lets a state that persists act
            // again every three calls.
            if (losStable >= LOS_STABLE_TICKS) {
                if (blocked) {
                    // The cast relies on a non-MISS result from m_45547_ being a BlockHitResult.
                    BlockHitResult bhr = (BlockHitResult) hr;
                    Vec3 hp = bhr.m_82450_();
                    // Steps the hit point 0.05 back toward start, so the corner sits on the side
                    // the ray came from instead of on the block face.
                    Vec3 dir = end.m_82546_(start).m_82541_().m_82490_(-0.05);
                    Vec3 corner = hp.m_82549_(dir);
                    // Inserting at size-1 makes the corner the new second-to-last node, which is
                    // the next raycast's start and the anchor for the player.
                    nodes.add(nodes.size() - 1, corner);
                } else if (nodes.size() > 2 && level.m_45547_(new ClipContext(nodes.get(nodes.size() - 3), end,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null)).m_6662_() == HitResult.Type.MISS) {
                    // Removes the newest corner only, one per stable run, and only when the node
                    // before it also sees the player. The size check keeps the hook node.
                    nodes.remove(nodes.size() - 2);
                }
                losStable = 0;
            }
        }

        buildCurveFromNodes();
    }

    /**
     * Only the two ends change, so corner nodes keep their positions; the empty branch seeds both
     * ends.
     */
    private void setEndpoints(Vec3 hookPos, Vec3 playerPos) {
        if (nodes.isEmpty()) {
            nodes.add(hookPos);
            nodes.add(playerPos);
        } else {
            nodes.set(0, hookPos);
            nodes.set(nodes.size() - 1, playerPos);
        }
    }

    private void buildCurveFromNodes() {
        segments.clear();

        List<Double> lengths = new ArrayList<>();
        double total = 0;
        // Lengths are gathered first because each span's share of segmentCount needs the total.
        for (int i = 0; i < nodes.size() - 1; i++) {
            double L = nodes.get(i + 1).m_82554_(nodes.get(i));
            lengths.add(L);
            total += L;
        }
        // When all nodes coincide there is nothing to split, so the nodes are copied with no sag.
        if (total < 1e-6) {
            segments.addAll(nodes);
            return;
        }

        segments.add(nodes.getFirst());

        int remaining = segmentCount;
        for (int seg = 0; seg < nodes.size() - 1; seg++) {
            Vec3 from = nodes.get(seg);
            Vec3 to = nodes.get(seg + 1);
            Vec3 diff = to.m_82546_(from);

            // Spans other than the last get a rounded share of at least 1, and the last takes the
            // remainder. For spans of 3 and 1 with segmentCount 8, the first gets round(8*3/4)=6
            // and the last gets 2. If the budget is already spent, the last span gets only its end
            // point.
            int steps = (seg == nodes.size() - 2) ? remaining :
                    Math.max(1, (int) Math.round(segmentCount * (lengths.get(seg) / total)));
            remaining -= steps;

            double L = diff.m_82553_();
            // For example, a span of length 2 dips 0.24, and one of length 10 is capped at 0.6.
            double sag = Math.min(L * 0.12, 0.6);

            for (int i = 1; i < steps; i++) {
                double t = (double) i / steps;
                double x = from.f_82479_ + diff.f_82479_ * t;
                // sin(pi*t) is 0 at both ends and 1 at t=0.5, so the dip is deepest mid-span and
                // the nodes stay exact.
                double y = from.f_82480_ + diff.f_82480_ * t - sag * Math.sin(Math.PI * t);
                double z = from.f_82481_ + diff.f_82481_ * t;
                segments.add(new Vec3(x, y, z));
            }

            segments.add(to);
        }
    }

    public double getRopeLen() { return ropeLen; }
    public int size() { return segments.size(); }
    public Vec3 get(int i) { return segments.get(i); }

    public int nodeCount() { return nodes.size(); }
    public Vec3 getNode(int i) { return nodes.get(i); }
    public Vec3 getLastNode() { return nodes.getLast(); }

    public Vec3 getEffectiveAnchorForPlayer() {
        // Returns the node just before the player: the newest corner, or the hook when there are
        // no corners.
        return nodes.size() >= 2 ? nodes.get(nodes.size() - 2) : nodes.getFirst();
    }
}
