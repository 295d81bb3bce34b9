/*
 * Progress dialog that shows one message, set once at construction and defaulting to the localized
 * R.string.loading text.
 */
package com.dalreno.xgate.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class LoadingDialog extends Dialog {

    private String message;

    public LoadingDialog(Context context) {
        this(context, context.getString(R.string.loading));
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingDialog);
        this.message = message;
        initViews();
    }
    /**
     * Outside taps are ignored, while the Back key keeps Dialog's default behaviour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        // The message is written into the view once here and cannot be changed later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        tipTextView.setText(message);
        super.setContentView(view);
    }

}
