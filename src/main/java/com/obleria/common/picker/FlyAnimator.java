/*
 * Animates a small image flying from one view to another inside a shared parent. flyToTarget turns
 * both views' window positions into the parent's coordinates, adds a 30dp ImageView at the start
 * point and loads the image into it. It then passes the points to animateAlong, which moves the
 * view along a quadratic Bézier curve over 500 ms. The view is removed when the animation ends or
 * is cancelled, and the optional listener is told when the flight starts and ends.
 */
package com.obleria.common.picker;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.obleria.common.R;
import com.obleria.common.touch.BezierEvaluator;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ImageLoader;

/**
 * 从某个view飞入某个view动画
 */
public class FlyAnimator {
    /**
     * Read in the animation callbacks; when it is null, start and end are not reported.
     */
    FlyListener listener;

    private FlyAnimator() {
    }

    public static synchronized FlyAnimator getInstance() {
        // Each call returns a new, separate instance, so nothing is shared between calls.
        return new FlyAnimator();
    }

    /**
     * 从一个view飞入一个view
     * @param src 源 View
     * @param target 目标View
     * @param parent view的父View
     * @param bitmapUrl bitmapUrl
     */
    public void flyToTarget(View src, View target, ViewGroup parent, String bitmapUrl) {
        float widthDp = 30f;
        float heightDp = 30f;
        int widthPx = DensityUtils.dp2px(widthDp);
        int heightPx = DensityUtils.dp2px(heightDp);

        int[] inPosition = new int[2];//起始点
        int[] outPosition = new int[2];//结束点
        int[] parentPosition = new int[2];//父容器位置
        src.getLocationInWindow(inPosition);
        target.getLocationInWindow(outPosition);
        parent.getLocationInWindow(parentPosition);
        PointF startPointF = new PointF();
        PointF endPointF = new PointF();
        PointF controlPointF = new PointF();
        // Positions are made relative to the parent because the moving view is placed with
        // setX/setY inside it, and subtracting half the 30dp box centres the image on each view.
        // Example: src at window x 100, parent at 20, src width 80 and box 90px give 100 - 20 + 40
        // - 45 = 75.
        startPointF.x = inPosition[0] - parentPosition[0] + src.getWidth() / 2 - widthPx / 2;
        startPointF.y = inPosition[1] - parentPosition[1] + src.getHeight() / 2 - heightPx / 2;
        endPointF.x = outPosition[0] - parentPosition[0] + target.getWidth() / 2 - widthPx / 2;
        endPointF.y = outPosition[1] - parentPosition[1] + target.getHeight() / 2 - heightPx / 2;
        controlPointF.x = (endPointF.x + startPointF.x) / 2; //控制点的x
        // The control point sits midway horizontally, at half the start's distance from the
        // parent's top, so the curve bulges upward; a start y of 400 gives a control y of 200.
        controlPointF.y = startPointF.y * 0.5f;//控制点的y

        ImageView moveView = new ImageView(src.getContext());
        // The view is added before its layout params are read, since getLayoutParams returns the
        // params that addView assigns.
        parent.addView(moveView);
        moveView.getLayoutParams().width = widthPx;
        moveView.getLayoutParams().height = heightPx;
        moveView.setVisibility(View.VISIBLE);
        moveView.setX(startPointF.x);
        moveView.setY(startPointF.y);
        ImageLoader.loadImage(moveView, R.drawable.none, bitmapUrl);

        animateAlong(parent, moveView, startPointF, endPointF, controlPointF);
    }

    /**
     * 沿着贝塞尔曲线飞入
     * @param parent parent
     * @param view 要动画的view
     * @param start 起始点
     * @param end 结束点
     * @param control bezier control point
     */
    public void animateAlong(final ViewGroup parent, final View view, PointF start, PointF end, PointF control) {
        // BezierEvaluator holds the control point while the animator supplies start and end, so
        // each frame yields a point on the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(control),
                start, end);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The evaluator returns a point in parent coordinates, which is applied directly
                // as the view's position.
                PointF pointF = (PointF) animation.getAnimatedValue();
                view.setX(pointF.x);
                view.setY(pointF.y);
            }
        });

        valueAnimator.setDuration(500L);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null)
                    listener.onFlyStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary view is removed here and on cancel so the parent does not keep
                // stray images.
                parent.removeView(view);
                if (listener != null)
                    listener.onFlyEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                parent.removeView(view);
                if (listener != null)
                    listener.onFlyEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * callback of animation start or end
     */
    public interface FlyListener {
        /**
         * callback when Animation start
         */
        void onFlyStart();

        /**
         * callback when Animation end
         */
        void onFlyEnd();
    }
}
