/*
 * Builds the home screen from a set of presenters, each bound to one section of the data-bound
 * layout, plus a banner request made by the fragment itself. onActivityCreated creates the
 * presenters, wires the spring view and the floating gift button, then loads banners. A pull to
 * refresh reloads the banners and asks seven of the presenters to load their data again. The
 * banner reply is split: the first three images feed the banner board, and the fourth and fifth,
 * when present, go to the sale section and the best-selling slot.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obleria.common.entity.Image;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.util.ViewUtil;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.banner.BannerWrap;
import com.dalreno.xgate.databinding.FragmentHomeBinding;
import com.dalreno.xgate.helper2.TimeUtils;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.base.BaseFragment;
import com.dalreno.xgate.ui.presenter.BrandHotPresenter;
import com.dalreno.xgate.ui.presenter.BannerPresenter;
import com.dalreno.xgate.ui.presenter.FeaturedPresenter;
import com.dalreno.xgate.ui.presenter.HomeSalePresenter;
import com.dalreno.xgate.ui.presenter.HotProductPresenter;
import com.dalreno.xgate.ui.presenter.HotProductsPresenter;
import com.dalreno.xgate.ui.presenter.SalePresenter;
import com.dalreno.xgate.ui.presenter.SearchBarPresenter;
import com.dalreno.xgate.ui.presenter.SocialLinksPresenter;
import com.dalreno.xgate.ui.presenter.SpecialPromoPresenter;

import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and outlives the fragment. It holds the URL of the
     * first banner from the latest successful reply that had at least one image, and stays null
     * until then.
     */
    public static String firstBannerUrl;
    private int position;
    private View rootView;
    private FragmentHomeBinding binding;

    /**
     * Each field's presenter type and layout section are set in initPresenters; check there which
     * section a field drives.
     */
    private SearchBarPresenter bannerPresenter;
    private BannerPresenter productPresenter;
    private SpecialPromoPresenter categoryPresenter;
    private HomeSalePresenter loyaltyPresenter;
    private FeaturedPresenter feedPresenter;
    private SalePresenter promoPresenter;
    private BrandHotPresenter eventPresenter;
    private HotProductsPresenter brandPresenter;
    private HotProductPresenter couponPresenter;

    public static Fragment newInstance(int pos) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCommonEvent(EventBean event) {
        // Only this event code is handled, by telling the home sale presenter to refresh its
        // adapter. Events with any other code are ignored here.
        if (event.getEvent() == 16752930) {
            loyaltyPresenter.refreshAdapter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        rootView = binding.getRoot();
        // giftLayout is null-checked before the time test. Once the moment given to
        // TimeUtils.isPast has passed, the gift layout starts hidden; setFloatingVisible can still
        // change it later.
        if (binding.giftLayout != null
                && TimeUtils.isPast(2020, 11, 13, 12)) {
            binding.giftLayout.setVisibility(View.GONE);
        }
        ImageLoader.loadWithPlaceholder(binding.giftButton, R.drawable.default_header, "https://cdn.example/m/images/floating_button.png");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPresenters must come before setupListeners, because the refresh listener calls the
        // presenters that initPresenters creates.
        initPresenters();
        initEmpty();
        setupListeners();
        refreshModules();
        ViewUtil.requestFocusView(binding.getRoot());
    }

    private void initPresenters() {
        bannerPresenter = new SearchBarPresenter(binding.toolbarHome);
        productPresenter = new BannerPresenter(binding.homeBannerboard);
        categoryPresenter = new SpecialPromoPresenter(binding.homeSpecialPromo);
        loyaltyPresenter = new HomeSalePresenter(binding.homeSale);
        feedPresenter = new FeaturedPresenter(binding.homeSingle);
        promoPresenter = new SalePresenter(binding.homeNewProduct);
        eventPresenter = new BrandHotPresenter(binding.homeBrand);
        brandPresenter = new HotProductsPresenter(binding.homeRecommend);
        couponPresenter = new HotProductPresenter(binding.homeClear);
        // This presenter is not kept in a field, so a pull to refresh never reloads it.
        new SocialLinksPresenter(binding.homeSocial);
    }

    private void refreshModules() {
        loadBanners();
    }

    private void setupListeners() {
        setupSpringView(binding.springView);

        binding.giftCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.giftLayout.setVisibility(View.GONE);
            }
        });
        binding.giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored when the fragment has no activity or the activity is
                // finishing. A user who is not logged in gets a short toast and nothing opens;
                // only a logged-in user reaches the web page.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!CurrencyUtils.LoginState.isLoggedIn()) {
                    Toast.makeText(getActivity(), "你必须登录才能进行抽奖", Toast.LENGTH_SHORT).show();
                    return;
                }
                WebActivity.startFromBanner(getContext(),
                        "示例商城大抽奖",
                        "https://luckydraw.example/home");
            }
        });
    }

    private void setupSpringView(final SpringView springView) {
        if (springView == null) {
            return;
        }
        springView.setHeader(new com.liaoinstan.springview.container.AliHeader(springView.getContext(), false));
        springView.setFooter(new com.liaoinstan.springview.container.AliFooter(springView.getContext(), false));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Banners reload through refreshModules, and seven presenters reload their own
                // data; the search bar and banner presenters are not called. loadBanners is the
                // step that ends the refresh animation, on both success and error.
                refreshModules();
                categoryPresenter.loadData();
                loyaltyPresenter.loadData();
                feedPresenter.loadData();
                promoPresenter.loadData();
                eventPresenter.loadData();
                brandPresenter.loadData();
                couponPresenter.loadData();
            }

            @Override
            public void onLoadmore() {
                // Load more has nothing to fetch here. It only ends the footer animation after one
                // second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
    }

    private void loadBanners() {
        Map<String, Object> params = new RequestParams().getParams();

        NetApi.getCustomApi().getBanner(params).enqueue(new BodyCallback<BannerWrap>(
                BannerWrap.class) {
            @Override
            public void onSuccess(int code, BannerWrap widget, String msg) {
                // An empty or missing banner list only ends the refresh animation.
                List<Image> dataset = widget.getBanner();
                if (dataset == null || dataset.isEmpty()) {
                    binding.springView.onFinishFreshAndLoad();
                    return;
                }
                // With five images, indices 0 to 2 go to the banner board, index 3 to the sale
                // section image and index 4 to the best-selling image. With four images, only the
                // sale image is added. With three or fewer, all go to the banner board and the
                // other two views are left as they were.
                int size = dataset.size();

                // This is set before the size split, so the first image's URL is kept whatever the
                // count.
                firstBannerUrl = dataset.get(0).getUrl();

                if (size > 3) {
                    // subList is taken from the reply list before dataset is reassigned to it.
                    List<Image> firstThree = dataset.subList(0, 3);
                    final Image improImage = dataset.get(3);
                    binding.homeSale.imgBanner.setVisibility(View.VISIBLE);
                    ImageLoader.load(binding.homeSale.imgBanner, improImage.getImg());
                    // A click handler is set only when the image has a non-empty URL. Otherwise
                    // the image is shown but nothing is attached to it.
                    if (!TextUtils.isEmpty(improImage.getUrl())) {
                        binding.homeSale.imgBanner.setOnClickListener(view -> WebActivity.startFromImage(getContext(), improImage));
                    }

                    if (size > 4) {
                        final Image secondImage = dataset.get(4);
                        binding.bannerBestSelling.setVisibility(View.VISIBLE);
                        ImageLoader.load(binding.bannerBestSelling, secondImage.getImg());
                        if (!TextUtils.isEmpty(secondImage.getUrl())) {
                            binding.bannerBestSelling.setOnClickListener(view -> WebActivity.startFromImage(getContext(), secondImage));
                        }
                    }
                    dataset = firstThree;
                }
                // The banner board gets at most three images from this path.
                binding.homeBannerboard.banner.setDatas(dataset);
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError(int code, String msg) {
                // Errors show the message and still end the refresh animation, so the spring view
                // does not stay pulled.
                ToastUtils.showShort(msg);
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    private void initEmpty() {

    }

    /**
     * Shows or hides the whole floating gift layout, overriding whatever onCreateView chose.
     */
    public void setFloatingVisible(boolean isVisible) {
        if (binding == null) return; // the version reply can come before the page's view is made
        if (isVisible) {
            binding.giftLayout.setVisibility(View.VISIBLE);
        } else {
            binding.giftLayout.setVisibility(View.GONE);
        }

    }
}
