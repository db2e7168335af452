// Stand-in for Minecraft's HolderSet: a list of holders, either given directly or the contents of a tag.
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    Holder<T> get(int index);

    boolean contains(Holder<T> holder);

    Optional<TagKey<T>> unwrapKey();

    default Either<TagKey<T>, List<Holder<T>>> unwrap() {
        Optional<TagKey<T>> key = unwrapKey();
        return key.isPresent() ? Either.left(key.get()) : Either.right(stream().toList());
    }

    default Optional<Holder<T>> getRandomElement(RandomSource random) {
        int n = size();
        return n == 0 ? Optional.empty() : Optional.of(get(random.nextInt(n)));
    }

    default boolean isBound() {
        return true;
    }

    @Override
    default Iterator<Holder<T>> iterator() {
        return stream().iterator();
    }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(new ArrayList<>(holders));
    }

    @SafeVarargs
    static <E, T> Direct<T> direct(Function<E, Holder<T>> toHolder, E... values) {
        return direct(toHolder, List.of(values));
    }

    static <E, T> Direct<T> direct(Function<E, Holder<T>> toHolder, Collection<E> values) {
        List<Holder<T>> list = new ArrayList<>();
        for (E e : values) {
            list.add(toHolder.apply(e));
        }
        return new Direct<>(list);
    }

    static <T> HolderSet<T> empty() {
        return new Direct<>(List.of());
    }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents.stream();
        }

        @Override
        public int size() {
            return contents.size();
        }

        @Override
        public Holder<T> get(int index) {
            return contents.get(index);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            for (Holder<T> h : contents) {
                if (h.equals(holder) || h.isBound() && holder.isBound() && h.value() == holder.value()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.empty();
        }

        @Override
        public String toString() {
            return "DirectSet" + contents;
        }
    }

    /** The contents of a tag, read from the registry each time (so tags bound later are seen). */
    class Named<T> implements HolderSet<T> {
        private final Registry<T> owner;
        private final TagKey<T> key;

        public Named(Registry<T> owner, TagKey<T> key) {
            this.owner = owner;
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        private List<Holder<T>> contents() {
            return owner instanceof MappedRegistry<T> mapped ? mapped.tagContents(key) : List.of();
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents().stream();
        }

        @Override
        public int size() {
            return contents().size();
        }

        @Override
        public Holder<T> get(int index) {
            return contents().get(index);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return owner.isInTag(key, holder);
        }

        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")" + contents();
        }
    }
}
