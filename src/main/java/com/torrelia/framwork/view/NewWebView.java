/*
 * Extends the platform WebView so that one registered ScrollListener hears each scroll.
 * onScrollChanged passes every change on first. It then calls at most one of the top or bottom
 * callbacks. With no listener set, nothing is reported.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling: every change, and reaching the top or the bottom of the page.
 */
public class NewWebView extends WebView {

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollTop(int x, int y, int oldx, int oldy);

        void onScrollBottom(int x, int y, int oldx, int oldy);
    }

    private ScrollListener scrollListener;

    public NewWebView(Context context) {
        super(context);
    }

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null stops all reports.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrollChanged(l, t, oldl, oldt);
        if (t == 0) {
            scrollListener.onScrollTop(l, t, oldl, oldt);
        } else if (getContentHeight() * getScale() - (getHeight() + t) <= 1) {
            scrollListener.onScrollBottom(l, t, oldl, oldt);
        }
    }
}
