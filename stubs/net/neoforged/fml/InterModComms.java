// Stand-in for FML's InterModComms: messages one mod queues for another during loading.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final List<IMCMessage> MESSAGES = new ArrayList<>();

    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
        @SuppressWarnings("unchecked")
        public <T> Supplier<T> getMessageSupplier() {
            return (Supplier<T>) messageSupplier;
        }
    }

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        return sendTo(ModList.get().firstModId(), modId, method, thing);
    }

    public static boolean sendTo(String senderModId, String modId, String method, Supplier<?> thing) {
        MESSAGES.add(new IMCMessage(senderModId, modId, method, thing));
        return true;
    }

    public static Stream<IMCMessage> getMessages(String modId) {
        return MESSAGES.stream().filter(m -> m.modId().equals(modId));
    }

    public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        return getMessages(modId).filter(m -> methodMatcher.test(m.method()));
    }

    /** Every message queued so far (for the host). */
    public static List<IMCMessage> getAllMessages() {
        return List.copyOf(MESSAGES);
    }
}
