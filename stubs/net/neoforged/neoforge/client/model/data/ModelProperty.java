// Stand-in for NeoForge's ModelProperty: a key of model data.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T> {
    public ModelProperty() {
    }
}
