/*
 * Runs a two-step order flow over a ViewPager. Page one collects the coupon, bonus points and
 * delivery address, and its go button posts a checkout request; a successful checkout moves to
 * page two, whose submit button hands off to the commit fragment. Address state lives in
 * deliveryPanel, which EventBus events update and which is locked during step two; the cart items
 * live in productPanel. buildOrder assembles a CreateOrderPost from these panels, the session
 * prefs and the fragment input. postOrder sends it, then shows bonus errors, queues error dialogs,
 * or broadcasts the result and advances to step two.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obleria.common.util.ListUtil;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.util.view.ViewPagerHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.bean.address.CTripAddress;
import com.dalreno.xgate.bean.checkout.BonusPoint;
import com.dalreno.xgate.bean.checkout.CheckoutWrap;
import com.dalreno.xgate.bean.postbean.Cart;
import com.dalreno.xgate.bean.postbean.CreateOrderPost;
import com.dalreno.xgate.bean.postbean.Customer;
import com.dalreno.xgate.bean.postbean.FreeGift;
import com.dalreno.xgate.bean.postbean.Payment;
import com.dalreno.xgate.bean.postbean.Promotion;
import com.dalreno.xgate.bean.postbean.SelectedShipment;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.bean.shopcart.ShopCartInfo;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.databinding.OrderAddBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.AppConfig;
import com.dalreno.xgate.helper2.DialogUtil;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.preference.Validator;
import com.dalreno.xgate.ui.adapter.OrderAddPagerAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.fragment.OrderAddCommitFragment;
import com.dalreno.xgate.ui.fragment.OrderAddInputFragment;
import com.dalreno.xgate.ui.presenter.AddressPresenter;
import com.dalreno.xgate.ui.presenter.CartProductPresenter;
import com.dalreno.xgate.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/*
* 提交订单：
*  第一次提交 checkout-则返回下一页
*        第二次提交 placeOrder-下单逻辑
* */
public class OrderAddActivity extends BaseActivity implements View.OnClickListener {
    private OrderAddBinding binding;

    /**
     * Page titles from the order_add_title string array, read in onCreate before initPager gives
     * them to the adapter.
     */
    private String[] titles;
    private OrderAddPagerAdapter pagerAdapter;
    private AddressPresenter deliveryPanel;
    private CartProductPresenter productPanel;
    private ShopCartInfo shopCartInfo;
    /**
     * FIFO queue of messages that showNextError shows as chained dialogs; the checkout error
     * callback fills it and only showNextError removes entries.
     */
    private ArrayList<String> errorMessages = new ArrayList<>(); // 错误列表

    /**
     * Opens the screen only for a logged-in user, passing the cart items as an ArrayList extra
     * plus the cart info; otherwise it opens LoginActivity instead.
     */
    public static void start(Context context, List<ShopCart> goods, ShopCartInfo cartInfo) {
        if (CurrencyUtils.LoginState.isLoggedIn()) {
            Intent intent = new Intent(context, OrderAddActivity.class);
            intent.putExtra("goods", ListUtil.toArrayList(goods));
            intent.putExtra("shopCartInfo", cartInfo);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    public void onCommonEvent(EventBean event) {
        switch (event.getEvent()) {
            case 16752912: {
                Address address = (Address) event.get("address");
                deliveryPanel.applyAddress(address, 1);
                break;
            }
            case 16752920: {
                Address address = (Address) event.get("address");
                deliveryPanel.applyAddress(address, 2);
                break;
            }
            case 16752921: {
                // The "on" value must be present; only the exact string "1" turns CTrip mode on,
                // and anything else turns it off.
                boolean on = event.get("on").equals("1");
                deliveryPanel.setCTrip(on);
                break;
            }
            case 16752917: { // 页面总价变化处理
                CheckoutWrap wrap = (CheckoutWrap) event.get("wrap");
                showTotal(wrap);
                break;
            }
            case 16752914: {
                deliveryPanel.fetchDefaultAddress(true);
                break;
            }
            case 16752928: {
                CTripAddress address = (CTripAddress) event.get("address");
                deliveryPanel.applyCTripAddress(address);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_orderadd);
        this.titles = getResources().getStringArray(R.array.order_add_title);
        setupDefaultToolbar();
        // Order matters here: initData creates deliveryPanel before loadDefaults uses it, and
        // titles are read before initPager passes them to the adapter.
        registerEventBus();
        initData();
        setListeners();
        initPager();
        loadDefaults();
    }

    private void initData() {
        List<ShopCart> goods;
        // Any exception while reading the goods extra leaves the product panel with an empty list
        // rather than failing onCreate.
        try {
            goods = (List<ShopCart>) getIntent().getSerializableExtra("goods");
        } catch (Exception e) {
            goods = new ArrayList<>();
        }
        this.shopCartInfo = (ShopCartInfo) getIntent().getSerializableExtra("shopCartInfo");
        this.deliveryPanel = new AddressPresenter(binding.addressPanel);
        this.productPanel = new CartProductPresenter(binding.productPanel);
        this.productPanel.bindCartItems(goods);

        this.binding.goButton.setOnClickListener(this);
        this.binding.submitButton.setOnClickListener(this);
    }

    private void initPager() {
        pagerAdapter = new OrderAddPagerAdapter(getSupportFragmentManager(), titles);
        binding.pager.setAdapter(pagerAdapter);
    }

    private void setListeners() {
    }

    private void loadDefaults() {
        this.deliveryPanel.fetchDefaultAddress(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go: {
                onGoClick();
                break;
            }
            case R.id.btn_submit: {
                onSubmitClick();
                break;
            }
        }
    }

    /**
     * In CTrip mode the CTrip address stands in for the selected regular address, and placeOrder
     * validates against this result.
     */
    public Address getSelectedAddress() {
        return isCTrip() ?
                deliveryPanel.getCTripAddress() :
                deliveryPanel.getSelectedAddress();
    }

    /**
     * Shorthand with isFree false, so billing and shipping addresses are always attached.
     */
    public CreateOrderPost buildOrder(String coupon, String idCode,
                                      double usedBonus, boolean bonusOK) {
        return buildOrder(coupon, idCode, usedBonus, bonusOK, false);
    }

    /**
     * Currency is fixed to "CNY" and region to "CN" ("cn".toUpperCase()), and payment is sent as
     * "Unknown". With isFree, no address is set. In CTrip mode the CTrip address fills both
     * billing and shipping. Otherwise billing comes from the selected address and shipping from
     * the shipment address. The bonus amount and bonusOK flag go to the post unchanged.
     */
    public CreateOrderPost buildOrder(String coupon, String idCode,
                                      double usedBonus, boolean bonusOK,
                                      boolean isFree) {
        CreateOrderPost orderPost = new CreateOrderPost();
        String publisher = AppConfig.instance.getPublisher();
        Log.i("URLPost","Publisher: " + publisher);
        orderPost.setPublisher(publisher);
        orderPost.setCart(new Cart(CreateOrderPost.tansProdList(productPanel.getCartItems())));
        orderPost.setCurrId("CNY");
        orderPost.setRegion("cn".toUpperCase());
        Customer customer = new Customer();
        customer.setEmail(AppPrefs.Session.getUser().getEmail());

        customer.setIDCardNumber(idCode);
        customer.setToken(Token.getLocalToken());
        customer.setOpenId(AppPrefs.Session.getOpenId());
        if(!isFree) {
            if (!isCTrip()) {
                customer.setBillAddr(deliveryPanel.getSelectedAddress().transToAddr());
                customer.setShipAddr(deliveryPanel.getShipmentAddress().transToAddr());
            } else {
                customer.setBillAddr(deliveryPanel.getCTripAddress().transToAddr());
                customer.setShipAddr(deliveryPanel.getCTripAddress().transToAddr());
            }
        }
        orderPost.setCustomer(customer);
        Payment payment = new Payment("Unknown");
        orderPost.setPayment(payment);
        Promotion promotion = new Promotion(coupon);
        orderPost.setPromotion(promotion);
        orderPost.setBonusPoint(usedBonus, bonusOK);
        return orderPost;
    }

    @Override
    public void onBackPressed() {
        if (binding.pager.getCurrentItem() != 0) {
            ViewPagerHelper.previousPage(binding.pager);
            switchStep(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Step 0 shows the go button, hides the submit layout and unlocks the address panel. Step 1
     * reverses this and locks the panel so the address can't change after checkout. Any other
     * value changes nothing.
     */
    private void switchStep(int step) {
        if (step == 0) {
            this.binding.goButton.setVisibility(View.VISIBLE);
            this.binding.submitLayout.setVisibility(View.GONE);
            this.deliveryPanel.setLocked(false);
        } else if (step == 1) {
            this.binding.goButton.setVisibility(View.GONE);
            this.binding.submitLayout.setVisibility(View.VISIBLE);
            this.deliveryPanel.setLocked(true);
        }
    }

    /**
     * Re-runs checkout with the current page-one input plus the chosen free gifts. bonusOK is
     * false, and the raw coupon text is passed as the idCode argument.
     */
    public void submitWithGifts(List<FreeGift> giftList) {
        OrderAddInputFragment fragment = (OrderAddInputFragment) pagerAdapter.getItem(0);
        String idCode = fragment.getRawCouponText();
        final CreateOrderPost orderPost = buildOrder(fragment.getCouponCode(),
                idCode, fragment.getAppliedBonusAmount(), false);
        orderPost.getPromotion().setSelectedFreeGift(giftList);
        postOrder(orderPost);
    }

    /**
     * While isBonusVisible is true the bonus data is still loading, so checkout is refused. If
     * bonus input applies, a dialog asks first: "no" checks out with 0 points, and "yes" parses
     * the typed amount. Otherwise the fragment's applied amount is used.
     */
    private void onGoClick() { // 第一次提交checkout
        Address address = getSelectedAddress();
        final OrderAddInputFragment fragment = (OrderAddInputFragment) pagerAdapter.getItem(0);
        if (fragment.isBonusVisible()) {
            ToastUtils.showShort("积分资料还在读取中");
            return;
        }
        if (fragment.isBonusApplicable()) {
            DialogUtil.showConfirm(this, "积分",
                    "你填写了积分, 是否使用积分?", "否",
                    new Runnable() {
                        @Override
                        public void run() {
                            placeOrder(0);
                        }
                    }, "是", new Runnable() {

                        @Override
                        public void run() {
                            String bonusText = fragment.getBonusInput();
                            try {
                                // For example, "12.5" becomes 12.5 and checkout proceeds; "abc"
                                // throws NumberFormatException, which shows the format toast and
                                // places nothing.
                                double ammount = Double.valueOf(bonusText);
                                placeOrder(ammount);
                            } catch (NumberFormatException e) {
                                ToastUtils.showShort("积分填写格式不正确");
                            }
                        }
                    });
        } else {
            placeOrder(fragment.getAppliedBonusAmount());
        }
    }

    /**
     * Checks run in a fixed order, and each failure stops the flow. The isBonusSupported branch
     * applies the coupon first and restarts from onGoClick when that finishes, so the bonus prompt
     * can appear again. Next the CTrip address must be ready, then the commit page's date picker
     * is set, and finally Validator must return SUCCESS before postOrder.
     */
    private void placeOrder(double bonusPoint) {
        Address address = getSelectedAddress();
        OrderAddInputFragment fragment = (OrderAddInputFragment) pagerAdapter.getItem(0);
        String idCode = fragment.getRawCouponText();
        String coupon =  fragment.getCouponCode();
        // 判斷優惠卷是否有適用
        if(fragment.isBonusSupported()){
            fragment.applyCoupon(()->{
                onGoClick();
            });
            return;
        }
        // 判斷携程地址是否填写完成
        if (!deliveryPanel.isCTripAddressReady()) {
            ToastUtils.showShort(getString(R.string.ctrip_order_input_deliver_first));
            return;
        }
        OrderAddCommitFragment fragment2 = (OrderAddCommitFragment) pagerAdapter.getItem(1);
        // The delivery-date picker appears only in CTrip mode; onSubmitClick later refuses to
        // submit until the commit fragment reports a valid date.
        fragment2.setDeliveryDateVisible(deliveryPanel.isCTrip());
        // The third argument is false in CTrip mode, marking that the regular address doesn't
        // apply.
        ValidationResult result = Validator.validateCheckout(idCode, address, shouldShowAddress());
        if(result == ValidationResult.SUCCESS){
            postOrder(buildOrder(coupon, idCode, bonusPoint, false));
        }else{
            ToastUtils.showShort(Validator.getErrorMessage(this, result));
        }
    }


    private boolean shouldShowAddress() {
        return !deliveryPanel.isCTrip();
    }

    public boolean isCTrip() {
        return deliveryPanel.isCTrip();
    }

    /*
    * 第二次提交 placeOrder下单逻辑
    * */
    private void onSubmitClick() {
        OrderAddCommitFragment fragment = (OrderAddCommitFragment) pagerAdapter.getItem(1);
        //验证携程预计送达日期是否有选择
        if (!fragment.isDeliveryDateValid()) {
            ToastUtils.showShort(getString(R.string.valid_ctrip_deliver_date));
            return;
        }
        fragment.submitOrder();
    }

    /**
     * Always sets the CTrip shipment, then posts the order as JSON to checkout. On success, a
     * bonus-point error in the reply keeps the user on page one and shows it with any confirmed
     * points. Otherwise the input fragment gets the wrap, event 16752917 carries the post and wrap
     * to refresh the total, and the pager moves to step two.
     */
    private void postOrder(CreateOrderPost postCreate) {
        showLoading();
        postCreate.setSelectedShipment(SelectedShipment.getCTripShipment());// 默认快递
        RequestBody body = RequestParams.toJsonBody(postCreate);
        NetApi.getDefaultApi().checkout(body).enqueue(new EnvelopeCallback<CheckoutWrap>(CheckoutWrap.class){
            @Override
            public void onSuccess(int code, CheckoutWrap wrap, String msg) {
                dismissLoading();
                BonusPoint error = wrap.getBonusPoints();
                OrderAddInputFragment fragment = (OrderAddInputFragment) pagerAdapter.getItem(0);
                // 處理錯誤積分
                if(error != null && error.isError()){
                    BonusPoint confirmed = null;
                    if (wrap.getOrderSummary() != null) {
                        // confirmed stays null when the reply has no order summary, and
                        // showBonusResult receives that null.
                        confirmed = wrap.getOrderSummary().getBonusPoints();
                    }
                    if (fragment != null) {
                        fragment.showBonusResult(true, error, confirmed);
                    }
                }else{
                    if (fragment != null) {
                        fragment.handleCheckout(wrap);
                    }
                    // 更新页面总价
                    EventBean event = new EventBean(16752917);
                    event.put("post", postCreate);
                    event.put("wrap", wrap);
                    EventBus.getDefault().post(event);
                    ViewPagerHelper.nextPage(binding.pager);
                    switchStep(1);
                }
            }

            @Override
            public void onCodeError(int code, CheckoutWrap wrap, String msg) {
                dismissLoading();
                // 显示警告
                String shipError = wrap.getShippingError();
                if (shipError != null) {
                    errorMessages.add(shipError);
                }
                if (!TextUtils.isEmpty(wrap.getAddrErrorMsg())) {
                    errorMessages.add(wrap.getAddrErrorMsg());
                }
                if (errorMessages.size() > 0) {
                    showNextError();
                    return;
                }
                //显示错误
                if (wrap.isIDCardInvalid()){
                    ToastUtils.showShort(Validator.getErrorMessage(OrderAddActivity.this,ValidationResult.ID_NUMBER_INVAILD));
                }else{
                    // Product errors are queued here and shown right away.
                    errorMessages.addAll(wrap.getProdError());
                    showNextError();
                    ToastUtils.showShort(msg);
                }
            }
        });

    }

    /**
     * Removes and shows the oldest queued message; the dialog's OK calls this method again. For
     * example, with A and B queued, A shows, OK shows B, and OK again finds the queue empty and
     * stops.
     */
    private synchronized void showNextError() {
        if (errorMessages.size() <= 0) return;
        String msg = errorMessages.get(0);
        errorMessages.remove(0);
        DialogUtil.showConfirm(this, msg, getString(R.string.ok),
                () -> showNextError());
    }

    /**
     * A null wrap leaves the text unchanged. Otherwise the order total goes through
     * CurrencyUtils.unescapeCurrency and is formatted into order_should_pay, so the wrap must
     * carry an order summary.
     */
    private void showTotal(CheckoutWrap wrap) {
        if (wrap != null) {
            binding.payAmountText.setText(getString(R.string.order_should_pay, CurrencyUtils.unescapeCurrency(wrap.getOrderSummary().getOrderTotal())));
        }
    }

}
