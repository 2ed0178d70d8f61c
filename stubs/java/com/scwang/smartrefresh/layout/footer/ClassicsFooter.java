// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): the text footer shown
// below the content while a SmartRefreshLayout loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        onStateChanged(false);
    }

    /** Called by SmartRefreshLayout when loading more starts (true) or finishes (false). */
    public void onStateChanged(boolean loading) {
        setText(loading ? "Loading..." : "Pull up to load more");
    }
}
