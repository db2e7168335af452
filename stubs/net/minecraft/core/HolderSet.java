// Stand-in for Minecraft's HolderSet: a list of holders, either given directly or the contents of a tag.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    @Override
    default Iterator<Holder<T>> iterator() {
        return stream().iterator();
    }

    /** The contents of a tag, read from the registry each time (so tags bound later are seen). */
    class Named<T> implements HolderSet<T> {
        private final Registry<T> owner;
        private final TagKey<T> key;

        public Named(Registry<T> owner, TagKey<T> key) {
            this.owner = owner;
            this.key = key;
        }

        private List<Holder<T>> contents() {
            return owner instanceof MappedRegistry<T> mapped ? mapped.tagContents(key) : List.of();
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents().stream();
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")" + contents();
        }
    }
}
