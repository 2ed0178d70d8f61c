/*
 * Builds a bottom sheet in code, with no layout file. builder must run first because it creates
 * the Dialog and the items container, so every other method would fail on null before it. Each
 * addSheetItem appends a row whose click dismisses the dialog and then reports its number. The
 * cancel row always stays below the items, because items go into their own container.
 */
package com.torrelia.care.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

/**
 * A sheet of choices at the bottom of the screen, one row per item and a cancel row. Built as
 * new ActionSheetDialog(context).builder().addSheetItem(...)...show(); a tapped row closes the
 * sheet and tells its listener.
 */
public class ActionSheetDialog {

    /** Told which row (counted from 1) was tapped. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new dialog and drops any rows added before.
     */
    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = row(context.getString(R.string.cancel_btn), Color.DKGRAY);
        // Cancel only dismisses, and no listener hears it.
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and bottom gravity let the white rows sit at the
            // foot of the screen across its full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, int color, OnSheetItemClickListener listener) {
        // Read before the row is added, so the first item is 1 and the third is 3.
        final int which = items.getChildCount() + 1;
        TextView item = row(text, color);
        item.setOnClickListener(v -> {
            // Dismissed before the listener runs, so a listener that opens another dialog will not
            // have this one over it.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        // 16 dp in pixels, e.g. 32 px at density 2. setTextSize(16) below is in sp by default.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(color);
        row.setText(text);
        return row;
    }
}
