/*
 * Evaluates a quadratic Bézier curve between the animator's start and end points, bending toward a
 * fixed control point.
 */
package com.obleria.common.touch;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线计算
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint;

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        float u = 1f - t;
        // The weights (1-t)², 2t(1-t) and t² sum to 1; at t = 0.5 they are 0.25, 0.5 and 0.25, so
        // start x 0, control 100 and end 200 give 100.
        float a = u * u;
        float b = 2f * t * u;
        float c = t * t;
        float x = (startValue.x * a);
        x += (controlPoint.x * b);
        x += (endValue.x * c);
        point.x = x;
        float y = (startValue.y * a);
        y += (controlPoint.y * b);
        y += (endValue.y * c);
        point.y = y;
        return point;
    }
}
