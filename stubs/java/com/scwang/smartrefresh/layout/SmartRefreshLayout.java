// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): a layout around one
// scrolling content view. Pulling down at the top starts a refresh, pulling up at the bottom (or scrolling to
// the end) starts loading more; the listeners are called and the header or footer shows until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final float mPullDistance;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private int mState = STATE_IDLE;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = 48 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Any number of children is accepted, and without a ClassicsHeader or ClassicsFooter child
        // nothing is shown; the library throws on more than three children and supplies a default
        // header and footer when none is given.
        if (child instanceof ClassicsHeader || child instanceof ClassicsFooter) {
            ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity =
                    child instanceof ClassicsHeader ? Gravity.TOP : Gravity.BOTTOM;
            child.setVisibility(GONE);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else {
                mFooter = (ClassicsFooter) child;
            }
        } else if (mContent == null) {
            mContent = child;
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mEnableAutoLoadMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    startLoadMore();
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether scrolling the content to its end starts loading more without a pull. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Starts a refresh on the main thread as if the user had pulled. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_IDLE) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /**
     * Hides the header at once; the library animates it away after a short delay.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            showIndicator(mHeader, false);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            showIndicator(mFooter, false);
        }
        return this;
    }

    private void startRefresh() {
        if (!mEnableRefresh || mState != STATE_IDLE) {
            return;
        }
        mState = STATE_REFRESHING;
        showIndicator(mHeader, true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mState != STATE_IDLE) {
            return;
        }
        mState = STATE_LOADING;
        showIndicator(mFooter, true);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void showIndicator(View indicator, boolean active) {
        if (indicator instanceof ClassicsHeader) {
            ((ClassicsHeader) indicator).onStateChanged(active);
        } else if (indicator instanceof ClassicsFooter) {
            ((ClassicsFooter) indicator).onStateChanged(active);
        }
        if (indicator != null) {
            indicator.setVisibility(active ? VISIBLE : GONE);
        }
    }

    /** Takes the gesture over once it pulls past an end the content cannot scroll beyond. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mState == STATE_IDLE) {
            float dy = event.getY() - mDownY;
            return (dy > 0 && mEnableRefresh && !canContentScroll(-1))
                    || (dy < 0 && mEnableLoadMore && !canContentScroll(1));
        }
        return false;
    }

    /**
     * Only the distance at release counts and nothing follows the finger; the library drags the
     * content and header or footer while pulling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (dy >= mPullDistance && !canContentScroll(-1)) {
                startRefresh();
            } else if (dy <= -mPullDistance && !canContentScroll(1)) {
                startLoadMore();
            }
        }
        return true;
    }

    private boolean canContentScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }
}
