/*
 * Blends a Toolbar's background colour by scroll position. of() binds the Toolbar, and the chained
 * setters change the colours and the range. Each onScrolled call maps the position to a fraction
 * from 0 to 1 and applies the blended colour. It then compares the fraction with the previous one
 * to report a crossing of the threshold.
 */
package com.obleria.common.picker;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;

import com.obleria.common.util.DensityUtils;

/**
 * Toolbar平移时，颜色变化
 */
public class ToolbarFader {
    private ThresholdListener thresholdListener;
    private float threshold = 0.7f;
    /**
     * Same RGB as toColor with alpha 0, so by default the toolbar fades in from transparent.
     */
    private int fromColor = Color.parseColor("#002f76b8");
    private int toColor = Color.parseColor("#2f76b8");
    private int maxOffset = DensityUtils.dp2px(200f);
    private Toolbar toolbar;
    private float lastFraction;
    private Context context;

    private ToolbarFader() {
    }

    public static ToolbarFader of(Toolbar toolbar) {
        ToolbarFader fader = new ToolbarFader();
        fader.toolbar = toolbar;
        fader.context = toolbar.getContext();
        return fader;
    }

    public ToolbarFader setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ToolbarFader setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    public ToolbarFader setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        return this;
    }

    public void onScrolled(int position) {
        float fraction = computeFraction(position);
        applyColor(fraction);
        notifyThreshold(fraction);
    }

    private float computeFraction(int position) {
        if (position <= 0)
            return 0f;
        if (position >= maxOffset)
            return 1f;
        // Example: maxOffset 400 and position 280 give 0.7, and positions at or beyond 400 clamp
        // to 1.
        return position * 1.0f / maxOffset;
    }

    private void applyColor(float fraction) {
        // ArgbEvaluator blends each channel, alpha included, so fraction 0 gives fromColor and
        // fraction 1 gives toColor.
        int toolbarColor = (Integer) new ArgbEvaluator().evaluate(fraction, fromColor, toColor);
        if (toolbar != null)
            toolbar.setBackgroundColor(toolbarColor);
    }

    private void notifyThreshold(float fraction) {
        if (thresholdListener != null) {
            // Fires only on a crossing, not on every call above the threshold; lastFraction starts
            // at 0, so a first call at 0.7 or more reports true.
            if (lastFraction < threshold && fraction >= threshold) {
                thresholdListener.onThreshold(true);
            } else if (lastFraction >= threshold && fraction < threshold) {
                thresholdListener.onThreshold(false);
            }
        }
        lastFraction = fraction;
    }

    public interface ThresholdListener {
        /**
         * callback when threshold triggered
         * @param reached reached or out
         */
        void onThreshold(boolean reached);
    }
}
