// Stand-in for Minecraft's Util: small helpers (time, ids, make).
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class Util {
    public static final java.util.UUID NIL_UUID = new java.util.UUID(0L, 0L);

    public static long getMillis() {
        return System.nanoTime() / 1000000L;
    }

    public static long getNanos() {
        return System.nanoTime();
    }

    public static long getEpochMillis() {
        return System.currentTimeMillis();
    }

    public static <T> T make(Supplier<T> supplier) {
        return supplier.get();
    }

    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }

    public static String makeDescriptionId(String type, net.minecraft.resources.ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public static <T> T getRandom(java.util.List<T> list, net.minecraft.util.RandomSource random) {
        return list.get(random.nextInt(list.size()));
    }

    public static <K> java.util.function.Function<K, K> identity() {
        return k -> k;
    }
}
