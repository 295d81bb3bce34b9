/*
 * ItemTouchHelper callback for a RecyclerView that forwards moves and swipes to a
 * MoveSwipeListener and styles the active item. When an item leaves the idle state, its background
 * is saved and replaced with light grey. While it is swiped, the item fades with distance.
 * clearView restores the alpha and the saved background, then notifies the optional ClearListener.
 */
package com.obleria.common.touch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 卡片侧滑删除
 */
public class SwipeCallback extends ItemTouchHelper.Callback {
    private MoveSwipeListener moveListener;
    private ClearListener clearListener;
    private Drawable originalBackground = null;
    /**
     * -1 marks that a drawable, not a colour, is to be restored.
     */
    private int originalColor = -1;

    public SwipeCallback(MoveSwipeListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when code calls ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first argument holds the drag directions and the second the swipe directions, here
        // none.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //网格布局，可上下左右拖动
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    0);
        }
        //线性布局，仅上下拖动
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Layout positions are passed on, and the listener must move its data and notify the
        // adapter, since returning true tells ItemTouchHelper the move happened.
        int fromPos = viewHolder.getLayoutPosition();
        int toPos = target.getLayoutPosition();
        //更新UI中的Item的位置
        moveListener.onItemMove(fromPos, toPos);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // The listener should remove the item at this position from its data.
        moveListener.onItemSwiped(position);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //侧滑时透明度渐变
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Non-swipe states such as dragging use the default translation.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The background is captured from each item as it leaves idle, and is used when
            // restoring that item.
            Drawable bg = viewHolder.itemView.getBackground();
            // An item without a background is restored to a transparent colour.
            if (bg == null) {
                originalBackground = null;
                originalColor = Color.TRANSPARENT;
            } else {
                originalBackground = bg;
                originalColor = -1;
            }
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first and resets the item's translation, and then its look is restored.
        super.clearView(recyclerView, viewHolder);
        //恢复效果
        viewHolder.itemView.setAlpha(1.0f);
        if (originalBackground != null)
            viewHolder.itemView.setBackgroundDrawable(originalBackground);
        if (originalColor != -1)
            viewHolder.itemView.setBackgroundColor(originalColor);
        // Runs after each drag or swipe ends, once the item's appearance is restored, so the
        // listener sees the final state.
        if (clearListener != null)
            clearListener.onClear();
    }

    /**
     * 拖拽效果结束时回调
     * @param listener callback to implement some actions
     * @return this instance
     */
    public SwipeCallback setClearListener(ClearListener listener) {
        this.clearListener = listener;
        return this;
    }

    /**
     * Item 拖放，更新UI
     */
    public interface MoveSwipeListener {
        /**
         * Item 拖放，更新UI
         * @param fromPosition 初始位置
         * @param toPosition 结束位置
         */
        void onItemMove(int fromPosition, int toPosition);

        /**
         * Item 侧滑消失，删除数据
         * @param position position
         */
        void onItemSwiped(int position);
    }

    /**
     * 拖拽效果结束时回调
     */
    public interface ClearListener {
        /**
         * callback
         */
        void onClear();
    }
}
