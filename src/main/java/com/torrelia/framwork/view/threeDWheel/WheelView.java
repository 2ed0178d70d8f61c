/*
 * Turns a NumberWheelAdapter and a unit label into the string list of the base wheel. Each change
 * of either rebuilds all rows through refreshRows, keeping the selected index. Current-item access
 * and the divider and centre colours are passed on to the base class.
 */
package com.torrelia.framwork.view.threeDWheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import adapter.NumberWheelAdapter;

/**
 * A number wheel (hours, minutes) with a unit label after each row; scrolling and drawing are the
 * app's wheel (com.torrelia.framwork.view.WheelView). The centre row is drawn in the centre colour
 * and the divider lines in the divider colour; the look options a caller sets (curved, weights,
 * spacing, offset, fading) are kept as given.
 */
public class WheelView extends com.torrelia.framwork.view.WheelView {
    private NumberWheelAdapter adapter;
    /**
     * Never null: setLabel turns null into an empty string, so the rows are then just the numbers.
     */
    private String label = "";
    private int gravity;
    private float lineSpacingMultiplier = 1f;
    private boolean curved;
    private boolean useWeight;
    private boolean alphaGradient;
    private boolean cyclic;
    private int textColorOut;
    private int itemsVisibleCount;
    private int textXOffset;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NumberWheelAdapter adapter) {
        this.adapter = adapter;
        refreshRows();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        refreshRows();
    }

    private void refreshRows() {
        // Taken before setItems, which clamps the selection to the new list, so it can be restored
        // afterwards.
        int current = getSeletion();
        List<String> rows = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                int value = adapter.getItem(i);
                // Single digits get a leading zero: 5 with label h becomes 05h, and 12 becomes
                // 12h.
                rows.add((value < 10 ? "0" + value : String.valueOf(value)) + label);
            }
        }
        setItems(rows);
        // Restores the earlier index, clamped again to the new row count, without telling the
        // listener.
        setSeletion(current);
    }

    public int getCurrentItem() {
        return getSeletion();
    }

    public void setCurrentItem(int index) {
        // Silent: the base class's listener hears only drags.
        setSeletion(index);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        // The base class draws its two divider lines in this colour.
        setLineColor(color);
    }

    public void setTextColorCenter(int color) {
        setSelectColor(color);
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
    }
}
