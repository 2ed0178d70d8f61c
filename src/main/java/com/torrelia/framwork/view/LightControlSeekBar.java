/*
 * Builds its child views in code in a fixed order (left image, left text, seek bar, right image,
 * right text), with the bar taking the spare width. It forwards the inner SeekBar's callbacks to
 * one OnProgressListener and refreshes the right image on each change of level. setImageTip and
 * setTextTip choose which pair of tips is visible.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A light's brightness or colour-temperature bar (0 to 100): a seek bar between two tips, images
 * (low, high) or words (e.g. warm, cold). The middle image is shown on the thumb's side once the
 * level passes half. Drags are reported to the progress listener.
 */
public class LightControlSeekBar extends LinearLayout {

    /**
     * Hears every change of level, whether it comes from a drag or from setProgress, and the end
     * of a drag.
     */
    public interface OnProgressListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onStopTrackingTouch();
    }

    private final SeekBar seekBar;
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final TextView leftText;
    private final TextView rightText;
    /**
     * Resource ids for the right tip. They are 0 until setImageTip is called, and while an id is 0
     * the image is left as it is.
     */
    private int midImage;
    private int fullImage;
    private OnProgressListener mListener;

    public LightControlSeekBar(Context context) {
        this(context, null);
    }

    public LightControlSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        leftText = new TextView(context);
        seekBar = new SeekBar(context);
        // The bar runs from 0 to 100, so half way is 50.
        seekBar.setMax(100);
        rightImage = new ImageView(context);
        rightText = new TextView(context);
        addView(leftImage);
        addView(leftText);
        // Zero width with weight 1 lets the bar fill whatever width the tips leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightImage);
        addView(rightText);
        // Image tips are shown until setTextTip is called.
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs before the listener, so the right tip already matches the new level when
                // the listener reacts.
                updateRightImage();
                if (mListener != null) {
                    mListener.onProgressChanged(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch();
                }
            }
        });
    }

    /** Image tips: {@code min} on the left, {@code mid} or {@code full} on the right by level. */
    public void setImageTip(int min, int mid, int full) {
        leftImage.setImageResource(min);
        midImage = mid;
        fullImage = full;
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        leftImage.setVisibility(VISIBLE);
        rightImage.setVisibility(VISIBLE);
        // Picks the right image for the current level now, without waiting for the next change.
        updateRightImage();
    }

    /** Word tips on both ends. */
    public void setTextTip(String left, String right) {
        leftText.setText(left);
        rightText.setText(right);
        leftText.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
        leftImage.setVisibility(GONE);
        rightImage.setVisibility(GONE);
    }

    public void setProgress(int progress) {
        // A changed value goes through the SeekBar's listener, so the outer listener hears it with
        // fromUser false.
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setMListener(OnProgressListener listener) {
        mListener = listener;
    }

    private void updateRightImage() {
        // Strictly above half: 50 shows the mid image and 51 the full one.
        int image = seekBar.getProgress() > seekBar.getMax() / 2 ? fullImage : midImage;
        if (image != 0) {
            rightImage.setImageResource(image);
        }
    }
}
