/*
 * Adapts the base wheel to the adapter-and-index API the dialogs use. setAdapter turns the adapter
 * into plain row texts. The current item and the selection listener pass through to the base
 * class's selection calls. The optional highlight is painted first, and the base wheel then draws
 * its rows over it.
 */
package com.hm.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import adapter.WheelAdapter;

/**
 * The picker wheel of the count and time dialogs: rows come from a WheelAdapter, the chosen row is
 * currentItem, and it can sit on a rounded background of its own colour. Scrolling and drawing are
 * the app's wheel (com.torrelia.framwork.view.WheelView).
 */
public class WheelView extends com.torrelia.framwork.view.WheelView {

    /** Told the index of each row the user scrolls to. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bgRect = new RectF();
    private WheelAdapter<?> adapter;
    private boolean showBg;
    private int bgRadius;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // The texts are copied once, so a later change in the adapter shows only after setAdapter
        // is called again; a null adapter empties the wheel.
        List<String> rows = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                rows.add(adapter.getItemText(getContext(), i));
            }
        }
        setItems(rows);
    }

    public int getCurrentItem() {
        return getSeletion();
    }

    public void setCurrentItem(int index) {
        setSeletion(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // A null listener clears the base listener. Otherwise only the index is passed on, and the
        // row text the base wheel reports is dropped.
        setOnWheelViewListener(listener == null ? null : new OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                listener.onItemSelected(selectedIndex);
            }
        });
    }

    public void setIsShowBg(boolean showBg) {
        this.showBg = showBg;
        invalidate();
    }

    public void setBgRadius(int radius) {
        bgRadius = radius;
        invalidate();
    }

    public void setSelectItemBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showBg) {
            // The band is one row tall and centred vertically. It is drawn before super.onDraw so
            // the row text lands on top of it.
            float middle = getHeight() / 2f;
            float half = rowHeight() / 2f;
            bgRect.set(0, middle - half, getWidth(), middle + half);
            canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        }
        super.onDraw(canvas);
    }
}
