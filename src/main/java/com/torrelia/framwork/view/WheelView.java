/*
 * Draws all rows itself with one Paint instead of child views. onMeasure sizes the height to
 * visibleRows rows, onDraw places each item relative to selectedIndex around the vertical middle,
 * and onTouchEvent turns a drag into a row count. Every write of the selection clamps it into the
 * list, and setSeletion and setItems stay silent.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items in a column, the selected one in the middle between two lines, with two
 * neighbours above and below. Dragging up or down moves the selection by whole rows and tells the
 * listener.
 */
public class WheelView extends View {
    private int visibleRows = 5;

    /** Told of each new selection: its index and its text. */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default; callers subclass it and override this.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * A copy filled by setItems; getItems returns this same list.
     */
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex;
    private int selectColor = Color.BLACK;
    private int lineColor = Color.LTGRAY;
    private int normalColor = Color.GRAY;
    private boolean plusTextUnit = true;
    private int pageType;
    private float downY;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // An empty list gives min(sel, -1) = -1, then max(0, -1) = 0, so the index stays 0 and
        // getSeletedItem guards with isEmpty.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        invalidate();
    }

    public int getSeletion() {
        return selectedIndex;
    }

    /** Selects the row at [position] without telling the listener. */
    public void setSeletion(int position) {
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        invalidate();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /** The colour of the rows that are not selected. */
    public void setNomalColor(int color) {
        normalColor = color;
        invalidate();
    }

    /** How many rows show above and below the selected one. */
    public void setOffset(int offset) {
        // Offset 2 gives 5 rows: two above, the selected one, and two below.
        setDisplayItemCount(offset * 2 + 1);
    }

    /** How many rows show at once. */
    public void setDisplayItemCount(int count) {
        // At least one row; requestLayout is needed because the measured height depends on it.
        visibleRows = Math.max(1, count);
        requestLayout();
    }

    /** Whether the selected row's text is drawn a size larger than the others (it is by default). */
    public void setIsPlusTextUnit(boolean plus) {
        plusTextUnit = plus;
        invalidate();
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    protected float rowHeight() {
        // Rows are 2.5 text sizes tall: 16 sp at scaled density 3 is 48 px text and 120 px rows,
        // so 5 rows measure 600 px.
        return paint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted height unless the parent's spec fixes or caps it.
        int height = resolveSize((int) (rowHeight() * visibleRows), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        paint.setColor(lineColor);
        // The two lines sit half a row above and below the middle, framing the selected row.
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
        for (int i = 0; i < items.size(); i++) {
            // Example: with 3 selected, item 5 is drawn two rows below the middle.
            float y = middle + (i - selectedIndex) * row;
            // Rows lying more than one row outside the view are skipped.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            paint.setColor(i == selectedIndex ? selectColor : normalColor);
            // The base size is saved and put back after each item, so the enlargement touches only
            // the selected row.
            float size = paint.getTextSize();
            if (plusTextUnit && i == selectedIndex) {
                paint.setTextSize(size * 1.15f);
            }
            // Adding a third of the text size to the baseline brings the glyphs roughly to the
            // row's centre.
            canvas.drawText(items.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
            paint.setTextSize(size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Upward drags are positive: with 120 px rows, 250 px up rounds 2.08 to 2 rows
            // forward, and the result is then clamped to the list.
            int rows = Math.round((downY - event.getY()) / rowHeight());
            int target = Math.max(0, Math.min(selectedIndex + rows, items.size() - 1));
            if (target != selectedIndex) {
                // setSeletion is silent, so the listener is called here, and only when the index
                // really changed.
                setSeletion(target);
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(selectedIndex, getSeletedItem());
                }
            }
        }
        return true;
    }
}
