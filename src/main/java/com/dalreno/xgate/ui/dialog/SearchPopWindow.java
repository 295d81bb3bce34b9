/*
 * Shows search keyword suggestions as a vertical, divider-separated list in a popup built on
 * SingleGridPopup. SingleGridPopup supplies the recycler, the context and click dispatch, and this
 * class supplies the layout manager, the row views, binding and click forwarding. Each item is
 * treated as a String keyword, and a click passes that keyword and its position to the registered
 * OnKeywordClickListener. The popup is set up to leave focus and the soft keyboard with the view
 * beneath it, and toggle can only open it.
 */
package com.dalreno.xgate.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obleria.common.touch.DividerDecoration;
import com.obleria.common.view.popup.SingleGridPopup;
import com.dalreno.xgate.R;

public class SearchPopWindow extends SingleGridPopup {

    private OnKeywordClickListener keywordListener;

    /**
     * The window never takes focus and outside touches are switched off both through PopupWindow
     * and the base-class flag, so the view underneath keeps focus and the keyboard while the list
     * is open. The input-method and soft-input modes ask the window to work with the soft keyboard
     * and resize for it.
     */
    public SearchPopWindow(Context context) {
        super(context);
        setFocusable(false);
        setOutsideTouchable(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setDismissOnTouchOutside(false);
    }

    @Override
    protected void setupRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(context, 1));
    }

    @Override
    public SearchHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_search_item, parent, false);
        return new SearchHolder(view);
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public SearchHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_item_singpop_name);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // Items are cast to String, so the list given to the base class must hold only keyword
        // strings; any other type fails here with a ClassCastException.
        bindHolder((SearchHolder) holder, (String) item, position);
    }

    public void bindHolder(SearchHolder holder, String keyword, int position) {
        holder.nameView.setText(keyword);
    }

    @Override
    protected void onItemClick(Object item, int position) {
        handleItemClick((String) item, position);
    }
    protected void handleItemClick(String keyword, int position) {
        // A click with no listener set is silently ignored.
        if (keywordListener != null) keywordListener.onKeywordClick(keyword, position);
    }


    @Override
    public void toggle(View parent) {
        // Calling toggle while the popup is showing does nothing, so repeated calls, for example
        // on each keystroke, keep it open; closing it needs another call such as dismiss.
        if (!isShowing())
            super.toggle(parent);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener itemClickListener) {
        this.keywordListener = itemClickListener;
    }

    /**
     * Receives the clicked keyword text and its adapter position.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword, int position);
    }
}
