// Stand-in for the game's RuleTest: a test on a block state (which blocks a feature may replace).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class RuleTest {
}
