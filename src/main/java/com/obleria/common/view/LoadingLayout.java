package com.obleria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps content from the layout and switches between it and a loading, empty or error state.
 * A child tagged "empty" (android:tag="empty") is the empty page; without one the empty state is
 * blank. Loading is a spinner, error a refresh icon that calls the refresh listener.
 * The content shows first.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnClickListener {
        void onClick(View view);
    }

    private final List<View> contentViews = new ArrayList<>();
    private View emptyView;
    private final ProgressBar loadingView;
    private final ImageView errorView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        errorView = new ImageView(context);
        errorView.setImageResource(android.R.drawable.ic_menu_rotate);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ("empty".equals(child.getTag())) emptyView = child;
            else contentViews.add(child);
        }
        if (emptyView == null) {
            emptyView = new View(getContext());
            addView(emptyView);
        }
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContentState();
    }

    /**
     * @param state the state view to show, or null for the content
     */
    private void show(View state) {
        for (View view : contentViews) view.setVisibility(state == null ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }

    public void showContentState() {
        show(null);
    }

    public void showEmptyState() {
        show(emptyView);
    }

    public void showLoadingState() {
        show(loadingView);
    }

    public void showErrorState() {
        show(errorView);
    }

    public void showContent() { showContentState(); }

    public void showEmpty() { showEmptyState(); }

    public void showContentView() { showContentState(); }

    public void showEmptyView() { showEmptyState(); }

    public void showLoadingView() { showLoadingState(); }

    public void showFailView() { showErrorState(); }

    public void setOnRefreshListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    /**
     * Click listener for a view (e.g. a button of the empty page) found by id in this layout.
     */
    public void setOnViewClickListener(int id, final OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) view.setOnClickListener(listener::onClick);
    }
}
