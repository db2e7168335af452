// Stand-in for Minecraft's GuiGraphics: accepts GUI drawing calls, draws nothing and keeps the text it was asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    /** Every string drawn (text and tooltips), in order. */
    public final List<String> drawnText = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public GuiGraphics() {
        this(Minecraft.getInstance(), MultiBufferSource.immediate(new BufferBuilder()));
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    /**
     * Scissor, lines, fills, sprites and items draw nothing in this stub, unlike Minecraft, which
     * renders them.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void hLine(int minX, int maxX, int y, int color) {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text, (float) x, (float) y, color, dropShadow);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        // Only the string is recorded here; Minecraft draws it with the given colour, position and
        // shadow.
        drawnText.add(text);
        return (int) x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text == null ? null : text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite, float red, float green,
                     float blue, float alpha) {
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int blitOffset, int width, int height) {
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        // Records only the hover name, unlike Minecraft, which draws every line of the stack's
        // tooltip at the mouse.
        if (stack != null && !stack.isEmpty()) {
            drawnText.add(stack.getHoverName().getString());
        }
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        drawnText.add(text.getString());
    }

    public void renderComponentTooltip(Font font, List<? extends Component> tooltipLines, int mouseX, int mouseY) {
        for (Component line : tooltipLines) {
            drawnText.add(line.getString());
        }
    }
}
