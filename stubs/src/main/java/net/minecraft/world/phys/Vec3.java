// Stand-in for Minecraft 1.20.1 (stubs/): a position in the world.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public double m_82554_(Vec3 other) {
        double dx = other.f_82479_ - f_82479_;
        double dy = other.f_82480_ - f_82480_;
        double dz = other.f_82481_ - f_82481_;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Unlike Minecraft's "(x, y, z)", this prints the values space-separated.
     */
    @Override
    public String toString() {
        return f_82479_ + " " + f_82480_ + " " + f_82481_;
    }
}
