// Stand-in for Minecraft's ShearsItem: shears, which wear down on each block they cut.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.item.component.Tool;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) {
        super(properties);
    }

    public static Tool createToolProperties() {
        return new Tool(List.of(), 1.0F, 1);
    }

}
