// Stand-in for Minecraft 1.20.1 (stubs/): a block position; packs into a long as the game does (26/12/26 bits).
package net.minecraft.core;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public BlockPos m_122012_() {
        return new BlockPos(x, y, z - 1);
    }

    public BlockPos m_122019_() {
        return new BlockPos(x, y, z + 1);
    }

    public BlockPos m_122024_() {
        return new BlockPos(x - 1, y, z);
    }

    public BlockPos m_122029_() {
        return new BlockPos(x + 1, y, z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(m_121878_());
    }

    @Override
    public String toString() {
        // Prints the bare coordinates, where the game's BlockPos names each of x, y and z.
        return x + " " + y + " " + z;
    }
}
