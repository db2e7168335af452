// Stand-in for the author's library (satako): a titled area laying out widgets in rows and columns, scrolled by the wheel, passing input to them.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class ScrollArea extends AbstractWidget {
    private static final int PADDING = 2;
    private static final int SCROLL_STEP = 10;

    private record Cell(AbstractWidget widget, int row, int column, boolean spanning) {
    }

    private final List<Cell> cells = new ArrayList<>();
    /** Widget offsets inside the area, set by alignWidgets. */
    private final List<int[]> offsets = new ArrayList<>();
    private int contentHeight;
    private int scroll;
    private AbstractWidget focusedChild;

    public ScrollArea(int x, int y, int width, int height, Component title, Screen parent) {
        super(x, y, width, height, title);
    }

    /** Puts the widget into the cell at (row, column). */
    public void addWidget(AbstractWidget widget, int row, int column) {
        cells.add(new Cell(widget, row, column, false));
    }

    /** Puts the widget at (row, column), over the columns up to the next widget of its row, or stretched to the right edge of the area. */
    public void addSpanningWidget(AbstractWidget widget, int row, int column) {
        cells.add(new Cell(widget, row, column, true));
    }

    public List<AbstractWidget> getWidgets() {
        return cells.stream().map(Cell::widget).toList();
    }

    private int titleHeight() {
        return getMessage().getString().isEmpty() ? 0 : Minecraft.getInstance().font.lineHeight + PADDING;
    }

    /**
     * Lays the widgets out: each column as wide as its widest (non-spanning) widget, each row as
     * high as its highest widget, in row and column order; a column starts after the spanning
     * widgets that reach it.
     */
    public void alignWidgets() {
        int rows = 0, columns = 0;
        for (Cell cell : cells) {
            rows = Math.max(rows, cell.row + 1);
            columns = Math.max(columns, cell.column + 1);
        }
        int[] columnWidths = new int[columns];
        int[] rowHeights = new int[rows];
        for (Cell cell : cells) {
            if (!cell.spanning) {
                columnWidths[cell.column] = Math.max(columnWidths[cell.column], cell.widget.getWidth());
            }
            rowHeights[cell.row] = Math.max(rowHeights[cell.row], cell.widget.getHeight());
        }
        int[] columnX = new int[columns];
        for (int c = 1; c < columns; c++) {
            columnX[c] = columnX[c - 1] + columnWidths[c - 1] + PADDING;
            // A spanning widget ends before the next widget of its row.
            for (Cell cell : cells) {
                if (cell.spanning && cell.column < c && nextColumn(cell) == c) {
                    columnX[c] = Math.max(columnX[c], columnX[cell.column] + cell.widget.getWidth() + PADDING);
                }
            }
        }
        int[] rowY = new int[rows];
        for (int r = 1; r < rows; r++) {
            rowY[r] = rowY[r - 1] + rowHeights[r - 1] + PADDING;
        }
        contentHeight = rows == 0 ? 0 : rowY[rows - 1] + rowHeights[rows - 1];
        offsets.clear();
        for (Cell cell : cells) {
            int offsetX = PADDING + columnX[cell.column];
            if (cell.spanning && nextColumn(cell) == Integer.MAX_VALUE) {
                cell.widget.setWidth(Math.max(cell.widget.getWidth(), getWidth() - offsetX - PADDING));
            }
            offsets.add(new int[]{offsetX, titleHeight() + rowY[cell.row]});
        }
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        place();
    }

    /** The first column after the cell's that holds a widget of its row, or Integer.MAX_VALUE. */
    private int nextColumn(Cell cell) {
        return cells.stream().filter(other -> other.row == cell.row && other.column > cell.column)
                .mapToInt(Cell::column).min().orElse(Integer.MAX_VALUE);
    }

    private int maxScroll() {
        return Math.max(0, contentHeight + titleHeight() - getHeight());
    }

    /** Moves the widgets to their places for the current scroll; those outside the area are hidden. */
    private void place() {
        for (int i = 0; i < cells.size() && i < offsets.size(); i++) {
            AbstractWidget widget = cells.get(i).widget;
            int[] offset = offsets.get(i);
            widget.setX(getX() + offset[0]);
            widget.setY(getY() + offset[1] - scroll);
            widget.visible = widget.getY() >= getY() + titleHeight()
                    && widget.getY() + widget.getHeight() <= getY() + getHeight();
        }
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (titleHeight() > 0) {
            guiGraphics.drawString(Minecraft.getInstance().font, getMessage(), getX() + PADDING, getY(), 0xFFFFFFFF, false);
        }
        for (Cell cell : cells) {
            cell.widget.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        for (Cell cell : cells) {
            AbstractWidget widget = cell.widget;
            if (widget.visible && widget.mouseClicked(mouseX, mouseY, button)) {
                setFocusedChild(widget);
                return true;
            }
        }
        setFocusedChild(null);
        return false;
    }

    private void setFocusedChild(AbstractWidget widget) {
        if (focusedChild != null && focusedChild != widget) {
            focusedChild.setFocused(false);
        }
        focusedChild = widget;
        if (widget != null) {
            widget.setFocused(true);
        }
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        boolean handled = false;
        for (Cell cell : cells) {
            if (cell.widget.visible) {
                handled |= cell.widget.mouseReleased(mouseX, mouseY, button);
            }
        }
        return handled;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focusedChild != null && focusedChild.visible && focusedChild.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.round(scrollY * SCROLL_STEP)));
        place();
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return focusedChild != null && focusedChild.visible && focusedChild.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        return focusedChild != null && focusedChild.visible && focusedChild.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return focusedChild != null && focusedChild.visible && focusedChild.charTyped(codePoint, modifiers);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused) {
            setFocusedChild(null);
        }
    }
}
