/*
 * Drives the header of a product detail screen. It installs the toolbar as the activity's action
 * bar with a back arrow and opens a share dialog from the right button. It also checks the tab
 * radio group that matches the scroll positions the host passes in. The casts in setup require the
 * binding's context to be an AppCompatActivity. Sharing does nothing until setProductDetail has
 * supplied a detail.
 */
package com.dalreno.xgate.ui.presenter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.databinding.ProductTabsBinding;
import com.dalreno.xgate.share.ShareDialog;

/**
 * 商品详情
 */

public class ProductDetailPresenter extends BasePresenter<ProductTabsBinding> {
    ProductDetail productDetail;

    public ProductDetailPresenter(ProductTabsBinding binding) {
        super(binding);
        setup();
        initData();
    }


    @Override
    public void setup() {
        // toolbar
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        // Raises the toolbar above any overlapping sibling views so it stays drawn and touchable
        // on top.
        binding.toolbar.bringToFront();
        binding.toolbar.setTitle("");
        ((AppCompatActivity) context).setSupportActionBar(binding.toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 分享
        binding.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpecDialog();
            }
        });

    }

    /**
     * 显示分享对话框
     */
    public void showSpecDialog() {
        // No dialog is shown while the detail is unset, or when the detail holds no spec for its
        // own prodID.
        if (productDetail!= null) {
            Product2 productDetailSpec = productDetail.getSelectProduct(productDetail.getProdID());
            if (productDetailSpec!=null) {
                // The brand name lives on the detail, so it is copied onto the spec before both go
                // to the share dialog.
                productDetailSpec.setBrandName(productDetail.getBrandName());
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setProductInfo(productDetail, productDetailSpec).show();
            }
        }
    }


    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        binding.radioGroupHeader.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public int getHeight() {
        return binding.getRoot().getHeight();
    }

    /**
     * 根据滚动位置选中对应的标签
     */
    public void checkTabByScroll(int productTop, int evaTop, int detailTop,
                                 int recommendTop, int toolsTop){
        // A tab is chosen when its section top lies between recommendTop (inclusive) and toolsTop
        // (exclusive), or in the reversed band for the section before it. For example, with
        // recommendTop 100, toolsTop 300, productTop -500 and evaTop 200, the first test fails and
        // evaTop matches, so the evaluation tab is checked. If no test matches, the current tab
        // stays checked.
        if (recommendTop <= productTop && toolsTop > productTop){
            binding.radioGroupHeader.check(R.id.radio_product);
        }else if ((recommendTop >= productTop && toolsTop < productTop)
                  ||(recommendTop <= evaTop && toolsTop > evaTop)) {
            binding.radioGroupHeader.check(R.id.radio_eva);
        }else if ((recommendTop >= evaTop && toolsTop < evaTop)
                  ||(recommendTop <= detailTop && toolsTop > detailTop)) {
            binding.radioGroupHeader.check(R.id.radio_detail);
        }else if (recommendTop >= detailTop && toolsTop < detailTop){
            binding.radioGroupHeader.check(R.id.radio_recommend);
        }
    }

    public boolean hasPressedTab(){
        // Reports whether a finger is down on any tab. This lets a caller tell a touch on the
        // header apart from scroll-driven checks.
        int childCount = binding.radioGroupHeader.getChildCount();
        for (int i=0; i<childCount; i++){
            if (binding.radioGroupHeader.getChildAt(i).isPressed()){
                return true;
            }
        }
        return false;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Runs last in the constructor, after setup, and has no body.
     */
    public void initData() {
    }
}
