/*
 * Shows a list of images in an UltraViewPager set to loop, with either a dot indicator or a text
 * counter chosen by an XML attribute. The pager and indicator are set up once after inflation;
 * setDatas then stores the list, and notifyDataSetChanged installs a fresh adapter, switches auto
 * scroll on or off and refreshes the counter. Pages are inflated per position, and image loading
 * and clicks go to listeners the caller supplies.
 */
package com.obleria.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.common.R;
import com.obleria.common.entity.Image;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.StringUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

/**
 * Image banner built on UltraViewPager, with a dot or a number indicator.
 */
public class BannerView2 extends FrameLayout {
    private Context context;
    private List<Image> images;
    private UltraViewPager ultraViewPager;
    private TextView countView;
    private BannerAdapter pagerAdapter;
    private int selectedColor;
    private int unselectedColor;
    private ItemClickListener clickListener;
    private ImageLoadListener loadListener;
    /**
     * Stays false when the view is created without attributes; with attributes it defaults to
     * true.
     */
    private boolean autoScroll;
    private boolean numberIndicator;
    private SquareMode shape = SquareMode.NONE;

    public BannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        int defalutselected = Color.rgb(255, 255, 255);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView2, 0, 0);
            selectedColor = ta.getColor(R.styleable.BannerView2_selected_color, defalutselected);
            unselectedColor = ta.getColor(R.styleable.BannerView2_unselected_color, Color.argb(0x21, 0xff, 0xff, 0xff));
            autoScroll = ta.getBoolean(R.styleable.BannerView2_autoscroll, true);
            numberIndicator = ta.getBoolean(R.styleable.BannerView2_number_indicator, false);
            int mode = ta.getInt(R.styleable.BannerView2_is_square, 0);
            // The integer attribute is used as an index into SquareMode: 0 is NONE, 1 BY_WIDTH, 2
            // BY_HIGHT, and any other value throws.
            shape = SquareMode.values()[mode];
            ta.recycle();
        }

    }

    @Override
    protected void onFinishInflate() {
        LayoutInflater.from(context).inflate(R.layout.banner2, this, true);
        super.onFinishInflate();
        // The indicator mode is fixed here, once, from the attribute read in the constructor.
        setupBanner();
    }

    /**
     * Keeps the banner square by reusing one dimension's spec for both when asked to.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With BY_WIDTH and an exact width of 360px, the height is measured against the same exact
        // 360px.
        switch (shape) {
            case NONE:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            case BY_WIDTH:
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            case BY_HIGHT:
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    private void setupBanner() {
        ultraViewPager = findViewById(R.id.viewpager);
        countView = findViewById(R.id.text_banner_count);

        ultraViewPager.getViewPager().setPageMargin(0);
        ultraViewPager.setInfiniteLoop(true);

        // This first adapter is built before any images are set, so it reports no pages until
        // notifyDataSetChanged replaces it.
        pagerAdapter = new BannerAdapter();
        ultraViewPager.setAdapter(pagerAdapter);

        if (!numberIndicator) {
            ultraViewPager.initIndicator();
            // Dots sit at the bottom right, 5dp from the right and bottom edges, with a 3dp radius
            // and the colors read from the attributes.
            ultraViewPager.getIndicator()
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(selectedColor)
                    .setNormalColor(unselectedColor)
                    .setMargin(0, 0, DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F))
                    .setRadius(DensityUtils.dp2px(3.0F));

            ultraViewPager.getIndicator().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            ultraViewPager.getIndicator().build();
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            // In number mode the count text is refreshed only here and in notifyDataSetChanged.
            ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    updateCount();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void refreshBanner() {
        // Auto scroll every 3000 ms runs only when enabled and there are at least two images;
        // otherwise it is switched off.
        if (autoScroll && !StringUtils.isEmptyObject(images) && images.size() > 1) {
            ultraViewPager.setAutoScroll(3000);
        } else {
            ultraViewPager.disableAutoScroll();
        }

        // Setting a new adapter rebuilds the pages from the current list.
        pagerAdapter = new BannerAdapter();
        ultraViewPager.setAdapter(pagerAdapter);
    }


    private void updateCount() {
        // Does nothing in dot mode, where countView is hidden.
        if (numberIndicator) {
            int currentItem = ultraViewPager.getCurrentItem();
            int count = ultraViewPager.getAdapter().getCount();
            // Shows 0/0 when there are no images; for example if the pager reports item 2 and the
            // adapter has 5 pages the text is 3/5.
            countView.setText((count == 0 ? 0 : currentItem + 1) + "/" + count);
        }
    }

    public void setDatas(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        refreshBanner();
        updateCount();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {

            // A null list counts as no pages, so the adapter can exist before setDatas.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.banner_item, null);
            ImageView bannerItemView = view.findViewById(R.id.banner_img);

            // The load listener is read as each page is built, so pages built before it is set get
            // no image.
            if (loadListener != null)
                loadListener.loadImage(bannerItemView, images.get(position).getImg(), R.drawable.default_bk_img);


            bannerItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position together with its image.
                    if (clickListener != null)
                        clickListener.onItemClick(position, images.get(position));
                }
            });

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageLoadListener {
        void loadImage(ImageView view, String url, int defaultImgRes);
    }

    public interface ItemClickListener {
        void onItemClick(int index, Image image);
    }

    public void setOnBannerClickListener(ItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public void setOnLoadImgListener(ImageLoadListener onLoadImgListener) {
        this.loadListener = onLoadImgListener;
    }

    /**
     * Values are looked up by position from the is_square attribute, so their order must match it.
     */
    public enum SquareMode {NONE, BY_WIDTH, BY_HIGHT}
}
