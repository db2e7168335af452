// Stand-in for NeoForge's InputEvent: posted on the game bus for raw key and mouse input.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    protected InputEvent() {
    }

    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
        }

        public int getAction() {
            return action;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }
    }
}
