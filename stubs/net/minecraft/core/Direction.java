// Stand-in for Minecraft's Direction: the six block faces, with their axes and steps.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

import java.util.function.Predicate;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC = ByteBufCodecs.idMapper(Direction::from3DDataValue, Direction::get3DDataValue);

    private static final Direction[] BY_3D = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final Axis axis;
    private final Vec3i normal;

    /**
     * axisDirection is accepted but not stored, so there is no getAxisDirection here, unlike
     * Minecraft's Direction, which keeps and returns it.
     */
    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axis = axis;
        this.normal = normal;
    }

    public int get3DDataValue() {
        return data3d;
    }

    public Axis getAxis() {
        return axis;
    }

    public Direction getOpposite() {
        return BY_3D[oppositeIndex];
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            case EAST -> SOUTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST;
            case SOUTH -> EAST;
            case WEST -> SOUTH;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public Direction getClockWise(Axis axis) {
        return switch (axis) {
            case X -> this != WEST && this != EAST ? getClockWiseX() : this;
            case Y -> this != UP && this != DOWN ? getClockWise() : this;
            case Z -> this != NORTH && this != SOUTH ? getClockWiseZ() : this;
        };
    }

    public Direction getCounterClockWise(Axis axis) {
        return switch (axis) {
            case X -> this != WEST && this != EAST ? getCounterClockWiseX() : this;
            case Y -> this != UP && this != DOWN ? getCounterClockWise() : this;
            case Z -> this != NORTH && this != SOUTH ? getCounterClockWiseZ() : this;
        };
    }

    private Direction getClockWiseX() {
        return switch (this) {
            case DOWN -> SOUTH;
            case SOUTH -> UP;
            case UP -> NORTH;
            case NORTH -> DOWN;
            default -> throw new IllegalStateException("Unable to get X-rotated facing of " + this);
        };
    }

    private Direction getCounterClockWiseX() {
        return switch (this) {
            case DOWN -> NORTH;
            case SOUTH -> DOWN;
            case UP -> SOUTH;
            case NORTH -> UP;
            default -> throw new IllegalStateException("Unable to get X-rotated facing of " + this);
        };
    }

    private Direction getClockWiseZ() {
        return switch (this) {
            case DOWN -> WEST;
            case WEST -> UP;
            case UP -> EAST;
            case EAST -> DOWN;
            default -> throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
        };
    }

    private Direction getCounterClockWiseZ() {
        return switch (this) {
            case DOWN -> EAST;
            case WEST -> DOWN;
            case UP -> WEST;
            case EAST -> UP;
            default -> throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
        };
    }

    public int getStepX() {
        return normal.getX();
    }

    public int getStepY() {
        return normal.getY();
    }

    public int getStepZ() {
        return normal.getZ();
    }

    public Vec3i getNormal() {
        return normal;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public float toYRot() {
        return (data2d & 3) * 90;
    }

    public static Direction from3DDataValue(int index) {
        return BY_3D[Math.abs(index % BY_3D.length)];
    }

    public static Direction from2DDataValue(int index) {
        return BY_2D[Math.abs(index % BY_2D.length)];
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // Starting from negative infinity, the zero vector (0, 0, 0) gives every direction a dot
        // of 0, so DOWN, first in values(), wins here; Minecraft starts from Float.MIN_VALUE,
        // which a zero dot never exceeds, and returns NORTH.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public boolean test(Direction direction) {
            return direction != null && direction.getAxis() == this;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum AxisDirection {
        POSITIVE(1, "Towards positive"),
        NEGATIVE(-1, "Towards negative");

        private final String name;

        /**
         * step is ignored, so AxisDirection has no getStep here, while Minecraft's returns 1 for
         * POSITIVE and -1 for NEGATIVE.
         */
        AxisDirection(int step, String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
