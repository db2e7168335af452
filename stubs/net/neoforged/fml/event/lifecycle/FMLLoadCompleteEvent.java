// Stand-in for FML's FMLLoadCompleteEvent: the last loading stage.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent() {
        this(null);
    }

    public FMLLoadCompleteEvent(ModContainer container) {
        super(container);
    }
}
