/*
 * Switches whether an implementor pushes items out to its neighbours.
 */
package dev.buildtool.ftech;

public interface ItemEjector {
    void setEject(boolean eject);
}
