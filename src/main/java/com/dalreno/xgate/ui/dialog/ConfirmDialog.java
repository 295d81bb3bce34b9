/*
 * Confirmation dialog with an optional title and up to two buttons. The constructor inflates the
 * layout and applies the texts, hiding the title, each button, and the button row when their texts
 * are empty; onCreate then sizes the window from the screen width. By default both buttons only
 * dismiss. The static show helper swaps the OK handler for one that dismisses and then calls
 * OnConfirmListener, so cancel always just closes.
 */
package com.dalreno.xgate.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ConfirmDialog extends Dialog {

    private Context context;
    private TextView cancelButton;
    private TextView okButton;
    private TextView titleView;
    private TextView messageView;
    private View bottomLayout;
    private String title;
    private String message;
    private String cancelText;
    private String okText;
    /**
     * Default handler for both buttons: it closes the dialog with no callback.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ConfirmDialog(Context context, String title, String message, String cancelText, String okText) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.okText = okText;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // For example, a 1080px-wide display gives (int)(1080 * 0.85) = 918px; the cast truncates
        // any fraction.
        lp.width = (int) (dm.widthPixels * 0.85);
        // Tapping outside dismisses without running the OK callback.
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_checkout, null);
        titleView = view.findViewById(R.id.text_title);
        messageView = view.findViewById(R.id.text_sure);
        cancelButton = view.findViewById(R.id.btn_cancel);
        okButton = view.findViewById(R.id.btn_ok);
        bottomLayout = view.findViewById(R.id.lay_bottom);
        // Both buttons start with the dismiss-only listener, and setOkClickListener may later
        // replace OK's.
        cancelButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
        bindTexts();
        super.setContentView(view);
    }

    /**
     * Texts are set even when empty; each view's visibility is then decided from the same values.
     */
    private void bindTexts() {
        titleView.setText(title);
        messageView.setText(message);
        cancelButton.setText(cancelText);
        okButton.setText(okText);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(okText)) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }

        // The bottom row is hidden only when both texts are empty, so a single button keeps it
        // shown.
        if (TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(okText)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the dismiss handler, so the given listener must dismiss the dialog itself if it
     * should close; the show helper below does this.
     */
    public void setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    /**
     * When withButtons is false, the texts are null, giving a message-only dialog that closes by
     * an outside tap or Back.
     */
    public static void show(final Context context, final String title, final String message, boolean withButtons, final OnConfirmListener onConfirmListener) {
        String cancelText = withButtons ? context.getString(R.string.checkout_consider) : null;
        String okText = withButtons ? context.getString(R.string.checkout_confirm) : null;
        final ConfirmDialog dialog = new ConfirmDialog(context, title, message, cancelText, okText);
        if(onConfirmListener != null) {
            dialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so onConfirm runs with the dialog already closing.
                    dialog.dismiss();
                    onConfirmListener.onConfirm();
                }
            });
        }
        dialog.show();
    }

    /**
     * Untitled confirm box with both buttons.
     */
    public static void show(Context context, String message, OnConfirmListener onConfirmListener) {
        show(context, null, message, true, onConfirmListener);
    }

    /**
     * No confirm callback is passed, so the OK button, when shown, only dismisses.
     */
    public static void showSimple(final Context context, final String title, final String message, boolean withButtons) {
        show(context, title, message, withButtons, null);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
