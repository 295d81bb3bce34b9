/*
 * Holds typed references to the nineteen views of the product info block, so callers reach them as
 * fields. The static table gives each view id a slot number. The constructor lets the inherited
 * mapBindings walk the root's view tree and fill an array by that table, then casts each slot to
 * the matching field. No layouts are included and this class adds no binding logic of its own, so
 * after construction the fields are its whole state.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalreno.xgate.ui.view.SaveCircle;
import com.obleria.common.view.BannerView2;
import com.dalreno.xgate.R;

/**
 * Binding for the product info block of the product detail (lay_productdetail_info): image
 * banner, prices, HK discount, name, sales message, badges, rating, yearly sales and share.
 */
public class ProductInfoBinding extends BaseBinding {

    /**
     * The block has no include tags, so mapBindings gets null here and only the id table drives
     * it.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the index the constructor reads back. For example,
        // R.id.banner goes to slot 2 and bindings[2] is cast to BannerView2, so changing one side
        // alone casts the wrong view.
        sViewsWithIds.put(R.id.banner_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.special_image, 3);
        sViewsWithIds.put(R.id.save_circle, 4);
        sViewsWithIds.put(R.id.price_layout, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.rrp_text, 7);
        sViewsWithIds.put(R.id.rrp_msg_text, 8);
        sViewsWithIds.put(R.id.tax_text, 9);
        sViewsWithIds.put(R.id.hk_discount_layout, 10);
        sViewsWithIds.put(R.id.hk_discount_text, 11);
        sViewsWithIds.put(R.id.hk_discount_price_text, 12);
        sViewsWithIds.put(R.id.hk_discount_note_text, 13);
        sViewsWithIds.put(R.id.name_text, 14);
        sViewsWithIds.put(R.id.sales_msg_text, 15);
        sViewsWithIds.put(R.id.tag_layout, 16);
        sViewsWithIds.put(R.id.rating_bar, 17);
        sViewsWithIds.put(R.id.year_sold_text, 18);
        sViewsWithIds.put(R.id.ll_share, 19);
    }

    public final FrameLayout bannerLayout;
    public final BannerView2 banner;
    public final ImageView specialImage;
    public final SaveCircle saveCircle;
    public final LinearLayout priceLayout;
    public final TextView priceText;
    public final TextView rrpText;
    public final TextView rrpMsgText;
    public final TextView taxText;
    public final LinearLayout hkDiscountLayout;
    public final TextView hkDiscountText;
    public final TextView hkDiscountPriceText;
    public final TextView hkDiscountNoteText;
    public final TextView nameText;
    public final TextView salesMsgText;
    public final LinearLayout tagLayout;
    public final RatingBar ratingBar;
    public final TextView yearSoldText;
    public final LinearLayout shareLayout;

    public ProductInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 20 slots because the ids use slots 1 to 19; slot 0 is never read here. A view missing
        // from the inflated layout leaves its slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Clears the tag read during mapping before setRootTag puts this binding on the root.
        root.setTag(null);
        this.bannerLayout = (FrameLayout) bindings[1];
        this.banner = (BannerView2) bindings[2];
        this.specialImage = (ImageView) bindings[3];
        this.saveCircle = (SaveCircle) bindings[4];
        this.priceLayout = (LinearLayout) bindings[5];
        this.priceText = (TextView) bindings[6];
        this.rrpText = (TextView) bindings[7];
        this.rrpMsgText = (TextView) bindings[8];
        this.taxText = (TextView) bindings[9];
        this.hkDiscountLayout = (LinearLayout) bindings[10];
        this.hkDiscountText = (TextView) bindings[11];
        this.hkDiscountPriceText = (TextView) bindings[12];
        this.hkDiscountNoteText = (TextView) bindings[13];
        this.nameText = (TextView) bindings[14];
        this.salesMsgText = (TextView) bindings[15];
        this.tagLayout = (LinearLayout) bindings[16];
        this.ratingBar = (RatingBar) bindings[17];
        this.yearSoldText = (TextView) bindings[18];
        this.shareLayout = (LinearLayout) bindings[19];
        // setRootTag ties this binding to the root view, and invalidateAll marks everything dirty
        // so the first binding pass runs in full.
        setRootTag(root);
        invalidateAll();
    }
}
