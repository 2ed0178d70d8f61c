/*
 * Draws the battery straight onto the canvas in onDraw, scaled to the view's size. The setters
 * store the level, the threshold and the charging state, then call invalidate so the next draw
 * uses them.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A device's battery: an outline filled to the power level (0 to 100), red at or below the low
 * level, green while charging.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power = 100;
    private int lowBattery = 20;
    private boolean charging;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        // Clamps the level to 0..100 so the fill drawn in onDraw stays inside the outline; e.g.
        // 130 becomes 100.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public void setLowBattery(int lowBattery) {
        this.lowBattery = lowBattery;
        invalidate();
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The last tenth of the width is the terminal cap. The stroke is a tenth of the height but
        // never under 1 px.
        float cap = w / 10f;
        float stroke = Math.max(1f, h / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(stroke / 2, stroke / 2, w - cap - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - cap, h / 3f, w, h * 2f / 3f, paint);
        paint.setColor(charging ? Color.rgb(0x2E, 0xB8, 0x4B) : power <= lowBattery ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
        float inner = w - cap - 2 * stroke;
        // The fill starts 1.5 strokes inside the outline and spans power percent of the inner
        // width less one stroke. E.g. w=100 and h=40 give cap 10, stroke 4 and inner 82, so 50%
        // fills from 6 to 45.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * power / 100f, h - stroke * 1.5f, paint);
    }
}
