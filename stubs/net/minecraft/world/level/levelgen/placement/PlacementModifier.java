// Stand-in for the game's PlacementModifier: one step of deciding where a placed feature goes.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
