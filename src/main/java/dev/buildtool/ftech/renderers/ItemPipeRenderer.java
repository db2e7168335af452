/*
 * Draws, while Alt is held, a small colored cube on each side of an item pipe that touches a block
 * exposing an item handler. The cube is green where the pipe's insertion map marks that side
 * enabled and red where it is disabled. render walks the block entity's insertionMap, asks the
 * neighbor for its item handler capability and hands each cube to addBox. addBox writes raw quads
 * into a gui render-type buffer. addBox is public and static, so any caller can use it with its
 * own size, color and offsets.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.satako.IntegerColor;

import java.util.HashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.joml.Matrix4f;

public class ItemPipeRenderer implements BlockEntityRenderer<ItemPipeBE> {

  @Override
  public void render(ItemPipeBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    // The overlay depends on client input: with Alt released, nothing is written for this pipe in
    // this frame.
    if (Screen.hasAltDown()) {
      // Only directions present as keys in the map are considered; a side with no entry draws
      // nothing, whatever block is next to it.
      HashMap<Direction, Boolean> insertionStates = blockEntity.insertionMap;
      BlockPos pipePosition = blockEntity.getBlockPos();
      // One buffer is fetched once and shared by every cube drawn for this pipe.
      VertexConsumer consumer = bufferSource.getBuffer(RenderType.gui());
      IntegerColor red = new IntegerColor("89210f");
      IntegerColor green = new IntegerColor("0a600e");
      insertionStates.forEach((direction, enabled) -> {
        BlockPos side = pipePosition.relative(direction);
        // The capability is requested on the neighbor's face that points back at the pipe; for
        // EAST, the block at x+1 is queried on its WEST side. A null result means no item handler
        // there, and that side gets no cube.
        IItemHandler sideHandler = blockEntity.getLevel().getCapability(Capabilities.ItemHandler.BLOCK, side, direction.getOpposite());
        if (sideHandler != null) {
          if (enabled) {
            // Offsets of 0.3 along the direction step move the 0.25 cube from the block center
            // toward that side. For EAST, x spans 0.675 to 0.925 while y and z stay at 0.375 to
            // 0.625; back faces are off and each face sits 0.001 outside the box.
            addBox(consumer, poseStack.last().pose(),
              direction.getStepX()*0.3F, direction.getStepY()*0.3F, direction.getStepZ()*0.3F,0.25F,0.25F,0.25F,
              green.getRed(),green.getGreen(),green.getBlue(), green.getAlpha(), false,0.001f);
          } else {
            // Same geometry as the enabled branch; only the color differs.
            addBox(consumer, poseStack.last().pose(),
                direction.getStepX()*0.3F, direction.getStepY()*0.3F, direction.getStepZ()*0.3F,0.25F,0.25F,0.25F,
                red.getRed(),red.getGreen(),red.getBlue(), red.getAlpha(), false,0.001f);
          }
        }
      });
    }
  }

  /**
   * Emits a box of the given size centered on (0.5, 0.5, 0.5) plus the offsets, in the space of
   * matrix4f. It writes six quads of four vertices each, in the order top, bottom, north, south,
   * west, east, all in one color. Each face moves outward along its own axis by extrusion, so the
   * drawn box is slightly larger than width, height and depth. With addBackFaces true, each face
   * is written again with its corners in reverse order, giving 48 vertices instead of 24.
   */
  public static void addBox(VertexConsumer vertexConsumer, Matrix4f matrix4f,
                            float xOffset, float yOffset, float zOffset,
                            float width, float height, float depth,
                            float red, float green, float blue, float alpha, boolean addBackFaces, float extrusion) {
    // Centering example: for width 0.25, x2 = 0.5 - 0.125 = 0.375 and x3 = 0.375 + 0.25 = 0.625; y
    // and z follow the same rule with height and depth.
    float x2 = 0.5f-width/2;
    float x3 = x2+width;
    float y2 = 0.5f-height/2;
    float y3 = y2+height;
    float z2 = 0.5f-depth/2;
    float z3 = z2+depth;


    // Top face, at y3 raised by extrusion.
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3+extrusion, zOffset+z2).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3+extrusion, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3+extrusion, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3+extrusion, zOffset+z2).setColor(red,green,blue,alpha);

    if (addBackFaces) {
      // Same four corners as the top face in reverse order, so this quad winds the other way.
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3+extrusion, zOffset+z2).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3+extrusion, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3+extrusion, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3+extrusion, zOffset+z2).setColor(red,green,blue,alpha);
    }

    // Bottom face, lowered by extrusion; its corner order is the top face's reversed, so it winds
    // opposite to the top.
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2-extrusion, zOffset+z2).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2-extrusion, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2-extrusion, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2-extrusion, zOffset+z2).setColor(red,green,blue,alpha);

    if (addBackFaces) {
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2-extrusion, zOffset+z2).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2-extrusion, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2-extrusion, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2-extrusion, zOffset+z2).setColor(red,green,blue,alpha);
    }

    // North face, at the lowest z, pushed toward negative z.
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2, zOffset+z2-extrusion).setColor(red,green,blue,alpha);

    if (addBackFaces) {
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2, zOffset+z2-extrusion).setColor(red,green,blue,alpha);
    }

    // South face, pushed toward positive z.
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2, zOffset+z3+extrusion).setColor(red,green,blue,alpha);

    if (addBackFaces) {
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y2, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2, yOffset+y3, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y3, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3, yOffset+y2, zOffset+z3+extrusion).setColor(red,green,blue,alpha);
    }

    // West face, pushed toward negative x; height + y2 equals y3, so it spans the same y range as
    // the other faces.
    vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+y2, zOffset+z2).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+y2, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+height+y2, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+height+y2, zOffset+z2).setColor(red,green,blue,alpha);

    if (addBackFaces) {
      vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+height+y2, zOffset+z2).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+height+y2, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+y2, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x2-extrusion, yOffset+y2, zOffset+z2).setColor(red,green,blue,alpha);
    }

    // East face, pushed toward positive x.
    vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y3, zOffset+z2).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y3, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y2, zOffset+z3).setColor(red,green,blue,alpha);
    vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y2, zOffset+z2).setColor(red,green,blue,alpha);

    if (addBackFaces) {
      vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y2, zOffset+z2).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y2, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y3, zOffset+z3).setColor(red,green,blue,alpha);
      vertexConsumer.addVertex(matrix4f, xOffset+x3+extrusion, yOffset+y3, zOffset+z2).setColor(red,green,blue,alpha);
    }
  }
}
