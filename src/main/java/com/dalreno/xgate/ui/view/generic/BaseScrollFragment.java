/*
 * Makes one pager page whose RecyclerView scrolling moves an overlay view owned by the parent
 * holder, and keeps the page in line when another page moves that overlay. On the current page,
 * ScrollListener notes the overlay top when a drag starts and adds each scroll step to a running
 * delta. moveOverlay turns the base plus the delta into a new overlay top and passes it to the
 * holder's setOverlayTop. The holder sends that top through the pager adapter to every page's
 * onOverlayScrolled, and pages that are not current reposition their lists to match.
 * setHeaderSizes stores the sizes, and updatePadding applies them to the spacer row and the bottom
 * padding.
 */
package com.dalreno.xgate.ui.view.generic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.dalreno.xgate.ui.base.BaseFragment;

/**
 * 1. Must be used in a {@link BaseScrollHolderFragment}.
 * 2. Override all abstract methods.
 * 3. Call {@link #setHeaderSizes(int, int)} to adjust position and padding of list.
 */
public abstract class BaseScrollFragment extends BaseFragment {

    /**
     * headerHeight is the full overlay height and is used as the spacer row height. pinnedHeight
     * is how far the overlay may slide up, so the overlay top stays in [-pinnedHeight, 0]; the
     * holder passes its section height here.
     */
    private int headerHeight;
    private int pinnedHeight;

    /**
     * Created in onActivityCreated, and moveOverlay's third case dereferences it, so overlay moves
     * must not happen before then.
     */
    private ScrollListener scrollListener;

    public abstract LinearLayoutManager getLayoutManager();

    public abstract ScrollHeaderAdapter getHeaderAdapter();

    public abstract int getFooterHeight();

    public abstract RecyclerView getRecyclerView();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies whatever sizes are already stored now that the views exist; setHeaderSizes
        // reapplies them on every later change.
        updatePadding();
        scrollListener = new ScrollListener();
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * The parent must be a BaseScrollHolderFragment, otherwise the cast throws; a detached page
     * counts as not current.
     */
    public boolean isCurrentPage() {
        return getParentFragment() != null &&
                ((BaseScrollHolderFragment) getParentFragment()).isCurrentFragment(BaseScrollFragment.this);
    }

    private int getOverlayTop() {
        if (getParentFragment() == null) return 0;
        return ((BaseScrollHolderFragment) getParentFragment()).getOverlayTop();
    }

    public void setHeaderSizes(int headerHeight, int pinnedHeight) {
        this.headerHeight = headerHeight;
        this.pinnedHeight = pinnedHeight;
        updatePadding();
    }

    /**
     * The bottom padding lets a short list still scroll far enough to collapse the overlay, and
     * before layout getHeight is 0 so max clamps the padding to 0. Example: list height 1000,
     * footer 100, header 300, pinned 200 gives 1000-100-(300-200) = 800.
     */
    private void updatePadding() {
        if (getHeaderAdapter() != null) {
            getHeaderAdapter().setHeaderHeight(this.headerHeight);
        }

        if (getRecyclerView() != null) {
            int paddingBottom = Math.max(
                    getRecyclerView().getHeight() - getFooterHeight() - (this.headerHeight - this.pinnedHeight), 0);
            getRecyclerView().setPadding(
                    getRecyclerView().getPaddingLeft(), getRecyclerView().getPaddingTop(),
                    getRecyclerView().getPaddingRight(), paddingBottom);
        }
    }

    /**
     * The first case covers any overlay above its limit: the target is clamped, e.g. pinned 200,
     * base -50, delta -300 gives -350, clamped to -200. The second case covers both list and
     * overlay at the limit, which holds the overlay pinned. The third case covers the spacer row
     * coming back above the limit while the overlay is pinned: the listener is rebased so later
     * deltas start from the row's top, and the overlay snaps to it.
     */
    private void moveOverlay(View v, int top) {
        // v is null when row 0 is not visible, which counts as below the limit.
        boolean isAboveMin = v != null && v.getTop() > -pinnedHeight;
        boolean overlayAboveMin = getOverlayTop() > -pinnedHeight;

        if ((isAboveMin && overlayAboveMin) || (!isAboveMin && overlayAboveMin)) {
            Log.i(getClass().getSimpleName(), "moveOverlay case1");
            BaseScrollHolderFragment holder = (BaseScrollHolderFragment) getParentFragment();
            // clamp overlay top to [-pinnedHeight, 0]
            if (top < -pinnedHeight) top = -pinnedHeight;
            else if (top > 0) top = 0;
            holder.setOverlayTop(top);

        } else if (!isAboveMin && !overlayAboveMin) {
            Log.i(getClass().getSimpleName(), "moveOverlay case2");
            ((BaseScrollHolderFragment) getParentFragment()).setOverlayTop(-pinnedHeight);

        } else if (isAboveMin && !overlayAboveMin) {
            scrollListener.setBaseOffset(v.getTop());
            ((BaseScrollHolderFragment) getParentFragment()).setOverlayTop(v.getTop());
            Log.i(getClass().getSimpleName(), "moveOverlay case3");
        }
    }

    public void onOverlayScrolled(int top) {
        // The current page moved the overlay itself, so only the other pages react.
        if (isCurrentPage()) return;

        boolean overlayAboveMin = top > -pinnedHeight;
        View firstView = getLayoutManager().findFirstVisibleItemPosition() == 0 ?
                getLayoutManager().findViewByPosition(0) : null;
        boolean scrollAtTop = firstView != null && firstView.getTop() >= -pinnedHeight;

        // When the spacer row is visible and the overlay is still above its limit, item 1 is
        // placed just below the overlay's bottom edge, e.g. top -50 and header 300 put it at 250.
        // When the overlay is pinned, item 1 goes at headerHeight - pinnedHeight, just under the
        // part that stays visible.
        if (scrollAtTop && overlayAboveMin) {
            // scroll together
            if (firstView == null || top > firstView.getTop()) {
                getLayoutManager().scrollToPositionWithOffset(1, top + headerHeight);
            } else {
                getLayoutManager().scrollToPositionWithOffset(1, top + headerHeight);
            }

        } else if (scrollAtTop && !overlayAboveMin) {
            // scroll under limit
            getLayoutManager().scrollToPositionWithOffset(1, headerHeight - pinnedHeight);
        }
    }


    /**
     * Lives only while its fragment does and reads the outer fields through the fragment's
     * methods.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * scrollDelta is the negated sum of dy since the last drag start or rebase, and baseOffset
         * is the overlay top at that moment.
         */
        int scrollDelta = 0;
        int baseOffset = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (isCurrentPage()) {
                // Only a new drag resets tracking, so a fling that follows a drag keeps adding to
                // the same delta.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // record scroll target's initial position
                    baseOffset = getOverlayTop();
                    scrollDelta = 0;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isCurrentPage()) {
                int firstPos = getLayoutManager().findFirstVisibleItemPosition();
                View firstView = firstPos == 0 ? getLayoutManager().findViewByPosition(0) : null;

                // Positive dy means the content moved up, so subtracting it moves the overlay up
                // by the same amount.
                scrollDelta -= dy;
                moveOverlay(firstView, baseOffset + scrollDelta);
            }
        }

        // restart delta tracking from the given overlay top
        public void setBaseOffset(int top) {
            scrollDelta = 0;
            baseOffset = top;
        }
    }
}
