// Stand-in for Minecraft's Nameable: something with a (possibly custom) name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default Component getDisplayName() {
        return getName();
    }

}
