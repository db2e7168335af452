// Stand-in for NeoForge's ExtendedSlider: a slider over a min..max range snapped to a step, showing prefix, value and suffix.
package net.neoforged.neoforge.client.gui.widget;

import com.mojang.blaze3d.platform.InputConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ExtendedSlider extends AbstractSliderButton {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;
    private final int precision;

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
                          double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.empty(), 0D);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.precision = precision;
        this.drawString = drawString;
        this.value = snapToNearest((currentValue - minValue) / (maxValue - minValue));
        updateMessage();
    }

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
                          double maxValue, double currentValue, boolean drawString) {
        this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 1D, 0, drawString);
    }

    /** The value in the slider's range (min..max). */
    public double getValue() {
        return value * (maxValue - minValue) + minValue;
    }

    public long getValueLong() {
        return Math.round(getValue());
    }

    public int getValueInt() {
        return (int) getValueLong();
    }

    /** Moves the slider to the given value in its range; the message follows, applyValue is not called. */
    public void setValue(double value) {
        this.value = snapToNearest((value - minValue) / (maxValue - minValue));
        updateMessage();
    }

    public String getValueString() {
        if (precision <= 0) {
            return Long.toString(getValueLong());
        }
        // Ties round up here: precision 1 shows 2.25 as 2.3, and precision 0 shows 2.5 as 3.
        // NeoForge formats with a DecimalFormat, whose default rounding sends ties to the even
        // digit (2.2 and 2).
        return BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        setValueFromMouse(mouseX);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        boolean left = keyCode == InputConstants.KEY_LEFT;
        if (left || keyCode == InputConstants.KEY_RIGHT) {
            if (minValue > maxValue) {
                left = !left;
            }
            double step = stepSize > 0 ? stepSize : (maxValue - minValue) / Math.max(1, width - 8);
            setValue(getValue() + (left ? -step : step));
            applyValue();
            return true;
        }
        return false;
    }

    private void setValueFromMouse(double mouseX) {
        setSliderValue((mouseX - (getX() + 4)) / (width - 8));
    }

    private void setSliderValue(double value) {
        double old = this.value;
        this.value = snapToNearest(value);
        if (old != this.value) {
            applyValue();
        }
        updateMessage();
    }

    /** Clamps a 0..1 position and snaps it to the nearest step of the range. */
    private double snapToNearest(double value) {
        if (Double.isNaN(value)) {
            value = 0;
        }
        value = Math.max(0D, Math.min(1D, value));
        if (stepSize <= 0D || maxValue == minValue) {
            return value;
        }
        double inRange = minValue + value * (maxValue - minValue);
        // The step grid here starts at minValue: min 1 and step 2 give 1, 3, 5. NeoForge's slider
        // rounds to multiples of the step counted from zero (2, 4, 6), so the two differ when
        // minValue is not a multiple of the step.
        double snapped = minValue + stepSize * Math.round((inRange - minValue) / stepSize);
        double low = Math.min(minValue, maxValue);
        double high = Math.max(minValue, maxValue);
        snapped = Math.max(low, Math.min(high, snapped));
        return (snapped - minValue) / (maxValue - minValue);
    }

    @Override
    protected void updateMessage() {
        if (drawString) {
            setMessage(Component.literal("").append(prefix).append(getValueString()).append(suffix));
        } else {
            setMessage(Component.empty());
        }
    }

    @Override
    protected void applyValue() {
    }
}
