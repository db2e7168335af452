// Stand-in for FML's InterModComms: messages one mod sends another during loading (nothing reads them here).
package net.neoforged.fml;

import java.util.function.Supplier;

public class InterModComms {
    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        return true;
    }
}
