/*
 * Hosts the five-tab main screen, where a ViewPager and a radio group of tabs keep each other in
 * sync. It reacts to app-wide EventBus codes by switching tabs, recreating itself, refreshing the
 * cart badge or showing popups. On each resume it opens product or bonus screens that
 * LoadUpActivity left pending in StrawberryApp's fields, then clears those fields. It also checks
 * the server version when created and again on resume once the interval has passed, and each
 * response can change the API base URLs, the cnBubble flag and the update dialog.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obleria.common.util.ActivityUtils;
import com.obleria.common.util.StatusBarUtils;
import com.obleria.common.view.XRadioGroup;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.VersionResponse;
import com.dalreno.xgate.bean.specialpromo.PopupGrid;
import com.dalreno.xgate.data.bonus.BonusPoint2;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.helper.ImageResourceHelper;
import com.dalreno.xgate.helper2.DailySpecialManager;
import com.dalreno.xgate.helper2.DialogUtil;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.MainPagerAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.fragment.HomeFragment;
import com.dalreno.xgate.ui.presenter.PopupDialogPresenter;
import com.dalreno.xgate.ui.presenter.ShopCartPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Main activity with bottom tab navigation.
 *
 * Checks for app updates on start and again on resume after an interval,
 * opens pending deep-link targets and shows popup dialogs.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Static so other classes can read it. It is overwritten on each successful version check.
     */
    public static boolean cnBubble = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        context.startActivity(starter);
    }

    private ViewPager pager;
    private MainPagerAdapter pagerAdapter;
    private XRadioGroup tabGroup;
    private TextView dotCountView;
    private PopupDialogPresenter popupManager;

    /**
     * Maps pager positions to tab ids. Position 3 is tab_5 and position 4 is tab_4, so page i
     * always checks tabIds[i] and the tab listener searches this array for the reverse mapping.
     */
    private int[] tabIds = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_5, R.id.tab_4};
    private int interceptTabIndex = 3; // back press is intercepted on this tab

    /**
     * Set in onCreate and on each successful version response. onResume compares it with
     * versionCheckInterval.
     */
    private long lastVersionCheckTime = 0L;
    private long versionCheckInterval = 15 * 60 * 1000L; // 15 minutes

    @Override
    public void onCommonEvent(EventBean event) {
        // 16752897 is the code LanguageActivity posts after storing a new language. recreate()
        // rebuilds this activity under the locale that was set there.
        if (event.getEvent() == 16752897) {
            recreate();
        } else if (event.getEvent() == 16752899) {
            // Checking the tab is enough here, because the tab listener moves the pager to the
            // matching page.
            tabGroup.check(tabIds[1]);
        } else if (event.getEvent() == 16752917) {
            tabGroup.check(tabIds[0]);
        } else if (event.getEvent() == 16752901) {
            refreshCartBadge();
        } else if (event.getEvent() == 16752932) {
            // Moves the pager directly as well as checking tab_1, rather than relying only on the
            // tab listener.
            tabGroup.check(tabIds[0]);
            pager.setCurrentItem(0, true);
        } else if (event.getEvent() == 16752933) {
            Log.i("HOME", "popup event");
            Object popupData = event.get("popup");
            // The payload under "popup" is shown only when it is a PopupGrid. Any other value or a
            // missing value is ignored.
            if (popupData instanceof PopupGrid) {
                popupManager.show((PopupGrid) popupData);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setSupportProgressBarIndeterminateVisibility(true);
        registerEventBus();
        ImageResourceHelper.getInstance().printImageResources(this);
        ActivityUtils.init(this);

        // Stamping the time before the first check means the onResume that follows onCreate is
        // inside the interval and does not send a second request.
        lastVersionCheckTime = System.currentTimeMillis();
        checkVersion();

        // Status bar setup
        StatusBarUtils.clearFullScreen(this);
        StatusBarUtils.setStatusBarColorRes(this, R.color.colorPrimaryDark);
        StatusBarUtils.clearStatusBarDarkMode(this);

        popupManager = new PopupDialogPresenter(this);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each helper clears its own field after starting the screen, so a pending target opens
        // once and not again on later resumes.
        openPendingBonus();
        openPendingProduct();
        openPendingProductLink();
        DailySpecialManager.INSTANCE.refresh();
        popupManager.loadTopImage();

        if (System.currentTimeMillis() - lastVersionCheckTime > versionCheckInterval) {
            checkVersion();
        }
    }

    private void openPendingBonus() {
        // LoadUpActivity sets this flag for bonus reward links. It is reset before the bonus
        // screen starts, so returning here does not open it again.
        if (StrawberryApp.instance.serverSwitched) {
            StrawberryApp.instance.serverSwitched = false;
            BonusLandingActivity.start(this, "edm");
        }
    }

    private void openPendingProduct() {
        if (StrawberryApp.instance.serverUrl != null
                && !StrawberryApp.instance.serverUrl.isEmpty()) {
            String productId = StrawberryApp.instance.serverUrl;
            ProductDetailActivity.startByProdId(this, productId);
            // Reset to empty, which the check above treats as nothing pending.
            StrawberryApp.instance.serverUrl = "";
        }
    }

    private void openPendingProductLink() {
        if (StrawberryApp.instance.currentUrl != null
                && !StrawberryApp.instance.currentUrl.isEmpty()) {
            String productId = StrawberryApp.instance.currentUrl;
            ProductDetailActivity.startByProdId(this, productId);
            StrawberryApp.instance.currentUrl = "";
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's dialogs before the activity is torn down.
        popupManager.clearDialog();
        super.onDestroy();
    }

    private void init() {
        initData();
        bindViews();
        setupViews();
        refreshData();
    }

    private void initData() {
    }

    private void bindViews() {
        pager = findViewById(R.id.pager_home);
        tabGroup = findViewById(R.id.group_tab);
        dotCountView = findViewById(R.id.text_dot_count);
    }

    private void setupViews() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Five pages can have at most four neighbours, so a limit of 5 keeps every page alive once
        // it has been created.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires the tab listener, which calls setCurrentItem with the
                // same index.
                tabGroup.check(tabIds[position]);
                switch (position) {
                    case 2:
                        // Page 2 posts event 16752900 and fetches the bonus if it is not yet
                        // loaded. Page 4 only fetches. Other pages do nothing extra.
                        EventBus.getDefault().post(new EventBean(16752900));
                        if (!BonusPoint2.isBonusLoaded()) {
                            BonusPoint2.fetchBonus();
                        }
                        break;
                    case 4:
                        if (!BonusPoint2.isBonusLoaded()) {
                            BonusPoint2.fetchBonus();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabGroup.setOnCheckedChangeListener(new XRadioGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged2(XRadioGroup group, int checkedId) {
                // The loop does not stop at a match. With unique ids at most one index matches,
                // and an id not found in tabIds leaves the pager where it is.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        pager.setCurrentItem(i, true);
                    }
                }
            }
        });
    }

    private void refreshData() {
        refreshCartBadge();
        // Fetches the bonus unconditionally, unlike page selection, which fetches only when
        // isBonusLoaded() is false.
        BonusPoint2.fetchBonus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent arrives at the existing instance, and fetches the bonus again.
        BonusPoint2.fetchBonus();
    }

    /**
     * Checks for app updates, updates the API base URLs and the CN bubble visibility.
     */
    private void checkVersion() {
        // The "r" parameter carries the current time, so each request sends a different value.
        Map<String, Object> params = new RequestParams()
                .addParam("r", System.currentTimeMillis())
                .getParams();

        BodyCallback<VersionResponse> callback = new BodyCallback<VersionResponse>(VersionResponse.class) {
            @Override
            public void onSuccess(int code, VersionResponse body, String msg) {
                // The timer is reset only on success. After a failed check, every resume past the
                // interval tries again.
                lastVersionCheckTime = System.currentTimeMillis();

                // The secure URL becomes the default base URL only outside demo mode. An empty
                // value leaves the current URL in place.
                if (!TextUtils.isEmpty(body.getSecureURL()) && !NetApi.isDemo()) {
                    NetApi.setDefaultBaseUrl(body.getSecureURL());
                }
                if (!TextUtils.isEmpty(body.getAPIURL())) {
                    NetApi.setCustomBaseUrl(body.getAPIURL());
                }

                String latestVersion = body.getVersionNumber();
                String upgradeState = body.getUpgradeState();
                // Page 0 of the adapter is cast to HomeFragment to show or hide its floating view
                // according to cnBubble.
                cnBubble = body.getIsCNBubble();
                ((HomeFragment) pagerAdapter.getItem(0)).setFloatingVisible(cnBubble);

                // The installed version is fixed at 57 and compared numerically with the server's
                // value, which must parse as an int or parseInt throws. A server value of "58"
                // with state "1" leads to a dialog, while "57", or any value with state "0", shows
                // nothing.
                int currentVersionCode = 57;
                // State "2" gives one dialog whose OK finishes the activity. Any other non-zero
                // state gives a download dialog when a usable URL exists, or else an OK-only
                // dialog.
                if (currentVersionCode < Integer.parseInt(latestVersion) && !upgradeState.equalsIgnoreCase("0")) {
                    if (upgradeState.equalsIgnoreCase("2")) {
                        DialogUtil.showDialog(HomeActivity.this,
                                getString(R.string.update_version),
                                getString(R.string.ok), () -> finish(),
                                getString(R.string.cancel), () -> {});
                    } else {
                        String downloadUrl = body.getURL();
                        // The URL must be non-empty and start with "http" in any case, which also
                        // accepts "https".
                        if (downloadUrl != null && !downloadUrl.isEmpty()
                                && downloadUrl.toLowerCase().startsWith("http")) {
                            DialogUtil.showDialog(HomeActivity.this,
                                    getString(R.string.update_version),
                                    getString(R.string.ok), () -> finish(),
                                    "下载更新", () -> {
                                        // Hands the URL to whatever app handles ACTION_VIEW, then
                                        // closes this activity.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(downloadUrl));
                                        startActivity(intent);
                                        finish();
                                    });
                        } else {
                            DialogUtil.showDialog(HomeActivity.this,
                                    getString(R.string.update_version),
                                    getString(R.string.ok), () -> finish());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        };

        NetApi.getCustomApi().getVersion(params).enqueue(callback);
    }

    public void refreshCartBadge() {
        // Every call registers another observer. Each one recomputes the total on every change to
        // the cart table.
        ShopCartTableManager.getInstance().queryAllBeans().observeForever(cartItems -> {
            int totalCount = ShopCartPresenter.sumQuantity(cartItems);
            dotCountView.setText(String.valueOf(totalCount));
            // A total of zero hides the badge instead of showing "0".
            dotCountView.setVisibility((totalCount != 0) ? View.VISIBLE : View.GONE);
            YoYo.with(Techniques.Pulse).duration(300).playOn(dotCountView);
        });
    }

    @Override
    public void onBackPressed() {
        // On page 3, back press posts event 16752931 instead of leaving the activity.
        if (pager.getCurrentItem() == interceptTabIndex) {
            EventBus.getDefault().post(new EventBean(16752931));
        } else {
            super.onBackPressed();
        }
    }
}
