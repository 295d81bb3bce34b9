/*
 * Bottom sheet that offers two gender choices. Tapping one passes the localized female or male
 * string from resources to the listener, if one is set, and closes the dialog. The static show
 * builds, wires and shows the dialog in one step.
 */
package com.dalreno.xgate.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.GenderSelectBinding;

public class GenderDialog extends Dialog implements View.OnClickListener {

    private GenderSelectBinding binding;
    private Context context;
    private OnGenderSelectedListener listener;

    /**
     * Views and click handlers are set up here, before show.
     */
    public GenderDialog(Context context) {
        super(context, R.style.PopupDialog);
        this.context = context;
        initViews();
    }

    /**
     * Bottom-anchored, full-width, content-height window, the same as ListSelectDialog.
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_gender, null, false);

        binding.textGenderM.setOnClickListener(this);
        binding.textGenderFm.setOnClickListener(this);
        // An outside tap dismisses with no callback.
        setCanceledOnTouchOutside(true);
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        // The listener receives localized display text rather than a code, so the value depends on
        // the device language; the dialog dismisses even when no listener is set.
        switch (v.getId()) {
            case R.id.text_gender_fm:
                if (listener != null) {
                    listener.onGenderSelected(context.getString(R.string.female));
                }
                dismiss();
                break;
            case R.id.text_gender_m:
                if (listener != null) {
                    listener.onGenderSelected(context.getString(R.string.male));
                }
                dismiss();
                break;
        }
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The listener may be null, in which case a choice only closes the dialog.
     */
    public static void show(Context context,  OnGenderSelectedListener listener) {
        GenderDialog dialog = new GenderDialog(context);
        dialog.setOnGenderSelectedListener(listener);
        dialog.show();
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }

}
