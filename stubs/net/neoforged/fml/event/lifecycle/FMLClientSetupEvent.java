// Stand-in for FML's FMLClientSetupEvent: client setup: the client-only stage after common setup.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(ModContainer container) {
        super(container);
    }
}
