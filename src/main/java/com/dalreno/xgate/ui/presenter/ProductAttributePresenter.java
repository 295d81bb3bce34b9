/*
 * Shows the brand name and the current variant's attribute label, and opens a ProductAttrDialog to
 * choose another variant. A choice in the dialog updates the button text and is passed on to an
 * optional outer listener. bindProduct gives the dialog its product data and must be called before
 * the dialog has anything to show.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.view.View;

import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.databinding.BrandSelectBinding;
import com.dalreno.xgate.ui.dialog.ProductAttrDialog;

public class ProductAttributePresenter {
    private Context context;
    private BrandSelectBinding binding;
    private ProductAttrDialog attributeDialog;
    /**
     * Optional; while it is null, a selection only updates the button text.
     */
    private ProductAttrDialog.OnProductSelectedListener selectionListener;

    public ProductAttributePresenter(BrandSelectBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();
        setupDialog();
        init();
    }

    private void setupDialog() {
        attributeDialog = new ProductAttrDialog(context);
        binding.selectAttrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attributeDialog.show();
            }
        });

        attributeDialog.setOnProductSelectedListener(new ProductAttrDialog.OnProductSelectedListener() {
            @Override
            public void onProductSelected(Product2 product, boolean hide) {
                // The dialog's hide flag decides whether to close it. The label is updated either
                // way, and the same flag is passed to the outer listener.
                if (hide) {
                    attributeDialog.hide();
                }
                binding.selectAttrButton.setText(product.getAttrText(context));
                if (selectionListener != null) {
                    selectionListener.onProductSelected(product, hide);
                }
            }
        });
    }

    private void init() {
    }

    public void bindProduct(ProductDetail productDetail) {
        binding.brandText.setText(productDetail.getBrandName());
        // The label changes only when getSelectProduct finds the current variant; otherwise the
        // previous text stays.
        Product2 currentProduct = productDetail.getSelectProduct(productDetail.getProdID());
        if (currentProduct != null) {
            binding.selectAttrButton.setText(currentProduct.getAttrText(context));
        }
        attributeDialog.bindProductDetail(productDetail);
    }

    public void setSelectionListener(ProductAttrDialog.OnProductSelectedListener listener) {
        selectionListener = listener;
    }

}
