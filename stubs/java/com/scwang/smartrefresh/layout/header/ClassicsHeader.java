// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): the text header shown
// above the content while a SmartRefreshLayout refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends LinearLayout {
    /** The label shown while the header waits for a pull; shared by every header. */
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    private static final String REFRESH_HEADER_REFRESHING = "Refreshing...";

    private final TextView mTitleText;
    private final TextView mLastTimeText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mLastTimeText = new TextView(context);
        addView(mTitleText);
        addView(mLastTimeText);
        onStateChanged(false);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mLastTimeText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    /** Called by SmartRefreshLayout when a refresh starts (true) or finishes (false). */
    public void onStateChanged(boolean refreshing) {
        mTitleText.setText(refreshing ? REFRESH_HEADER_REFRESHING : REFRESH_HEADER_PULLING);
        if (!refreshing && isAttachedToWindow()) {
            mLastTimeText.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
        }
    }
}
