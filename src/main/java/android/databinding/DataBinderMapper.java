/*
 * Answers two lookups for the Android data binding runtime. getLayoutId turns the tag text on a
 * bound root view into a layout resource id, and getDataBinder turns such an id plus the inflated
 * view into a new binding object. The class keeps no state, so calls can come in any order and
 * from any instance. Unknown input ends in a neutral answer: 0 for a tag and null for a layout id.
 * The view-array lookup always gives null, and the BR name lookup knows only id 0.
 */
package android.databinding;

import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.*;

/**
 * Stands in for the mapper the data-binding compiler generates: it maps each layout inflated
 * through a binding (directly or as an include) to its hand-kept binding class in
 * com.dalreno.xgate.databinding. DataBindingUtil and ViewDataBinding call it. No layout has a
 * merge root, and the layouts declare no variables, so the BR table holds only "_all".
 */
class DataBinderMapper {
    /**
     * An Android API level, held as a package-private static constant so it is read from the class
     * without an instance.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Takes no arguments and sets nothing, because every lookup below works only from its
     * parameters.
     */
    public DataBinderMapper() {
    }

    /**
     * Builds the binding for a single root view: the layout id picks the class, and the view and
     * bindingComponent go to its constructor. Nothing is cached, so two calls for one view give
     * two distinct objects. Several layouts can share one class, as with the list screens below,
     * so that class has to fit each of those view trees. Binding class names do not follow layout
     * names; for example, fragment_me gives ActivityMeBinding. This switch is the only link
     * between a layout and its class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java case labels must be compile-time constants, so this switch needs the R.layout
        // fields to be final, as they are for resources compiled in an application module. The
        // order of the cases does not change which branch runs.
        switch (layoutId) {
            case R.layout.fragment_me:
                return new ActivityMeBinding(bindingComponent, view);
            case R.layout.fragment_orderadd_commit:
                return new ActivityOrderAddBinding(bindingComponent, view);
            case R.layout.fragment_shopbag:
                return new ActivityShopcartBinding(bindingComponent, view);
            case R.layout.fragment_makeup_content:
                return new ActivityWebviewBinding(bindingComponent, view);
            case R.layout.lay_orderadd_address:
                return new AddressBinding(bindingComponent, view);
            case R.layout.activity_addressadd:
                return new AddressEditBinding(bindingComponent, view);
            // The _ctrip form gets its own class, AddressEditBinding2, rather than sharing
            // AddressEditBinding, so each class matches only its own layout's views.
            case R.layout.activity_addressadd_ctrip:
                return new AddressEditBinding2(bindingComponent, view);
            case R.layout.item_address:
                return new AddressItemBinding(bindingComponent, view);
            case R.layout.lay_home_bannerboard:
                return new BannerBoardBinding(bindingComponent, view);
            case R.layout.item_bonus_point_history:
                return new BonusPointHistoryItemBinding(bindingComponent, view);
            // fragment_bonus_history gives BonusPointPagerBinding, while
            // fragment_bonus_history_list gives the plainly named ListBinding, so the class for a
            // layout has to be looked up here and not guessed from its name.
            case R.layout.fragment_bonus_history:
                return new BonusPointPagerBinding(bindingComponent, view);
            case R.layout.lay_productdetail_bottombar:
                return new BottomBarBinding(bindingComponent, view);
            case R.layout.lay_productdetail_attr:
                return new BrandSelectBinding(bindingComponent, view);
            case R.layout.item_home_brand_select:
                return new BrandTitleBinding2(bindingComponent, view);
            case R.layout.lay_orderadd_product:
                return new BundleItemBinding(bindingComponent, view);
            case R.layout.item_dialog_productdetail_attr:
                return new CaptionTextBinding(bindingComponent, view);
            case R.layout.activity_sale:
                return new CartBinding(bindingComponent, view);
            // item_order is bound by CartFooterBinding and lay_shopcart_bottombar by
            // CartFooterBinding2. These are separate classes, so a change to one of the two
            // layouts touches only its own class.
            case R.layout.item_order:
                return new CartFooterBinding(bindingComponent, view);
            case R.layout.lay_shopcart_bottombar:
                return new CartFooterBinding2(bindingComponent, view);
            case R.layout.lay_commission_list_content:
                return new CommissionListBinding(bindingComponent, view);
            // lay_commission_list_content maps to CommissionListBinding and
            // activity_commission_summary to CommissionListBinding2. The suffix separates two
            // classes; it does not mark one as a variant of the other's layout.
            case R.layout.activity_commission_summary:
                return new CommissionListBinding2(bindingComponent, view);
            case R.layout.activity_gift_special:
                return new ContentGiftSpecialToolbarBinding(bindingComponent, view);
            case R.layout.activity_order_coupon:
                return new CouponBinding(bindingComponent, view);
            case R.layout.item_coupon:
                return new CouponItemBinding(bindingComponent, view);
            case R.layout.activity_coupon:
                return new CouponListBinding(bindingComponent, view);
            case R.layout.lay_home_sale:
                return new DailyBannerListBinding(bindingComponent, view);
            case R.layout.lay_productdetail_desc:
                return new DescribeBinding(bindingComponent, view);
            case R.layout.dialog_gifts:
                return new DialogListBinding(bindingComponent, view);
            case R.layout.fragment_edmlanding:
                return new EarnPointBinding(bindingComponent, view);
            case R.layout.fragment_website_landing:
                return new EarnPointsLandingBinding(bindingComponent, view);
            case R.layout.fragment_orderadd_input:
                return new FragmentCouponBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBinding(bindingComponent, view);
            case R.layout.fragment_loyalty:
                return new FragmentLoyaltyBinding(bindingComponent, view);
            case R.layout.fragment_order:
                return new FragmentSpringRecyclerBinding(bindingComponent, view);
            case R.layout.dialog_gender:
                return new GenderSelectBinding(bindingComponent, view);
            case R.layout.item_checkout_gift:
                return new GiftItemBinding(bindingComponent, view);
            case R.layout.view_gift_group:
                return new GiftSectionBinding(bindingComponent, view);
            case R.layout.fragment_cate:
                return new HomeBinding(bindingComponent, view);
            case R.layout.lay_home_special_promo_item:
                return new HomeSpecialPromoItemBinding(bindingComponent, view);
            case R.layout.activity_order_idcard:
                return new IdCardBinding(bindingComponent, view);
            case R.layout.fragment_bonus_history_list:
                return new ListBinding(bindingComponent, view);
            // activity_bonus gives LoadingFragmentBinding and activity_bonus_landing gives
            // ProgressFragmentBinding, two distinct classes for the two bonus screens.
            case R.layout.activity_bonus:
                return new LoadingFragmentBinding(bindingComponent, view);
            // These five cases fall through to one return, so activity_address, activity_evalist,
            // activity_favo, activity_history and activity_order_product all yield
            // LoadingRecyclerBinding. That class is therefore built on each of these five view
            // trees.
            case R.layout.activity_address:
            case R.layout.activity_evalist:
            case R.layout.activity_favo:
            case R.layout.activity_history:
            case R.layout.activity_order_product:
                return new LoadingRecyclerBinding(bindingComponent, view);
            case R.layout.activity_loyalty_upgrade:
                return new MembershipUpgradeBinding(bindingComponent, view);
            case R.layout.item_gift:
                return new NameItemBinding(bindingComponent, view);
            case R.layout.activity_orderadd:
                return new OrderAddBinding(bindingComponent, view);
            case R.layout.activity_orderdetail:
                return new OrderDetailBinding(bindingComponent, view);
            case R.layout.item_order_product:
                return new OrderItemBinding(bindingComponent, view);
            case R.layout.activity_pay:
                return new PayBinding(bindingComponent, view);
            case R.layout.activity_payresult:
                return new PayResultBinding(bindingComponent, view);
            case R.layout.item_bonus_point_history_info:
                return new PointSummaryBinding(bindingComponent, view);
            case R.layout.fragment_catein:
                return new PopListBinding(bindingComponent, view);
            case R.layout.item_orderadd_pricedetail:
                return new PriceLineBinding(bindingComponent, view);
            case R.layout.activity_product:
                return new ProductActivityBinding(bindingComponent, view);
            case R.layout.item_popup:
                return new ProductAddItemBinding(bindingComponent, view);
            // A ProductDetail prefix does not tie a class to the detail screen: this layout gets
            // ProductDetailActivityBinding, dialog_productattr gets ProductDetailBinding,
            // item_recommend_grid gets ProductDetailBinding2 and item_recommend_row gets
            // ProductDetailButtonBinding.
            case R.layout.activity_productdetail:
                return new ProductDetailActivityBinding(bindingComponent, view);
            case R.layout.dialog_productattr:
                return new ProductDetailBinding(bindingComponent, view);
            case R.layout.item_recommend_grid:
                return new ProductDetailBinding2(bindingComponent, view);
            case R.layout.item_recommend_row:
                return new ProductDetailButtonBinding(bindingComponent, view);
            case R.layout.lay_productdetail_info:
                return new ProductInfoBinding(bindingComponent, view);
            case R.layout.item_history:
                return new ProductItemBinding(bindingComponent, view);
            case R.layout.item_home_sale:
                return new ProductOutOfStockBinding(bindingComponent, view);
            case R.layout.activity_productsearch:
                return new ProductSearchActivityBinding(bindingComponent, view);
            case R.layout.item_orderdetail_goods:
                return new ProductSummaryBinding(bindingComponent, view);
            case R.layout.lay_productdetail_tabs:
                return new ProductTabsBinding(bindingComponent, view);
            case R.layout.activity_medetail:
                return new ProfileDetailBinding(bindingComponent, view);
            case R.layout.activity_bonus_landing:
                return new ProgressFragmentBinding(bindingComponent, view);
            // The same fall-through as above: lay_home_single, lay_orderadd_pricedetail and
            // lay_recommend all get RecyclerListBinding.
            case R.layout.lay_home_single:
            case R.layout.lay_orderadd_pricedetail:
            case R.layout.lay_recommend:
                return new RecyclerListBinding(bindingComponent, view);
            // lay_home_clear, lay_home_brand, lay_home_newproduct and lay_home_recommend each get
            // a different RecyclerMore class (Alt, plain, Second, Third), so the four home
            // sections are bound by separate classes.
            case R.layout.lay_home_clear:
                return new RecyclerMoreAltBinding(bindingComponent, view);
            case R.layout.lay_home_brand:
                return new RecyclerMoreBinding(bindingComponent, view);
            case R.layout.lay_home_newproduct:
                return new RecyclerMoreSecondBinding(bindingComponent, view);
            case R.layout.lay_home_recommend:
                return new RecyclerMoreThirdBinding(bindingComponent, view);
            case R.layout.lay_signup_content:
                return new RegisterBinding(bindingComponent, view);
            case R.layout.activity_review:
                return new ReviewActivityBinding(bindingComponent, view);
            case R.layout.lay_productdetail_review:
                return new ReviewBinding(bindingComponent, view);
            case R.layout.activity_send_review:
                return new ReviewFormBinding(bindingComponent, view);
            case R.layout.item_eva:
                return new ReviewItemBinding(bindingComponent, view);
            case R.layout.lay_home_special_promo:
                return new RootLayoutBinding(bindingComponent, view);
            case R.layout.activity_search:
                return new SearchBinding(bindingComponent, view);
            case R.layout.lay_toolbar_home:
                return new SearchToolbarBinding(bindingComponent, view);
            case R.layout.lay_commission_date_filter:
                return new SelectDateBinding(bindingComponent, view);
            case R.layout.activity_setting:
                return new SettingsBinding(bindingComponent, view);
            case R.layout.lay_signup_platform:
                return new ShareLoginBinding(bindingComponent, view);
            case R.layout.item_shopbag:
                return new ShopbagItemBinding(bindingComponent, view);
            // item_shopbag gets ShopbagItemBinding and lay_shopbag_item_content gets
            // ShopbagItemBinding2; each layout is bound by its own class.
            case R.layout.lay_shopbag_item_content:
                return new ShopbagItemBinding2(bindingComponent, view);
            // activity_login maps to SignupBinding, while lay_signup_content maps to
            // RegisterBinding.
            case R.layout.activity_login:
                return new SignupBinding(bindingComponent, view);
            case R.layout.item_order_goods:
                return new SimpleItemBinding(bindingComponent, view);
            case R.layout.lay_home_social:
                return new SocialLoginBinding(bindingComponent, view);
            case R.layout.lay_product_filter:
                return new SortBinding(bindingComponent, view);
            case R.layout.lay_product_list:
                return new SpringListBinding(bindingComponent, view);
            case R.layout.activity_order:
                return new TabPagerBinding(bindingComponent, view);
            case R.layout.view_order_detail_info_list:
                return new TitlePriceBinding(bindingComponent, view);
            case R.layout.item_search_history:
                return new TitleTagItemBinding(bindingComponent, view);
            case R.layout.item_cate_tab:
                return new TitleTextBinding(bindingComponent, view);
        }
        // Reached by any id with no case above, including the 0 that getLayoutId gives on a miss.
        // For example, getDataBinder(c, v, 0) returns null instead of throwing, because no
        // resource id is 0.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. It ignores all three arguments and always
     * answers null, so no view array is ever bound here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root view tag into a layout resource id for getDataBinder. For example,
     * "layout/activity_favo_0" gives R.layout.activity_favo, which getDataBinder then turns into a
     * LoadingRecyclerBinding.
     */
    int getLayoutId(String tag) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException. 0 is the answer because no resource id is 0.
        if (tag == null) {
            return 0;
        }
        // A String switch compares by hashCode and then equals, so a match is exact and
        // case-sensitive. Each label is the file name in the form layout/<name>_0 that data
        // binding writes on a layout's root view. "layout/activity_favo" without the _0 suffix, or
        // "Layout/activity_favo_0", matches nothing.
        switch (tag) {
            // A layout that gets binding markup needs both a label here and a case in
            // getDataBinder. With only the case, its tag falls through to 0, and getDataBinder
            // then returns null. The labels are sorted by name, but the order does not affect
            // matching.
            case "layout/activity_address_0": return R.layout.activity_address;
            case "layout/activity_addressadd_0": return R.layout.activity_addressadd;
            case "layout/activity_addressadd_ctrip_0": return R.layout.activity_addressadd_ctrip;
            case "layout/activity_bonus_0": return R.layout.activity_bonus;
            case "layout/activity_bonus_landing_0": return R.layout.activity_bonus_landing;
            case "layout/activity_commission_summary_0": return R.layout.activity_commission_summary;
            case "layout/activity_coupon_0": return R.layout.activity_coupon;
            case "layout/activity_evalist_0": return R.layout.activity_evalist;
            case "layout/activity_favo_0": return R.layout.activity_favo;
            case "layout/activity_gift_special_0": return R.layout.activity_gift_special;
            case "layout/activity_history_0": return R.layout.activity_history;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_loyalty_upgrade_0": return R.layout.activity_loyalty_upgrade;
            case "layout/activity_medetail_0": return R.layout.activity_medetail;
            case "layout/activity_order_0": return R.layout.activity_order;
            case "layout/activity_order_coupon_0": return R.layout.activity_order_coupon;
            case "layout/activity_order_idcard_0": return R.layout.activity_order_idcard;
            case "layout/activity_order_product_0": return R.layout.activity_order_product;
            case "layout/activity_orderadd_0": return R.layout.activity_orderadd;
            case "layout/activity_orderdetail_0": return R.layout.activity_orderdetail;
            case "layout/activity_pay_0": return R.layout.activity_pay;
            case "layout/activity_payresult_0": return R.layout.activity_payresult;
            case "layout/activity_product_0": return R.layout.activity_product;
            case "layout/activity_productdetail_0": return R.layout.activity_productdetail;
            case "layout/activity_productsearch_0": return R.layout.activity_productsearch;
            case "layout/activity_review_0": return R.layout.activity_review;
            case "layout/activity_sale_0": return R.layout.activity_sale;
            case "layout/activity_search_0": return R.layout.activity_search;
            case "layout/activity_send_review_0": return R.layout.activity_send_review;
            case "layout/activity_setting_0": return R.layout.activity_setting;
            case "layout/dialog_gender_0": return R.layout.dialog_gender;
            case "layout/dialog_gifts_0": return R.layout.dialog_gifts;
            case "layout/dialog_productattr_0": return R.layout.dialog_productattr;
            case "layout/fragment_bonus_history_0": return R.layout.fragment_bonus_history;
            case "layout/fragment_bonus_history_list_0": return R.layout.fragment_bonus_history_list;
            case "layout/fragment_cate_0": return R.layout.fragment_cate;
            case "layout/fragment_catein_0": return R.layout.fragment_catein;
            case "layout/fragment_edmlanding_0": return R.layout.fragment_edmlanding;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_loyalty_0": return R.layout.fragment_loyalty;
            case "layout/fragment_makeup_content_0": return R.layout.fragment_makeup_content;
            case "layout/fragment_me_0": return R.layout.fragment_me;
            case "layout/fragment_order_0": return R.layout.fragment_order;
            case "layout/fragment_orderadd_commit_0": return R.layout.fragment_orderadd_commit;
            case "layout/fragment_orderadd_input_0": return R.layout.fragment_orderadd_input;
            case "layout/fragment_shopbag_0": return R.layout.fragment_shopbag;
            case "layout/fragment_website_landing_0": return R.layout.fragment_website_landing;
            case "layout/item_address_0": return R.layout.item_address;
            case "layout/item_bonus_point_history_0": return R.layout.item_bonus_point_history;
            case "layout/item_bonus_point_history_info_0": return R.layout.item_bonus_point_history_info;
            case "layout/item_cate_tab_0": return R.layout.item_cate_tab;
            case "layout/item_checkout_gift_0": return R.layout.item_checkout_gift;
            case "layout/item_coupon_0": return R.layout.item_coupon;
            case "layout/item_dialog_productdetail_attr_0": return R.layout.item_dialog_productdetail_attr;
            case "layout/item_eva_0": return R.layout.item_eva;
            case "layout/item_gift_0": return R.layout.item_gift;
            case "layout/item_history_0": return R.layout.item_history;
            case "layout/item_home_brand_select_0": return R.layout.item_home_brand_select;
            case "layout/item_home_sale_0": return R.layout.item_home_sale;
            case "layout/item_order_0": return R.layout.item_order;
            case "layout/item_order_goods_0": return R.layout.item_order_goods;
            case "layout/item_order_product_0": return R.layout.item_order_product;
            case "layout/item_orderadd_pricedetail_0": return R.layout.item_orderadd_pricedetail;
            case "layout/item_orderdetail_goods_0": return R.layout.item_orderdetail_goods;
            case "layout/item_popup_0": return R.layout.item_popup;
            case "layout/item_recommend_grid_0": return R.layout.item_recommend_grid;
            case "layout/item_recommend_row_0": return R.layout.item_recommend_row;
            case "layout/item_search_history_0": return R.layout.item_search_history;
            case "layout/item_shopbag_0": return R.layout.item_shopbag;
            case "layout/lay_commission_date_filter_0": return R.layout.lay_commission_date_filter;
            case "layout/lay_commission_list_content_0": return R.layout.lay_commission_list_content;
            case "layout/lay_home_bannerboard_0": return R.layout.lay_home_bannerboard;
            case "layout/lay_home_brand_0": return R.layout.lay_home_brand;
            case "layout/lay_home_clear_0": return R.layout.lay_home_clear;
            case "layout/lay_home_newproduct_0": return R.layout.lay_home_newproduct;
            case "layout/lay_home_recommend_0": return R.layout.lay_home_recommend;
            case "layout/lay_home_sale_0": return R.layout.lay_home_sale;
            case "layout/lay_home_single_0": return R.layout.lay_home_single;
            case "layout/lay_home_social_0": return R.layout.lay_home_social;
            case "layout/lay_home_special_promo_0": return R.layout.lay_home_special_promo;
            case "layout/lay_home_special_promo_item_0": return R.layout.lay_home_special_promo_item;
            case "layout/lay_orderadd_address_0": return R.layout.lay_orderadd_address;
            case "layout/lay_orderadd_pricedetail_0": return R.layout.lay_orderadd_pricedetail;
            case "layout/lay_orderadd_product_0": return R.layout.lay_orderadd_product;
            case "layout/lay_product_filter_0": return R.layout.lay_product_filter;
            case "layout/lay_product_list_0": return R.layout.lay_product_list;
            case "layout/lay_productdetail_attr_0": return R.layout.lay_productdetail_attr;
            case "layout/lay_productdetail_bottombar_0": return R.layout.lay_productdetail_bottombar;
            case "layout/lay_productdetail_desc_0": return R.layout.lay_productdetail_desc;
            case "layout/lay_productdetail_info_0": return R.layout.lay_productdetail_info;
            case "layout/lay_productdetail_review_0": return R.layout.lay_productdetail_review;
            case "layout/lay_productdetail_tabs_0": return R.layout.lay_productdetail_tabs;
            case "layout/lay_recommend_0": return R.layout.lay_recommend;
            case "layout/lay_shopbag_item_content_0": return R.layout.lay_shopbag_item_content;
            case "layout/lay_shopcart_bottombar_0": return R.layout.lay_shopcart_bottombar;
            case "layout/lay_signup_content_0": return R.layout.lay_signup_content;
            case "layout/lay_signup_platform_0": return R.layout.lay_signup_platform;
            case "layout/lay_toolbar_home_0": return R.layout.lay_toolbar_home;
            case "layout/view_gift_group_0": return R.layout.view_gift_group;
            case "layout/view_order_detail_info_list_0": return R.layout.view_order_detail_info_list;
        }
        // Unknown tags end here with 0, the same answer as for null, so a caller can test for 0
        // alone.
        return 0;
    }

    /**
     * Maps a BR field id back to its name, and only id 0 has one. convertBrIdToString(0) gives
     * "_all"; any other id, e.g. 1 or -1, gives null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
