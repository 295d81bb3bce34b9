/*
 * Runs the coupon, ID-card and bonus-point inputs of the order-add screen hosted by
 * OrderAddActivity. Coupon text is watched through RxBinding. Clearing it resets
 * couponState.showBadge and the ID-card row, and losing focus with text that has not been handled
 * posts the coupon through NetApi. Bonus points are checked by sending the whole order from
 * activity.buildOrder to the checkout endpoint, and handleCheckout turns the reply into a retry,
 * hidden, error, applied or reset state of the bonus views. An applied bonus is kept as the
 * BonusPoint in the tag of llBonusApply, and getAppliedBonusAmount reads it back from there.
 */
package com.dalreno.xgate.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obleria.common.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.base.state.ToggleViewModel;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.checkout.BonusPoint;
import com.dalreno.xgate.bean.checkout.CheckoutWrap;
import com.dalreno.xgate.bean.coupon.CouponResponse;
import com.dalreno.xgate.databinding.FragmentCouponBinding;
import com.dalreno.xgate.data.bonus.BonusPoint2;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.DialogUtil;
import com.dalreno.xgate.helper2.PercentFormatter;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.OrderAddActivity;
import com.dalreno.xgate.ui.base.BaseFragment;
import com.dalreno.xgate.ui.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import okhttp3.RequestBody;

public class OrderAddInputFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "bonus";
    private int position;
    /**
     * Host activity, assigned in onActivityCreated; it supplies the loading indicator and
     * buildOrder, so no coupon or bonus request can start before that point.
     */
    private OrderAddActivity activity;
    /**
     * showBadge is true when the coupon field is empty or its coupon was accepted, and it blocks
     * the auto-apply on focus loss; showDivider goes into each checkout request and is cleared
     * after any checkout reply.
     */
    private ToggleViewModel couponState;
    private FragmentCouponBinding binding;

    /**
     * Position travels in the arguments Bundle so it survives fragment re-creation; onCreate reads
     * it back with getInt.
     */
    public static OrderAddInputFragment newInstance(int position) {
        OrderAddInputFragment instance = new OrderAddInputFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCommonEvent(EventBean event) {
        event.getEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        position = getArguments().getInt("position");
        couponState = new ToggleViewModel(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view access in this class goes through binding, so nothing that touches a view may
        // run before this inflate.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orderadd_input, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires an OrderAddActivity host; this assignment must precede setupListeners,
        // which ends with checkBonus(0) and so calls activity.buildOrder.
        activity = (OrderAddActivity) getActivity();
        initBase();
        setupListeners();
        initCtrl();
        initData();
    }

    private void setupListeners() {
        binding.btnCoupon.setOnClickListener(this);
        binding.btnIdCard.setOnClickListener(this);
        binding.btnApply.setOnClickListener(this);
        binding.btnRemove.setOnClickListener(this);
        // 关联 badge 的状态
        addDisposable(RxTextView.textChanges(binding.editCoupon)
            .map(s -> getCouponCode())
            .subscribe(str -> {
                // The mapped value is the trimmed text, so a field holding only spaces counts as
                // empty: the badge is set again and setBonusRowVisible(false) brings the ID-card
                // row back.
                if (TextUtils.isEmpty(str)) {
                    couponState.showBadge = true;
                    setBonusRowVisible(false);
                } else {
                    // Any edit re-arms the focus-loss auto-apply below, even if the same code was
                    // accepted before.
                    couponState.showBadge = false;
                }
            }));
        // 输入栏失去焦点时，自动应用 coupon
        addDisposable(RxView.focusChanges(binding.editCoupon)
            .filter(f -> !couponState.showBadge)
            .filter(f -> !binding.editCoupon.hasFocus())
            .filter(f -> !TextUtils.isEmpty(binding.editCoupon.getText()))
            .map(f -> binding.editCoupon.getText().toString().trim())
            .subscribe(coupon -> applyCouponCode(coupon, null)));

        // First bonus query, with a requested amount of 0, run after both subscriptions are in
        // place so the bonus row gets its first state from the checkout reply.
        checkBonus(0);
    }

    /**
     * Returns the untrimmed text of editIdCard, the ID-card field; the coupon field is read by
     * getCouponCode.
     */
    public String getRawCouponText() {
        return binding.editIdCard.getText().toString();
    }

    /**
     * Trimmed coupon text; both applyCoupon and the focus-loss path send trimmed text, so
     * surrounding spaces are not posted.
     */
    public String getCouponCode() {
        return binding.editCoupon.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon:
                // These two buttons only open info dialogs and change no state.
                ConfirmDialog.showSimple(getContext(), null, getString(R.string.checkout_coupon), false);
                break;
            case R.id.btn_idcard:
                ConfirmDialog.showSimple(getContext(), getString(R.string.checkout_idcard_title), getString(R.string.checkout_idcard), false);
                break;
            case R.id.btn_apply:
                // 检查输入的 bonus point 数值是否合理
                double amount = getBonusAmount();

                // getBonusAmount yields 0 for empty or non-numeric text, so those still run a
                // check with amount 0; only a negative number, or NaN, whose comparison is false,
                // gets the toast. Example: "-5" shows the toast, "abc" calls checkBonus(0).
                if (amount >= 0) {
                    checkBonus(amount);
                } else {
                    Toast.makeText(getContext(), "请输入正确数值", Toast.LENGTH_SHORT).show();
                }
                break;
            // Removal only clears the local views and the tag; no request is sent from here.
            case R.id.btn_remove:
                // 移除 bonus point
                removeBonusPoint();
                break;
        }
    }

    /**
     * The flag is inverted for llIdCard: true hides the ID-card row and false shows it. Either way
     * the change is posted on the default EventBus as an EventBean with this code, with "on" set
     * to "1" or "0".
     */
    private void setBonusRowVisible(boolean visible) {
        binding.llIdCard.setVisibility(visible ? View.GONE : View.VISIBLE);
        EventBean event = new EventBean(16752921);
        event.put("on", visible ? "1" : "0");
        EventBus.getDefault().post(event);
    }

    /**
     * The callback runs only when the server accepts a coupon for which isCTrip() is false; after
     * a rejection, a network error or the dialog branch, the caller's continuation is not run.
     */
    public void applyCoupon(Runnable callback) {
        applyCouponCode(getCouponCode(), callback);
    }

    private void applyCouponCode(String coupon, Runnable callback) {
        // Both callbacks below call dismissLoading first, so this indicator is paired with a
        // dismiss on every reply.
        activity.showLoading();
        Map<String, Object> params = new RequestParams()
            .addParam("coupon", coupon)
            .addParam("isApp", "y")
            .getParams();
        NetApi.getCustomApi().postCoupon(params).enqueue(new BodyCallback<CouponResponse>(CouponResponse.class) {
            @Override
            public void onSuccess(int code, CouponResponse response, String message) {
                OrderAddInputFragment.this.activity.dismissLoading();
                // A reply that reports failure gets the same dialog as a network error, and
                // showBadge is not set.
                if (!response.isSuccess()) {
                    OrderAddInputFragment.this.showCouponError();
                    return;
                }

                // Marks the current text as handled so that losing focus again does not post it a
                // second time; editing the text clears the mark.
                OrderAddInputFragment.this.couponState.showBadge = true;

                // In this branch the caller's callback is skipped; confirming the dialog calls
                // setBonusRowVisible(true), which hides the ID-card row and posts "on" = "1".
                if (response.isCTrip()) {
                    Context context = OrderAddInputFragment.this.getContext();
                    // The fragment may have been detached while the request was in flight, so
                    // getContext() can be null here.
                    if (context == null) return;
                    DialogUtil.show(context, OrderAddInputFragment.this.getString(R.string.ctrip_coupon_title),
                        OrderAddInputFragment.this.getString(R.string.ctrip_coupon_message),
                        OrderAddInputFragment.this.getString(R.string.ok),
                        () -> OrderAddInputFragment.this.setBonusRowVisible(true));
                } else {
                    // 其他 coupon 则执行回调
                    if (callback != null) {
                        callback.run();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                OrderAddInputFragment.this.activity.dismissLoading();
                OrderAddInputFragment.this.showCouponError();
            }
        });
    }

    /**
     * Two actions: edit puts focus back on the coupon field, and clear empties it and restores the
     * ID-card row and the badge.
     */
    private void showCouponError() {
        Context context = getContext();
        if (context == null) return;
        DialogUtil.show(context, getString(R.string.checkout_coupon_invalid_title),
            getString(R.string.checkout_coupon_invalid_message),
            getString(R.string.checkout_coupon_edit), () -> binding.editCoupon.requestFocus(),
            getString(R.string.checkout_coupon_clear), () -> {
                // setText("") also fires the text-change subscription, which repeats the badge and
                // row reset done on the next lines.
                binding.editCoupon.setText("");
                binding.llIdCard.setVisibility(View.VISIBLE);
                setBonusRowVisible(false);
                couponState.showBadge = true;
            });
    }

    /**
     * True while the bonus progress bar shows, that is between showBonusLoading and
     * hideBonusLoading, not when the bonus row itself is visible.
     */
    public boolean isBonusVisible() {
        return binding.progressBonus.getVisibility() == View.VISIBLE;
    }

    /**
     * Locks bonus input while a checkout query runs; the edit box ends up INVISIBLE, which makes
     * isBonusApplicable false until hideBonusLoading.
     */
    public void showBonusLoading() {
        binding.progressBonus.setVisibility(View.VISIBLE);
        binding.editBonus.setEnabled(false);
        binding.btnApply.setClickable(false);
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.editBonus.setVisibility(View.INVISIBLE);
        binding.btnApply.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes showBonusLoading; each checkout callback calls it before the next bonus state is
     * chosen, and that state may hide the edit box again.
     */
    public void hideBonusLoading() {
        binding.progressBonus.setVisibility(View.GONE);
        binding.editBonus.setEnabled(true);
        binding.btnApply.setClickable(true);
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.btnApply.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the server's messages with newlines, adding a separator only when both the text so far
     * and the next message are non-empty. Example: ["a", "", "b"] gives "a", still "a", then
     * "a\nb"; with no messages the dialog text is empty.
     */
    public void showBonusError(BonusPoint bonusPoint) {
        Log.i(TAG, "showBonusPointError");
        String errorMessage = "";

        if (bonusPoint != null && bonusPoint.getErrorMsgs() != null && !bonusPoint.getErrorMsgs().isEmpty()) {
            for (String errorMsg : bonusPoint.getErrorMsgs()) {
                if (!errorMessage.isEmpty() && !errorMsg.isEmpty()) {
                    errorMessage += "\n";
                }
                errorMessage += errorMsg;
            }
        }

        // After the dialog is shown, the typed amount and any applied bonus held in the
        // llBonusApply tag are cleared.
        DialogUtil.show(getContext(), errorMessage, getString(R.string.ok), null);
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.editBonus.setText("");
        binding.llBonusApply.setTag(null);
        binding.llBonusApply.setVisibility(View.GONE);
    }

    /**
     * Used when no points are redeemed: shows the balance, restores the "使用" label that
     * showBonusRetry replaces with "重试", and drops any applied bonus.
     */
    public void showBonusReset(BonusPoint bonusPoint) {
        Log.i(TAG, "resetBonusPoint");
        binding.txtBonus.setText(bonusPoint.getBalanceTitle() + "\n"
            + PercentFormatter.format(bonusPoint.getRemainingAmount()));
        binding.editBonus.setText("");
        binding.btnApply.setText("使用");
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.llBonusApply.setTag(null);
        binding.llBonusApply.setVisibility(View.GONE);
    }

    public boolean isBonusSupported() {
        return false;
    }

    /**
     * Chosen when the checkout reply turns the bonus fields off; a hidden container also makes
     * isBonusApplicable false.
     */
    public void hideBonusPoint() {
        Log.i(TAG, "hideBonusPoint");
        binding.llBonusContainer.setVisibility(View.GONE);
    }

    /**
     * The amount box is hidden and the button relabelled, so pressing it runs checkBonus again
     * with whatever amount the hidden box still holds.
     */
    public void showBonusRetry() {
        Log.i(TAG, "showBonusRetry");
        binding.editBonus.setVisibility(View.INVISIBLE);
        binding.btnApply.setText("重试");
    }

    /**
     * bonusPoint becomes the tag of llBonusApply, which hasAppliedBonus and getAppliedBonusAmount
     * read back; the typed amount is cleared once it has been applied.
     */
    public void showBonusApplied(BonusPoint bonusPoint, BonusPoint appliedBonusPoint) {
        Log.i(TAG, "showBonusPointApplied");
        binding.txtBonus.setText(bonusPoint.getBalanceTitle() + "\n"
            + PercentFormatter.format(bonusPoint.getRemainingAmount()));
        binding.llBonusApply.setVisibility(View.VISIBLE);
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.llBonusApply.setTag(bonusPoint);
        binding.editBonus.setText("");

        String appliedAmount;

        // Prefers the redeem string from the order summary, passed through
        // CurrencyUtils.unescapeCurrency, and otherwise formats the balance object's requested
        // amount.
        if (appliedBonusPoint != null && appliedBonusPoint.getRedeemAmountStr() != null) {
            appliedAmount = CurrencyUtils.unescapeCurrency(appliedBonusPoint.getRedeemAmountStr());
        } else {
            appliedAmount = PercentFormatter.format(bonusPoint.getRequestAmount());
        }

        binding.txtBonusApply.setText("在此订单使用积分: " + appliedAmount);
    }

    /**
     * Afterwards hasAppliedBonus is false, so getAppliedBonusAmount returns 0.
     */
    public void removeBonusPoint() {
        Log.i(TAG, "removeBonusPoint");
        binding.editBonus.setText("");
        binding.editBonus.setVisibility(View.VISIBLE);
        binding.llBonusApply.setVisibility(View.GONE);
        binding.llBonusApply.setTag(null);
    }

    /**
     * All four must hold: container shown, no bonus applied yet, a positive typed amount, and a
     * box not hidden by loading or retry. Example: after showBonusRetry the box is INVISIBLE, so
     * this is false even with "100" typed.
     */
    public boolean isBonusApplicable() {
        return binding.llBonusContainer.getVisibility() == View.VISIBLE
            && binding.llBonusApply.getVisibility() != View.VISIBLE
            && getBonusAmount() > 0
            && binding.editBonus.getVisibility() != View.INVISIBLE;
    }

    // 编辑框中的数值
    public double getBonusAmount() {
        // Empty text makes Double.valueOf throw NumberFormatException, which is caught, so empty
        // and non-numeric input both give 0; "NaN" and "Infinity" parse without an exception.
        String rawAmount = binding.editBonus.getText().toString().trim();
        double amount = 0;

        try {
            amount = Double.valueOf(rawAmount);
        } catch (NumberFormatException e) {
            // amount = 0
        }

        return amount;
    }

    /**
     * instanceof is false for a null tag, which every reset path sets, so the cast in
     * getAppliedBonusAmount only runs on a stored BonusPoint.
     */
    private boolean hasAppliedBonus() {
        return binding.llBonusApply.getVisibility() == View.VISIBLE
            && binding.llBonusApply.getTag() instanceof BonusPoint;
    }

    public String getBonusInput() {
        return binding.editBonus.getText().toString().trim();
    }

    public double getAppliedBonusAmount() {
        if (hasAppliedBonus()) {
            BonusPoint bonusPoint = (BonusPoint) binding.llBonusApply.getTag();
            return bonusPoint.getRequestAmount();
        }

        return 0;
    }

    // 检查可使用的 bonus point
    private void checkBonus(double amount) {
        // The view stays locked by showBonusLoading until one of the callbacks below calls
        // hideBonusLoading.
        Log.i(TAG, "checkBonus: " + amount);
        showBonusLoading();
        // The current showDivider value goes with the request, and every callback below resets it
        // to false, so a true value is sent only until a reply arrives.
        RequestBody requestBody = RequestParams.toJsonBody(activity.buildOrder("",
            "", amount, couponState.showDivider,
            true));

        NetApi.getDefaultApi().checkout(requestBody)
            .enqueue(new EnvelopeCallback<CheckoutWrap>(CheckoutWrap.class) {
                @Override
                public void onSuccess(int code, CheckoutWrap response, String message) {
                    Log.i(TAG, "onSuccess");
                    OrderAddInputFragment.this.hideBonusLoading();
                    OrderAddInputFragment.this.handleCheckout(response);

                    // Passes the remaining balance to BonusPoint2.updateAmount; ShopBagFragment's
                    // bonus label shows the values that BonusPoint2's subject publishes.
                    if (response.getBonusPoints() != null) {
                        BonusPoint2.updateAmount(response.getBonusPoints().getRemainingAmount());
                    }

                    OrderAddInputFragment.this.couponState.showDivider = false;
                }

                @Override
                public void onCodeError(int code, CheckoutWrap response, String message) {
                    Log.i(TAG, "onError: " + message);
                    OrderAddInputFragment.this.hideBonusLoading();
                    // A reply with an error code still goes through handleCheckout, which shows
                    // the retry state if the body is null.
                    OrderAddInputFragment.this.handleCheckout(response);
                    OrderAddInputFragment.this.couponState.showDivider = false;
                }

                @Override
                protected void onError(int code, String message) {
                    Log.i(TAG, "onError: " + message);
                    // super.onError runs first, then the bonus row switches to retry and the
                    // message is toasted.
                    super.onError(code, message);
                    OrderAddInputFragment.this.hideBonusLoading();
                    // 提示重试
                    OrderAddInputFragment.this.showBonusRetry();
                    ToastUtils.showShort(message);
                    OrderAddInputFragment.this.couponState.showDivider = false;
                }
            });
    }

    /**
     * Checks in order: no reply gives retry, bonus fields switched off gives hide, and a missing
     * bonus object gives retry; only then are the balance and the summary's applied bonus, which
     * may be null, passed to showBonusResult.
     */
    public void handleCheckout(CheckoutWrap response) {
        if (response == null) {
            Log.i(TAG, "null response");
            showBonusRetry();
            return;
        }

        // bonus point 不可用
        if (!response.isShowBonusPointFields()) {
            Log.i(TAG, "hide bonus point");
            hideBonusPoint();
            return;
        }

        // 无法获取 bonus point
        if (response.getBonusPoints() == null) {
            Log.i(TAG, "null bonus point");
            showBonusRetry();
            return;
        }

        Log.i(TAG, "show field");
        BonusPoint bonusPoint = response.getBonusPoints();
        BonusPoint appliedBonusPoint = null;

        if (response.getOrderSummary() != null) {
            appliedBonusPoint = response.getOrderSummary().getBonusPoints();
        }

        showBonusResult(bonusPoint.isError(), bonusPoint, appliedBonusPoint);
    }

    /**
     * An error flag wins over the amount; otherwise a requested amount above 0 means points were
     * applied, and 0 or less resets. Example: requestAmount 50 without error shows the applied
     * row.
     */
    public void showBonusResult(boolean hasError, BonusPoint bonusPoint, BonusPoint appliedBonusPoint) {
        if (hasError) {
            // 积分错误
            Log.i(TAG, "apply error");
            showBonusError(bonusPoint);
        } else if (bonusPoint.getRequestAmount() > 0) {
            // 积分被使用
            Log.i(TAG, "amount > 0");
            showBonusApplied(bonusPoint, appliedBonusPoint);
        } else {
            // 重置 bonus
            Log.i(TAG, "amount <= 0");
            showBonusReset(bonusPoint);
        }
    }

    private void initCtrl() {
    }

    private void initBase() {
    }

    private void initData() {
    }
}
