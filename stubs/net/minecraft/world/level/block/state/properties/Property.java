// Stand-in for Minecraft's Property: a named block state property with a finite set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;
    private int hash;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    public abstract Collection<T> getPossibleValues();

    public abstract Optional<T> getValue(String name);

    /** Properties with the same name, value class and values are the same property (as in the game). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Property<?> other)) return false;
        return hashCode() == other.hashCode() && clazz.equals(other.clazz) && name.equals(other.name)
                && java.util.Set.copyOf(getPossibleValues()).equals(java.util.Set.copyOf(other.getPossibleValues()));
    }

    @Override
    public int hashCode() {
        if (hash == 0) hash = 31 * (31 * clazz.hashCode() + name.hashCode()) + java.util.Set.copyOf(getPossibleValues()).hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + getPossibleValues() + "}";
    }
}
