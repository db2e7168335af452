/*
 * Settings screen built from FTech.configValues. Each boolean option gets a label and a true/false
 * switch. Each int option gets either a slider or a label with a text field, plus a reset button.
 * Edits are only staged in optionToValue: Save writes the staged values into their specs, saves
 * FTech.configSpec and returns to the parent screen, while Discard returns without writing.
 * Widgets are collected in a row/column table and then handed to a scroll area that lays them out.
 */
package dev.buildtool.ftech.screens;

import com.google.common.collect.HashBasedTable;

import dev.buildtool.ftech.FTech;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.ScrollArea;
import dev.buildtool.satako.client.gui.SwitchButton;
import dev.buildtool.satako.client.gui.TextField;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigScreen extends Screen2 {
    /**
     * Screen to return to on save, discard or close; the Factory passes the mod list screen here.
     */
    private final Screen mods;
    /**
     * Staged edits keyed by spec; a later edit of the same option replaces the earlier one, and
     * nothing here reaches the config until Save.
     */
    private final HashMap<ModConfigSpec.ConfigValue<?>, Object> optionToValue = new HashMap<>();

    public ConfigScreen(Component title, Screen mods) {
        super(title);
        this.mods = mods;
    }

    @Override
    public void init() {
        super.init();
        Font font = minecraft.font;
        // Keeps the option whose name renders widest, keeping the first on equal widths. get()
        // throws if configValues is empty.
        var widestOption = FTech.configValues.stream().
                reduce((configOption, configOption2) -> font.width(configOption.name) < font.width(configOption2.name) ? configOption2 : configOption)
                .get();
        // Compares current value strings by character count, not rendered width, keeping the later
        // option on ties.
        var optionWithWidestValue = FTech.configValues.stream()
                .reduce((configOption, configOption2) -> configOption.configValue.get().toString().length() > configOption2.configValue.get().toString().length() ? configOption : configOption2)
                .get();
        int widestValueWidth = font.width(optionWithWidestValue.configValue.get().toString());
        int widestOptionWidth = font.width(widestOption.name);
        // When the widest name plus the widest value plus a 10 px margin exceed the screen width,
        // labels are narrowed and controls are placed from the right edge instead of after the
        // widest name.
        boolean tooWide = font.width(widestOption.name) + widestValueWidth + 10 > width;
        List<FTech.ConfigOption<?>> configValues = FTech.configValues;
        HashBasedTable<Integer, Integer, AbstractWidget> widgetHashBasedTable = HashBasedTable.create();
        Component resetText = Component.literal("Reset");
        for (int i = 0, configValuesSize = configValues.size(); i < configValuesSize; i++) {
            FTech.ConfigOption<?> configValue = configValues.get(i);
            // Only the text field uses x. With a 100 px widest name, x = 120; in the too-wide
            // case, a 400 px screen with a 40 px value gives x = 400 - 40 - 14 = 346.
            int x = tooWide ? width - widestValueWidth - 14 : widestOptionWidth + 20;
            if (configValue.configValue instanceof ModConfigSpec.BooleanValue booleanValue) {
                Component name = Component.literal(configValue.name);
                Label label = new Label(0, 0, name,
                        tooWide ? width - widestValueWidth - 30 : widestOptionWidth, null, Constants.BLACK);

                SwitchButton booleanSwitch = new SwitchButton(0, 0,
                        Component.literal("true"), Component.literal("false"), (Boolean) booleanValue.get(),
                        button -> {
                            SwitchButton switchButton = (SwitchButton) button;
                            optionToValue.put(booleanValue, switchButton.state);
                        });

                widgetHashBasedTable.put(i, 0, label);
                widgetHashBasedTable.put(i, 1, booleanSwitch);
            } else if (configValue.configValue instanceof ModConfigSpec.IntValue intValue) {
                // A maximum up to half the screen width gets a slider. For example, a maximum of
                // 1000 on a 640 px screen exceeds 320 and gets a text field.
                if (configValue.maximum <= this.width / 2) {
                    // The slider spans the row less the reset caption and 40 px; the last argument
                    // makes it draw its value after the name prefix.
                    ExtendedSlider slider = new ExtendedSlider(0, 0, width - 40 - font.width(resetText), 20,
                            Component.literal(configValue.name + ": "), Component.literal(""),
                            configValue.minimum, configValue.maximum, intValue.getAsInt(), true) {
                        @Override
                        protected void applyValue() {
                            // Stages the slider's integer value each time the slider applies a new
                            // value.
                            super.applyValue();
                            optionToValue.put(intValue, getValueInt());
                        }
                    };
                    widgetHashBasedTable.put(i, 0, slider);
                    // Resets both the staged value and the slider position to the option's
                    // default.
                    BetterButton reset = new BetterButton(0, 0, resetText, button -> {
                        optionToValue.put(intValue, configValue.defaultInt);
                        slider.setValue(configValue.defaultInt);
                    });
                    widgetHashBasedTable.put(i, 2, reset);
                } else {
                    MutableComponent lc = Component.literal(configValue.name);
                    Label label = new Label(0, 0, lc,
                            tooWide ? width - widestValueWidth - 30 : widestOptionWidth, null, Constants.BLACK);
                    // Field width fits the maximum's digit string plus 14 px.
                    TextField textField = new TextField(x, label.getY(), "" + intValue.getAsInt(), font.width("" + configValue.maximum) + 14);
                    textField.setResponder(s -> {
                        try {
                            // An empty field stages the minimum; text that does not parse leaves
                            // the previously staged value in place.
                            optionToValue.put(intValue, s.isEmpty() ? configValue.minimum : Integer.parseInt(s));
                        } catch (NumberFormatException ignored) {
                            // Text that is not a number is not staged.
                        }
                    });
                    widgetHashBasedTable.put(i, 0, label);
                    widgetHashBasedTable.put(i, 1, textField);
                    BetterButton reset = new BetterButton(0, 0, resetText, button -> {
                        optionToValue.put(intValue, configValue.defaultInt);
                        textField.setValue("" + configValue.defaultInt);
                    });
                    widgetHashBasedTable.put(i, 2, reset);
                }
            }
        }
        Component save = Component.literal("Save");
        Component discard = Component.literal("Discard");
        Component resetAll = Component.literal("Reset all");
        // Save, Discard and Reset all sit in one row 20 px above the bottom, centred on centerX by
        // the combined caption widths.
        BetterButton saveButton = new BetterButton(centerX - (font.width(save) + font.width(discard) + font.width(resetAll)) / 2 - 2,
                height - 20, save, button -> {
            // The casts match what the widgets stage: sliders, fields and reset buttons put
            // Integer, switches put Boolean.
            optionToValue.forEach((option, value) -> {
                if (option instanceof ModConfigSpec.IntValue intSpec) {
                    intSpec.set((Integer) value);
                } else if (option instanceof ModConfigSpec.BooleanValue booleanSpec) {
                    booleanSpec.set((Boolean) value);
                }
            });
            // Persists after every staged value is set, then leaves to the parent screen.
            FTech.configSpec.save();
            onClose();
            getMinecraft().setScreen(mods);
        });
        addRenderableWidget(saveButton);
        BetterButton discardButton = new BetterButton(saveButton.getX() + saveButton.getWidth() + 2, saveButton.getY(),
                discard, button -> {
            onClose();
            getMinecraft().setScreen(mods);
        });
        addRenderableWidget(discardButton);
        BetterButton resetAllButton = new BetterButton(discardButton.getX() + discardButton.getWidth(), discardButton.getY(),
                resetAll, button -> {
            // Writes each int option's default straight to its spec and saves at once, bypassing
            // optionToValue; anything already staged there stays staged.
            configValues.forEach(option -> {
                var configValueSpec = option.configValue;
                if (configValueSpec instanceof ModConfigSpec.IntValue intSpec) {
                    intSpec.set(option.defaultInt);
                }
            });
            FTech.configSpec.save();
        });
        addRenderableWidget(resetAllButton);
        // Fills the screen with a 10 px margin and ends 20 px above the bottom, leaving room for
        // the button row.
        ScrollArea scrollArea = new ScrollArea(10, 10, width - 20, height - 30, Component.empty(), this);
        addRenderableWidget(scrollArea);
        widgetHashBasedTable.cellSet().forEach(entry -> {
            AbstractWidget widget = entry.getValue();
            // Sliders span columns in the scroll area's grid; labels, switches, text fields and
            // reset buttons each take one cell at their row and column keys.
            if (widget instanceof ExtendedSlider) {
                scrollArea.addSpanningWidget(widget, entry.getRowKey(), entry.getColumnKey());
            } else {
                scrollArea.addWidget(widget, entry.getRowKey(), entry.getColumnKey());
            }
        });
        // Layout runs once, after every widget is registered.
        scrollArea.alignWidgets();
    }

    @Override
    public void onClose() {
        // Escape reaches this method too, so any close returns to the parent screen.
        super.onClose();
        Minecraft.getInstance().setScreen(mods);
    }

    public static class Factory implements IConfigScreenFactory {
        @Override
        public Screen createScreen(ModContainer container, Screen modListScreen) {
            // Uses a fixed Settings title and the mod list screen as the parent.
            return new ConfigScreen(Component.literal("Settings"), modListScreen);
        }
    }
}
