// Stand-in for Minecraft's AABB: an axis-aligned box, grown, tested and clipped by a segment.
package net.minecraft.world.phys;

import java.util.Optional;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB m_82369_(Vec3 towards) {
        return new AABB(minX + Math.min(towards.x(), 0), minY + Math.min(towards.y(), 0), minZ + Math.min(towards.z(), 0),
                maxX + Math.max(towards.x(), 0), maxY + Math.max(towards.y(), 0), maxZ + Math.max(towards.z(), 0));
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB m_82400_(double amount) {
        return m_82377_(amount, amount, amount);
    }

    public boolean m_82390_(Vec3 point) {
        return point.x() >= minX && point.x() < maxX && point.y() >= minY && point.y() < maxY
                && point.z() >= minZ && point.z() < maxZ;
    }

    public boolean m_82381_(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }

    /** Where the segment from..to first enters the box, if it does. */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] start = {from.x(), from.y(), from.z()};
        double[] step = {to.x() - from.x(), to.y() - from.y(), to.z() - from.z()};
        double[] low = {minX, minY, minZ};
        double[] high = {maxX, maxY, maxZ};
        // Starting at 0, a start inside the box clips at from itself; Minecraft's clip gives empty
        // there.
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (step[axis] == 0) {
                if (start[axis] < low[axis] || start[axis] > high[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double first = (low[axis] - start[axis]) / step[axis];
            double second = (high[axis] - start[axis]) / step[axis];
            enter = Math.max(enter, Math.min(first, second));
            exit = Math.min(exit, Math.max(first, second));
        }
        return enter > exit ? Optional.empty() : Optional.of(from.m_82549_(new Vec3(step[0], step[1], step[2]).m_82490_(enter)));
    }
}
