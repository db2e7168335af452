// Stand-in for the game's HeightProvider: how a placement picks a y level.
package net.minecraft.world.level.levelgen.heightproviders;

public abstract class HeightProvider {
}
