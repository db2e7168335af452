// Stand-in for Minecraft's Vec3i: an integer 3D vector.
package net.minecraft.core;



public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);

    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Vec3i offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
    }

    public Vec3i offset(Vec3i other) {
        return offset(other.getX(), other.getY(), other.getZ());
    }

    public Vec3i subtract(Vec3i other) {
        return offset(-other.getX(), -other.getY(), -other.getZ());
    }

    public Vec3i above() {
        return above(1);
    }

    public Vec3i above(int n) {
        return relative(Direction.UP, n);
    }

    public Vec3i below() {
        return below(1);
    }

    public Vec3i below(int n) {
        return relative(Direction.DOWN, n);
    }

    public Vec3i north() {
        return north(1);
    }

    public Vec3i north(int n) {
        return relative(Direction.NORTH, n);
    }

    public Vec3i south() {
        return south(1);
    }

    public Vec3i south(int n) {
        return relative(Direction.SOUTH, n);
    }

    public Vec3i west() {
        return west(1);
    }

    public Vec3i west(int n) {
        return relative(Direction.WEST, n);
    }

    public Vec3i east() {
        return east(1);
    }

    public Vec3i east(int n) {
        return relative(Direction.EAST, n);
    }

    public Vec3i relative(Direction direction) {
        return relative(direction, 1);
    }

    public Vec3i relative(Direction direction, int n) {
        return n == 0 ? this : new Vec3i(x + direction.getStepX() * n, y + direction.getStepY() * n, z + direction.getStepZ() * n);
    }

    public double distSqr(Vec3i other) {
        return distToLowCornerSqr(other.getX(), other.getY(), other.getZ());
    }

    public double distToLowCornerSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.getY()) {
            return y - o.getY();
        }
        return z == o.getZ() ? x - o.getX() : z - o.getZ();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Vec3i v && x == v.getX() && y == v.getY() && z == v.getZ();
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
