/*
 * Builds one small dot view per page and registers itself as the pager's page listener,
 * recolouring the dots on every page change. setViewPagerWithCount rebuilds the row and sets the
 * first highlight, so the dot resources should be set before calling it. Resources set later only
 * show from the next page change.
 */
package com.obleria.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obleria.common.util.DensityUtils;

/**
 * Row of page dots that follows a ViewPager; page p marks dot p % count. Without dot drawables
 * the dots are white circles, the unselected ones translucent.
 */
public class DotView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int selectedRes;
    private int unselectedRes;
    private int count;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSelectedDotResource(int res) {
        selectedRes = res;
    }

    public void setUnSelectedDotResource(int res) {
        unselectedRes = res;
    }

    public void setViewPagerWithCount(ViewPager viewPager, int count) {
        this.count = count;
        removeAllViews();
        // Each dot is a square of dp2px(6) with half that size as its left and right margin, so
        // neighbouring dots sit one dot width apart.
        int size = DensityUtils.dp2px(6);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Removing the listener first keeps repeated calls from registering it twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        if (count > 0) {
            select(viewPager.getCurrentItem() % count);
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == index;
            int res = selected ? selectedRes : unselectedRes;
            // A resource id of 0 means none was set, so a plain oval is drawn instead. 0x80FFFFFF
            // is white at half alpha.
            if (res != 0) {
                getChildAt(i).setBackgroundResource(res);
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(selected ? Color.WHITE : 0x80FFFFFF);
                getChildAt(i).setBackground(dot);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (count > 0) {
            // The count check avoids a modulo by zero. The modulo maps looping pagers onto the
            // dots: with 3 dots, page 7 selects dot 1.
            select(position % count);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
