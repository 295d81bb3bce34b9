// Stand-in for UltraViewPager's indicator builder (com.alibaba.android:ultraviewpager): a row of dots over the pager.
package com.tmall.ultraviewpager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One dot per page of the holder's adapter, the current page's in the focus colour; build() adds
 * it to the holder at the set gravity and margins.
 */
public class UltraViewPagerIndicator extends View {
    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int focusColor;
    private int normalColor;
    private int radius;
    private int gravity;
    private final int[] margins = new int[4];

    UltraViewPagerIndicator(UltraViewPager pager) {
        super(pager.getContext());
        this.pager = pager;
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void build() {
        pager.removeView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        pager.addView(this, lp);
        pager.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    private int count() {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = Math.max(0, count() * 4 * radius - 2 * radius);
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(horizontal ? length : 2 * radius, horizontal ? 2 * radius : length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int current = pager.getCurrentItem();
        for (int i = 0; i < count(); i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            float along = radius + i * 4 * radius;
            if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                canvas.drawCircle(along, radius, radius, paint);
            } else {
                canvas.drawCircle(radius, along, radius, paint);
            }
        }
    }
}
