// Stand-in for Minecraft's EntityDimensions: width and height of an entity.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, height * 0.85F, false);
    }

}
