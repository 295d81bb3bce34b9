/*
 * Shows the outcome of a payment and records a successful one. onCreate fills payResult first,
 * from a view intent whose URI scheme is sbnchina or from the serialized extra that launch adds.
 * Only then does it read that field to set the toolbar title, the colored payment summary and the
 * success panel. A result with a non-empty SOID and status 0 is saved to the session's paid
 * orders. Every other result hides the success panel.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import com.obleria.common.util.SpannableUtils;
import com.obleria.common.util.ViewUtil;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.pay.PayResult;
import com.dalreno.xgate.databinding.PayResultBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.presenter.ProductGridPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付返回结果界面
 */

public class PayResultActivity extends BaseActivity {
    private PayResultBinding binding;
    private PayResult payResult;
    private ProductGridPresenter statusHelper;

    /**
     * Used by in-app flows; the result travels as a Serializable extra under the key that
     * parseIntent reads back.
     */
    public static void launch(Context context, PayResult result) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("payResult", result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view setup because showPayStatus, initData and the click handler all
        // dereference payResult.
        parseIntent();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payresult);
        setupDefaultToolbar();
        initPresenter();
        initEmpty();
        showPayStatus();
        initData();
        ViewUtil.requestFocusView(toolbar);
    }

    private void initPresenter() {
        statusHelper = new ProductGridPresenter(binding.layProducts);
    }

    /**
     * Maps status 0, 1 and 2 to the success, failure and cancel titles; any other value leaves the
     * default toolbar title untouched.
     */
    private void showPayStatus() {
        switch (payResult.getStatus()) {
            case 0:
                setToolbarTitle(getString(R.string.order_pay_success));
                break;
            case 1:
                setToolbarTitle(getString(R.string.order_pay_failure));
                break;
            case 2:
                setToolbarTitle(getString(R.string.order_pay_cancel));
                break;
            default:
        }
    }

    private void initEmpty() {
    }

    private void initData() {
        showPaymentInfo();
        markOrderPaid();
    }

    /**
     * A deep link wins over the extra: if the intent is ACTION_VIEW with a URI whose scheme equals
     * sbnchina ignoring case, the result is parsed from that URI and the extra is not read.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null && uri.getScheme().equalsIgnoreCase("sbnchina")) {
                payResult = new PayResult(uri);
                return;
            }
        }

        payResult = (PayResult) getIntent().getSerializableExtra("payResult");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the order detail for this SOID and finishes, so Back does not return to this
            // screen.
            case R.id.btn_orderdetail:
                OrderDetailActivity.start(this, payResult.getSOID());
                finish();
                break;
            // Unlike the detail button this does not finish, but it also posts an EventBean to the
            // default EventBus so subscribers can react.
            case R.id.btn_gohome:
                HomeActivity.start(this);
                EventBus.getDefault().post(new EventBean(16752917));
                break;
        }
    }

    private void showPaymentInfo() {
        String methodLabel = getString(R.string.order_payment_method);
        String totalLabel = getString(R.string.order_total);
        // The four strings are colored pairwise, labels in com_text_blank and values in
        // st_purple_xgate; an amount of 88.5 becomes the yen symbol followed by 88.50.
        SpannableString title = SpannableUtils.createColorSpanFromRes(
                this,
                new String[]{methodLabel, payResult.getPayType(), totalLabel, CurrencyUtils.getYenSymbol()
                        + String.format("%.2f", payResult.getAmount())},
                new int[]{R.color.com_text_blank, R.color.st_purple_xgate, R.color.com_text_blank, R.color.st_purple_xgate});
        binding.textPayInfo.setText(title);
    }

    private void markOrderPaid() {
        String soid = payResult.getSOID();
        int status = payResult.getStatus();
        Log.d("setPaidOrder", soid + " " + status + " " + payResult.getPayType());
        // Both conditions are required: a status 0 with an empty SOID, or any nonzero status, only
        // hides the panel and stores nothing.
        if (!soid.isEmpty() && status == 0) {
            Log.d("setPaidOrder", soid + " " + status + payResult.getPayType());
            AppPrefs.Session.addPaidOrder(soid, payResult.getPayType());
            binding.layPaySuccess.setVisibility(View.VISIBLE);
        } else {
            binding.layPaySuccess.setVisibility(View.GONE);
        }
    }
}
