/*
 * Shows a list of images in a ViewPager whose adapter reports 100 pages and maps each to an image
 * by position modulo the image count, so swiping seems endless. setDatas or notifyDataSetChanged
 * rebuilds the adapter, dot indicator and start page, then restarts a Handler timer whose message
 * advances one page and re-arms itself; touching the pager, attaching the view or changing data
 * restarts the wait. The adapter also sets the title when a page is selected and, after each
 * update, moves the pager off the first and last pages.
 */
package com.obleria.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.common.R;
import com.obleria.common.entity.Image;

import java.util.List;

/**
 * Looping image banner with a dot indicator and optional auto scroll.
 */
public class BannerView extends FrameLayout implements Runnable {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public interface OnLoadImgListener {
        void loadImage(ImageView view, String url, int defaultImgRes);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.bannerClickListener = onBannerClickListener;
    }

    public void setOnLoadImgListener(OnLoadImgListener onLoadImgListener) {
        this.imgLoadListener = onLoadImgListener;
    }

    /**
     * Last selected page, recorded by onPageSelected and read by run.
     */
    private int currentPosition = 0;
    /**
     * Page count reported by the adapter; each page shows the image at page % realCount.
     */
    private final int loopCount = 100;
    /**
     * Set to the image count in setupViewPager; used as the modulus that maps pages to images.
     */
    private int realCount = 5;
    private boolean touching = false;
    private boolean autoScroll = true;
    private Context context;
    private LayoutInflater inflater;
    private List<Image> images;
    private TextView titleView;
    private ViewPager viewPager;
    private LoopPagerAdapter pagerAdapter;
    private DotView dotView;
    private int selectedColor;
    private int unselectedColor;
    private int selectedDrawable;
    private int unselectedDrawable;
    private int dotSize = 13;
    private OnBannerClickListener bannerClickListener;
    private OnLoadImgListener imgLoadListener;
    private Handler mHandler;
    private long scrollInterval = 3000;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A single image is not advanced and no new message is sent from here.
                        if (images.size() >= 2) {
                            int count = viewPager.getAdapter().getCount();
                            int item = (viewPager.getCurrentItem() + 1) % count;
                            viewPager.setCurrentItem(item, true);
                            // Re-arms the timer, so pages keep advancing every scrollInterval
                            // (3000 ms) while the view is attached.
                            startAutoScroll();
                        }
                        break;
                }
            }
        };
        this.context = context;
        inflater = LayoutInflater.from(context);
        int defalutselected = Color.rgb(255, 255, 255);

        // Without attributes both colors stay 0, no dot drawables are set and autoScroll keeps its
        // default of true.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0);
            selectedColor = ta.getColor(R.styleable.BannerView_banner_selected_color, defalutselected);
            unselectedColor = ta.getColor(R.styleable.BannerView_banner_unselected_color, Color.argb(0x21, 0xff, 0xff, 0xff));
            selectedDrawable = ta.getResourceId(R.styleable.BannerView_banner_selected_drawable, 0);
            unselectedDrawable = ta.getResourceId(R.styleable.BannerView_banner_unselected_drawable, 0);
			autoScroll = ta.getBoolean(R.styleable.BannerView_banner_autoscroll, true);
        }

    }

    @Override
    protected void onFinishInflate() {
        // Inflates the banner layout into this view before the title, pager and dot views are
        // looked up by id.
        inflater.inflate(R.layout.banner, this, true);
        super.onFinishInflate();
        findViews();

        // The drawable ids read in the constructor are applied here because the dot view exists
        // only after inflation.
        if (selectedDrawable != 0)
            dotView.setSelectedDotResource(selectedDrawable);

        if (unselectedDrawable != 0)
            dotView.setUnSelectedDotResource(unselectedDrawable);
    }

    /**
     * Restarts the delayed message that moves to the next page.
     */
    private void startAutoScroll() {
        if (mHandler != null && images != null && images.size() != 0) {
            // Clearing the pending message first keeps at most one queued, so each call restarts
            // the full interval.
            mHandler.removeMessages(0);
			if(autoScroll && viewPager.getAdapter().getCount() > 1) {
				mHandler.sendEmptyMessageDelayed(0, scrollInterval);
			}
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the queued message stops auto scroll while detached; onAttachedToWindow starts
        // it again.
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    private void findViews() {
        titleView = findViewById(R.id.text_banner);
        viewPager = findViewById(R.id.viewpager);
        dotView = findViewById(R.id.dotView);
    }

    private void setupViewPager() {
        // An empty list gets one placeholder entry, added to the caller's list itself, which
        // instantiateItem shows as the default drawable.
        if (images != null && images.size() == 0) {
            images.add(new Image("default"));
        }

        // Read before the new adapter is set, so the previous position can be restored below.
        int currentItem = viewPager.getCurrentItem();
        realCount = images.size();
        if (pagerAdapter != null) {
            // The old adapter is removed as a listener so only the current one updates the title
            // and position.
            viewPager.removeOnPageChangeListener(pagerAdapter);
        }
        pagerAdapter = new LoopPagerAdapter(context);
        viewPager.addOnPageChangeListener(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        startAutoScroll();
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        touching = false;
                        break;
                }
                // Returning false lets the ViewPager still handle the touch, so swiping works;
                // each event only pushes back the next auto scroll.
                return false;
            }
        });

        // The dot indicator is given the real image count, not the 100 loop pages.
        dotView.setViewPagerWithCount(viewPager, realCount);
        if (currentItem == 0) {
            if (images.size() >= 1) {
                // Starts on page realCount, which shows image 0, rather than 0, since finishUpdate
                // would move page 0.
                viewPager.setCurrentItem(realCount, false);
            }
        } else {
            // A nonzero page is kept but capped at realCount - 1; for example page 12 with 5 new
            // images becomes page 4.
            viewPager.setCurrentItem(currentItem >= realCount - 1 ? realCount - 1 : currentItem, false);
        }
    }

    /**
     * Moves the pager to the position recorded by onPageSelected; only the last-loop-page case
     * jumps without animation.
     */
    @Override
    public void run() {
        // The last loop page is sent to realCount - 1.
        if (currentPosition == (loopCount - 1)) {
            viewPager.setCurrentItem(realCount - 1, false);
        } else {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    public void setDatas(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the pager from the current images and restarts the timer; call it after changing
     * the list passed to setDatas.
     */
    public void notifyDataSetChanged() {
        setupViewPager();
        startAutoScroll();
    }

    private class LoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private LayoutInflater inflater;

        public LoopPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the loop page to an image; for example with 5 images page 7 shows image 2.
            final int realPosition = position % realCount;
            ImageView view = new ImageView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if ("default".equals(images.get(realPosition).getImg())) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageResource(R.drawable.default_bk_img);
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Without a load listener the view stays empty for real images.
                if (imgLoadListener != null)
                    imgLoadListener.loadImage(view, images.get(realPosition).getImg(), R.drawable.default_bk_img);
            }

            // The click reports the image index, not the loop page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null)
                        bannerClickListener.onBannerClick(realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are created per page and removed when the pager drops them; none are reused.
            container.removeView((View) object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Jumps back from the first or last page so the loop never reaches an end.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            // Example with 5 images: page 0 jumps to 5 (image 0) and page 99 jumps to 9 (image 4),
            // both without animation, so the shown image does not change.
            int currentItem = viewPager.getCurrentItem();
            int currentPos = 0;
            if (currentItem == 0) {
                currentPos = realCount;
                viewPager.setCurrentItem(currentPos, false);
            } else if (currentItem == loopCount - 1) {
                currentPos = realCount + (loopCount - 1) % realCount;
                viewPager.setCurrentItem(currentPos, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the latest page for run and shows the title of the image it maps to.
            currentPosition = position;
            int realPosition = position % realCount;
            if (realPosition <= images.size() - 1) {
                titleView.setText(images.get(realPosition).getTitle());
            }
        }

        @Override
        public int getCount() {
            // Fixed at loopCount whatever the image count, so the count check in startAutoScroll
            // always passes once this adapter is set.
            return loopCount;
        }
    }

    public void setTitleVisible(boolean isVisible) {
        if (isVisible) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        // Requests a new layout since hiding the title with GONE frees its space.
        requestLayout();
    }

	/**
	 * Only startAutoScroll reads this flag, so the change applies at the next restart by touch,
	 * attach or data change; a message already queued still advances one page.
	 */
	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}
}
