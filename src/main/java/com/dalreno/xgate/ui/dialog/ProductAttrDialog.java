/*
 * Bottom sheet for choosing a product variant and quantity. bindProductDetail measures each
 * variant label to give it a proportional width in a 1200-span grid, loads the variants into
 * ProductAttrAdapter, preselects the detail's product and shows its image, price, spec and count.
 * Tapping a variant reports it with isSubmit false and closes the dialog. The go button reports
 * the selected variant with the counter's value and isSubmit true, leaving the dialog open.
 * spanSizes is indexed by adapter position.
 */
package com.dalreno.xgate.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.StringUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.databinding.ProductDetailBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.adapter.ProductAttrAdapter;

import java.util.ArrayList;

public class ProductAttrDialog extends Dialog implements View.OnClickListener, ViewHolderBinder {

    private ProductDetailBinding binding;
    private Context context;

    private OnProductSelectedListener listener;
    private ProductAttrAdapter adapter;
    /**
     * Holds one span size per variant in adapter order; bindProductDetail fills it.
     */
    private ArrayList<Integer> spanSizes = new ArrayList<>();

    public ProductAttrDialog(Context context) {
        super(context, R.style.PopupDialog);
        this.context = context;
        initViews();
    }

    /**
     * Height is a fixed 500dp, converted to pixels for the device density.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(500);
        window.setAttributes(lp);
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_productattr, null, false);
        adapter = new ProductAttrAdapter(context);
        adapter.setOnItemClickListener(this);
        binding.recycle.setNestedScrollingEnabled(false);
        binding.recycle.setAdapter(adapter);

        // With 1200 spans per row, a label's width can be expressed finely as a fraction of the
        // row; 1200 spans is one full row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1200);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public synchronized int getSpanSize(int position) {
                String title = adapter.getSizeOrColorTextAt(position);
                // Uses a full row for an item with no label text, or for a position with no
                // measured size, for example before bindProductDetail runs.
                if (TextUtils.isEmpty(title) || position >= spanSizes.size()) {
                    return 1200;
                } else {
                    return spanSizes.get(position);
                }
            }
        });
        binding.recycle.setLayoutManager(layoutManager);

        binding.btnGo.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing happens when there is no listener or no selected variant, and the dialog
            // stays open.
            case R.id.btn_go:
                if (listener != null) {
                    Product2 p = adapter.getSelectedProduct();
                    if (p != null) {
                        p.setCount(binding.countView.getCount());
                        listener.onProductSelected(p, true);
                    }
                }
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    /**
     * A variant tap first updates the header for that variant, then reports it with isSubmit false
     * and closes.
     */
    @Override
    public synchronized void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Product2 product = adapter.getResults().get(viewHolder.getAdapterPosition());
        bindProduct(product);
        if (listener != null) {
            listener.onProductSelected(product, false);
        }
        dismiss();
    }

    public void bindProductDetail(ProductDetail detail) {
        // context is cast to Activity to read the screen width, so the dialog must be built with
        // an Activity.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        // The usable width is the screen width minus 10dp of padding on each side.
        int avW = screenW - DensityUtils.dp2px(10) * 2;

        spanSizes.clear();
        for (Product2 p : detail.getProds()) {
            // Each label is inflated and measured outside any layout to learn its natural width.
            TextView tvAttr = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_productdetail_attr, null);
            tvAttr.setText(p.getSizeOrColorText());
            measureView(tvAttr);
            int w = tvAttr.getMeasuredWidth();
            // For example, at 1080px wide and 3x density, avW = 1080 - 60 = 1020. A 200px label
            // plus 45px gives ceil(1200*245/1020) = 289 spans. The cap keeps an over-wide label to one
            // full row.
            int spanSize = (int) (Math.ceil(1200.0 * (w + DensityUtils.dp2px(5) * 3) / avW));
            spanSizes.add(Math.min(spanSize, 1200));
        }

        adapter.getResults().clear();
        adapter.getResults().addAll(detail.getProds());
        adapter.notifyDataSetChanged();

        // Selection happens after the new list is loaded, so the id is matched among the new
        // items.
        selectProductById(detail.getProdID());

        // Both helpers skip null, so when no variant matches the id, the header and count keep
        // their previous values.
        bindProduct(adapter.getSelectedProduct());
        bindCount(adapter.getSelectedProduct());
    }

    private void selectProductById(String prodSid) {
        adapter.selectById(prodSid);
        adapter.notifyDataSetChanged();
    }

    private void bindCount(Product2 product) {
        if (product != null) binding.countView.setCount(product.getCount());
    }

    private void bindProduct(Product2 product) {
        if (product != null) {
            ImageLoader.loadImage(binding.imgHeader, R.drawable.default_bk_img, product.getHeaderImg());
            binding.textPrice.setText(CurrencyUtils.getYenSymbol() + product.getShopPrice());
            // The localized size prefix is stripped from the size text, and the remainder is shown
            // after the spec prefix.
            String grade = StringUtils.removePrefix(product.getSizeText(), context.getString(R.string.size_with_colon)).trim();
            binding.textAttr.setText(context.getString(R.string.spec_with_colon) + grade);
        }
    }

    public void setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnProductSelectedListener {
        void onProductSelected(Product2 p, boolean isSubmit);
    }

    /**
     * Measures a view that has no parent: a zero parent spec means UNSPECIFIED mode, so the width
     * comes out at its natural size, whether the params say MATCH_PARENT or WRAP_CONTENT.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height;
        int tempHeight = layoutParams.height;
        // A positive fixed height is measured exactly; MATCH_PARENT, WRAP_CONTENT and zero fall
        // back to an unspecified height.
        if (tempHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
    }

}
