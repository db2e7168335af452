/*
 * Lets callers set an integer access value for one side of a block.
 */
package dev.buildtool.ftech;

import net.minecraft.core.Direction;

public interface ConfigurableItemHandlerAccess {
    void setAccess(Direction side, int value);
}
