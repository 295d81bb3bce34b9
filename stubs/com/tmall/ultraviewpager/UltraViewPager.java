// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager): a ViewPager holder with loop, auto scroll and indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * With infinite loop, the pager shows the adapter's pages many times over, starting in the middle,
 * and getCurrentItem and the page listener see positions within the adapter.
 */
public class UltraViewPager extends FrameLayout {
    private static final int LOOP_COPIES = 400;

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private UltraViewPagerIndicator indicator;
    private int scrollInterval;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < viewPager.getAdapter().getCount() ? next : 0, true);
            postDelayed(this, scrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(new LoopAdapter());
        if (looping()) {
            viewPager.setCurrentItem(adapter.getCount() * (LOOP_COPIES / 2), false);
        }
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return real(viewPager.getCurrentItem());
    }

    private int real(int position) {
        return position % Math.max(1, adapter.getCount());
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                listener.onPageScrolled(real(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Touches do not pause this timer, so pages keep turning while a finger is down; the library
     * stops auto scroll on touch and restarts it when the finger lifts.
     */
    public void setAutoScroll(int intervalInMillis) {
        disableAutoScroll();
        scrollInterval = intervalInMillis;
        postDelayed(autoScroll, intervalInMillis);
    }

    public void disableAutoScroll() {
        removeCallbacks(autoScroll);
    }

    public UltraViewPagerIndicator initIndicator() {
        indicator = new UltraViewPagerIndicator(this);
        return indicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    /**
     * Detaching cancels the pending scroll, and nothing posts it again on reattach, so auto scroll
     * stays off until setAutoScroll is called anew; the library restarts its timer when the view
     * is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disableAutoScroll();
    }

    private boolean looping() {
        return infiniteLoop && adapter.getCount() > 1;
    }

    public enum Orientation {HORIZONTAL, VERTICAL}

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? adapter.getCount() * LOOP_COPIES : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, real(position), object);
        }
    }
}
