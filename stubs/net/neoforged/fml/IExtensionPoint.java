// Stand-in for FML's IExtensionPoint: marker for objects a mod container offers to the loader.
package net.neoforged.fml;

public interface IExtensionPoint {
}
