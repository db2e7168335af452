// Stand-in for Minecraft's IntProvider: a source of integers.
package net.minecraft.util.valueproviders;


public abstract class IntProvider {
}
