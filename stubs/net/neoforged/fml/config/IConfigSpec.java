// Stand-in for FML's IConfigSpec: a config specification that a ModConfig holds.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
