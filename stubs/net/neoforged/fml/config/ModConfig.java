// Stand-in for FML's ModConfig: one registered config file of a mod (type, spec, file name).
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

public class ModConfig {
    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
