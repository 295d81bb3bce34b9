/*
 * Keeps the description's text view and web view as final fields, found once by id; which one is
 * visible and what it shows is decided by the code that uses the fields.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for the product description (lay_productdetail_desc): plain text or a web view,
 * whichever ProductDescPresenter shows.
 */
public class DescribeBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.describe_text, 1);
        sViewsWithIds.put(R.id.describe_web_view, 2);
    }

    public final TextView describeText;
    public final WebView describeWebView;

    public DescribeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 3 entries: the root at slot 0 plus the two id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.describeText = (TextView) bindings[1];
        // The layout must declare describe_web_view as a WebView, or this cast fails at
        // construction.
        this.describeWebView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
