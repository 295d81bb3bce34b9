/*
 * Lists the user's coupons; tapping a row copies its code to the clipboard and shows a toast.
 * loadCoupons requests the list with the locally stored token, replaces the rows, and publishes
 * the result through a BehaviorSubject that callers read via getCouponsObservable. A null or empty
 * response clears the rows and emits a new empty list. The code line is styled with bold and
 * purple spans from a fixed offset to its end.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.couponList.CouponListResponse;
import com.dalreno.xgate.bean.couponList.CouponListWrap;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.databinding.CouponItemBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.base.BaseActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends RecyclerView.Adapter {

    private List<CouponListWrap> coupons = new ArrayList<>();

    /**
     * BehaviorSubject hands the latest emitted list to each new subscriber; it emits only after a
     * successful load, never on error.
     */
    private io.reactivex.subjects.BehaviorSubject<List<CouponListWrap>> couponsSubject;

    private Context context;

    public CouponAdapter(Context context) {
        this.couponsSubject = io.reactivex.subjects.BehaviorSubject.create();

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CouponViewHolder) holder, position);
    }

    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        CouponItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_coupon, parent, false);
        return new CouponViewHolder(binding);
    }

    public void bindViewHolder(CouponViewHolder holder, int position) {
        CouponListWrap coupon = coupons.get(position);
        String name = coupon.getName();
        String code = coupon.getCode();
        // getEndDateText must not be null, since the next line calls isEmpty on it.
        String endDate = String.format(context.getString(R.string.couponList_endDate), coupon.getEndDateText());
        // An empty end date hides the whole line instead of showing the format with a blank date.
        Integer visible = coupon.getEndDateText().isEmpty() ? View.GONE : View.VISIBLE;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // code was captured at bind time, so the click copies the coupon this holder
                // currently shows.
                String copiedText = String.format(context.getString(R.string.couponList_copied), code);

                copyToClipboard(code);

                ToastUtils.showShort(copiedText);
            }
        });

        holder.binding.nameText.setText(name);
        bindCode(holder, code);
        holder.binding.endDateText.setText(endDate);
        holder.binding.endDateText.setVisibility(visible);
    }

    /**
     * 复制到剪贴板
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is used as both the clip label and the clip text.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    // 绑定优惠券编号
    private void bindCode(CouponViewHolder holder, String code) {
        SpannableStringBuilder ss = new SpannableStringBuilder();

        String caption = String.format(context.getString(R.string.couponList_code), code);
        SpannableString msp = new SpannableString(caption);

        // 粗体
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // Styling starts at offset 5 and runs to the end, so the first five characters of the
        // formatted caption stay plain; a caption shorter than 5 characters would make setSpan
        // throw.
        msp.setSpan(bold, 5, caption.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 紫色
        ForegroundColorSpan color = new ForegroundColorSpan(
                context.getResources().getColor(R.color.st_purple));
        msp.setSpan(color, 5, caption.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.append(msp);

        holder.binding.codeText.setText(ss);
    }

    /**
     * Exposed as an Observable so callers can subscribe but not push values.
     */
    public Observable<List<CouponListWrap>> getCouponsObservable() {
        return couponsSubject;
    }

    public void loadCoupons(final boolean showLoading) {
        if (showLoading) {
            showProgress();
        }

        // The only request parameter is the locally stored token.
        Map<String, Object> params = new RequestParams()
                .addParam("token", Token.getLocalToken())
                .getParams();

        NetApi.getDefaultApi().getCoupons(params)
                .enqueue(new BodyCallback<CouponListResponse>(CouponListResponse.class) {
                    @Override
                    public void onSuccess(int code, CouponListResponse body, String msg) {
                        List<CouponListWrap> couponList = body.getCouponList();
                        // A null or empty list clears rows from an earlier load and emits an empty
                        // list.
                        if (!StringUtils.isEmptyObject(couponList)) {
                            setCoupons(couponList);
                        } else {
                            coupons.clear();
                            CouponAdapter.this.notifyDataSetChanged();
                            notifyEmpty();
                        }

                        // showLoading governs both showing and hiding the overlay, so the two stay
                        // paired.
                        if (showLoading) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the rows and the subject keep their last values.
                        ToastUtils.showShort(msg);

                        if (showLoading) {
                            hideProgress();
                        }
                    }
                });
    }

    private void showProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
    }

    private void hideProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }

    private void notifyEmpty() {
        // Emits a fresh empty list, not the coupons list.
        couponsSubject.onNext(new ArrayList<>());
    }

    private void setCoupons(List<CouponListWrap> items) {
        coupons.clear();
        coupons.addAll(items);

        notifyDataSetChanged();

        // Emits the adapter's own list, so subscribers hold the instance that later loads clear
        // and refill.
        couponsSubject.onNext(coupons);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        CouponItemBinding binding;

        public CouponViewHolder(CouponItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
