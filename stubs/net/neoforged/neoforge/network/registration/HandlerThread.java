// Stand-in for NeoForge's HandlerThread: the thread a payload handler runs on (both run at once here).
package net.neoforged.neoforge.network.registration;

public enum HandlerThread {
    MAIN,
    NETWORK
}
