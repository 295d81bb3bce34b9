/*
 * Exposes the twelve views of a review entry (product image, brand, name, capacity, rating bar, a
 * button, status text, a submitted section with date label and date, and comment title and body)
 * under a LinearLayout root. The constructor reads each view from its fixed slot in the
 * mapBindings array, casts it and then marks the binding dirty. As in the other bindings, a
 * lock-guarded flag is the only state the methods share.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ReviewItemBinding2 extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.brand_name, 2);
        sViewsWithIds.put(R.id.product_name, 3);
        sViewsWithIds.put(R.id.capacity, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.comment_status_string, 7);
        sViewsWithIds.put(R.id.submitted_section, 8);
        sViewsWithIds.put(R.id.review_date_text, 9);
        sViewsWithIds.put(R.id.review_date, 10);
        sViewsWithIds.put(R.id.comment_title, 11);
        sViewsWithIds.put(R.id.comment_content, 12);
    }
    // views
    public final TextView brandName;
    /**
     * Filled from the view with id button at slot 6; the field name and the id differ.
     */
    public final Button submitButton;
    public final TextView capacity;
    public final TextView commentContent;
    public final TextView commentStatusString;
    public final TextView commentTitle;
    public final ImageView productImage;
    public final TextView productName;
    /**
     * A RatingBar cast, so the layout must declare a RatingBar or subclass for rating_bar.
     */
    public final RatingBar ratingBar;
    public final TextView reviewDate;
    public final TextView reviewDateText;
    public final LinearLayout submittedSection;
    /**
     * Public here, unlike the private roots of the other bindings, so callers can reach the root
     * LinearLayout directly.
     */
    public final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public ReviewItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root plus twelve ids, the highest being 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.brandName = (TextView) bindings[2];
        this.submitButton = (Button) bindings[6];
        this.capacity = (TextView) bindings[4];
        this.commentContent = (TextView) bindings[12];
        this.commentStatusString = (TextView) bindings[7];
        this.commentTitle = (TextView) bindings[11];
        this.mRoot = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done; setRootTag then records this
        // binding on it.
        this.mRoot.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productName = (TextView) bindings[3];
        this.ratingBar = (RatingBar) bindings[5];
        this.reviewDate = (TextView) bindings[10];
        this.reviewDateText = (TextView) bindings[9];
        this.submittedSection = (LinearLayout) bindings[8];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
