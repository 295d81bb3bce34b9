/*
 * Holds final references to an ImageView, a RatingBar and five TextViews, plus a LinearLayout in
 * slot 1. That LinearLayout has no id entry and, like the root, is located by tag and has its tag
 * cleared. Every other view is found by id through sViewsWithIds during the constructor's single
 * mapBindings call, after which markDirty requests the first rebind.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ReviewItemBinding extends BaseBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id slots begin at 2 because slot 1 is the tagged LinearLayout.
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.text_name, 3);
        sViewsWithIds.put(R.id.rating, 4);
        sViewsWithIds.put(R.id.text_attr, 5);
        sViewsWithIds.put(R.id.text_content, 6);
        sViewsWithIds.put(R.id.text_zan, 7);
        sViewsWithIds.put(R.id.text_nozan, 8);
    }

    public final LinearLayout actionLayout;
    public final TextView attrText;
    public final TextView contentText;
    public final ImageView headerImage;
    public final TextView nameText;
    public final TextView noZanText;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    public final RatingBar ratingBar;
    public final TextView zanText;

    public ReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8; text_nozan at slot 8 is the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.headerImage = (ImageView) bindings[2];
        this.actionLayout = (LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cast to RatingBar, so the view with id rating must be one.
        this.ratingBar = (RatingBar) bindings[4];
        this.attrText = (TextView) bindings[5];
        this.contentText = (TextView) bindings[6];
        this.nameText = (TextView) bindings[3];
        this.noZanText = (TextView) bindings[8];
        this.zanText = (TextView) bindings[7];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares this object's lock with markDirty and executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // After this reset, hasPendingBindings returns false until markDirty writes 1 again.
            this.mDirtyFlags = 0;
        }
    }
}
