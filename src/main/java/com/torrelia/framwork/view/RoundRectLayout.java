/*
 * Clips its children through the view outline rather than in onDraw. The fixed 8 dp corner radius
 * is converted to pixels once, in the constructor.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A frame whose content is clipped to a rectangle with rounded corners (the ad card). */
public class RoundRectLayout extends FrameLayout {
    private static final float RADIUS_DP = 8f;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3 the radius is 24 px.
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size when called, so the rounded rectangle follows layout
                // changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; with it, drawing is cut to the rounded
        // rectangle.
        setClipToOutline(true);
    }
}
