/*
 * Bottom-sheet dialog that lists items through a SimpleListAdapter and reports the one tapped. The
 * constructor builds the views and registers the dialog as the adapter's click callback. A tap
 * arrives in bindViewHolder, which looks up the item, notifies the listener and closes the dialog.
 * setItems replaces the adapter's contents.
 */
package com.dalreno.xgate.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.DividerDecoration;
import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.DialogListBinding;

import java.util.List;

public class ListSelectDialog<T> extends Dialog implements View.OnClickListener, ViewHolderBinder {

    private DialogListBinding binding;
    private Context context;

    private OnItemSelectedListener<T> listener;
    private SimpleListAdapter<T> adapter;
    private String title;

    /**
     * The fields are assigned before initViews runs, because initViews reads title and adapter;
     * views exist before show, so setItems and the listener can be set first.
     */
    public ListSelectDialog(Context context, SimpleListAdapter<T> adapter, String title) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.adapter = adapter;
        this.title = title;
        initViews();
    }

    /**
     * Anchors the window at the bottom, full width, and only as tall as its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_gifts, null, false);
        if (!TextUtils.isEmpty(title)) {
            binding.tvDialogTitle.setText(title);
        }
        // Routes row taps back to bindViewHolder below.
        adapter.setItemClickListener(this);
        binding.recycle.setNestedScrollingEnabled(false);
        binding.recycle.setAdapter(adapter);
        binding.recycle.addItemDecoration(new DividerDecoration(context));
        binding.recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        binding.btnClose.setOnClickListener(this);

        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Edits the adapter's own backing list in place, clearing it first, then redraws every row.
     */
    public void setItems(List<T> items) {
        adapter.getResults().clear();
        adapter.getResults().addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item is read at the holder's current adapter position rather than the position
        // passed in from bind time.
        T product = adapter.getResults().get(viewHolder.getAdapterPosition());
        // The listener is optional; the dialog dismisses either way.
        if (listener != null) {
            listener.onItemSelected(product);
        }
        dismiss();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T p);
    }

}
