/*
 * Draws each character of the index string centred in its own equal-height cell and maps touches
 * to the cell under the finger. The touched cell is drawn in the highlight colour until the finger
 * lifts. The listener is called only when the cell under the finger changes.
 */
package com.obleria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obleria.common.util.DensityUtils;

/**
 * Vertical letter index (e.g. "#ABC…Z"); touching or sliding over a letter reports it once per
 * change.
 */
public class IndexBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indexStr = "";
    private int[] colors = {Color.GRAY, Color.BLACK};
    private int selected = -1;
    private IndexListeners.OnIndexSelectListener listener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtils.dp2px(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
        invalidate();
    }

    /**
     * @param colors [0] letter colour, [1] colour of the touched letter
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnIndexSelectListener(IndexListeners.OnIndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = indexStr.length();
        if (count == 0) return;
        // The baseline centres the text in its cell: with a cell of 20, ascent -10 and descent 3,
        // the baseline sits 13.5 below the cell top.
        float cell = getHeight() / (float) count;
        float baseline = cell / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < count; i++) {
            // With a one-colour array, every letter is drawn in colors[0].
            paint.setColor(colors[i == selected && colors.length > 1 ? 1 : 0]);
            canvas.drawText(String.valueOf(indexStr.charAt(i)), getWidth() / 2f, cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = indexStr.length();
        // Returning false for an empty index declines the gesture, so no later events of it
        // arrive.
        if (count == 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            invalidate();
            return true;
        }
        // Clamping maps drags above or below the bar to its ends, and the min on index handles
        // scale 1, which would otherwise give count. With height 260, 26 letters and y 135, scale
        // is about 0.52 and index is 13.
        float scale = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int index = Math.min(count - 1, (int) (scale * count));
        if (index != selected) {
            selected = index;
            invalidate();
            if (listener != null) {
                listener.onIndexSelect(scale, String.valueOf(indexStr.charAt(index)), index);
            }
        }
        // Consuming every event keeps the gesture's move events coming to this view.
        return true;
    }
}
