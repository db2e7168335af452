// Stand-in for Minecraft's Direction: the six block faces, with their axes and steps.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    public static final StringRepresentable.EnumCodec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC = ByteBufCodecs.idMapper(Direction::from3DDataValue, Direction::get3DDataValue);

    private static final Direction[] BY_3D = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.normal = normal;
    }

    public int get3DDataValue() {
        return data3d;
    }

    public int get2DDataValue() {
        return data2d;
    }

    public AxisDirection getAxisDirection() {
        return axisDirection;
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

    public Vector3f step() {
        return new Vector3f(getStepX(), getStepY(), getStepZ());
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

    public boolean isFacingAngle(float yRot) {
        float r = yRot * (float) (Math.PI / 180.0);
        float dx = -(float) Math.sin(r);
        float dz = (float) Math.cos(r);
        return getStepX() * dx + getStepZ() * dz > 0.0F;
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

    public static Direction byName(String name) {
        if (name == null) {
            return null;
        }
        for (Direction d : values()) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        return get(axisDirection, axis);
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        for (Direction d : values()) {
            if (d.axisDirection == axisDirection && d.axis == axis) {
                return d;
            }
        }
        throw new IllegalArgumentException("No such direction: " + axisDirection + " " + axis);
    }

    public static Direction fromDelta(int dx, int dy, int dz) {
        for (Direction d : values()) {
            if (d.getStepX() == dx && d.getStepY() == dy && d.getStepZ() == dz) {
                return d;
            }
        }
        return null;
    }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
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

    public static Direction getRandom(RandomSource random) {
        return values()[random.nextInt(values().length)];
    }

    public static Stream<Direction> stream() {
        return Arrays.stream(values());
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        public static final Axis[] VALUES = values();
        public static final StringRepresentable.EnumCodec<Axis> CODEC = StringRepresentable.fromEnum(Axis::values);

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public static Axis byName(String name) {
            for (Axis a : values()) {
                if (a.name.equals(name)) {
                    return a;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public boolean isVertical() {
            return this == Y;
        }

        public boolean isHorizontal() {
            return this != Y;
        }

        public Plane getPlane() {
            return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL;
        }

        public int choose(int x, int y, int z) {
            return switch (this) {
                case X -> x;
                case Y -> y;
                case Z -> z;
            };
        }

        public double choose(double x, double y, double z) {
            return switch (this) {
                case X -> x;
                case Y -> y;
                case Z -> z;
            };
        }

        public static Axis getRandom(RandomSource random) {
            return VALUES[random.nextInt(VALUES.length)];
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

        private final int step;
        private final String name;

        AxisDirection(int step, String name) {
            this.step = step;
            this.name = name;
        }

        public int getStep() {
            return step;
        }

        public String getName() {
            return name;
        }

        public AxisDirection opposite() {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[]{NORTH, EAST, SOUTH, WEST}, new Axis[]{Axis.X, Axis.Z}),
        VERTICAL(new Direction[]{UP, DOWN}, new Axis[]{Axis.Y});

        private final Direction[] faces;
        private final Axis[] axes;

        Plane(Direction[] faces, Axis[] axes) {
            this.faces = faces;
            this.axes = axes;
        }

        public Direction getRandomDirection(RandomSource random) {
            return faces[random.nextInt(faces.length)];
        }

        public Axis getRandomAxis(RandomSource random) {
            return axes[random.nextInt(axes.length)];
        }

        @Override
        public boolean test(Direction direction) {
            return direction != null && direction.getAxis().getPlane() == this;
        }

        @Override
        public Iterator<Direction> iterator() {
            return Arrays.asList(faces).iterator();
        }

        public Stream<Direction> stream() {
            return Arrays.stream(faces);
        }

        public List<Direction> shuffledCopy(RandomSource random) {
            List<Direction> list = new ArrayList<>(Arrays.asList(faces));
            for (int i = list.size() - 1; i > 0; i--) {
                java.util.Collections.swap(list, i, random.nextInt(i + 1));
            }
            return list;
        }

        public int length() {
            return faces.length;
        }
    }
}
