/*
 * View binding for a review form layout: a toolbar title, a content LinearLayout with a RatingBar,
 * a guideline TextView and its container, title and content EditTexts, and cancel and submit
 * buttons. The constructor maps ten ids to slots 1 to 10 through mapBindings, casts each slot into
 * a field and calls invalidateAll. hasPendingBindings reports the resulting dirty bit until
 * executeBindings clears it, and no layout variables are applied.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ReviewFormBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.rating_bar, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.guideline_container, 6);
        sViewsWithIds.put(R.id.title_edit_text, 7);
        sViewsWithIds.put(R.id.content_edit_text, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.submit_button, 10);
    }
    // views
    public final Button cancelButton;
    public final EditText contentEdit;
    public final TextView guidelineText;
    public final LinearLayout guidelineContainer;
    public final LinearLayout contentLayout;
    public final RatingBar ratingBar;
    public final Button submitButton;
    public final TextView titleText;
    public final EditText titleEdit;
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    public ReviewFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Slots run from 0 to 10 with the root at 0, so the array has 11 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[9];
        this.contentEdit = (EditText) bindings[8];
        // Field names differ from the ids here: guidelineText holds the view with id guideline,
        // and contentLayout holds ll_content.
        this.guidelineText = (TextView) bindings[5];
        this.guidelineContainer = (LinearLayout) bindings[6];
        this.contentLayout = (LinearLayout) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.ratingBar = (RatingBar) bindings[4];
        this.submitButton = (Button) bindings[10];
        this.titleText = (TextView) bindings[2];
        this.titleEdit = (EditText) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The field is copied into the local of the same name and zeroed under the lock. Nothing
        // else runs, because this layout binds no variables, so the view fields keep whatever
        // state callers give them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
