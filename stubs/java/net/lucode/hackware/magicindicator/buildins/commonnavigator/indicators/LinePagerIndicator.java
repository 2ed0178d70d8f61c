// Replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a line under the selected title,
// as wide as the title (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT), less xOffset on each side.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private float mXOffset;
    private float mLeft;
    private float mRight;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    /**
     * Only the first colour is used; MagicIndicator's line cycles through the list by page and
     * blends colours while pages scroll.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTitleSelected(View title) {
        mLeft = title.getLeft();
        mRight = title.getRight();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            float center = (mLeft + mRight) / 2;
            mLeft = center - textWidth / 2;
            mRight = center + textWidth / 2;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRight > mLeft) {
            // Square corners flush with the bottom, where MagicIndicator's line has a corner
            // radius and a y offset.
            canvas.drawRect(mLeft + mXOffset, getHeight() - mLineHeight, mRight - mXOffset, getHeight(), mPaint);
        }
    }
}
