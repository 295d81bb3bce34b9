/*
 * Lets the user pick one of WeChat, UnionPay, Alipay or PayPal, then starts that payment when the
 * total line is tapped. Selection is kept in selectedMethod, and confirmPayment dispatches on it.
 * WeChat goes through WechatPayApi. Alipay opens a server URL in an external viewer, and UnionPay
 * opens one in WebActivity. Each of those three then finishes this screen with RESULT_OK after 300
 * ms. PayPal is a chain: fetch a CNY-to-USD rate into rate, then a Braintree client token, then a
 * PayPal one-time payment. The nonce it yields goes to payWithNonce, which opens
 * PayResultActivity. readIntentExtras must run before initViews, which reads tel.
 */
package com.dalreno.xgate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.PayPal;
import com.obleria.common.util.LogUtil;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.common.CommonEntity;
import com.dalreno.xgate.bean.pay.PayResult;
import com.dalreno.xgate.data.bonus.BonusPoint2;
import com.dalreno.xgate.helper2.PhoneNumberValidator;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.pay.braintree.PaymentApiClient;
import com.dalreno.xgate.pay.wechat.WechatPayApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;

import io.reactivex.Single;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 支付页面
 */

public class PayWayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only results arriving with this code are handled in onActivityResult; anything else is
     * logged and ignored.
     */
    private final int requestCode = 1001;
    private PaymentMethod selectedMethod = PaymentMethod.UNSELECTED;
    private String SOID;
    private String totalPrice;//总金额
    private String tel;
    private BraintreeFragment braintreeFragment;
    /**
     * Set by payWithPaypal before startBraintreePayment reads it; non-empty whenever
     * startBraintreePayment is called from that callback.
     */
    private String rate;//汇率
    /**
     * Forwarded unchanged to the WeChat, Alipay and UnionPay requests.
     */
    private String dataEncryption;//订单关联信息

    /**
     * Launched for result with code 1000; the caller gets RESULT_OK when a WeChat, Alipay or
     * UnionPay flow has been handed off.
     */
    public static void start(Activity context, String soid, String totalPrice, String tel, String dataEncryption) {
        Intent intent = new Intent(context, PayWayActivity.class);
        intent.putExtra("SOID", soid);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("tel", tel);
        intent.putExtra("dataEncryption", dataEncryption);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway);
        setupDefaultToolbar();
        readIntentExtras();
        initViews();
        initEmpty();
        initTracking();
    }

    private void readIntentExtras() {
        SOID = getIntent().getStringExtra("SOID");
        totalPrice = getIntent().getStringExtra("totalPrice");
        tel = getIntent().getStringExtra("tel");
        dataEncryption = getIntent().getStringExtra("dataEncryption");
    }

    private void initViews() {
        // When tel passes PhoneNumberValidator the UnionPay row is hidden; otherwise it stays
        // visible. The other rows are always shown.
        boolean isChina = PhoneNumberValidator.isValidPhone(tel.trim());
        int visal = isChina ? View.GONE : View.VISIBLE;
        findViewById(R.id.wechat_LinearLayout).setOnClickListener(this);
        findViewById(R.id.unionpay_LinearLayout).setVisibility(visal);
        findViewById(R.id.unionpay_LinearLayout).setOnClickListener(this);
        findViewById(R.id.alipay_LinearLayout).setOnClickListener(this);
        findViewById(R.id.paypal_LinearLayout).setOnClickListener(this);
        findViewById(R.id.text_pay_total).setOnClickListener(this);
    }

    private void initEmpty() {
    }

    private void initTracking() {
        BonusPoint2.fetchBonus();
    }

    @Override
    public void onClick(View view) {
        // Each method row records the choice, reveals the total line with that method's wording,
        // and marks only its own checkmark while clearing the other three. Tapping the total line
        // itself is what actually starts a payment.
        switch (view.getId()) {
            case R.id.wechat_LinearLayout:
                selectedMethod = PaymentMethod.WECHAT;
                findViewById(R.id.text_pay_total).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_pay_total)).setText(getString(R.string.order_payment_wechat_total, totalPrice));
                ((ImageView) findViewById(R.id.image_paypal_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_unionpay_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_alipay_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_wechat_choice)).setImageResource(R.drawable.ic_check_hot);
                break;
            case R.id.unionpay_LinearLayout:
                selectedMethod = PaymentMethod.UNION_PAY;
                findViewById(R.id.text_pay_total).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_pay_total)).setText(getString(R.string.order_payment_unionpay_total, totalPrice));
                ((ImageView) findViewById(R.id.image_paypal_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_wechat_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_alipay_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_unionpay_choice)).setImageResource(R.drawable.ic_check_hot);
                break;
            case R.id.alipay_LinearLayout:
                selectedMethod = PaymentMethod.ALI_PAY;
                findViewById(R.id.text_pay_total).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_pay_total)).setText(getString(R.string.order_payment_alipay_total, totalPrice));
                ((ImageView) findViewById(R.id.image_paypal_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_wechat_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_unionpay_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_alipay_choice)).setImageResource(R.drawable.ic_check_hot);
                break;
            case R.id.paypal_LinearLayout:
                selectedMethod = PaymentMethod.PAYPAL;
                ((ImageView) findViewById(R.id.image_paypal_choice)).setImageResource(R.drawable.ic_check_hot);
                ((ImageView) findViewById(R.id.image_unionpay_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_wechat_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((ImageView) findViewById(R.id.image_alipay_choice)).setImageResource(R.drawable.ic_choice_empty);
                ((TextView) findViewById(R.id.text_pay_total)).setText(getString(R.string.order_payment_paypal_total, totalPrice));
                findViewById(R.id.text_pay_total).setVisibility(View.VISIBLE);
                break;
            case R.id.text_pay_total:
                confirmPayment();
                break;
            default:
                break;
        }
    }

    private void confirmPayment() {
        // With UNSELECTED nothing happens, so tapping the total before choosing a method is a
        // no-op.
        switch (selectedMethod) {
            case WECHAT:
                // The callback turns the WeChat result into a PayResult and opens the result
                // screen.
                WechatPayApi.getInstance(this).pay(this.SOID, getCleanTotal(), dataEncryption, AppPrefs.Session.getUser().getEmail(), result -> {
                    PayResultActivity.launch(this, new PayResult(result));
                });
                // Independently of the callback, this screen reports RESULT_OK and closes after
                // 300 ms; the disposable is registered through BaseActivity's addDisposable.
                addDisposable(Single.just(0).delay(300, TimeUnit.MILLISECONDS).subscribe(integer -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                }));
                break;
            case PAYPAL:
                payWithPaypal();
                break;
            case UNION_PAY:
                payWithUnionPay();
                break;
            case ALI_PAY:
                payWithAlipay();
                break;
            default:
                break;
        }
    }

    /**
     * 获取贝宝支付token
     */
    public void startBraintreePayment() {
        showLoading();
        // The loading indicator stays up until the token arrives or fails; both branches dismiss
        // it.
        PaymentApiClient.getInstance().fetchClientToken(new PaymentApiClient.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                // The token is trimmed before creating the fragment; a BraintreeFragment failure
                // on it is caught below and shown as a payment error toast.
                String stoken = token.trim();
                try {
                    braintreeFragment = BraintreeFragment.newInstance(PayWayActivity.this, stoken);
                    // Fires when the PayPal flow yields a nonce, which is then charged server-side
                    // through payWithNonce.
                    com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener listener = new com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener() {
                        @Override
                        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                            LogUtil.d("=====getNonce=====");
                            payWithNonce(paymentMethodNonce.getNonce());
                        }
                    };
                    braintreeFragment.addListener(listener);
                    // The CNY total is converted with the fetched rate and formatted with
                    // Locale.US so the decimal separator is always a dot; for example, 1,234.50 at
                    // rate 0.14 gives 1234.50 × 0.14 = 172.83 USD.
                    PayPalRequest request = new PayPalRequest(String.format(Locale.US, "%.2f", Double.valueOf(getCleanTotal()) * Double.valueOf(rate)))
                            .currencyCode("USD")
                            .intent("authorize");
                    PayPal.requestOneTimePayment(braintreeFragment, request);
                    // Loading is dismissed as soon as the PayPal request is launched, not when the
                    // nonce returns; payWithNonce shows it again.
                    dismissLoading();
                } catch (InvalidArgumentException e) {
                    dismissLoading();
                    ToastUtils.showShort(getString(R.string.payment_error, e.getMessage()));
                }

            }

            @Override
            public void onError(String errorMessage) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            LogUtil.d("=====other======");
            return;
        }
        // On success the DropInResult extra supplies the nonce that payWithNonce charges; the
        // device data read here is not passed on.
        if (resultCode == RESULT_OK) {
            DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
            PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();
            String stringDeviceData = result.getDeviceData();
            payWithNonce(paymentMethodNonce.getNonce());
        } else if (resultCode == RESULT_CANCELED) {
            ToastUtils.showShort(getString(R.string.payment_cancelled));
        } else {
            // Any result code other than OK or CANCELED is treated as an error and expects the
            // drop-in error extra.
            Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
            error.printStackTrace();
            ToastUtils.showShort(getString(R.string.payment_error, error.getMessage()));
        }
    }

    public void payWithNonce(String nonce) {
        showLoading();
        // The nonce is checked out against this order's SOID. The response is wrapped in a
        // PayResult for the result screen, and this screen finishes.
        PaymentApiClient.getInstance().checkout(nonce, SOID, result -> {
            dismissLoading();
            PayResultActivity.launch(this, new PayResult(result));
            finish();
        });
    }

    /**
     * Asks the server for the CNY-to-USD rate; an empty rate stops the flow with a calculation
     * error toast, and a network error shows the server message.
     */
    private void payWithPaypal() {
        Map<String, Object> map = new RequestParams()
                .addParam("currName", "CNY")
                .addParam("toCurrName", "USD")
                .getParams();
        NetApi.getCustomApi().getExchangeRate(map).enqueue(new BodyCallback<CommonEntity>(CommonEntity.class) {
            @Override
            public void onSuccess(int code, CommonEntity data, String message) {
                rate = data.getRate();
                if (TextUtils.isEmpty(rate)) {
                    ToastUtils.showShort(getString(R.string.order_calculate_error));
                    return;
                }
                startBraintreePayment();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void payWithAlipay() {
        // Unlike UnionPay, the amount here is String.valueOf of the parsed double, so 1,234.50
        // becomes 1234.5 rather than 1234.50. The URL also carries the user's encoded email.
        String url = PayWayActivity.this.getString(R.string.alipay_url, NetApi.getDefaultBaseUrl(), SOID, String.valueOf(Double.valueOf(getCleanTotal())), "CNY", "cn", dataEncryption, AppPrefs.Session.getUser().getEncodedEmail());
        Log.e("url", url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);

        // As with WeChat, the screen reports RESULT_OK and closes 300 ms after handing off,
        // without waiting for the payment outcome.
        addDisposable(Single.just(0).delay(300, TimeUnit.MILLISECONDS).subscribe(integer -> {
            setResult(Activity.RESULT_OK);
            finish();
        }));
    }

    private void payWithUnionPay() {
        // Fills the unionpay_url pattern with base URL, SOID, the amount with two decimals
        // (1,234.50 becomes 1234.50), currency CNY, CN, tel, dataEncryption and the encoded email.
        String url = PayWayActivity.this.getString(R.string.unionpay_url,
                NetApi.getDefaultBaseUrl(), SOID,
                String.format("%.2f", Double.valueOf(getCleanTotal())), "CNY", "cn".toUpperCase(),
                tel, dataEncryption, AppPrefs.Session.getUser().getEncodedEmail());
        Log.e("url", url);
        WebActivity.startWithTitle(this, getString(R.string.payment_unionPay), url);
        addDisposable(Single.just(0).delay(300, TimeUnit.MILLISECONDS).subscribe(integer -> {
            setResult(Activity.RESULT_OK);
            finish();
        }));
    }

    /**
     * Strips grouping commas so Double.valueOf can parse the total; for example 1,234.50 becomes
     * 1234.50. A null totalPrice extra would throw here.
     */
    private String getCleanTotal() {
        return totalPrice.replace(",", "");
    }

    /**
     * UNSELECTED is the initial value, and confirmPayment ignores it.
     */
    enum PaymentMethod {
        UNSELECTED, //未选择支付方式
        WECHAT, //微信
        PAYPAL,
        UNION_PAY,//中国银联
        ALI_PAY//支付宝
    }
}
